/*
 * Shows the medical insurance filing record of the signed-in person. onInit fills the masked name
 * and ID number, then requestRecords posts the user's identifiers and pageIndex to API_YLBAXXCX.
 * The reply body is read as a fastjson JSONObject rather than a typed model, and the first object
 * of its DATA array fills four text views. Refresh sends the same request again.
 */
package com.weltevex.meishan.activity.shbx;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;
import com.weltevex.meishan.modal.BaseEntity;
import app.api.ApiEndpoint;
import app.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * ================================================
 * 医疗保险备案信息查询
 * ================================================
 */
public class YlbxbaxxcxActivity extends BaseActivity {

    private TextView tvName, tvIdNumber, tvInsuranceNo, tvApplyType, tvHospital, tvAddress;
    /**
     * Never changed in this class, so every request sends pageIndex "1".
     */
    private int pageIndex = 1;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ylbxbaxxcx);

        setTitle("医疗保险备案信息查询");
        initTitleBar();

        initViews();
        requestRecords();
    }

    /*医疗保险备案信息查询*/
    private void requestRecords() {
        Map<String, String> params = new HashMap<>();
        if (!params.isEmpty()) {
            params.clear();
        }
        params.put("terminalnum", AppUtils.getTerminalNum(YlbxbaxxcxActivity.this));
        params.put("deviceType", "02");
        params.put("deviceName", AppUtils.getName(this));
        // The card number, and personalnum below, fall back to the ID card number when their
        // stored value is empty.
        params.put("cardno", TextUtils.isEmpty(AppUtils.getCardNo(YlbxbaxxcxActivity.this)) ? AppUtils.getIdCard(YlbxbaxxcxActivity.this) : AppUtils.getCardNo(YlbxbaxxcxActivity.this));
        params.put("cardid", AppUtils.getIdCard(YlbxbaxxcxActivity.this));
        params.put("cardname", AppUtils.getName(YlbxbaxxcxActivity.this));
        params.put("personalnum", TextUtils.isEmpty(AppUtils.getPersonalNum(YlbxbaxxcxActivity.this)) ? AppUtils.getIdCard(YlbxbaxxcxActivity.this) : AppUtils.getPersonalNum(YlbxbaxxcxActivity.this));
        params.put("pageIndex", pageIndex + "");

        ApiEndpoint.API_YLBAXXCX.newRequest(params, this, this).execute();
    }

    private void initViews() {
        tvName = (TextView) findViewById(R.id.tv_name);
        tvIdNumber = (TextView) findViewById(R.id.tv_sfzh);
        tvInsuranceNo = (TextView) findViewById(R.id.tv_yxbs);
        tvApplyType = (TextView) findViewById(R.id.tv_sqlx);
        tvHospital = (TextView) findViewById(R.id.tv_yymc);
        tvAddress = (TextView) findViewById(R.id.tv_badz);

        tvName.setText(AppUtils.maskText(AppUtils.getName(this),1,0));
        tvIdNumber.setText(AppUtils.maskIdCard(AppUtils.getIdCard(this)));
    }

    @Override
    public void onRequestStart(ApiEndpoint api) {
        super.onRequestStart(api);
    }

    @Override
    public void onRequestSuccess(ApiEndpoint api, BaseEntity apiResponse) {
        super.onRequestSuccess(api, apiResponse);
        switch (api) {
            case API_YLBAXXCX:
                // The body is cast straight to JSONObject; fastjson's getJSONArray returns null
                // when the DATA key is absent.
                JSONArray records = ((JSONObject) apiResponse.body).getJSONArray("DATA");
                // If AppUtils.isEmpty reports no records, the four views keep their layout text,
                // and unlike the account screens, no empty view is shown.
                if (!AppUtils.isEmpty(records)) {
                    // Only the first record is read, and its keys are lowercase.
                    JSONObject record = records.getJSONObject(0);
                    // fastjson's getString returns null for a missing key, and TextView shows a
                    // null text as blank.
                    tvInsuranceNo.setText(record.getString("yxbs"));
                    tvApplyType.setText(record.getString("sqlx"));
                    tvHospital.setText(record.getString("yymc"));
                    tvAddress.setText(record.getString("badz"));
                }
                break;
        }
    }

    @Override
    public boolean onRequestError(ApiEndpoint api, int code, String msg) {
        return super.onRequestError(api, code, msg);
    }

    @Override
    public void onClick_(View v) {
        super.onClick_(v);
        switch (v.getId()) {
            case R.id.tv_refresh:
                // Repeats the request; the four views are overwritten only when DATA has a record.
                requestRecords();
                break;
        }
    }
}
