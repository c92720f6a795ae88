/*
 * Pension insurance menu. onInit sets the layout and title bar and makes this activity the click
 * listener of three text views. onClick_ lets BaseActivity handle the click first, then opens one
 * screen per view: CzqyzgbxcxActivity with extra "where" = 0, CxjmylbxcxActivity, or
 * JgsydwylbxcxActivity.
 */
package com.weltevex.meishan.activity.shbx;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;

/**
 * ================================================
 * 养老保险查询
 * ================================================
 */
public class YlbxcxActivity extends BaseActivity {

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ylbxcx_);

        setTitle("养老保险查询");
        initTitleBar();

        bindClickListener();
    }

    private void bindClickListener() {
        ((TextView) findViewById(R.id.tv_czqyzgylbxcx)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_cxjmylbxcx)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_jgsydwylbxcx)).setOnClickListener(this);
    }

    @Override
    public void onClick_(View v) {
        // One Intent is created per click, and each case sets only its target class and extras; a
        // click on any other view leaves it unused.
        Intent intent = new Intent();
        super.onClick_(v);
        switch (v.getId()) {
            case R.id.tv_czqyzgylbxcx:
                /*城镇企业职工养老保险查询*/
                intent.setClass(this, CzqyzgbxcxActivity.class);
                // The key here is lowercase "where", and only this target receives an extra.
                intent.putExtra("where", 0);
                startActivity(intent);
                break;
            case R.id.tv_cxjmylbxcx:
                /*城乡居民养老保险查询*/
                intent.setClass(this, CxjmylbxcxActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_jgsydwylbxcx:
                /*机关事业单位养老保险查询*/
                intent.setClass(this, JgsydwylbxcxActivity.class);
                startActivity(intent);
                break;
        }
    }
}
