/*
 * Drives ReportTaskActivity under Robolectric and checks it against the server's seed data: the
 * project, day and task spinners that fill the report form and switch the toolbar's next item, the
 * form checks and the extras handed to ReportMaterialActivity, permission results, the drawer, and
 * sign-out. Every test that needs a user calls signIn before setUp, because creating the screen
 * with no user redirects to login.
 */
package com.cyrovia.lunata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import com.cyrovia.contohnavigationdrawer.R;
import com.cyrovia.lunata.database.SQLiteHandler;
import com.cyrovia.lunata.session.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ReportTaskActivityTest extends AppTest {

    /**
     * Gives the menu inflated into the screen's Toolbar, so tests can read the next item's enabled
     * state and fire it with performIdentifierAction as a tap would.
     */
    static Menu toolbarMenu(ReportTaskActivity a) {
        return ((Toolbar) a.findViewById(R.id.toolbar)).getMenu();
    }

    /** Opens the screen for Agus and waits for the first project's first day's tasks. */
    static ReportTaskActivity openWithTasks() {
        signIn(AGUS);
        ReportTaskActivity a = setUp(Robolectric.buildActivity(ReportTaskActivity.class));
        // Two tasks in the list plus a filled start progress mean that the first task's row has
        // reached the form, not only the spinner.
        waitFor(() -> a.spinner3.getCount() == 2 && a.inputprogressawal.length() > 0);
        return a;
    }

    /**
     * Walks the cascade for Agus's first project. Next is off before any reply and turns on once
     * the first task loads with its progress 40, start 08:00 and note. Picking the second task
     * resets progress to 0 and blanks the time and note.
     */
    @Test
    public void spinnersLoadProjectsThenDaysThenTasksAndFillTheForm() {
        signIn(AGUS);
        ReportTaskActivity a = setUp(Robolectric.buildActivity(ReportTaskActivity.class));
        assertFalse(toolbarMenu(a).findItem(R.id.next).isEnabled());
        waitFor(() -> a.spinner3.getCount() == 2 && a.inputprogressawal.length() > 0);
        assertEquals("Overhaul PLTU Unit 1", a.spinner1.getItemAtPosition(0));
        assertEquals(3, a.spinner1.getCount());
        assertEquals("Hari 1", a.spinner2.getItemAtPosition(0));
        assertTrue(a.spinner2.isEnabled() && a.inputprogressakhir.isEnabled());
        assertEquals("40", a.inputprogressawal.getText().toString());
        assertEquals("08:00", a.inputjammulai.getText().toString());
        assertEquals("Casing sisi timur", a.inputketerangan.getText().toString());
        assertTrue(toolbarMenu(a).findItem(R.id.next).isEnabled());

        a.spinner3.setSelection(1);
        waitFor(() -> a.inputprogressawal.getText().toString().equals("0"));
        assertEquals("Pembersihan Rotor", a.spinner3.getSelectedItem());
        assertEquals("", a.inputjammulai.getText().toString());
        assertEquals("", a.inputketerangan.getText().toString());
    }

    /**
     * In the second project Agus is not the coordinator, so the day spinner and every report field
     * are locked and the coordinator-only toast shows.
     */
    @Test
    public void otherPositionLocksTheForm() {
        ReportTaskActivity a = openWithTasks();
        a.spinner1.setSelection(1);
        waitFor(() -> !a.spinner2.isEnabled());
        assertFalse(a.inputprogressakhir.isEnabled() || a.inputjammulai.isEnabled() || a.inputketerangan.isFocusable());
        assertEquals("Hanya dapat diakses oleh Koordinatror", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The third project has no days, so the day spinner ends up empty and next, which was on, is
     * disabled again.
     */
    @Test
    public void projectWithoutDaysDisablesNext() {
        ReportTaskActivity a = openWithTasks();
        a.spinner1.setSelection(2);
        waitFor(() -> a.spinner2.getCount() == 0);
        assertFalse(toolbarMenu(a).findItem(R.id.next).isEnabled());
    }

    /**
     * Setting 8:05 and pressing OK must give 08:05, so both hour and minute are padded to two
     * digits.
     */
    @Test
    public void timePickerWritesPaddedTime() {
        ReportTaskActivity a = openWithTasks();
        a.inputjamselesai.performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(8, 5);
        dialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("08:05", a.inputjamselesai.getText().toString());
    }

    /**
     * An empty end progress gives the required-fields toast, 101 gives the over-limit toast and
     * starts nothing, and 100 passes. All nine extras are strings. The start progress 40 and both
     * times come from the loaded task, and report_id_pegawai is Agus's id, 2.
     */
    @Test
    public void nextChecksTheFormThenPassesNineExtras() {
        ReportTaskActivity a = openWithTasks();
        Menu menu = toolbarMenu(a);
        a.inputprogressakhir.setText("");
        menu.performIdentifierAction(R.id.next, 0);
        assertEquals("Progress Sesudah, Jam Mulai dan Jam Selesai wajib diisi!", ShadowToast.getTextOfLatestToast());
        a.inputprogressakhir.setText("101");
        menu.performIdentifierAction(R.id.next, 0);
        assertEquals("Maaf Progress Sesudah harus kurang dari 100", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        a.inputprogressakhir.setText("100");
        menu.performIdentifierAction(R.id.next, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ReportMaterialActivity.class.getName(), next.getComponent().getClassName());
        String[] keys = {"id_project", "id_hari", "id_task", "report_progress_akhir", "report_progress_awal", "jam_selesai",
                "jam_mulai", "report_keterangan", "report_id_pegawai"};
        String[] values = {"1", "1", "1", "100", "40", "12:00", "08:00", "Casing sisi timur", "2"};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i], values[i], next.getStringExtra(keys[i]));
        }
    }

    /**
     * Request code 123 toasts granted or denied, and empty result arrays count as denied. Code 111
     * with a denial finishes the activity.
     */
    @Test
    public void permissionResults() {
        ReportTaskActivity a = openWithTasks();
        String[] permission = {"android.permission.READ_EXTERNAL_STORAGE"};
        a.onRequestPermissionsResult(123, permission, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Permission granted now you can read the storage", ShadowToast.getTextOfLatestToast());
        a.onRequestPermissionsResult(123, new String[0], new int[0]);
        assertEquals("Oops you just denied the permission", ShadowToast.getTextOfLatestToast());
        a.onRequestPermissionsResult(111, permission, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(a.isFinishing());
    }

    /**
     * For BUDI the project spinner is disabled at once and the coordinator-only toast shows. Half
     * a second later its adapter is still null, so no project list arrived in the meantime.
     */
    @Test
    public void managerGetsNoProjects() {
        signIn(BUDI);
        ReportTaskActivity a = setUp(Robolectric.buildActivity(ReportTaskActivity.class));
        assertFalse(a.spinner1.isEnabled());
        assertEquals("Hanya dapat diakses oleh Koordinatror", ShadowToast.getTextOfLatestToast());
        long asked = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - asked > 500);
        assertNull(a.spinner1.getAdapter());
    }

    /**
     * The home and profile items start MainActivity and ProfileActivity. Item 99, added here at
     * runtime, gives the error toast, whose expected text keeps its trailing space.
     */
    @Test
    public void drawerOpensHomeAndProfileAndWarnsOnOtherItems() {
        signIn(AGUS);
        ReportTaskActivity a = setUp(Robolectric.buildActivity(ReportTaskActivity.class));
        Menu menu = ((NavigationView) a.findViewById(R.id.navigation_view)).getMenu();
        menu.performIdentifierAction(R.id.navigation1, 0);
        assertEquals(MainActivity.class.getName(), started(a));
        menu.performIdentifierAction(R.id.navigation2, 0);
        assertEquals(ProfileActivity.class.getName(), started(a));
        menu.add(0, 99, 0, "lain");
        menu.performIdentifierAction(99, 0);
        assertEquals("Kesalahan Terjadi ", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Sign-out asks first. The negative button keeps the session and starts nothing. The positive
     * one clears the session and the local user details, opens LoginActivity and finishes the
     * screen. Fresh SessionManager and SQLiteHandler objects read the stored state.
     */
    @Test
    public void signOutAsksFirst() {
        signIn(AGUS);
        ReportTaskActivity a = setUp(Robolectric.buildActivity(ReportTaskActivity.class));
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

    /**
     * With no one signed in, creating the screen starts LoginActivity and finishes itself.
     */
    @Test
    public void signedOutUserLandsOnLogin() {
        ReportTaskActivity a = setUp(Robolectric.buildActivity(ReportTaskActivity.class));
        assertEquals(LoginActivity.class.getName(), started(a));
        assertTrue(a.isFinishing());
    }
}
