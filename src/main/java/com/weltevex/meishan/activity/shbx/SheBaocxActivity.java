/*
 * Insurance query menu. Each row is gated on login and auth status: no login opens LoginActivity,
 * an auth status other than 1 opens SfzyzActivity, and status 1 opens that row's query screen.
 */
package com.weltevex.meishan.activity.shbx;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;
import com.weltevex.meishan.activity.LoginActivity;
import com.weltevex.meishan.activity.smrz.SfzyzActivity;
import app.util.AppUtils;

/**
 * FileName: SheBaocxActivity
 * Desc:    社保查询
 *
 */

public class SheBaocxActivity extends BaseActivity {

    /**
     * 初始化监听按钮
     */
    private void initClickListeners() {
        ((LinearLayout) findViewById(R.id.ll_ylbxcx)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.ll_ylbxcx_)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.ll_cbxzcx)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.ll_gsbxcx)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.ll_sybxcx)).setOnClickListener(this);
        ((LinearLayout) findViewById(R.id.ll_syebxcx)).setOnClickListener(this);
    }

    /**
     * 初始化标题栏
     */
    public void initTitleBar() {
        setTitle("社保查询");
        showBackButton();
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // The layout must be set first, because initClickListeners looks up its rows by id.
        setContentView(R.layout.activity_shebaocx);
        initClickListeners();
        initTitleBar();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only passes to super, so the request codes 10005 and 10006 used below get no extra
        // handling here.
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onClick_(View view) {
        // Only the ll_ylbxcx and ll_ylbxcx_ branches use this Intent; the other branches build
        // their own.
        Intent intent = new Intent();
        switch (view.getId()) {

            // 参保险种查询
            case R.id.ll_cbxzcx:
                // Same three-way gate as the rows below: not logged in, logged in but not
                // verified, and verified.
                if (AppUtils.isLoggedIn(this)) {
                    if (AppUtils.getAuthStatus(this) == 1) {
                        startActivity(new Intent(SheBaocxActivity.this, CanBaoxzcxActivity.class));
                    }else{
                        startActivity(new Intent(SheBaocxActivity.this, SfzyzActivity.class));
                    }
                }else{
                    startActivity(new Intent(SheBaocxActivity.this, LoginActivity.class));
                }
                break;

            // 工伤保险
            case R.id.ll_gsbxcx:
                if (AppUtils.isLoggedIn(this)) {
                    if (AppUtils.getAuthStatus(this) == 1) {
                        startActivity(new Intent(SheBaocxActivity.this, GsbxcxActivity.class));
                    }else{
                        startActivity(new Intent(SheBaocxActivity.this, SfzyzActivity.class));
                    }
                }else{
                    startActivity(new Intent(SheBaocxActivity.this, LoginActivity.class));
                }
                break;

            // 生育保险
            case R.id.ll_sybxcx:
                if (AppUtils.isLoggedIn(this)) {
                    if (AppUtils.getAuthStatus(this) == 1) {
                        startActivity(new Intent(SheBaocxActivity.this, SybxcxActivity.class));
                    }else{
                        startActivity(new Intent(SheBaocxActivity.this, SfzyzActivity.class));
                    }
                }else{
                    startActivity(new Intent(SheBaocxActivity.this, LoginActivity.class));
                }
                break;

            // 失业保险
            case R.id.ll_syebxcx:
                if (AppUtils.isLoggedIn(this)) {
                    if (AppUtils.getAuthStatus(this) == 1) {
                        startActivity(new Intent(SheBaocxActivity.this, SyebxcxActivity.class));
                    }else{
                        startActivity(new Intent(SheBaocxActivity.this, SfzyzActivity.class));
                    }
                }else{
                    startActivity(new Intent(SheBaocxActivity.this, LoginActivity.class));
                }
                break;

            case R.id.ll_ylbxcx:
                if (AppUtils.isLoggedIn(this)) {
                    if (AppUtils.getAuthStatus(this) == 1) {
                        intent.setClass(SheBaocxActivity.this, YlbxcxActivity.class);
                        startActivity(intent);
                    }else{
                        startActivity(new Intent(SheBaocxActivity.this, SfzyzActivity.class));
                    }
                }else{
                    // This row, like ll_ylbxcx_, opens login for a result (10005 here, 10006
                    // there) rather than with a plain startActivity.
                    startActivityForResult(new Intent(SheBaocxActivity.this, LoginActivity.class),10005);
                }
                break;

            case R.id.ll_ylbxcx_:
                if (AppUtils.isLoggedIn(this)) {
                    if (AppUtils.getAuthStatus(this) == 1) {
                        intent.setClass(SheBaocxActivity.this, CzqyzgbxcxActivity.class);
                        // Passes where=1 to CzqyzgbxcxActivity; no other launch is shown here.
                        intent.putExtra("where",1);
                        startActivity(intent);
                    }else{
                        startActivity(new Intent(SheBaocxActivity.this, SfzyzActivity.class));
                    }
                }else{
                    startActivityForResult(new Intent(SheBaocxActivity.this, LoginActivity.class),10006);
                }
                break;
        }
    }
}
