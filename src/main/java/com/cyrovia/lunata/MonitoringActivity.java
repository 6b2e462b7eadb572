/*
 * onCreate binds one adapter to mList, and getData posts the stored user's id. On a reply, getData
 * clears and refills that list in place, then notifies the adapter. Each reply row becomes a
 * Monitoring task whose name lists are parsed by the names helper from MainReportingActivity.
 * Error replies show a toast, while bad JSON and network failures are only logged.
 */
package com.cyrovia.lunata;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.cyrovia.contohnavigationdrawer.R;
import com.cyrovia.lunata.adapter.MonitoringAdapter;
import com.cyrovia.lunata.config.AppConfig;
import com.cyrovia.lunata.config.AppController;
import com.cyrovia.lunata.model.Monitoring;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tasks of the signed-in user's projects, with their weight, groups and coordinators.
 */
public class MonitoringActivity extends BaseActivity {
    String TAG = MonitoringActivity.class.getSimpleName();
    RecyclerView recyclerView;
    /**
     * The same list object is given to the adapter in onCreate; loads change its contents, not the
     * reference.
     */
    List<Monitoring> mList = new ArrayList<>();
    MonitoringAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitoring);
        InitBase();

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MonitoringAdapter(this, mList);
        recyclerView.setAdapter(adapter);

        getData();
    }

    public void getData() {
        showProgressDialog();

        StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_GET_PRJ_MONITORING, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Response: " + response);
                hideProgressDialog();
                // Cleared before parsing, so each reply replaces the tasks instead of adding to
                // them.
                mList.clear();

                try {
                    JSONObject jObj = new JSONObject(response);
                    if (!jObj.getBoolean("error")) {
                        JSONArray json = jObj.getJSONArray("user");
                        for (int k = 0; k < json.length(); k++) {
                            JSONObject row = json.getJSONObject(k);
                            Monitoring task = new Monitoring();
                            task.setId_project(row.getString("id_project"));
                            task.setId_hari(row.getString("id_hari"));
                            task.setNamatask(row.getString("namatask"));
                            // bobot is kept as the reply's text; it is not parsed as a number
                            // here.
                            task.setBobot(row.getString("bobot"));
                            // Both name fields must be JSON arrays, or this row throws and the
                            // rows after it are not read.
                            task.setNamagrup(MainReportingActivity.names(row.getJSONArray("namagrup")));
                            task.setNamakoor(MainReportingActivity.names(row.getJSONArray("namakoor")));
                            mList.add(task);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), jObj.getString("error_msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d(TAG, "Error JSONException : " + e.getMessage());
                }
                // Called after the try in every case, so the list shows the rows parsed up to any
                // failure.
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "VolleyError : " + error.getMessage());
                // Only the dialog is hidden; the tasks shown before stay on screen.
                hideProgressDialog();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("id_pegawai", user.get("id"));
                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "get_Monitoring");
    }
}
