/*
 * A mutable bean with eight String fields and two raw ArrayList fields, each reached through a
 * plain getter and setter pair. No setter checks or copies its argument, so an instance holds
 * exactly what callers last put in.
 */
package com.cyrovia.lunata.model;

import java.util.ArrayList;

public class Monitoring {
    /**
     * Every field is null until its setter is called, and all values are held as text, so any
     * parsing or conversion happens in the calling code.
     */
    String id_project, bobot, poto, pengerjaan, report_progress_akhir, waktuinput, namatask, id_hari;

    /**
     * These lists have no element type, so whatever is read back must be cast by the caller.
     */
    ArrayList namagrup, namakoor;

    public String getNamatask() {
        return namatask;
    }

    public void setNamatask(String namatask) {
        this.namatask = namatask;
    }

    /**
     * The accessor names keep the field name unchanged after get and set, with no capital letter,
     * so callers must use this exact spelling.
     */
    public String getreport_progress_akhir() {
        return report_progress_akhir;
    }

    public void setreport_progress_akhir(String report_progress_akhir) {
        this.report_progress_akhir = report_progress_akhir;
    }


    public void setBobot(String bobot) {
        this.bobot = bobot;
    }

    public String getBobot() {
        return bobot;
    }

    public String getId_hari() {
        return id_hari;
    }

    public void setId_hari(String id_hari) {
        this.id_hari = id_hari;
    }

    /**
     * Hands back the stored list itself, so changes made through it show up for every holder of
     * this object.
     */
    public ArrayList getNamagrup() {
        return namagrup;
    }

    /**
     * Keeps the caller's list reference rather than a copy; later changes to that list are visible
     * here.
     */
    public void setNamagrup(ArrayList namagrup) {
        this.namagrup = namagrup;
    }

    public String getId_project() {
        return id_project;
    }

    public void setId_project(String id_project) {
        this.id_project = id_project;
    }

    public String getPoto() {
        return poto;
    }

    public void setPoto(String poto) {
        this.poto = poto;
    }

    public String getPengerjaan() {
        return pengerjaan;
    }

    public void setPengerjaan(String pengerjaan) {
        this.pengerjaan = pengerjaan;
    }

    public String getWaktuinput() {
        return waktuinput;
    }

    public void setWaktuinput(String waktuinput) {
        this.waktuinput = waktuinput;
    }

    public ArrayList getNamakoor() {
        return namakoor;
    }

    public void setNamakoor(ArrayList namakoor) {
        this.namakoor = namakoor;
    }
}
