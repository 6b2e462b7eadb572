/*
 * The screen reads the stored user's id_jabatan once in onCreate. That value picks both the
 * endpoint and the row adapter, and getData posts the user's id and rebuilds mList from the reply
 * rows. mList keeps the rows in reply order, and checkedList keeps the ticked names. Both lists go
 * to each new adapter, while the click listener edits checkedList in place and then asks the
 * adapter to redraw. postAbsen walks mList rather than checkedList, so the sent entries follow
 * list order. Both requests show the shared progress dialog and hide it in their success and error
 * callbacks.
 */
package com.cyrovia.lunata;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.cyrovia.contohnavigationdrawer.R;
import com.cyrovia.lunata.adapter.DailyAttendanceAdapterKoor;
import com.cyrovia.lunata.adapter.DailyAttendanceAdapterPA;
import com.cyrovia.lunata.config.AppConfig;
import com.cyrovia.lunata.config.AppController;
import com.cyrovia.lunata.model.DailyAttendance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Today's attendance: id_jabatan 1 to 5 see every group's members with their positions, a
 * coordinator the members of his groups. A tap ticks or unticks a name; Simpan sends the ticked ones.
 */
public class DailyAttendanceActivity extends BaseActivity {
    String TAG = DailyAttendanceActivity.class.getSimpleName();
    ListView listView;
    Button btnsimpan;
    /**
     * Rows of the last reply in reply order; a ListView position indexes straight into this list.
     */
    List<DailyAttendance> mList = new ArrayList<>();
    /**
     * Names ticked now; the same list object is handed to every adapter built in getData.
     */
    List<String> checkedList = new ArrayList<>();
    /**
     * Replaced by a new adapter on each reply, so it stays null until the first reply arrives.
     */
    ArrayAdapter<DailyAttendance> adapter;
    /**
     * True when id_jabatan is exactly one digit from 1 to 5.
     */
    boolean pa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dailyattendance);
        InitBase();

        // matches tests the whole string, so "3" gives true while "13" or "" give false; a missing
        // id_jabatan key makes get return null and this line throw.
        pa = user.get("id_jabatan").matches("[1-5]");
        listView = (ListView) findViewById(R.id.list);
        btnsimpan = (Button) findViewById(R.id.btnsimpan);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String nama = mList.get(position).getNamaPegawai();
                // remove returns false when the name was not ticked, so one call unticks it and,
                // only failing that, add ticks it; two taps on one row restore the first state.
                if (!checkedList.remove(nama)) {
                    checkedList.add(nama);
                }
                // Redraws the rows so each tick follows the edited checkedList.
                adapter.notifyDataSetChanged();
            }
        });
        btnsimpan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postAbsen();
            }
        });

        getData();
    }

    public void getData() {
        showProgressDialog();

        // Endpoint chosen by pa; the row adapter below uses the same flag, so the two always
        // match.
        StringRequest strReq = new StringRequest(Request.Method.POST, pa ? AppConfig.URL_GET_DAILYATTENDANCE_ABSENPA
                : AppConfig.URL_GET_DAILYATTENDANCE_ABSENKOOR, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Response: " + response);
                hideProgressDialog();
                // Both lists are emptied before parsing, so a reload replaces the rows rather than
                // adding to them, and ticks come only from the new reply.
                mList.clear();
                checkedList.clear();

                try {
                    JSONObject jObj = new JSONObject(response);
                    if (!jObj.getBoolean("error")) {
                        JSONArray json = jObj.getJSONArray("user");
                        for (int k = 0; k < json.length(); k++) {
                            JSONObject row = json.getJSONObject(k);
                            DailyAttendance absen = new DailyAttendance();
                            absen.setId_grup(row.getString("id_grup"));
                            absen.setId_project(row.getString("id_project"));
                            absen.setNamaPegawai(row.getString("namapegawai"));
                            absen.setNamaPosisi(row.getString("namaposisi"));
                            mList.add(absen);
                            // sudah diabsen hari ini
                            if (row.getString("hadir").equals("1")) {
                                checkedList.add(absen.getNamaPegawai());
                            }
                        }
                    } else {
                        // An error reply leaves both lists empty, and the adapter below then shows
                        // no rows.
                        Toast.makeText(getApplicationContext(), jObj.getString("error_msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Rows parsed before the failing one stay in mList and keep their ticks.
                    e.printStackTrace();
                    Log.d(TAG, "Error JSONException : " + e.getMessage());
                }
                // Built after the try in every case, so an error reply or bad JSON still replaces
                // the old adapter with one over the current, possibly empty, lists.
                adapter = pa ? new DailyAttendanceAdapterPA(DailyAttendanceActivity.this, 0, mList, checkedList)
                        : new DailyAttendanceAdapterKoor(DailyAttendanceActivity.this, 0, mList, checkedList);
                listView.setAdapter(adapter);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "VolleyError : " + error.getMessage());
                // On a network failure only the dialog is hidden; the lists and the adapter keep
                // their last state.
                hideProgressDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // The stored user's id is posted under the name id_pegawai.
                params.put("id_pegawai", user.get("id"));
                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "get_Absen");
    }

    /** Sends the ticked names as nama[i] with their id_grup[i] and id_project[i]. */
    public void postAbsen() {
        showProgressDialog();

        StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_GET_DAILYATTENDANCE_POSTABSEN, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Response: " + response);
                hideProgressDialog();

                try {
                    JSONObject jObj = new JSONObject(response);
                    if (!jObj.getBoolean("error")) {
                        // On success the list is not reloaded; rows and ticks stay as they were on
                        // screen.
                        Toast.makeText(getApplicationContext(), "Absen berhasil disimpan", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), jObj.getString("error_msg"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d(TAG, "Error JSONException : " + e.getMessage());
                }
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
                params.put("id_pegawai", user.get("id"));
                // i counts only ticked rows, so keys run from 0 without gaps. With rows A, B and
                // C, and A and C ticked, A goes as nama[0] and C as nama[1], each with its own
                // id_grup and id_project.
                int i = 0;
                for (DailyAttendance absen : mList) {
                    // Read when Volley builds the request body, so the ticks sent are those at
                    // that moment.
                    if (checkedList.contains(absen.getNamaPegawai())) {
                        params.put("nama[" + i + "]", absen.getNamaPegawai());
                        params.put("id_grup[" + i + "]", absen.getId_grup());
                        params.put("id_project[" + i + "]", absen.getId_project());
                        i++;
                    }
                }
                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "post_Absen");
    }
}
