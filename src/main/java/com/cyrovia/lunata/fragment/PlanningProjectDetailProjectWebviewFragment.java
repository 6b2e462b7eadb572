/*
 * Shows one project's web page inside the fragment. It reads the project id from the hosting
 * activity's launching intent, appends it to the page address and loads that address into the
 * layout's WebView, with JavaScript on and the page scaled to fit the screen width.
 */
package com.cyrovia.lunata.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.cyrovia.contohnavigationdrawer.R;
import com.cyrovia.lunata.MainDetailPlanningProjectActivity;

public class PlanningProjectDetailProjectWebviewFragment extends Fragment {
    View v;
    MainDetailPlanningProjectActivity myActivity;
    WebView ourBrowser;
    String id_project;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_planningprojectdetailprojectwebview, container, false);
        myActivity = (MainDetailPlanningProjectActivity) getActivity();
        // The cast above only succeeds when the host is MainDetailPlanningProjectActivity. The id
        // comes from that activity's "id_project" intent extra and is placed unchanged after "id="
        // in the address below.
        id_project = myActivity.getIntent().getStringExtra("id_project");
        Log.d("Test123",id_project);

        ourBrowser = (WebView) v.findViewById(R.id.webView);
        WebSettings ourSetting = ourBrowser.getSettings();
        ourSetting.setJavaScriptEnabled(true);
        ourSetting.setLoadWithOverviewMode(true);
        ourSetting.setUseWideViewPort(true);
        try {
            String url   = "https://project-host.example/view.php?id="+id_project;
            ourBrowser.loadUrl(url);
            Log.d("Test",url);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return v;
    }
}
