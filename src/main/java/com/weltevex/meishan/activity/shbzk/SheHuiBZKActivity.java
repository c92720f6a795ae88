/*
 * Menu of five social security card services, all behind the same gate in onClick_. A user who is
 * not logged in is sent to LoginActivity with request 10003, one whose real-name status is not 1
 * is sent to SfzyzActivity with request 10011, and only then is the service opened. Two entries
 * open SheHuibzkcxActivity with an int "where" of 0 or 1, and the activation entry opens its form
 * directly. The remaining two send requests whose answers onApiSuccess and onApiError turn into
 * the next screen or a toast.
 */
package com.weltevex.meishan.activity.shbzk;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;
import com.weltevex.meishan.activity.LoginActivity;
import com.weltevex.meishan.activity.smrz.SfzyzActivity;
import com.weltevex.meishan.modal.BaseEntity;
import com.weltevex.meishan.modal.ResponesTestData;
import app.api.ApiEndpoint;
import app.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 社会保障卡相关
 */
public class SheHuiBZKActivity extends BaseActivity {

    /**
     * Set to 0 or 1 by the tv_zkjd and tv_ztcx clicks and reset to -1 in onDestroy.
     */
    private int actionType = -1;

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shbzk);

        TextView tv_zkjd = findViewById(R.id.tv_zkjd);
        TextView tv_ztcx = findViewById(R.id.tv_ztcx);
        TextView tv_gs = findViewById(R.id.tv_gs);

        TextView tv_zxsl = findViewById(R.id.tv_zxsl);
        TextView tv_zxjh = findViewById(R.id.tv_zxjh);


        tv_zkjd.setOnClickListener(this);
        tv_ztcx.setOnClickListener(this);

        tv_gs.setOnClickListener(this);
        tv_zxsl.setOnClickListener(this);

        tv_zxjh.setOnClickListener(this);
    }


    @Override
    public void onApiSuccess(ApiEndpoint apiType, BaseEntity result) {
        // super.onApiSuccess is not called here, and answers for any other endpoint are ignored.
        switch (apiType) {
            case API_SBK_ZKJDCX:
                // The cast assumes the progress query always answers with a ResponesTestData body.
                ResponesTestData apiResponse2 = (ResponesTestData) result.body;
                if (!AppUtils.isEmpty(apiResponse2.getDATA())) {
                    // A present DATA with an empty AAZ502 opens nothing and shows no toast; only a
                    // missing DATA shows no_data.
                    if (!TextUtils.isEmpty(apiResponse2.getDATA().getAAZ502())) {
                        // The AAZ502 code picks the screen: "0", "2", "3", "9" and "4" open
                        // SheHuibzkztActvity with that code as "type", "1" opens
                        // SheHuibzkgsActvity, and any other code opens nothing.
                        switch (apiResponse2.getDATA().getAAZ502()) {
                            case "0":
                            case "2":
                            case "3":
                            case "9":
                                startActivity(new Intent(this, SheHuibzkztActvity.class).putExtra("type", apiResponse2.getDATA().getAAZ502()));
                                break;
                            case "1":
                                startActivity(new Intent(this, SheHuibzkgsActvity.class));
                                break;
                            case "4":
                                startActivity(new Intent(this, SheHuibzkztActvity.class).putExtra("type", "4"));
                                break;
                        }
                    }
                } else {
                    AppUtils.showToast(this, R.string.no_data);
                }
                break;
            case API_SBK_ZXSLSJZGCX:
                // Any successful answer to the tv_zxsl request opens the application form, and the
                // body is not read.
                startActivity(new Intent(this, SheHuiBZKzxslActivity.class));
                break;
        }
    }

    @Override
    public boolean onApiError(ApiEndpoint apiType, int code, String message) {
        switch (apiType) {
            // Only an error from the tv_zxsl request shows the server message and returns true;
            // every other error returns false without calling super.
            case API_SBK_ZXSLSJZGCX:
                AppUtils.showToast(this, message);
                return true;
        }
        return false;
    }


    @Override
    public void onClick_(View view) {
        super.onClick_(view);
        // One Intent is shared by all branches, and it is only started where a branch sets its
        // class and then calls startActivity or startActivityForResult.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_zkjd:
                actionType = 0;
                if (AppUtils.isLoggedIn(this)) {
                    if (AppUtils.getRealNameStatus(this) == 1) {
                        intent.setClass(this, SheHuibzkcxActivity.class);
                        // The "where" value, 0 here and 1 for tv_ztcx, is the only difference
                        // between these two entries.
                        intent.putExtra("where", 0);
                        startActivity(intent);
                    } else {
                        intent.setClass(this, SfzyzActivity.class);
                        startActivityForResult(intent, 10011);
                    }
                } else {
                    startActivityForResult(new Intent(this, LoginActivity.class), 10003);
                }
                break;
            case R.id.tv_ztcx:
                actionType = 1;
                if (AppUtils.isLoggedIn(this)) {
                    if (AppUtils.getRealNameStatus(this) == 1) {
                        intent.setClass(this, SheHuibzkcxActivity.class);
                        intent.putExtra("where", 1);
                        startActivity(intent);
                    } else {
                        intent.setClass(this, SfzyzActivity.class);
                        startActivityForResult(intent, 10011);
                    }
                } else {
                    startActivityForResult(new Intent(this, LoginActivity.class), 10003);
                    intent.setClass(this, LoginActivity.class);
                }
                break;
            case R.id.tv_gs:
                if (AppUtils.isLoggedIn(this)) {
                    if (AppUtils.getRealNameStatus(this) == 1) {
                        Map<String, String> map = new HashMap<>();
                        if (!map.isEmpty())
                            map.clear();
                        map.put("terminalnum", AppUtils.getTerminalNum(this));
                        map.put("deviceType", "02");//设备类型
                        map.put("cardtype", "1");//证件类型
                        map.put("cardid", AppUtils.getIdCard(this));//证件号码
                        map.put("cardname", AppUtils.getCardName(this));//姓名
                        map.put("hospitalnum", "127.0.0.1");
                        map.put("deviceName", AppUtils.getCardName(this));//设备名称
                        map.put("yhbianma", "888");
                        // The answer reaches onApiSuccess under API_SBK_ZKJDCX, which picks the
                        // next screen from its AAZ502 code.
                        ApiEndpoint.API_SBK_ZKJDCX.newRequest(map, this, this).execute();
                    } else {
                        intent.setClass(this, SfzyzActivity.class);
                        startActivityForResult(intent, 10011);
                    }
                } else {
                    startActivityForResult(new Intent(this, LoginActivity.class), 10003);
                    intent.setClass(this, LoginActivity.class);
                }
                break;
            case R.id.tv_zxsl:
                if (AppUtils.isLoggedIn(this)) {
                    if (AppUtils.getRealNameStatus(this) == 1) {
                        Map<String, String> params = new HashMap<>();
                        if (!params.isEmpty())
                            params.clear();
                        params.put("terminalnum", AppUtils.getTerminalNum(this));
                        params.put("deviceType", "02");//设备类型
                        params.put("deviceName", "Android");//设备名称
                        params.put("cardname", AppUtils.getCardName(this));//姓名
                        params.put("idcardNo", AppUtils.getIdCard(this));//身份证号码
                        // onApiSuccess opens the application form when this succeeds, and
                        // onApiError toasts the server message when it fails.
                        ApiEndpoint.API_SBK_ZXSLSJZGCX.newRequest(params, this, this).execute();
                    } else {
                        intent.setClass(this, SfzyzActivity.class);
                        startActivityForResult(intent, 10011);
                    }
                } else {
                    startActivityForResult(new Intent(this, LoginActivity.class), 10003);
                    intent.setClass(this, LoginActivity.class);
                }
                break;
            case R.id.tv_zxjh:
                if (AppUtils.isLoggedIn(this)) {
                    if (AppUtils.getRealNameStatus(this) == 1) {
                        // Activation sends no request from this screen; the form itself collects
                        // the card details.
                        startActivity(new Intent(this, SheHuiBZKzxjhActivity.class));
                    } else {
                        intent.setClass(this, SfzyzActivity.class);
                        startActivityForResult(intent, 10011);
                    }
                } else {
                    startActivityForResult(new Intent(this, LoginActivity.class), 10003);
                    intent.setClass(this, LoginActivity.class);
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        actionType = -1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, including after the login or real-name screens
        // finish, so the title is set again each time.
        refreshData();
        setTitle("社会保障卡");
    }
}
