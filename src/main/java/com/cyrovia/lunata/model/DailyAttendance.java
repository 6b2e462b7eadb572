/*
 * A mutable bean holding four String fields, each read and written through its own getter and
 * setter, with no validation, defaults or logic in between.
 */
package com.cyrovia.lunata.model;

public class DailyAttendance {
    /**
     * Fields are package-private and stay null until a setter runs; classes in the same package
     * can also read or write them directly.
     */
    String id_grup, id_project, namaPegawai, namaPosisi;

    public String getNamaPegawai() {
        return namaPegawai;
    }

    public void setNamaPegawai(String namaPegawai) {
        this.namaPegawai = namaPegawai;
    }

    public String getId_grup() {
        return id_grup;
    }

    public void setId_grup(String id_grup) {
        this.id_grup = id_grup;
    }

    public String getId_project() {
        return id_project;
    }

    public void setId_project(String id_project) {
        this.id_project = id_project;
    }

    public String getNamaPosisi() {
        return namaPosisi;
    }

    public void setNamaPosisi(String namaPosisi) {
        this.namaPosisi = namaPosisi;
    }

}
