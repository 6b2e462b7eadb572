/*
 * Checks that each of MainActivity's five home buttons starts its matching screen, pairing the
 * buttons and screens arrays by index.
 */
package com.cyrovia.lunata;

import static org.junit.Assert.assertEquals;

import com.cyrovia.contohnavigationdrawer.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {

    @Test
    public void homeOpensEachScreen() {
        signIn(AGUS);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] buttons = {R.id.btnplanning, R.id.btnreporttask, R.id.btnreporting, R.id.btnabsen, R.id.btnmonitoring};
        Class<?>[] screens = {PlanningProjectActivity.class, ReportTaskActivity.class, MainReportingActivity.class,
                DailyAttendanceActivity.class, MonitoringActivity.class};
        // getNextStartedActivity consumes the intent it returns, so each check sees only the
        // launch from its own button.
        for (int i = 0; i < buttons.length; i++) {
            a.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), started(a));
        }
    }
}
