/*
 * Unlike the other list screens, this one builds its adapter inside the reply handler. That
 * adapter gets the parsed projects and the stored id_jabatan, and only then is it set on the
 * RecyclerView, so the list is blank until the first reply. The search box's watcher is also
 * created in the handler. On each text change, the watcher passes the whole box text to that
 * adapter's filter. Error replies are only logged, with no toast.
 */
package com.cyrovia.lunata;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.cyrovia.contohnavigationdrawer.R;
import com.cyrovia.lunata.adapter.PlanningProjectAdapter;
import com.cyrovia.lunata.config.AppConfig;
import com.cyrovia.lunata.config.AppController;
import com.cyrovia.lunata.model.PlanningProject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The projects the signed-in user may see, as cards with their status, narrowed by the search box.
 */
public class PlanningProjectActivity extends BaseActivity {
    String TAG = PlanningProjectActivity.class.getSimpleName();
    RecyclerView recyclerView;
    EditText etSearch;
    /**
     * Filled by getData and handed to each adapter built there.
     */
    List<PlanningProject> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_planningproject);
        InitBase();

        etSearch = (EditText) findViewById(R.id.etSearch);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        getData();
    }

    public void getData() {
        showProgressDialog();

        StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_GET_PLANNINGPROJECT, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Response: " + response);
                hideProgressDialog();
                // Cleared before parsing, so a reload replaces the projects rather than adding to
                // them.
                mList.clear();

                try {
                    JSONObject jObj = new JSONObject(response);
                    if (!jObj.getBoolean("error")) {
                        JSONArray json = jObj.getJSONArray("user");
                        for (int k = 0; k < json.length(); k++) {
                            JSONObject row = json.getJSONObject(k);
                            PlanningProject project = new PlanningProject();
                            project.setId_project(row.getString("id_project"));
                            project.setNamaProject(row.getString("namaproject"));
                            project.setRplanner1(row.getString("rplanner1"));
                            project.setRplanner2(row.getString("rplanner2"));
                            project.setRplanner3(row.getString("rplanner3"));
                            project.setLokasi(row.getString("lokasi"));
                            project.setStatus(row.getString("status"));
                            project.setJadwal(row.getString("jadwal"));
                            project.setDurasi(row.getString("durasi"));
                            // Every row gets true here; no field of the reply is consulted for it.
                            project.setVisibleStatus(true);
                            mList.add(project);
                        }
                    } else {
                        // The error text is only logged, so the user sees an empty list with no
                        // message.
                        Log.d(TAG, "PHP Error : " + jObj.getString("error_msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d(TAG, "Error JSONException : " + e.getMessage());
                }

                // Built after the try on every reply, even an error reply or bad JSON, from
                // whatever mList then holds.
                final PlanningProjectAdapter adapter = new PlanningProjectAdapter(PlanningProjectActivity.this, mList, user.get("id_jabatan"));
                etSearch.addTextChangedListener(new TextWatcher() {
                    public void afterTextChanged(Editable s) {}
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                    public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                        // cs is the whole current text of the box, not just the typed change, so
                        // filter gets the full query each time.
                        adapter.filter(cs.toString());
                    }
                });
                // The RecyclerView gets its adapter only here, so it stays empty until the first
                // reply.
                recyclerView.setAdapter(adapter);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "VolleyError : " + error.getMessage());
                // On a network failure no adapter is ever set, and the list stays empty.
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
        AppController.getInstance().addToRequestQueue(strReq, "get_Project");
    }
}
