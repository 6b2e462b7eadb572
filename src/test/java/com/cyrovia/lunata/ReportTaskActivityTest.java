package com.cyrovia.lunata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.view.Menu;

import com.cyrovia.contohnavigationdrawer.R;
import com.cyrovia.lunata.database.SQLiteHandler;
import com.cyrovia.lunata.session.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ReportTaskActivityTest extends AppTest {

    @Test
    public void spinnersLoadProjectsThenDaysThenTasks() {
        signIn(AGUS);
        ReportTaskActivity a = Robolectric.buildActivity(ReportTaskActivity.class).setup().get();
        waitFor(() -> a.spinner3.getCount() == 2);
        assertEquals("Overhaul PLTU Unit 1", a.spinner1.getItemAtPosition(0));
        assertEquals(3, a.spinner1.getCount());
        assertEquals("Hari 1", a.spinner2.getItemAtPosition(0));
        assertEquals("Pembersihan Rotor", a.spinner3.getItemAtPosition(1));
    }

    @Test
    public void managerGetsNoProjects() {
        signIn(BUDI);
        ReportTaskActivity a = Robolectric.buildActivity(ReportTaskActivity.class).setup().get();
        assertFalse(a.spinner1.isEnabled());
        assertEquals("Hanya dapat diakses oleh Koordinatror", ShadowToast.getTextOfLatestToast());
        long asked = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - asked > 500);
        assertNull(a.spinner1.getAdapter());
    }

    @Test
    public void drawerOpensHomeAndProfileAndWarnsOnOtherItems() {
        signIn(AGUS);
        ReportTaskActivity a = Robolectric.buildActivity(ReportTaskActivity.class).setup().get();
        Menu menu = ((NavigationView) a.findViewById(R.id.navigation_view)).getMenu();
        menu.performIdentifierAction(R.id.navigation1, 0);
        assertEquals(MainActivity.class.getName(), started(a));
        menu.performIdentifierAction(R.id.navigation2, 0);
        assertEquals(ProfileActivity.class.getName(), started(a));
        menu.add(0, 99, 0, "lain");
        menu.performIdentifierAction(99, 0);
        assertEquals("Kesalahan Terjadi ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signOutAsksFirst() {
        signIn(AGUS);
        ReportTaskActivity a = Robolectric.buildActivity(ReportTaskActivity.class).setup().get();
        Menu menu = ((NavigationView) a.findViewById(R.id.navigation_view)).getMenu();
        menu.performIdentifierAction(R.id.navigation4, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !dialog.isShowing());
        assertTrue(new SessionManager(a).isLoggedIn());
        assertNull(shadowOf(a).getNextStartedActivity());

        menu.performIdentifierAction(R.id.navigation4, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(a::isFinishing);
        assertFalse(new SessionManager(a).isLoggedIn());
        assertTrue(new SQLiteHandler(a).getUserDetails().isEmpty());
        assertEquals(LoginActivity.class.getName(), started(a));
    }

    @Test
    public void signedOutUserLandsOnLogin() {
        ReportTaskActivity a = Robolectric.buildActivity(ReportTaskActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), started(a));
        assertTrue(a.isFinishing());
    }
}
