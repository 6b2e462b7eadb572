package com.cyrovia.lunata;

public class MainActivity extends BaseActivity {
}
