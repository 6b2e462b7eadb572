package com.cyrovia.lunata;

public class ReportMaterialActivity extends BaseActivity {
}
