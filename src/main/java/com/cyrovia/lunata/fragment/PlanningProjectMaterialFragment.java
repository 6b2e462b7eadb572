/*
 * Loads the materials planned for one project into a list that the search box filters.
 * onCreateView looks up the views, reads the project id from the hosting activity's intent and
 * calls getData. getData posts that id to the material endpoint through the shared Volley queue
 * while a progress dialog is shown. The response handler rebuilds mList from the JSON "user"
 * array, shows or hides the kosong layout and binds a new adapter whose filter follows the search
 * box.
 */
package com.cyrovia.lunata.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.cyrovia.contohnavigationdrawer.R;
import com.cyrovia.lunata.MainDetailPlanningProjectActivity;
import com.cyrovia.lunata.adapter.PlanningProjectMaterialAdapter;
import com.cyrovia.lunata.config.AppConfig;
import com.cyrovia.lunata.config.AppController;
import com.cyrovia.lunata.model.PlanningProjectMaterial;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.content.ContentValues.TAG;

public class PlanningProjectMaterialFragment extends Fragment {
    View v;
    MainDetailPlanningProjectActivity myActivity;
    ListView listView;
    List<PlanningProjectMaterial> mList;
    EditText etSearch;
    LinearLayout kosong;
    String id_project;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_planningprojectmaterial, container, false);
        myActivity = (MainDetailPlanningProjectActivity) getActivity();
        etSearch = (EditText) v.findViewById(R.id.etSearch);
        kosong = (LinearLayout) v.findViewById(R.id.kosong);
        kosong.setVisibility(View.GONE);
        // The cast above requires the fragment to sit in MainDetailPlanningProjectActivity. The id
        // read here is what getParams later posts.
        id_project = myActivity.getIntent().getStringExtra("id_project");


        // mList must exist before getData runs, because the response handler clears and refills
        // this same list and then hands it to the adapter.
        mList = new ArrayList<>();
        listView = (ListView) v.findViewById(R.id.list);
        getData();
        return v;
    }
    /**
     * Returns as soon as the request is queued, and results arrive later in onResponse or
     * onErrorResponse. A second call reloads the list from scratch.
     */
    public void getData() {

        myActivity.showProgressDialog();

        // Volley sends the POST on a worker thread and runs both listeners on the main thread, so
        // they may change views directly.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                AppConfig.URL_GET_PLANNINGPROJECT_MATERIAL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Response: " + response);
                myActivity.hideProgressDialog();
                // Counts the rows read. It stays 0 when the server flags an error, when the array
                // is empty, or when parsing fails before the first row.
                int i =0;
                mList.clear();

                try {
                    JSONObject jObj = new JSONObject(response);
                    boolean error = jObj.getBoolean("error");




                    // Check for error node in json
                    if (!error) {
                        // With {"error":false,"user":[a,b]} the loop adds two items and i ends at
                        // 2. If row b is missing a key, the exception jumps to the catch and
                        // leaves only a in mList.
                        JSONArray json = jObj.getJSONArray("user");
                        kosong.setVisibility(View.GONE);
                        for (int k = 0; k < json.length(); k++) {
                            i++;
                            JSONObject user = json.getJSONObject(k);


                            String id_material                              = user.getString("id_material");
                            String nama_material                            = user.getString("nama_material");
                            String jumlah                                   = user.getString("jumlah");



                            PlanningProjectMaterial planningProjectMaterial = new PlanningProjectMaterial();

                            planningProjectMaterial.setId_material(id_material);
                            // Values are stored with their display prefix, so anything reading
                            // them, the adapter included, gets " Nama Material : ..." rather than
                            // the bare name.
                            planningProjectMaterial.setNamamaterial(" Nama Material : "+nama_material);
                            planningProjectMaterial.setJumlah(" Jumlah : "+jumlah);



                            // adding material to the list
                            mList.add(planningProjectMaterial);

                        }



                    } else {
                        // Error from server. Get the error message
                        kosong.setVisibility(View.VISIBLE);
                        // Reached only when "error" is true. A reply without "error_msg" throws
                        // here and lands in the catch.
                        String errorMsg = jObj.getString("error_msg");
                        Log.d(TAG,"PHP Error : "+errorMsg);
                    }

                } catch (JSONException e) {
                    // JSON error
                    e.printStackTrace();
                    Log.d(TAG, "Error JSONException : " + e.getMessage());

                }
                // Shows the empty view when no rows were read, also when the reply could not be
                // parsed.
                if (i==0){
                    kosong.setVisibility(View.VISIBLE);
                }


                // Created even when mList is empty, so the list view always shows the latest
                // result.
                final PlanningProjectMaterialAdapter adapter = new PlanningProjectMaterialAdapter(myActivity, 0, mList);

                // Each response registers one more watcher, tied to the adapter made for that
                // response.
                etSearch.addTextChangedListener(new TextWatcher() {

                    // Tetap Di kosongkan
                    public void afterTextChanged(Editable s) {}
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {
                    }

                    // ini berfungsi untuk mengecek perubahan text dan memanipulasi isi adapter sesuai dengan perubahan tersebut
                    public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                        // ketika Edit Text di ubah
                        // method dari adapter untuk memanipulasi isi adapter
                        adapter.filter(cs.toString());
                    }
                });

                listView.setAdapter(adapter);

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network or HTTP failure, mList, the list view and kosong keep their
                // previous state.
                Log.e(TAG, "VolleyError : " + error.getMessage());
                myActivity.hideProgressDialog();
            }
        }) {

            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to the request
                Map<String, String> params = new HashMap<String, String>();
                params.put("id_project", id_project);


                return params;
            }

        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "get_Material");

    }

}
