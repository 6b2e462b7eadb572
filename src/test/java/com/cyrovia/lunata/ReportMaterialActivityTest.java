/*
 * Checks the material and tool report screen reached from the task report screen. The first test
 * sets an end progress of 70, follows the toolbar's next action to get the launching intent, edits
 * one material amount and one tool amount, and sends them. It then reopens the screens and checks
 * that the amounts and the progress come back from the server. The second test builds the intent
 * by hand with id_task 99 and expects the server's error text in a toast. open waits until both
 * lists have adapters.
 */
package com.cyrovia.lunata;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrovia.contohnavigationdrawer.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ReportMaterialActivityTest extends AppTest {

    static ReportMaterialActivity open(Intent intent) {
        ReportMaterialActivity a = setUp(Robolectric.buildActivity(ReportMaterialActivity.class, intent));
        waitFor(() -> a.listmaterial.getAdapter() != null && a.listtool.getAdapter() != null);
        return a;
    }

    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void editedAmountsAreSentAndStored() {
        ReportTaskActivity task = ReportTaskActivityTest.openWithTasks();
        task.inputprogressakhir.setText("70");
        ReportTaskActivityTest.toolbarMenu(task).performIdentifierAction(R.id.next, 0);
        // The intent that ReportTaskActivity starts carries the task's fields, and it is reused
        // below to reopen the same screen.
        Intent intent = shadowOf(task).getNextStartedActivity();
        ReportMaterialActivity a = open(intent);

        assertEquals(2, a.listmaterial.getCount());
        assertEquals("Gasket", ((TextView) row(a.listmaterial, 0).findViewById(R.id.namamaterial)).getText().toString());
        assertEquals("4", ((EditText) row(a.listmaterial, 0).findViewById(R.id.inputjlhpakai2)).getText().toString());
        assertEquals("Crane 10 Ton", ((TextView) row(a.listtool, 1).findViewById(R.id.namatool)).getText().toString());
        ((EditText) row(a.listmaterial, 0).findViewById(R.id.inputjlhpakai2)).setText("9");
        ((EditText) row(a.listtool, 1).findViewById(R.id.inputjlhpakai)).setText("2");
        a.btnkirim.performClick();
        // Sending finishes the screen and starts MainReportingActivity, so waiting for isFinishing
        // waits for the reply.
        waitFor(a::isFinishing);
        assertEquals(MainReportingActivity.class.getName(), started(a));

        // the typed amounts come back from the server, and the task starts from its new end progress
        ReportMaterialActivity again = open(intent);
        assertEquals("9", ((EditText) row(again.listmaterial, 0).findViewById(R.id.inputjlhpakai2)).getText().toString());
        assertEquals("2", ((EditText) row(again.listtool, 1).findViewById(R.id.inputjlhpakai)).getText().toString());
        // A fresh task screen reads its start progress from the server, so the 70 sent as the end
        // progress must now appear as the start.
        ReportTaskActivity reopened = setUp(Robolectric.buildActivity(ReportTaskActivity.class));
        waitFor(() -> reopened.inputprogressawal.getText().toString().equals("70"));
        MainReportingActivity reports = setUp(Robolectric.buildActivity(MainReportingActivity.class));
        // Two reports are expected now, and the first card's bobot must show the 70 sent above.
        waitFor(() -> reports.recyclerView.getAdapter().getItemCount() == 2 && reports.recyclerView.getChildCount() > 0);
        assertEquals("70", ((TextView) reports.recyclerView.getChildAt(0).findViewById(R.id.bobot)).getText().toString());
    }

    @Test
    public void errorReplyIsShown() {
        signIn(AGUS);
        Intent intent = new Intent().putExtra("id_project", "1").putExtra("id_hari", "1").putExtra("id_task", "99")
                .putExtra("report_progress_akhir", "50").putExtra("report_progress_awal", "0").putExtra("jam_selesai", "12:00")
                .putExtra("jam_mulai", "08:00").putExtra("report_keterangan", "").putExtra("report_id_pegawai", "2");
        ReportMaterialActivity a = open(intent);
        a.btnkirim.performClick();
        waitFor(() -> "Task tidak ditemukan".equals(ShadowToast.getTextOfLatestToast()));
    }
}
