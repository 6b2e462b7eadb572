package com.cyrovia.lunata;

public class PlanningProjectActivity extends BaseActivity {
}
