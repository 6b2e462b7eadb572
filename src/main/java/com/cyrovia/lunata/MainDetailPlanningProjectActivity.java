package com.cyrovia.lunata;

public class MainDetailPlanningProjectActivity extends BaseActivity {
}
