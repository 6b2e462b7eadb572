/*
 * A mutable bean of three String fields with plain getters and setters and no validation.
 */
package com.cyrovia.lunata.model;

public class PlanningProjectTools {
    /**
     * Null until set; jumlah is kept as text and must be parsed for counting.
     */
    String id_tools, namatools, jumlah;

    public String getId_tools() {
        return id_tools;
    }

    public void setId_tools(String id_tools) {
        this.id_tools = id_tools;
    }

    public String getNamatools() {
        return namatools;
    }

    public void setNamatools(String namatools) {
        this.namatools = namatools;
    }

    public String getJumlah() {
        return jumlah;
    }

    public void setJumlah(String jumlah) {
        this.jumlah = jumlah;
    }
}
