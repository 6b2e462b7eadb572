/*
 * onCreate builds the four fragments once and serves them by index from a fixed array. The titles
 * come from a parallel array of the same length, so the two arrays must change together. The pager
 * adapter reads both arrays, and the tab strip takes its tabs and labels from the pager.
 */
package com.cyrovia.lunata;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.cyrovia.contohnavigationdrawer.R;
import com.cyrovia.lunata.fragment.PlanningProjectDetailProjectWebviewFragment;
import com.cyrovia.lunata.fragment.PlanningProjectMaterialFragment;
import com.cyrovia.lunata.fragment.PlanningProjectTenagaKerjaFragment;
import com.cyrovia.lunata.fragment.PlanningProjectToolsFragment;

/**
 * Detail of the project in the id_project extra: its page, workers, materials and tools as tabs.
 */
public class MainDetailPlanningProjectActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maindetailplanningproject);
        InitBase();

        final Fragment[] fragments = {new PlanningProjectDetailProjectWebviewFragment(), new PlanningProjectTenagaKerjaFragment(),
                new PlanningProjectMaterialFragment(), new PlanningProjectToolsFragment()};
        // titles[i] labels fragments[i]; a shorter titles array would throw in getPageTitle for
        // the last tabs.
        final String[] titles = {"Project", "Tenaga Kerja", "Material", "Tools"};

        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        // all four pages stay loaded, so each list is fetched once
        viewPager.setOffscreenPageLimit(fragments.length - 1);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // position runs from 0 to getCount() minus one, that is 0 to 3, so it always
                // indexes a fragment.
                return fragments[position];
            }

            @Override
            public int getCount() {
                // The page count follows the array length, so adding a fragment also requires a
                // matching title.
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }
}
