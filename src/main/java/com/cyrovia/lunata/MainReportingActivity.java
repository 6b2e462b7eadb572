package com.cyrovia.lunata;

public class MainReportingActivity extends BaseActivity {
}
