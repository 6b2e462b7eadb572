/*
 * Holds the server endpoints as static strings that are built once from a base URL. The base comes
 * from the system property "simpro.url" and otherwise falls back to the default given here. Each
 * endpoint appends a path under "android/". The endpoints are concatenated when the class
 * initializes, so reassigning URL later leaves them unchanged.
 */
package com.cyrovia.lunata.config;

public class AppConfig {
    // Server base url
    public static String URL = System.getProperty("simpro.url", "https://simpro.example/");
    /**
     * Paths are appended with no separator, so a base set through the property needs a trailing
     * slash, as the default has.
     */
    public static String URL_IMAGES = URL+"images/";

    /**
     * Login, profile and spinner endpoints come first, then the planning, attendance, monitoring
     * and report endpoints, each named after its server script.
     */
    public static String URL_OVERHAUL_LOGIN = URL +"android/overhaul_login.php";
    public static String URL_GET_PEGAWAI = URL +"android/overhaul_pegawai.php";
    public static String URL_GET_EDITPROFILE = URL +"android/overhaul_editprofile.php";
    public static String URL_GET_SPINNER_PRJ = URL +"android/overhaul_spinner_prj.php";
    public static String URL_GET_SPINNER_PROJECT = URL +"android/overhaul_spinner_project.php";
    public static String URL_GET_SPINNER_HARI = URL +"android/overhaul_spinner_hari.php";
    public static String URL_GET_SPINNER_TASK = URL +"android/overhaul_spinner_task.php";
    public static String URL_GET_SPINNER_GRUP = URL +"android/overhaul_spinner_grup.php";
    public static String URL_GET_PLANNINGPROJECT = URL +"android/overhaul_planningproject.php";
    public static String URL_GET_PLANNINGPROJECT2 = URL +"android/overhaul_planningproject2.php";
    public static String URL_GET_PLANNINGPROJECT_TENAGAKERJA = URL +"android/overhaul_planningproject_tenagakerja.php";
    public static String URL_GET_PLANNINGPROJECT_MATERIAL = URL +"android/overhaul_planningproject_material.php";
    public static String URL_GET_PLANNINGPROJECT_TOOL = URL +"android/overhaul_planningproject_tool.php";
    public static String URL_GET_DAILYATTENDANCE_ABSENKOOR = URL +"android/overhaul_dailyattendance_absenKoor.php";
    public static String URL_GET_DAILYATTENDANCE_ABSENPA = URL +"android/overhaul__dailyattendance_absenPA.php";
    public static String URL_GET_DAILYATTENDANCE_POSTABSEN = URL +"android/overhaul__dailyattendance_postabsen.php";
    public static String URL_GET_PRJ_MONITORING = URL +"android/overhaul_prj_monitoring.php";
    public static String URL_GET_REPORT_FINDING = URL +"android/overhaul_report_finding.php";
    public static String URL_GET_REPORT_TOOLS = URL +"android/overhaul_report_tool.php";
    public static String URL_GET_REPORT_MATERIAL = URL +"android/overhaul_report_material.php";
    public static String URL_GET_REPORT_POSTING= URL +"android/overhaul_report_posting.php";

}
