/*
 * onCreate reads id_task from the intent and starts getMaterial and getTools together, and both
 * post that id. The two requests share one progress dialog, so the first reply to arrive hides it.
 * Each reply refills its own list and sets a new adapter on its ListView. postReport reads both
 * lists when the body is built, and it takes the nine other values straight from this activity's
 * intent extras. On success it opens MainReportingActivity and finishes this screen.
 */
package com.cyrovia.lunata;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.cyrovia.contohnavigationdrawer.R;
import com.cyrovia.lunata.adapter.ReportMaterialAdapter;
import com.cyrovia.lunata.adapter.ReportToolsAdapter;
import com.cyrovia.lunata.config.AppConfig;
import com.cyrovia.lunata.config.AppController;
import com.cyrovia.lunata.model.ReportMaterial;
import com.cyrovia.lunata.model.ReportTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Second step of a task report: the task's materials and tools with the amounts used, which the
 * user edits; Kirim sends them with the nine values from ReportTaskActivity.
 */
public class ReportMaterialActivity extends BaseActivity {
    String TAG = ReportMaterialActivity.class.getSimpleName();
    ListView listmaterial, listtool;
    Button btnkirim;
    /**
     * Filled by getMaterial and read by postReport for the material amounts.
     */
    List<ReportMaterial> mListMaterial = new ArrayList<>();
    /**
     * Filled by getTools and read by postReport for the tool amounts.
     */
    List<ReportTool> mListTool = new ArrayList<>();
    /**
     * id_task extra, read once in onCreate; it is null if the intent has no such extra.
     */
    String idtask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reportmaterial);
        InitBase();

        listmaterial = (ListView) findViewById(R.id.listmaterial);
        listtool = (ListView) findViewById(R.id.listtool);
        btnkirim = (Button) findViewById(R.id.btnkirim);
        idtask = getIntent().getStringExtra("id_task");

        // Both requests are queued without waiting on each other, so their replies may arrive in
        // either order. The second showProgressDialog call does nothing while the dialog is
        // already up.
        getMaterial();
        getTools();

        btnkirim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postReport();
            }
        });
    }

    public void getMaterial() {
        showProgressDialog();

        StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_GET_REPORT_MATERIAL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Response: " + response);
                hideProgressDialog();
                // Cleared before parsing, so a reload replaces the materials rather than adding to
                // them.
                mListMaterial.clear();

                try {
                    JSONObject jObj = new JSONObject(response);
                    if (!jObj.getBoolean("error")) {
                        JSONArray json = jObj.getJSONArray("user");
                        for (int k = 0; k < json.length(); k++) {
                            JSONObject row = json.getJSONObject(k);
                            ReportMaterial material = new ReportMaterial();
                            material.setId_material(row.getString("id_material"));
                            material.setId_task(row.getString("id_task"));
                            material.setNamamaterial(row.getString("namamaterial"));
                            material.setJumlahmaterial(row.getString("jumlahmaterial"));
                            // The used amount is kept as the reply's text; postReport sends this
                            // field for each material.
                            material.setJumlahpakai(row.getString("jumlahpakai"));
                            mListMaterial.add(material);
                        }
                    } else {
                        // The error text is only logged, and the adapter below then shows an empty
                        // list.
                        Log.d(TAG, "PHP Error : " + jObj.getString("error_msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d(TAG, "Error JSONException : " + e.getMessage());
                }
                // A new adapter is set on every reply; its fourth argument is a fresh empty list
                // each time.
                listmaterial.setAdapter(new ReportMaterialAdapter(ReportMaterialActivity.this, 0, mListMaterial, new ArrayList<String>()));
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
                params.put("id_task", idtask);
                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "get_Material");
    }

    public void getTools() {
        showProgressDialog();

        StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_GET_REPORT_TOOLS, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Response: " + response);
                hideProgressDialog();
                // Cleared before parsing, so each reply replaces the tools.
                mListTool.clear();

                try {
                    JSONObject jObj = new JSONObject(response);
                    if (!jObj.getBoolean("error")) {
                        JSONArray json = jObj.getJSONArray("user");
                        for (int k = 0; k < json.length(); k++) {
                            JSONObject row = json.getJSONObject(k);
                            ReportTool tool = new ReportTool();
                            tool.setId_tool(row.getString("id_tool"));
                            tool.setId_task(row.getString("id_task"));
                            tool.setNamatool(row.getString("namatool"));
                            tool.setJumlahtool(row.getString("jumlahtool"));
                            // postReport sends this field for each tool.
                            tool.setJumlahpakai(row.getString("jumlahpakai"));
                            mListTool.add(tool);
                        }
                    } else {
                        Log.d(TAG, "PHP Error : " + jObj.getString("error_msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d(TAG, "Error JSONException : " + e.getMessage());
                }
                // Set after the try in every case, so an error reply or bad JSON still shows the
                // tools parsed so far.
                listtool.setAdapter(new ReportToolsAdapter(ReportMaterialActivity.this, 0, mListTool));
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
                params.put("id_task", idtask);
                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "get_Tools");
    }

    /**
     * Sends the nine values that ReportTaskActivity passed on, and the used amount of every
     * material and tool as material[id_material] and tool[id_tool].
     */
    public void postReport() {
        showProgressDialog();

        StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_GET_REPORT_POSTING, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Response: " + response);
                hideProgressDialog();

                try {
                    JSONObject jObj = new JSONObject(response);
                    if (!jObj.getBoolean("error")) {
                        Toast.makeText(getApplicationContext(), "Report berhasil dikirim", Toast.LENGTH_SHORT).show();
                        // On success the reporting list opens and this screen finishes.
                        startActivity(new Intent(ReportMaterialActivity.this, MainReportingActivity.class));
                        finish();
                    } else {
                        // An error reply keeps this screen and its edited amounts, so Kirim can be
                        // pressed again.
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
                // Each key is sent under the same name as its intent extra; getStringExtra gives
                // null for an extra that is absent.
                for (String key : new String[]{"id_project", "id_hari", "id_task", "report_progress_akhir", "report_progress_awal",
                        "jam_selesai", "jam_mulai", "report_keterangan", "report_id_pegawai"}) {
                    params.put(key, getIntent().getStringExtra(key));
                }
                for (ReportMaterial material : mListMaterial) {
                    // Entries are keyed by id, not position. A material with id 7 and jumlahpakai
                    // "3" goes as material[7]=3, and two entries with one id leave only the later
                    // value in the map.
                    params.put("material[" + material.getId_material() + "]", material.getJumlahpakai());
                }
                for (ReportTool tool : mListTool) {
                    // Tools follow the same pattern under tool[id_tool], so a material and a tool
                    // may share an id without clashing.
                    params.put("tool[" + tool.getId_tool() + "]", tool.getJumlahpakai());
                }
                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "post_Report");
    }
}
