package com.cyrovia.lunata;

public class LoginActivity extends BaseActivity {
}
