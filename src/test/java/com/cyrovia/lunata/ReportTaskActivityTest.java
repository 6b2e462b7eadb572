package com.cyrovia.lunata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.robolectric.Robolectric;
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
}
