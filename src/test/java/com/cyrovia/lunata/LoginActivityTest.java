/*
 * Drives LoginActivity by typing a NIP and a password and clicking the login button, then checks
 * three outcomes. The right password stores the user locally, marks the session logged in and
 * opens MainActivity. A wrong password shows the server's message and stores nothing. An empty
 * field is refused before anything is sent.
 */
package com.cyrovia.lunata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.cyrovia.lunata.database.SQLiteHandler;
import com.cyrovia.lunata.session.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

public class LoginActivityTest extends AppTest {

    LoginActivity signIn(String nip, String password) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.inputnip.setText(nip);
        a.inputpassword.setText(password);
        a.btnLogin.performClick();
        return a;
    }

    @Test
    public void rightPasswordStoresUserAndOpensMain() {
        LoginActivity a = signIn("1002", "agus123");
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), started(a));
        HashMap<String, String> user = new SQLiteHandler(a).getUserDetails();
        assertEquals("Agus Salim", user.get("nama"));
        assertEquals("7", user.get("id_jabatan"));
        // The stored password must not contain the typed text, so what SQLiteHandler keeps is not
        // the plain password.
        assertFalse(user.get("password").contains("agus123"));
        assertTrue(new SessionManager(a).isLoggedIn());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        LoginActivity a = signIn("1002", "salah");
        waitFor(() -> "NIP atau password salah".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new SQLiteHandler(a).getUserDetails().isEmpty());
        assertFalse(new SessionManager(a).isLoggedIn());
    }

    @Test
    public void emptyFieldSendsNothing() {
        signIn("1002", "");
        assertEquals("NIP dan Password wajib diisi!", ShadowToast.getTextOfLatestToast());
        // A null latest dialog shows that no dialog was opened, so the empty-field check stopped
        // the flow before any request.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
