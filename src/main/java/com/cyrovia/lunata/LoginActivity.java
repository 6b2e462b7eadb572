/*
 * onCreate first checks the session flag and, when it is set, moves on to MainActivity before any
 * view is bound. Otherwise the button trims both fields, and only when neither is empty does
 * checkLogin post them. A reply without error stores the first user object together with the typed
 * password through db().addUser. It then sets the session flag and opens MainActivity, finishing
 * this screen so Back does not lead to it. Error replies appear as a toast, while bad JSON and
 * network failures are only logged.
 */
package com.cyrovia.lunata;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.cyrovia.contohnavigationdrawer.R;
import com.cyrovia.lunata.config.AppConfig;
import com.cyrovia.lunata.config.AppController;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launcher: a signed-in user goes straight on to MainActivity; otherwise NIP and password are
 * checked by the server and the returned user is stored.
 */
public class LoginActivity extends BaseActivity {
    String TAG = LoginActivity.class.getSimpleName();
    EditText inputnip, inputpassword;
    Button btnLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        InitBase();

        // sudah login, langsung ke halaman utama
        if (session().isLoggedIn()) {
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            finish();
            // The return ends onCreate here; finish alone would let the method go on to bind views
            // on a closing screen.
            return;
        }

        inputnip = (EditText) findViewById(R.id.nip);
        inputpassword = (EditText) findViewById(R.id.password);
        btnLogin = (Button) findViewById(R.id.btnLogin);

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are trimmed, so input of only spaces counts as empty, and the
                // trimmed password is the one sent and stored.
                String nip = inputnip.getText().toString().trim();
                String password = inputpassword.getText().toString().trim();

                if (!nip.isEmpty() && !password.isEmpty()) {
                    checkLogin(nip, password);
                } else {
                    Toast.makeText(getApplicationContext(), "NIP dan Password wajib diisi!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void checkLogin(final String nip, final String password) {
        showProgressDialog();

        StringRequest strReq = new StringRequest(Request.Method.POST, AppConfig.URL_OVERHAUL_LOGIN, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Log.d(TAG, "Response: " + response);
                hideProgressDialog();

                try {
                    JSONObject jObj = new JSONObject(response);
                    boolean error = jObj.getBoolean("error");

                    if (!error) {
                        // Only element 0 of the user array is read. Every field below must be
                        // present, or getString throws before addUser runs and nothing is stored.
                        JSONObject user = jObj.getJSONArray("user").getJSONObject(0);
                        db().addUser(user.getString("id"), user.getString("id_jabatan"), user.getString("nama"),
                                user.getString("nip"), user.getString("email"), user.getString("no_telp"),
                                user.getString("photo"), user.getString("id_bidang"), user.getString("id_sektor"), password);
                        // Set only after addUser returns, so the flag is never set by this reply
                        // without its user being stored first.
                        session().setLogin(true);

                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        // finish removes the login screen, so Back from MainActivity does not
                        // return to it.
                        finish();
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
                // Both values come from the final parameters captured when checkLogin was called.
                params.put("nip", nip);
                params.put("password", password);
                return params;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(strReq, "req_login");
    }
}
