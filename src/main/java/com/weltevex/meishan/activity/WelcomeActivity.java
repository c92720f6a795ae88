package com.weltevex.meishan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.util.AppUtils;

/**
 * 启动页: the guide on the first run, the main tabs after it.
 */
public class WelcomeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<?> next = AppUtils.isVisited(this, "GuidePageActivity") ? MainActivity.class : GuidePageActivity.class;
        startActivity(new Intent(this, next));
        finish();
    }
}
