/*
 * A mutable bean of five String fields that links a material entry to a task through id_task, each
 * field with a plain getter and setter.
 */
package com.cyrovia.lunata.model;

public class ReportMaterial {
    /**
     * All fields are package-private and null until set; jumlahmaterial and jumlahpakai are
     * separate text values, so any comparison between them needs parsing by the caller.
     */
    String id_material, id_task, namamaterial, jumlahmaterial, jumlahpakai;

    public String getId_material() {
        return id_material;
    }

    public void setId_material(String id_material) {
        this.id_material = id_material;
    }

    public String getId_task() {
        return id_task;
    }

    public void setId_task(String id_task) {
        this.id_task = id_task;
    }

    public String getNamamaterial() {
        return namamaterial;
    }

    public void setNamamaterial(String namamaterial) {
        this.namamaterial = namamaterial;
    }

    public String getJumlahmaterial() {
        return jumlahmaterial;
    }

    public void setJumlahmaterial(String jumlahmaterial) {
        this.jumlahmaterial = jumlahmaterial;
    }

    public String getJumlahpakai() {
        return jumlahpakai;
    }

    public void setJumlahpakai(String jumlahpakai) {
        this.jumlahpakai = jumlahpakai;
    }
}
