/*
 * Shows a payment voucher built only from intent extras. STATUS "1" shows the pending icon, text
 * and colour plus the extra status line, and "0" shows the failure state without that line. The
 * pay method, payment type, year, amount and time are shown as passed, while the name and ID
 * number pass through AppUtils masking first. The hardware back key and the right-hand "完成" text
 * both finish the payment-flow activities and this page.
 */
package com.weltevex.meishan.activity.shbx;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;
import app.util.AppUtils;
import app.util.AppConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 缴费成功/或是失败/或是受理中页面
 */
public class PayTheFeesSuccessAct extends BaseActivity {

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_the_fees);
        setupWindow();
        setupTitleBar();
        fillResultViews();
        initData();
    }

    private void setupTitleBar() {
        setTitle("缴费凭证");
        setRightText("完成");
        setRightTextSize(2, 15);
    }

    private void fillResultViews() {
        TextView status =  findViewById(R.id.tv_status);
        TextView status_ =  findViewById(R.id.tv_status_);
        TextView name=  findViewById(R.id.tv_name);
        TextView sfz =findViewById(R.id.tv_sfz);
        TextView jffs=  findViewById(R.id.tv_jffs);
        TextView jfxz=  findViewById(R.id.tv_jfxz);
        TextView jfnd=  findViewById(R.id.tv_pay_year);
        TextView je= findViewById(R.id.tv_pay_money);
        TextView jfsj=  findViewById(R.id.tv_pay_time);
        Intent intent = getIntent();
        if (intent != null) {
            // The launcher must put STATUS, because equals is called on it directly. A value other
            // than "1" or "0" leaves the status views as laid out.
            if(intent.getStringExtra("STATUS").equals("1")){
                status.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_pay_success, 0, 0);
                status.setText("受理中");
                status.setTextColor(Color.parseColor("#1bc071"));
                status_.setVisibility(View.VISIBLE);
            }else if(intent.getStringExtra("STATUS").equals("0")){
                status.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_pay_fail, 0, 0);
                status.setText("缴费失败");
                status.setTextColor(Color.parseColor("#e50625"));
                status_.setVisibility(View.GONE);
            }

            jffs.setText(intent.getStringExtra("PAY_METHOD"));
            jfxz.setText( intent.getStringExtra("JFXZ"));
            jfnd.setText(intent.getStringExtra("JFND"));
            String sfzh=  intent.getStringExtra("SFZH");
            // The amount is shown as passed with a " 元" suffix; no number formatting is applied.
            je.setText(intent.getStringExtra("JE")+" 元");
            // An empty payment time shows AppConstants.EMPTY_TEXT instead of being formatted.
            jfsj.setText((TextUtils.isEmpty(intent.getStringExtra("JFSJ"))) ? AppConstants.EMPTY_TEXT : AppUtils.formatTime(intent.getStringExtra("JFSJ")) );
            // The name and ID number are shown only in masked form; the raw SFZH value is not set
            // on any view.
            name.setText(AppUtils.maskString( getIntent().getStringExtra("NAME"), 1, 0));
            sfz.setText(AppUtils.maskIdCard(sfzh));
        }
    }

    private void initData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnToHome();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRightClick(View v) {
        returnToHome();
    }

    private void returnToHome() {
        List<String> tempActivities = new ArrayList();
        if (tempActivities != null && tempActivities.size() > 0) tempActivities.clear();

        // Unlike abandonPayment in PayCentreActivity, this list also closes SelectYHActivity,
        // because the bank-selection step comes before this page.
        tempActivities.add("com.weltevex.meishan.activity.shbx.SelectYHActivity");
        tempActivities.add("com.weltevex.meishan.activity.shbx.PayCentreActivity");
        tempActivities.add("com.weltevex.meishan.activity.shbx.ConfirmJFXXActivity");
        tempActivities.add("com.weltevex.meishan.activity.shbx.SelectPayLevelActivity");
        finishActivities(tempActivities);

        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called after super.onDestroy().
        releaseResources();
    }
}
