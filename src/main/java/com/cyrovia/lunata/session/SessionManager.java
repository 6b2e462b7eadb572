/*
 * Keeps a single logged-in flag in a private SharedPreferences file named by PREF_NAME, so the
 * flag survives app restarts. The constructor opens the file and one editor; setLogin writes
 * through that editor and isLoggedIn reads the stored value.
 */
package com.cyrovia.lunata.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SessionManager {
    private static final String PREF_NAME = "OverhaulLogin";
    private static final String KEY_IS_LOGGEDIN = "isLoggedIn";

    SharedPreferences pref;
    SharedPreferences.Editor editor;
    Context _context;
    // Only this app can read the file.
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    private static String TAG = SessionManager.class.getSimpleName();

    public SessionManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        // One editor is created here and reused by every later setLogin call.
        editor = pref.edit();
    }

    public void setLogin(boolean isLoggedIn) {
        editor.putBoolean(KEY_IS_LOGGEDIN, isLoggedIn);
        // commit writes synchronously, so a read right after sees the new flag.
        editor.commit();
        Log.d(TAG, "User login session modified!");
    }

    public boolean isLoggedIn() {
        // Returns false when the key was never written, as on a fresh install.
        return pref.getBoolean(KEY_IS_LOGGEDIN, false);
    }
}
