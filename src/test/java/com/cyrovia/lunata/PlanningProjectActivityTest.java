/*
 * Checks the project list for two users. BUDI sees four projects whose status text and colour
 * follow each project's status, and can open a detail screen from a card's popup menu. AGUS sees
 * three projects and no popup button. card creates and binds a holder through the adapter by hand,
 * so any position has a view without recycler layout. The search box narrows the list, and
 * clearing it restores all four projects.
 */
package com.cyrovia.lunata;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.cyrovia.contohnavigationdrawer.R;
import com.cyrovia.lunata.adapter.PlanningProjectAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPopupMenu;

public class PlanningProjectActivityTest extends AppTest {

    static PlanningProjectActivity open(String[] user) {
        signIn(user);
        PlanningProjectActivity a = setUp(Robolectric.buildActivity(PlanningProjectActivity.class));
        waitFor(() -> a.recyclerView.getAdapter() != null);
        return a;
    }

    /** The card at position, as the adapter makes and binds it. */
    static View card(PlanningProjectActivity a, int position) {
        PlanningProjectAdapter adapter = (PlanningProjectAdapter) a.recyclerView.getAdapter();
        PlanningProjectAdapter.MyViewHolder holder = adapter.onCreateViewHolder(a.recyclerView, 0);
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void showsEachProjectWithStatusAndSearchNarrowsIt() {
        PlanningProjectActivity a = open(BUDI);
        String[] names = {"Overhaul PLTU Unit 1", "Overhaul PLTGU Blok 2", "Inspeksi Turbin Unit 3", "Perbaikan Boiler Unit 4"};
        String[] status = {"MULAI", "PROSES PENGERJAAN", "SELESAI", "BARU"};
        int[] colour = {R.color.md_cyan_700, R.color.md_yellow_700, R.color.md_green_600, R.color.md_blue_900};
        for (int i = 0; i < names.length; i++) {
            TextView tvstatus = card(a, i).findViewById(R.id.tvstatus);
            assertEquals(names[i], ((TextView) card(a, i).findViewById(R.id.namaProject)).getText().toString());
            assertEquals(status[i], tvstatus.getText().toString());
            assertEquals(ContextCompat.getColor(a, colour[i]), tvstatus.getCurrentTextColor());
        }
        PlanningProjectAdapter adapter = (PlanningProjectAdapter) a.recyclerView.getAdapter();
        // Binds one holder to position 0, then rebinds it to a project whose status is set to the
        // string 0, to check that the earlier status text is cleared rather than kept.
        PlanningProjectAdapter.MyViewHolder reused = adapter.onCreateViewHolder(a.recyclerView, 0);
        adapter.onBindViewHolder(reused, 0);
        a.mList.get(1).setStatus("0");
        adapter.onBindViewHolder(reused, 1);
        assertEquals("", ((TextView) reused.itemView.findViewById(R.id.tvstatus)).getText().toString());
        a.etSearch.setText("unit");
        // Three of the four names contain Unit, matched regardless of case, so the search leaves
        // three items.
        assertEquals(3, a.recyclerView.getAdapter().getItemCount());
        // Binding the first row after filtering checks that binding works on the narrowed list.
        card(a, 0);
        a.etSearch.setText("");
        assertEquals(4, a.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void managerOpensDetailFromPopup() {
        PlanningProjectActivity a = open(BUDI);
        View button = card(a, 1).findViewById(R.id.ib_popup_menu);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's item listener directly with the detail item, in place of a tap.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_detail));
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(MainDetailPlanningProjectActivity.class.getName(), detail.getComponent().getClassName());
        // Card 1 carries id_project 2, so the id comes from the project data and not from the card
        // position.
        assertEquals("2", detail.getStringExtra("id_project"));
    }

    @Test
    public void othersSeeTheirProjectsWithoutPopup() {
        PlanningProjectActivity a = open(AGUS);
        assertEquals(3, a.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, card(a, 0).findViewById(R.id.ib_popup_menu).getVisibility());
    }
}
