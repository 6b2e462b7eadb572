/*
 * onCreate binds five buttons through menu, and each tap starts its screen class with a plain
 * Intent that carries no extras.
 */
package com.cyrovia.lunata;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyrovia.contohnavigationdrawer.R;

/**
 * Home: one button for each screen that has no other way in.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        InitBase();

        menu(R.id.btnplanning, PlanningProjectActivity.class);
        menu(R.id.btnreporttask, ReportTaskActivity.class);
        menu(R.id.btnreporting, MainReportingActivity.class);
        menu(R.id.btnabsen, DailyAttendanceActivity.class);
        menu(R.id.btnmonitoring, MonitoringActivity.class);
    }

    /**
     * screen is final so the listener can capture it; every tap starts a new instance of that
     * screen.
     */
    private void menu(int button, final Class<?> screen) {
        findViewById(button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }
}
