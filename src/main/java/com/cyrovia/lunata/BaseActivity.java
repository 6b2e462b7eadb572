package com.cyrovia.lunata;

import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;

import com.cyrovia.lunata.database.SQLiteHandler;
import com.cyrovia.lunata.session.SessionManager;

import java.util.HashMap;

/**
 * Base of every screen: InitBase opens the session and the local user store, reads the stored
 * user and prepares the progress dialog that the requests show.
 */
public class BaseActivity extends AppCompatActivity {
    private SessionManager session;
    private SQLiteHandler db;
    private ProgressDialog pDialog;
    HashMap<String, String> user;

    public void InitBase() {
        session = new SessionManager(getApplicationContext());
        db = new SQLiteHandler(getApplicationContext());
        user = db.getUserDetails();
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Mohon tunggu...");
        pDialog.setCancelable(false);
    }

    public SessionManager session() {
        return session;
    }

    public SQLiteHandler db() {
        return db;
    }

    public void showProgressDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    public void hideProgressDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }
}
