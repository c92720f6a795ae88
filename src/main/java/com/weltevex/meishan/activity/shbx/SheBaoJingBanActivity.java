/*
 * Social-insurance hub screen: one row opens the insurance query menu (SheBaocxActivity) and the
 * other opens self-service payment (SelfPayActivity).
 */
package com.weltevex.meishan.activity.shbx;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;

/**
 * FileName: SheBaoJingBanActivity
 * Desc:    社会保险
 */

public class SheBaoJingBanActivity extends BaseActivity {

    /**
     * 初始化点击监听
     */
    private void initClickListeners() {
        ((LinearLayout) findViewById(R.id.ll_jfmxcx)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.ll_zzjf)).setOnClickListener(this);
    }

    /**
     * 初始化标题栏
     */
    public void initTitleBar() {
        setTitle("社会保险");
        showBackButton();
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shebaojingban);
        initClickListeners();
        initTitleBar();
    }

    @Override
    public void onClick_(View view) {
        // A fresh Intent is made on each click, and its target class is set per row. Other view
        // ids leave it unused.
        Intent intent = new Intent();
        switch (view.getId()){
            // 缴费信息查询
            case R.id.ll_jfmxcx:
                intent.setClass(SheBaoJingBanActivity.this, SheBaocxActivity.class);
                startActivity(intent);
                break;
            // 自助缴费
            case R.id.ll_zzjf:
                intent.setClass(SheBaoJingBanActivity.this, SelfPayActivity.class);
                startActivity(intent);
                break;
        }
    }
}
