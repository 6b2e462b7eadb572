/*
 * A mutable bean of four String fields, each with a getter and setter that only read or assign the
 * value, with no checks.
 */
package com.cyrovia.lunata.model;

public class PlanningProjectTenagaKerja {

    /**
     * Fields are package-private and start as null, so a getter returns null for any value never
     * set.
     */
    String id_pegawai, namapegawai, id_project, posisi;


    public String getId_pegawai() {
        return id_pegawai;
    }

    public void setId_pegawai(String id_pegawai) {
        this.id_pegawai = id_pegawai;
    }

    public String getId_project() {
        return id_project;
    }

    public void setId_project(String id_project) {
        this.id_project = id_project;
    }

    public String getNamapegawai() {
        return namapegawai;
    }

    public void setNamapegawai(String namapegawai) {
        this.namapegawai = namapegawai;
    }

    public String getPosisi() {
        return posisi;
    }

    public void setPosisi(String posisi) {
        this.posisi = posisi;
    }
}
