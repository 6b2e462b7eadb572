/*
 * Checks the daily attendance screen for two signed-in users. AGUS gets a
 * DailyAttendanceAdapterKoor list of four rows, and the rows AGUS ticks are saved and then
 * reloaded. BUDI gets a DailyAttendanceAdapterPA list of five rows with a posisiprj field. open
 * waits until the list has an adapter, because the rows come from a server reply.
 */
package com.cyrovia.lunata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyrovia.contohnavigationdrawer.R;
import com.cyrovia.lunata.adapter.DailyAttendanceAdapterKoor;
import com.cyrovia.lunata.adapter.DailyAttendanceAdapterPA;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class DailyAttendanceActivityTest extends AppTest {

    static DailyAttendanceActivity open() {
        DailyAttendanceActivity a = setUp(Robolectric.buildActivity(DailyAttendanceActivity.class));
        waitFor(() -> a.listView.getAdapter() != null);
        return a;
    }

    static View row(DailyAttendanceActivity a, int position) {
        // Builds a fresh row view through the adapter, so the row reflects the adapter's current
        // state without the list being laid out.
        return a.listView.getAdapter().getView(position, null, a.listView);
    }

    static boolean ticked(DailyAttendanceActivity a, int position) {
        return ((CheckBox) row(a, position).findViewById(R.id.checkBox1)).isChecked();
    }

    @Test
    public void coordinatorTicksNamesAndSavesThem() {
        signIn(AGUS);
        DailyAttendanceActivity a = open();
        assertTrue(a.adapter instanceof DailyAttendanceAdapterKoor);
        assertEquals(4, a.listView.getCount());
        assertEquals("Citra Dewi", ((TextView) row(a, 0).findViewById(R.id.namapegawai)).getText().toString());
        // Clicks rows 0, 1, 2 and then 1 again, so the second click on row 1 untoggles it and only
        // rows 0 and 2 stay ticked.
        for (int position : new int[]{0, 1, 2, 1}) {
            a.listView.performItemClick(row(a, position), position, position);
        }
        assertTrue(ticked(a, 0) && ticked(a, 2));
        assertFalse(ticked(a, 1));
        a.btnsimpan.performClick();
        waitFor(() -> "Absen berhasil disimpan".equals(ShadowToast.getTextOfLatestToast()));

        // A new activity loads its rows again from the server, so matching ticks show that the
        // save reached it rather than staying in memory.
        DailyAttendanceActivity again = open();
        assertTrue(ticked(again, 0) && ticked(again, 2));
        assertFalse(ticked(again, 1) || ticked(again, 3));
    }

    @Test
    public void managerSeesRowsWithPositions() {
        signIn(BUDI);
        DailyAttendanceActivity a = open();
        assertTrue(a.adapter instanceof DailyAttendanceAdapterPA);
        assertEquals(5, a.listView.getCount());
        assertEquals("Mekanik", ((TextView) row(a, 1).findViewById(R.id.posisiprj)).getText().toString());
    }
}
