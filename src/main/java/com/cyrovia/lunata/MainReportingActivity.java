/*
 * onCreate wires one adapter to mList, and getData refills that same list and then calls
 * notifyDataSetChanged, so the adapter is never replaced. getData posts the stored user's id, and
 * each reply row becomes a Monitoring object. In that object the group and coordinator names
 * become lists through names, and the photo holds AppConfig.URL_IMAGES followed by the reply's
 * file name. names is static with package access, so MonitoringActivity parses its rows with the
 * same helper.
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
import com.cyrovia.lunata.adapter.ReportingAdapter;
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
 * The signed-in user's sent reports, one card each.
 */
public class MainReportingActivity extends BaseActivity {
    String TAG = MainReportingActivity.class.getSimpleName();
    RecyclerView recyclerView;
    /**
     * The same list object is given to the adapter in onCreate; every load clears and refills it
     * in place.
     */
    List<Monitoring> mList = new ArrayList<>();
    ReportingAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainreporting);
        InitBase();

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReportingAdapter(this, mList);
        recyclerView.setAdapter(adapter);

        getData();
    }

    /** Turns a JSON array of names into the list that the adapters' nested ListViews show. */
    static ArrayList<String> names(JSONArray json) throws JSONException {
        // An empty JSON array gives an empty list; names keep their order in the array.
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            names.add(json.getString(i));
        }
        return names;
    }

    public void getData() {
        showProgressDialog();

        StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_GET_REPORT_FINDING, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Response: " + response);
                hideProgressDialog();
                // Cleared before parsing, so a reload replaces the cards rather than adding to
                // them.
                mList.clear();

                try {
                    JSONObject jObj = new JSONObject(response);
                    if (!jObj.getBoolean("error")) {
                        JSONArray json = jObj.getJSONArray("user");
                        for (int k = 0; k < json.length(); k++) {
                            JSONObject row = json.getJSONObject(k);
                            Monitoring report = new Monitoring();
                            report.setId_project(row.getString("id_project"));
                            report.setId_hari(row.getString("id_hari"));
                            report.setNamatask(row.getString("namatask"));
                            // namagrup and namakoor must both be arrays, or the row throws and
                            // parsing stops at that row.
                            report.setNamagrup(names(row.getJSONArray("namagrup")));
                            report.setNamakoor(names(row.getJSONArray("namakoor")));
                            report.setreport_progress_akhir(row.getString("report_progress_akhir"));
                            report.setPengerjaan(row.getString("pengerjaan"));
                            report.setWaktuinput(row.getString("waktuinput"));
                            // The image address is built here by prefixing URL_IMAGES to the file
                            // name from the reply.
                            report.setPoto(AppConfig.URL_IMAGES + row.getString("poto"));
                            mList.add(report);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), jObj.getString("error_msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d(TAG, "Error JSONException : " + e.getMessage());
                }
                // Runs after every reply, including error replies and bad JSON, so the cards show
                // whatever was parsed before the stop.
                adapter.notifyDataSetChanged();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "VolleyError : " + error.getMessage());
                // On a network failure the list and the cards keep their last state.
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
        AppController.getInstance().addToRequestQueue(strReq, "get_Report");
    }
}
