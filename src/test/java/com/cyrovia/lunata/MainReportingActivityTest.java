/*
 * Checks the reports screen for AGUS: one card whose text fields, nested listkoor list and photo
 * are filled from the server, with the nested list given a positive height. The second test gives
 * an empty list to the staticListView helpers of ReportingAdapter and MonitoringAdapter and
 * expects each helper to set the height to zero.
 */
package com.cyrovia.lunata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrovia.contohnavigationdrawer.R;
import com.cyrovia.lunata.adapter.MonitoringAdapter;
import com.cyrovia.lunata.adapter.ReportingAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

public class MainReportingActivityTest extends AppTest {

    @Test
    public void showsReportsWithTheirListsAndPhoto() {
        signIn(AGUS);
        MainReportingActivity a = setUp(Robolectric.buildActivity(MainReportingActivity.class));
        // The reply arrives asynchronously, and the fields are read from the laid-out child, so
        // the wait is for the card itself to appear.
        waitFor(() -> a.recyclerView.getChildCount() == 1);
        android.view.View card = a.recyclerView.getChildAt(0);
        assertEquals("Bongkar Casing Turbin", ((TextView) card.findViewById(R.id.namaTask)).getText().toString());
        assertEquals("40", ((TextView) card.findViewById(R.id.bobot)).getText().toString());
        assertEquals("08:00 - 12:00", ((TextView) card.findViewById(R.id.jam)).getText().toString());
        assertEquals("2026-12-01 12:05:00", ((TextView) card.findViewById(R.id.waktu_input)).getText().toString());
        ListView koor = card.findViewById(R.id.listkoor);
        assertEquals("Fajar Nugroho", koor.getAdapter().getItem(1));
        assertTrue(koor.getLayoutParams().height > 0);
        ImageView photo = card.findViewById(R.id.poto);
        // The photo arrives after the card's text, so it needs its own wait.
        waitFor(() -> photo.getDrawable() != null);
    }

    @Test
    public void emptyNestedListHasNoHeight() {
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        list.setLayoutParams(new android.view.ViewGroup.LayoutParams(100, 100));
        // A nonzero divider and a preset height of 100 make sure a zero result comes from the
        // helper and not from defaults.
        list.setDividerHeight(2);
        list.setAdapter(new ArrayAdapter<String>(RuntimeEnvironment.getApplication(), R.layout.list_nama_grup, new ArrayList<String>()));
        ReportingAdapter.staticListView(list);
        assertEquals(0, list.getLayoutParams().height);
        MonitoringAdapter.staticListView(list);
        assertEquals(0, list.getLayoutParams().height);
    }
}
