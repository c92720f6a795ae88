/*
 * A menu of work-injury insurance queries. initViews makes the activity the click listener for
 * three entries, and onClick_ opens the query screen that matches the clicked view's id.
 */
package com.weltevex.meishan.activity.shbx;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;

/**
 * 工伤保险查询界面
 */
public class GsbxcxActivity extends BaseActivity {

    private void initViews() {
        findViewById(R.id.ll_gsbxjfxxcx).setOnClickListener(this);
        findViewById(R.id.ll_gsbxdyxxcx).setOnClickListener(this);
        findViewById(R.id.ll_gsylbxcx).setOnClickListener(this);
    }

    private void initTitle() {
        setTitle("工伤保险查询");
        initTitleBar();
    }

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        // The layout must be set before initViews looks up the three entries.
        setContentView(R.layout.activity_gsbxcx);

        initViews();
        initTitle();
    }

    @Override
    public void onClick_(View v) {
        // One Intent is built for each click. An id that the switch does not handle leaves it
        // unused and starts nothing.
        Intent intent = new Intent();

        switch (v.getId()) {
            case R.id.ll_gsbxjfxxcx://工伤保险缴费信息查询
                intent.setClass(this, YbzhbgmxcxActivity.class);
                // The integer WHERE extra tells the shared YbzhbgmxcxActivity which query to run.
                // JgsydwylbxcxActivity sends 12 and 13 to the same screen.
                intent.putExtra("WHERE", 6);
                startActivity(intent);
                break;
            case R.id.ll_gsbxdyxxcx://工伤保险待遇信息查询
                intent.setClass(this, GsbxdyxxcxActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_gsylbxcx://工伤医疗保险查询
                intent.setClass(this, GsbxylxxcxActivity.class);
                startActivity(intent);
                break;
        }
    }
}
