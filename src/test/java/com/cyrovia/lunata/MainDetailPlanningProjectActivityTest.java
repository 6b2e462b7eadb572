/*
 * Opens the project detail screen as BUDI with an id_project extra, then checks its web view and
 * its three list fragments. page finds a fragment's view by class and fails with the class name if
 * none matches. For project 1, each list shows its full count, and typing in its search box
 * narrows it to one row. Project 4 has no rows, so each page shows its kosong view instead.
 */
package com.cyrovia.lunata;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrovia.contohnavigationdrawer.R;
import com.cyrovia.lunata.fragment.PlanningProjectMaterialFragment;
import com.cyrovia.lunata.fragment.PlanningProjectTenagaKerjaFragment;
import com.cyrovia.lunata.fragment.PlanningProjectToolsFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainDetailPlanningProjectActivityTest extends AppTest {

    static MainDetailPlanningProjectActivity open(String id) {
        signIn(BUDI);
        return setUp(Robolectric.buildActivity(MainDetailPlanningProjectActivity.class, new Intent().putExtra("id_project", id)));
    }

    static View page(MainDetailPlanningProjectActivity a, Class<?> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getName());
    }

    @Test
    public void showsPageWorkersMaterialsAndToolsThatFilter() {
        MainDetailPlanningProjectActivity a = open("1");
        // The web view loads a page carrying the same id as the extra.
        assertEquals("https://project-host.example/view.php?id=1",
                shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl());
        Class<?>[] pages = {PlanningProjectTenagaKerjaFragment.class, PlanningProjectMaterialFragment.class, PlanningProjectToolsFragment.class};
        int[] counts = {5, 3, 3};
        String[] search = {"citra", "baut", "crane"};
        String[] found = {" Nama Pegawai : Citra Dewi", " Nama Material : Baut M16", " Nama Tool : Crane 10 Ton"};
        int[] name = {R.id.namaPekerja, R.id.namaMaterial, R.id.namaTools};
        for (int i = 0; i < pages.length; i++) {
            ListView list = page(a, pages[i]).findViewById(R.id.list);
            // Each page loads its own rows, so the wait is repeated per page before its count is
            // read.
            waitFor(() -> list.getAdapter() != null);
            assertEquals(counts[i], list.getCount());
            ((EditText) page(a, pages[i]).findViewById(R.id.etSearch)).setText(search[i]);
            // Setting the text filters at once, with no wait, and the lowercase terms still match
            // capitalised names, so the search is case-insensitive over the rows already loaded.
            assertEquals(1, list.getCount());
            assertEquals(found[i], ((TextView) list.getAdapter().getView(0, null, list).findViewById(name[i])).getText().toString());
        }
        // Reads the material list after its filter, so row 0 is the single match left by the
        // search for baut.
        ListView material = page(a, PlanningProjectMaterialFragment.class).findViewById(R.id.list);
        assertEquals(" Jumlah : 40", ((TextView) material.getAdapter().getView(0, null, material).findViewById(R.id.jumlah)).getText().toString());
    }

    @Test
    public void projectWithoutRowsShowsKosong() {
        MainDetailPlanningProjectActivity a = open("4");
        for (Class<?> type : new Class<?>[]{PlanningProjectTenagaKerjaFragment.class, PlanningProjectMaterialFragment.class, PlanningProjectToolsFragment.class}) {
            ListView list = page(a, type).findViewById(R.id.list);
            waitFor(() -> list.getAdapter() != null);
            assertEquals(View.VISIBLE, page(a, type).findViewById(R.id.kosong).getVisibility());
        }
    }
}
