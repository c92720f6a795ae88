/*
 * Menu screen for unemployment insurance queries. onInit loads the layout, makes this activity the
 * click listener of the two rows, and sets the title bar. onClick_ opens YbzhbgmxcxActivity with
 * extra "WHERE" = 8 for the contribution row, or SyebxdyxxcxActivity with no extras for the
 * benefits row.
 */
package com.weltevex.meishan.activity.shbx;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;

/**
 * ================================================
 * 失业保险查询主页面
 * ================================================
 */
public class SyebxcxActivity extends BaseActivity {

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_syebxcx);

        bindClickListeners();
        initTitle();
    }

    private void bindClickListeners() {
        ((LinearLayout) findViewById(R.id.ll_syebxjfxxcx)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.ll_syebxdyxxcx)).setOnClickListener(this);
    }

    private void initTitle() {
        setTitle("失业保险查询");
        initTitleBar();
    }

    @Override
    public void onClick_(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_syebxjfxxcx:
                /*失业保险缴费信息查询*/
                intent.setClass(this, YbzhbgmxcxActivity.class);
                // The value 8 sets this row apart from the maternity menu, which opens the same
                // YbzhbgmxcxActivity with 7.
                intent.putExtra("WHERE", 8);
                startActivity(intent);
                break;
            case R.id.ll_syebxdyxxcx:
                /*失业保险待遇信息查询*/
                intent.setClass(this, SyebxdyxxcxActivity.class);
                startActivity(intent);
                break;
        }
    }
}
