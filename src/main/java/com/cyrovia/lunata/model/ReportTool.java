/*
 * A mutable bean of five String fields that ties a tool entry to a task through id_task, with a
 * plain getter and setter for each.
 */
package com.cyrovia.lunata.model;

public class ReportTool {
    /**
     * Fields are null until set; jumlahtool and jumlahpakai are both text, so any arithmetic on
     * them requires parsing first.
     */
    String id_tool, id_task, namatool, jumlahtool, jumlahpakai;

    public String getId_tool() {
        return id_tool;
    }

    public void setId_tool(String id_tool) {
        this.id_tool = id_tool;
    }

    public String getId_task() {
        return id_task;
    }

    public void setId_task(String id_task) {
        this.id_task = id_task;
    }

    public String getNamatool() {
        return namatool;
    }

    public void setNamatool(String namatool) {
        this.namatool = namatool;
    }

    public String getJumlahtool() {
        return jumlahtool;
    }

    public void setJumlahtool(String jumlahtool) {
        this.jumlahtool = jumlahtool;
    }

    public String getJumlahpakai() {
        return jumlahpakai;
    }

    public void setJumlahpakai(String jumlahpakai) {
        this.jumlahpakai = jumlahpakai;
    }
}
