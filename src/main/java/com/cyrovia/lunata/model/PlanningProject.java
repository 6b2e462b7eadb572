/*
 * A mutable bean with ten String fields and one boolean flag, each paired with a getter and setter
 * that only read or assign the field.
 */
package com.cyrovia.lunata.model;

public class PlanningProject {
    /**
     * All ten are package-private and null until set; rplanner1 to rplanner3 are three separate
     * slots rather than a list, so each is read and written on its own.
     */
    String id_project, namaProject, rplanner1, rplanner2, rplanner3, lokasi, status, id_jabatan, jadwal, durasi;
    /**
     * A boolean field starts as false, so the flag reads false until setVisibleStatus is called.
     */
    boolean isVisibleStatus;

    public String getId_project() {
        return id_project;
    }

    public void setId_project(String id_project) {
        this.id_project = id_project;
    }

    public String getNamaProject() {
        return namaProject;
    }

    public void setNamaProject(String namaProject) {
        this.namaProject = namaProject;
    }

    public String getRplanner1() {
        return rplanner1;
    }

    public void setRplanner1(String rplanner1) {
        this.rplanner1 = rplanner1;
    }

    public String getRplanner2() {
        return rplanner2;
    }

    public void setRplanner2(String rplanner2) {
        this.rplanner2 = rplanner2;
    }

    public String getRplanner3() {
        return rplanner3;
    }

    public void setRplanner3(String rplanner3) {
        this.rplanner3 = rplanner3;
    }

    public String getLokasi() {
        return lokasi;
    }

    public void setLokasi(String lokasi) {
        this.lokasi = lokasi;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Follows the boolean is-prefix form, so the getter carries the field's full name while the
     * matching setter drops the is.
     */
    public boolean isVisibleStatus() {
        return isVisibleStatus;
    }

    /**
     * The field is assigned without this. because the parameter name visibleStatus differs from
     * the field name isVisibleStatus.
     */
    public void setVisibleStatus(boolean visibleStatus) {
        isVisibleStatus = visibleStatus;
    }

    public String getId_jabatan() {
        return id_jabatan;
    }

    public void setId_jabatan(String id_jabatan) {
        this.id_jabatan = id_jabatan;
    }

    public String getJadwal() {
        return jadwal;
    }

    public void setJadwal(String jadwal) {
        this.jadwal = jadwal;
    }

    /**
     * Held as text like the other fields, so any numeric use of durasi needs parsing by the
     * caller.
     */
    public String getDurasi() {
        return durasi;
    }

    public void setDurasi(String durasi) {
        this.durasi = durasi;
    }
}
