/*
 * A mutable bean of three String fields, each exposed through a getter and setter that only read
 * or assign it.
 */
package com.cyrovia.lunata.model;

public class PlanningProjectMaterial {
    /**
     * Package-private and null until set; jumlah is stored as text, so callers parse it before
     * arithmetic.
     */
    String id_material, namamaterial, jumlah;

    public String getId_material() {
        return id_material;
    }

    public void setId_material(String id_material) {
        this.id_material = id_material;
    }

    public String getNamamaterial() {
        return namamaterial;
    }

    public void setNamamaterial(String namamaterial) {
        this.namamaterial = namamaterial;
    }

    public String getJumlah() {
        return jumlah;
    }

    public void setJumlah(String jumlah) {
        this.jumlah = jumlah;
    }
}
