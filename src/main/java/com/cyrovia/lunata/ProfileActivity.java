package com.cyrovia.lunata;

public class ProfileActivity extends BaseActivity {
}
