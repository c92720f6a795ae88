/*
 * Shows a settings screen with two rows. The reset-password row opens ResetPwdActivity with TYPE
 * set to "1". The logout row shows a single-option action dialog, and confirming it clears the
 * login, saves the login state and closes the screen.
 */
package com.weltevex.meishan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.mine.ResetPwdActivity;
import app.util.AppUtils;
import app.dialog.ActionDialog;

/**
 * 设置
 */
public class SheZhiActivity extends BaseActivity {
    private LinearLayout logoutLayout;//退出登录
    /**
     * The single label shown in the logout dialog.
     */
    private String[] confirmOptions = {"确定"};//确定选项

    // Accessor used by app.ca.SheZhiConfirmListener
    public static LinearLayout getLogoutView(SheZhiActivity activity) {
        return activity.logoutLayout;
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // Layout must be set before initHeader and before the rows are looked up and given this
        // activity as click listener.
        setContentView(R.layout.activity_shezhi);
        initHeader();
        setTitle("设置");
        showBack();//返回键
        ((LinearLayout) findViewById(R.id.ll_resetMm)).setOnClickListener(this);
        logoutLayout = (LinearLayout) findViewById(R.id.linear_tcdl);
        logoutLayout.setOnClickListener(this);//退出登录
    }
    
    @Override
    public void onClick_(View v) {
        super.onClick_(v);
        switch (v.getId()) {
        //退出登录
        case R.id.linear_tcdl:
            new ActionDialog(this)
            .builder()
            .setCancelable(true)
            .setItems(confirmOptions, new ActionDialog.ActionListener() {
                @Override
                public void onConfirmed(int index) {
                    switch (index) {
                        // Only index 1 triggers logout; any other index leaves everything
                        // unchanged and the screen open.
                        case 1:
                            // Hides the row, clears the login through AppUtils, stores login state
                            // "1" and finishes.
                            SheZhiActivity.this.logoutLayout.setVisibility(View.GONE);
                            AppUtils.logout(SheZhiActivity.this);//退出登录
                            AppUtils.saveLoginState(SheZhiActivity.this, "1");//登录状态
                            finish();
                            break;
                    }
                }
            })
            .show();
            break;
        //重置密码
        case R.id.ll_resetMm:
        	Intent intent=new Intent();
        	intent.setClass(SheZhiActivity.this, ResetPwdActivity.class);
        	// Passes TYPE "1" as a string extra to the reset screen.
        	intent.putExtra("TYPE", "1");
    		SheZhiActivity.this.startActivity(intent);
        	break;
        }
    }
}
