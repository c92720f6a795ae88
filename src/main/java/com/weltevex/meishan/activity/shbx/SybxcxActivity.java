/*
 * Menu screen for maternity insurance queries. onInit loads the layout, makes this activity the
 * click listener of the two rows, and then builds the title bar. onClick_ opens one of two
 * screens: YbzhbgmxcxActivity with extra "WHERE" = 7 for the contribution row, or
 * SybxdyxxcxActivity with no extras for the benefits row.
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
 * 生育保险查询主页面
 * ================================================
 */
public class SybxcxActivity extends BaseActivity {

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_sybxcx);

        bindClickListeners();
        initTitle();
    }

    private void bindClickListeners() {
        ((LinearLayout) findViewById(R.id.ll_sybxjfxxcx)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.ll_sybxdyxxcx)).setOnClickListener(this);
    }

    private void initTitle() {
        setTitle("生育保险查询");
        initTitleBar();
    }

    @Override
    public void onClick_(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.ll_sybxjfxxcx:
                /*生育保险缴费信息查询*/
                intent.setClass(this, YbzhbgmxcxActivity.class);
                // The value 7 sets this row apart from the unemployment menu, which opens the same
                // YbzhbgmxcxActivity with 8.
                intent.putExtra("WHERE", 7);
                startActivity(intent);
                break;
            case R.id.ll_sybxdyxxcx:
                /*生育保险待遇信息查询*/
                intent.setClass(this, SybxdyxxcxActivity.class);
                startActivity(intent);
                break;
        }
    }
}
