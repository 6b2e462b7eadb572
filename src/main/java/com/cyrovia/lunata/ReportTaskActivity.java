/*
 * Lets a logged-in user build a task report by choosing a project, a day and a task from three
 * spinners, each filled by a POST request whose selection listener is attached inside that
 * request's response. Picking a project checks id_posisi_project to lock or unlock the form and
 * requests its days; picking a day requests its tasks; picking a task copies stored times, note
 * and earlier progress into the form, saves the project, day and task ids and enables Next through
 * isNextEnabled and invalidateOptionsMenu. Next checks the form and sends everything as extras to
 * ReportMaterialActivity.
 */
package com.cyrovia.lunata;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.cyrovia.contohnavigationdrawer.R;
import com.cyrovia.lunata.config.AppConfig;
import com.cyrovia.lunata.config.AppController;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReportTaskActivity extends BaseActivity {
    /**
     * Log tag used for every request and parse message in this activity.
     */
    String TAG = ReportTaskActivity.class.getSimpleName();
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private Toolbar toolbar;
    /**
     * spinner1 lists projects, spinner2 days and spinner3 tasks; a selection in each one drives
     * the request that fills the next.
     */
    Spinner spinner1, spinner2, spinner3;
    /**
     * Names shown in spinner1; entry i matches row i of the project response, which is what lets a
     * spinner position index back into that JSON array.
     */
    private ArrayList<String> arrayList;
    /**
     * Day names for spinner2, kept in the same order as the day response rows.
     */
    private ArrayList<String> arrayList2;
    /**
     * Task names for spinner3, kept in the same order as the task response rows.
     */
    private ArrayList<String> arrayList3;
    EditText inputprogressawal, inputprogressakhir, inputjamselesai, inputjammulai, inputketerangan;
    TextView rep;
    TextView mat;
    TextView too;

    /**
     * Set only in the task listener and sent as extras by Next; until a task is picked they are
     * null.
     */
    String idhari;
    String idpro;
    String idtask;

    /**
     * Filled from the form and the user map only when Next is tapped, then copied into the intent.
     */
    String jammulai, jamselesai, progressakhir, progressawal, keterangan, idpegawai;
    /**
     * Read by onPrepareOptionsMenu; true only after a task row is selected, and reset whenever a
     * project or day is selected.
     */
    public boolean isNextEnabled = false;
    /**
     * Current hour and minute, refreshed on each tap of a time field and used as the picker's
     * starting time.
     */
    private int mHour, mMinute;


    /**
     * Key of the array that every spinner response must contain; a response without it throws
     * JSONException and leaves that spinner's list empty.
     */
    public static final String JSON_ARRAY = "result";


    /**
     * Keys read per row: id_hari from day and task rows, id_posisi_project from project rows, and
     * the progress, time and note keys from task rows.
     */
    public static final String IdHari = "id_hari";
    public static final String IdPosisi = "id_posisi_project";
    public static final String ProgressAwal = "report_progress_awal";
    public static final String ProgressAkhir = "report_progress_akhir";
    public static final String JamSelesai = "jam_selesai";
    public static final String JamMulai = "jam_mulai";
    public static final String Keterangan = "keterangan";


    /**
     * The name keys fill the three spinners, while id_project is expected on project, day and task
     * rows alike and id_task on task rows.
     */
    public static final String IdProject = "id_project";
    public static final String NamaProject = "namaproject";
    public static final String IdTask = "id_task";
    public static final String NamaTask = "namatask";
    public static final String Hari = "namahari";


    /**
     * Sets up the layout, drawer, form fields and time pickers, then starts the project request
     * unless the user's id_jabatan blocks it.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reporttask);
        InitBase();

        // logoutUser starts the login screen and finishes this activity; onCreate stops there, as
        // the views below need a stored user.
        if (!session().isLoggedIn()) {
            logoutUser();
            return;
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {

                // Flips the tapped item's checked state before acting on it.
                if (menuItem.isChecked()) menuItem.setChecked(false);
                else menuItem.setChecked(true);
                // Closes the drawer for every item, including the ones that only show a dialog or
                // a toast.
                drawerLayout.closeDrawers();

                switch (menuItem.getItemId()) {

                    // Starts MainActivity without finishing this one, so Back returns to this form
                    // with its selections.
                    case R.id.navigation1:
                        Intent intent = new Intent(ReportTaskActivity.this, MainActivity.class);
                        startActivity(intent);

                        return true;
                    case R.id.navigation2:
                        Intent intent1 = new Intent(ReportTaskActivity.this, ProfileActivity.class);
                        startActivity(intent1);
                        return true;
                    // Logout goes through a confirmation dialog instead of logging out at once.
                    case R.id.navigation4:
                        AlertDialog();
                        return true;


                    // Any other item id only shows an error toast; the item's checked state has
                    // still been flipped above.
                    default:
                        Toast.makeText(getApplicationContext(), "Kesalahan Terjadi ", Toast.LENGTH_SHORT).show();
                        return true;
                }

            }
        });

        // Assigned after the navigation listener is registered; that listener reads drawerLayout
        // only when an item is tapped, by which time this line has run.
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer);

        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.openDrawer, R.string.closeDrawer) {

            @Override
            public void onDrawerClosed(View drawerView) {

                //  Code here will be triggered once the drawer closes as we dont want anything to happen so we leave this blank

                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                //  Code here will be triggered once the drawer open as we dont want anything to
                //  happen so we leave this blank
                super.onDrawerOpened(drawerView);
            }
        };
        //calling sync state is necessary or else your hamburger icon wont show up
        drawerLayout.setDrawerListener(actionBarDrawerToggle);
        actionBarDrawerToggle.syncState();


        spinner1 = (Spinner) findViewById(R.id.selectprj);
        spinner2 = (Spinner) findViewById(R.id.selecthari);
        spinner3 = (Spinner) findViewById(R.id.selecttask);

        arrayList = new ArrayList<String>();
        arrayList2 = new ArrayList<String>();
        arrayList3 = new ArrayList<String>();
        inputprogressakhir = (EditText) findViewById(R.id.inputprogressakhir);
        inputprogressawal = (EditText) findViewById(R.id.inputprogressawal);
        inputjamselesai = (EditText) findViewById(R.id.inputjamselesai);
        inputjammulai = (EditText) findViewById(R.id.inputjammulai);
        inputketerangan = (EditText) findViewById(R.id.inputketerangan);

        rep = (TextView) findViewById(R.id.rep);
        // Adds the underline flag while keeping the view's existing paint flags.
        rep.setPaintFlags(rep.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        mat = (TextView) findViewById(R.id.mat);
        too = (TextView) findViewById(R.id.too);

        // The day and task spinners start locked; spinner2 is unlocked by a project with an
        // allowed position id and spinner3 by any day selection.
        spinner2.setEnabled(false);
        spinner3.setEnabled(false);

        // Tapping the end-time field opens a time picker preset to the current time; the chosen
        // value replaces the field text.
        inputjamselesai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Get Current Time
                final Calendar c = Calendar.getInstance();
                mHour = c.get(Calendar.HOUR_OF_DAY);
                mMinute = c.get(Calendar.MINUTE);


                TimePickerDialog timePickerDialog = new TimePickerDialog(ReportTaskActivity.this,
                        new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay,
                                                  int minute) {

                                // The picker opens in 12-hour mode (last argument false), but
                                // hourOfDay is still 0 to 23, so 9:05 pm is stored as "21:05".
                                inputjamselesai.setText(String.format("%02d:%02d", hourOfDay, minute));

                            }
                        }, mHour, mMinute, false);
                timePickerDialog.show();
            }
        });

        // The start-time field works the same way as the end-time field.
        inputjammulai.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Get Current Time
                final Calendar c = Calendar.getInstance();
                mHour = c.get(Calendar.HOUR_OF_DAY);
                mMinute = c.get(Calendar.MINUTE);


                TimePickerDialog timePickerDialog = new TimePickerDialog(ReportTaskActivity.this,
                        new TimePickerDialog.OnTimeSetListener() {

                            @Override
                            public void onTimeSet(TimePicker view, int hourOfDay,
                                                  int minute) {

                                // Same format as the end time: 8:05 am becomes "08:05".
                                inputjammulai.setText(String.format("%02d:%02d", hourOfDay, minute));

                            }
                        }, mHour, mMinute, false);
                timePickerDialog.show();
            }


        });

        // For id_jabatan "1" through "5" the project spinner is disabled and no project request is
        // sent, so the day and task spinners never get data and Next stays disabled; any other
        // value, such as "7", loads the user's projects.
        if (user.get("id_jabatan").equals("1") || user.get("id_jabatan").equals("2") || user.get("id_jabatan").equals("3") || user.get("id_jabatan").equals("4") || user.get("id_jabatan").equals("5")) {
            spinner1.setEnabled(false);
            Toast.makeText(getApplicationContext(), "Hanya dapat diakses oleh Koordinatror", Toast.LENGTH_SHORT).show();
        } else {

            // The user id sent here is passed on to getdata2 by the project listener; this
            // request's getParams reads the id from the user map again.
            getData1(user.get("id"));


        }
    }

    /**
     * Handles results for request codes 111 and 123 and passes any other code to the base class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // Each permission entry, granted or denied, calls onBackPressed, so the screen is left
            // whatever the user answered.
            case 111: {
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        // When permission is granted
                        onBackPressed();
                    } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        // When permission is denied
                        onBackPressed();
                    }
                }
                break;
            }
            // Only the first result decides which toast appears; an empty result array counts as
            // denied.
            case 123:
                if (requestCode == 123) {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(this, "Permission granted now you can read the storage", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();
                    }
                    break;
                }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }


    /**
     * Requests the current user's projects and fills spinner1. The progress dialog shown here is
     * hidden in both the success and the error listener.
     */
    public void getData1(String id_pegawai) {
        showProgressDialog();

        final StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_GET_SPINNER_PRJ, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Response: " + response);
                hideProgressDialog();

                // Cleared before parsing, so after a parse error spinner1 holds only the rows read
                // before it, never names from an earlier response.
                arrayList.clear();

                try {
                    JSONObject jObj = new JSONObject(response);
                    JSONArray resultJson = jObj.getJSONArray(JSON_ARRAY);

                    for (int i = 0; i < resultJson.length(); i++) {
                        JSONObject json = resultJson.getJSONObject(i);
                        String input1 = json.getString(NamaProject);
                        arrayList.add(input1);
                    }

                    // The listener is attached only after every row parsed; if any row throws, no
                    // new listener is set. It keeps a reference to this response's array, so
                    // positions map to its rows.
                    spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int
                                i, long l) {

                            // Same index as the adapter list, which was built from resultJson in
                            // order.
                            int pos = spinner1.getSelectedItemPosition();

                            // The id_project of the selected row is what the day request sends.
                            String idProject = getId_project(pos, resultJson);
                            // An id_posisi_project missing from the row comes back as "", which
                            // falls into the locked branch below.
                            String idposisi = getId_posisi_project(pos, resultJson);

                            // Position ids "3", "5", "6", "10" and "11" unlock end progress,
                            // times, note and the day spinner; any other, e.g. "4", locks them and
                            // shows a toast. The start-progress field is not changed here; the
                            // task listener fills it.
                            if (idposisi.equals("3") || idposisi.equals("6") || idposisi.equals("10") || idposisi.equals("11") || idposisi.equals("5")) {
                                inputprogressakhir.setEnabled(true);
                                inputjamselesai.setEnabled(true);
                                inputjammulai.setEnabled(true);
                                inputketerangan.setEnabled(true);

                                inputprogressakhir.setFocusableInTouchMode(true);
                                inputjamselesai.setFocusableInTouchMode(true);
                                inputjammulai.setFocusableInTouchMode(true);
                                inputketerangan.setFocusableInTouchMode(true);

                                inputprogressakhir.setFocusable(true);
                                inputjamselesai.setFocusable(true);
                                inputjammulai.setFocusable(true);
                                inputketerangan.setFocusable(true);
                                spinner2.setEnabled(true);


                            } else {
                                inputprogressakhir.setEnabled(false);
                                inputjamselesai.setEnabled(false);
                                inputjammulai.setEnabled(false);
                                inputketerangan.setEnabled(false);

                                inputprogressakhir.setFocusableInTouchMode(false);
                                inputjamselesai.setFocusableInTouchMode(false);
                                inputjammulai.setFocusableInTouchMode(false);
                                inputketerangan.setFocusableInTouchMode(false);

                                inputprogressakhir.setFocusable(false);
                                inputjamselesai.setFocusable(false);
                                inputjammulai.setFocusable(false);
                                inputketerangan.setFocusable(false);
                                spinner2.setEnabled(false);
                                Toast.makeText(getApplicationContext(), "Hanya dapat diakses oleh Koordinatror", Toast.LENGTH_SHORT).show();
                            }


                            // Another project's days and tasks follow, so Next waits for a new task.
                            isNextEnabled = false;
                            invalidateOptionsMenu();
                            // Days are requested in either branch, so the day list refreshes even
                            // when spinner2 is locked.
                            getdata2(idProject, id_pegawai);


                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                        }


                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d(TAG, "Error JSONException : " + e.getMessage());
                }
                // Set after the try block so the spinner is refreshed even when parsing failed. A
                // new adapter with items makes the spinner select its first row, which reaches the
                // listener above and starts the day request without a tap.
                spinner1.setAdapter(new ArrayAdapter<String>(ReportTaskActivity.this, android.R.layout.simple_spinner_dropdown_item, arrayList));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only logs and hides the dialog; spinner1 keeps whatever adapter it had.
                Log.e(TAG, "VolleyError : " + error.getMessage());
                hideProgressDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Reads the id from the user map directly rather than from the id_pegawai
                // argument.
                params.put("id_pegawai", user.get("id"));
                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "prj");
    }

    /**
     * Reads one field of row position from a response array. A bad position or a missing key is
     * caught and logged, and "" is returned; callers then send or compare that empty string.
     */
    private String getId_project(int position, JSONArray json) {
        String id_pro = "";
        try {
            JSONObject jsonObject = json.getJSONObject(position);
            id_pro = jsonObject.getString(IdProject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return id_pro;
    }

    /**
     * Task id from a task row; "" if the row lacks id_task.
     */
    private String getId_task(int position, JSONArray json) {
        String id_task = "";
        try {
            JSONObject jsonObject = json.getJSONObject(position);
            id_task = jsonObject.getString(IdTask);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return id_task;
    }

    /**
     * Day id, read from both day rows and task rows.
     */
    private String getId_hari(int position, JSONArray json) {
        String id_hari = "";
        try {
            JSONObject jsonObject = json.getJSONObject(position);
            id_hari = jsonObject.getString(IdHari);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return id_hari;
    }

    /**
     * Used only on project rows to decide whether the form unlocks.
     */
    private String getId_posisi_project(int position, JSONArray json) {
        String id_posisi_project = "";
        try {
            JSONObject jsonObject = json.getJSONObject(position);
            id_posisi_project = jsonObject.getString(IdPosisi);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return id_posisi_project;
    }

    /**
     * Previous end progress of a task row; a JSON null comes back as the text "null", which the
     * task listener checks for.
     */
    private String getProgressAkhir(int position, JSONArray json) {
        String report_progress_akhir = "";
        try {
            JSONObject jsonObject = json.getJSONObject(position);
            report_progress_akhir = jsonObject.getString(ProgressAkhir);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return report_progress_akhir;
    }

    /**
     * Stored start time of a task row, with the same "null" handling by the caller.
     */
    private String getJamMulai(int position, JSONArray json) {
        String jam_mulai = "";
        try {
            JSONObject jsonObject = json.getJSONObject(position);
            jam_mulai = jsonObject.getString(JamMulai);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jam_mulai;
    }

    /**
     * Stored end time of a task row, also checked for "null" by the caller.
     */
    private String getJamSelesai(int position, JSONArray json) {
        String jam_selesai = "";
        try {
            JSONObject jsonObject = json.getJSONObject(position);
            jam_selesai = jsonObject.getString(JamSelesai);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jam_selesai;
    }

    /**
     * Stored note of a task row, also checked for "null" by the caller.
     */
    private String getKeterangan(int position, JSONArray json) {
        String keterangan = "";
        try {
            JSONObject jsonObject = json.getJSONObject(position);
            keterangan = jsonObject.getString(Keterangan);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return keterangan;
    }

    /**
     * Requests the days of a project for this user and fills spinner2; idProject is final because
     * getParams reads it when the request is sent, after this method has returned.
     */
    public void getdata2(final String idProject, String id_pegawai) {
        showProgressDialog();

        final StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_GET_SPINNER_HARI, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Response: " + response);
                hideProgressDialog();

                // Cleared before parsing, so days from a previous project never remain.
                arrayList2.clear();

                try {
                    JSONObject jObj = new JSONObject(response);
                    JSONArray resultJson = jObj.getJSONArray(JSON_ARRAY);

                    for (int i = 0; i < resultJson.length(); i++) {
                        JSONObject json = resultJson.getJSONObject(i);
                        String input2 = json.getString(Hari);
                        arrayList2.add(input2);
                    }

                    // Replaces the previous day listener; like the project listener it is set only
                    // when all rows parse, and it reads this response's array.
                    spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int
                                i, long l) {

                            int pos = spinner2.getSelectedItemPosition();

                            // The project id is taken from the day row, not from the idProject
                            // argument, so each day row must carry id_project or "" is sent.
                            String idProject = getId_project(pos, resultJson);
                            String idHari = getId_hari(pos, resultJson);

                            // Unlocks the task spinner on any day selection, including the
                            // automatic first one after the adapter is set, and turns Next off
                            // until a task of this day is selected.
                            spinner3.setEnabled(true);
                            isNextEnabled = false;
                            invalidateOptionsMenu();
                            getdata3(idProject, idHari);


                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                        }


                    });

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d(TAG, "Error JSONException : " + e.getMessage());
                }
                // Setting the adapter selects the first day and so requests its tasks at once.
                spinner2.setAdapter(new ArrayAdapter<String>(ReportTaskActivity.this, android.R.layout.simple_spinner_dropdown_item, arrayList2));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors leave spinner2's earlier list and listener in place.
                Log.e(TAG, "VolleyError : " + error.getMessage());
                hideProgressDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("id_project", idProject);
                params.put("id_pegawai", id_pegawai);

                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "tgl");
    }

    /**
     * Requests the tasks of one project and day and fills spinner3; the selected row's stored
     * values prefill the form.
     */
    public void getdata3(String idProject, String idHari) {
        showProgressDialog();

        final StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_GET_SPINNER_TASK, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Response: " + response);
                hideProgressDialog();

                // Cleared before parsing so only this day's tasks are listed.
                arrayList3.clear();

                try {
                    JSONObject jObj = new JSONObject(response);
                    JSONArray resultJson = jObj.getJSONArray(JSON_ARRAY);

                    for (int i = 0; i < resultJson.length(); i++) {
                        JSONObject json = resultJson.getJSONObject(i);
                        String input3 = json.getString(NamaTask);
                        arrayList3.add(input3);

                    }

                    spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int
                                i, long l) {

                            // Next is enabled by a task selection and disabled again when another
                            // project or day is picked; invalidateOptionsMenu makes
                            // onPrepareOptionsMenu run again to apply the flag.
                            isNextEnabled = true;
                            invalidateOptionsMenu();

                            // Index into this response's rows, matching the order of arrayList3.
                            int pos = spinner3.getSelectedItemPosition();

                            String idProject = getId_project(pos, resultJson);
                            String idTask = getId_task(pos, resultJson);
                            String idHari = getId_hari(pos, resultJson);
                            String Jam_Mulai = getJamMulai(pos, resultJson);
                            String Jam_Selesai = getJamSelesai(pos, resultJson);
                            String Keterangan = getKeterangan(pos, resultJson);
                            String Progress_Akhir = getProgressAkhir(pos, resultJson);

                            // These three ids are what Next sends; they change only when a task is
                            // selected, so they hold the task picked while Next is enabled.
                            idtask = idTask;
                            idpro = idProject;
                            idhari = idHari;


                            // getString returns a JSON null as the text "null", so a task with no
                            // earlier report starts from "0"; a stored end progress of "40"
                            // becomes this report's start progress "40".
                            if (Progress_Akhir.equals("null")) {
                                //jika belum ada progress
                                inputprogressawal.setText("0");
                            } else {
                                //jika sudah ada progress
                                inputprogressawal.setText(Progress_Akhir);
                            }

                            // Stored times and note overwrite whatever was picked or typed before;
                            // a value the server does not have ("null") empties the field.
                            inputjammulai.setText(Jam_Mulai.equals("null") ? "" : Jam_Mulai);
                            inputjamselesai.setText(Jam_Selesai.equals("null") ? "" : Jam_Selesai);
                            inputketerangan.setText(Keterangan.equals("null") ? "" : Keterangan);


                        }


                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                        }
                    });


                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d(TAG, "Error JSONException : " + e.getMessage());
                }
                // The first task is selected when the adapter is set, which fills the form and
                // enables Next without a tap.
                spinner3.setAdapter(new ArrayAdapter<String>(ReportTaskActivity.this, android.R.layout.simple_spinner_dropdown_item, arrayList3));
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "VolleyError : " + error.getMessage());
                hideProgressDialog();

            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // These two values identify the day whose tasks are listed.
                params.put("id_project", idProject);
                params.put("id_hari", idHari);

                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "tsk");
    }


    /**
     * Inflates the menu whose first item is Next; onPrepareOptionsMenu addresses it as item 0.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_next, menu);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home item acts like Back.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.next:

                // Next reads all values at the moment of the tap, so edits made after the task
                // selection are kept.
                idpegawai = user.get("id");
                progressakhir = inputprogressakhir.getText().toString().trim();
                progressawal = inputprogressawal.getText().toString().trim();
                jamselesai = inputjamselesai.getText().toString().trim();
                jammulai = inputjammulai.getText().toString().trim();
                keterangan = inputketerangan.getText().toString().trim();

                // End progress and both times are required; the note and start progress may be
                // empty.
                if (!progressakhir.equals("") && !jamselesai.isEmpty() && !jammulai.isEmpty()) {
                    // End progress above 100 is rejected: "100" passes, while "101" shows the
                    // toast and the form stays as it is.
                    if (Integer.parseInt(progressakhir) > 100) {
                        Toast.makeText(getApplicationContext(), "Maaf Progress Sesudah harus kurang dari 100", Toast.LENGTH_LONG).show();
                        hideProgressDialog();
                    } else {
                        // Project, day and task ids come from the last task selection and the rest
                        // from the form; the note and user id travel under the keys
                        // report_keterangan and report_id_pegawai.
                        Intent intent = new Intent(this, ReportMaterialActivity.class);
                        intent.putExtra("id_project", idpro);
                        intent.putExtra("id_hari", idhari);
                        intent.putExtra("id_task", idtask);
                        intent.putExtra("report_progress_akhir", progressakhir);
                        intent.putExtra("report_progress_awal", progressawal);
                        intent.putExtra("jam_selesai", jamselesai);
                        intent.putExtra("jam_mulai", jammulai);
                        intent.putExtra("report_keterangan", keterangan);
                        intent.putExtra("report_id_pegawai", idpegawai);


                        // This activity is not finished, so returning from the material screen
                        // shows the same form.
                        startActivity(intent);
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "Progress Sesudah, Jam Mulai dan Jam Selesai wajib diisi!", Toast.LENGTH_SHORT).show();
                    hideProgressDialog();
                }

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs after each invalidateOptionsMenu call; only the disabled branch sets the icon, and
        // the enabled branch keeps whatever icon the item has.
        if (isNextEnabled) {
            menu.getItem(0).setEnabled(true);
        } else {
            menu.getItem(0).setEnabled(false);
            menu.getItem(0).setIcon(R.drawable.ic_arrow_forward_black_24dp);
        }


        return true;
    }


    // logout user lalu kembali ke halaman login
    public void logoutUser() {
        // The login flag and stored users are cleared before LoginActivity starts and this
        // activity finishes, so reopening this screen fails the login check in onCreate.
        session().setLogin(false);

        db().deleteUsers();

        // Launching the login activity
        Intent intent = new Intent(ReportTaskActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    //Alert Dialog ketika akan melakukan logout
    void AlertDialog() {
        // Only the "Yakin" button logs out; "Tidak" closes the dialog with no other change.
        new AlertDialog.Builder(this)
                .setTitle("Konfirmasi")
                .setMessage("Yakin ingin keluar?")
                .setPositiveButton("Yakin", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logoutUser();
                    }
                })
                .setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();

    }


    /**
     * Only delegates to the base class; the home item and the permission handler both go through
     * it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


}
