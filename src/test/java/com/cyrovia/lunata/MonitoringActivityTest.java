/*
 * Checks the monitoring screen for AGUS: four tasks load, and the first card shows its namaTask
 * and bobot text plus the nested listGrup and listkoor lists filled from the reply.
 */
package com.cyrovia.lunata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrovia.contohnavigationdrawer.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MonitoringActivityTest extends AppTest {

    @Test
    public void showsTasksWithGroupAndCoordinatorLists() {
        signIn(AGUS);
        MonitoringActivity a = setUp(Robolectric.buildActivity(MonitoringActivity.class));
        waitFor(() -> a.recyclerView.getChildCount() > 0);
        assertEquals(4, a.recyclerView.getAdapter().getItemCount());
        View card = a.recyclerView.getChildAt(0);
        assertEquals("Bongkar Casing Turbin", ((TextView) card.findViewById(R.id.namaTask)).getText().toString());
        assertEquals("30", ((TextView) card.findViewById(R.id.bobot)).getText().toString());
        ListView grup = card.findViewById(R.id.listGrup);
        ListView koor = card.findViewById(R.id.listkoor);
        assertEquals("Grup Rotor", grup.getAdapter().getItem(1));
        assertEquals("Fajar Nugroho", koor.getAdapter().getItem(1));
        // Measures one unconstrained listGrup row, then requires the list's set height to hold at
        // least two such rows, so both rows read above fit without scrolling.
        View first = grup.getAdapter().getView(0, null, grup);
        first.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertTrue(grup.getLayoutParams().height >= 2 * first.getMeasuredHeight());
    }
}
