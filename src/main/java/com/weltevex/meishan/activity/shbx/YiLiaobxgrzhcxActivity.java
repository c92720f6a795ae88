/*
 * Shows the medical insurance personal account of the signed-in person. onInit sets the layout and
 * title, fills the masked name and ID number, and calls requestAccount, which posts the user's
 * identifiers to API_YB_ZHCX. onRequestSuccess writes GRZHKYYE, SNJZJE and BNZHLJHRJE from the
 * first DATA entry into three text views, or shows the empty view when DATA has no entry. The
 * refresh button repeats the request.
 */
package com.weltevex.meishan.activity.shbx;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;
import com.weltevex.meishan.modal.BaseEntity;
import com.weltevex.meishan.modal.YiLiaobxgrzhcxData;
import app.api.ApiEndpoint;
import app.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/*
 * ================================================
 * 医疗保险个人账户查询
 * ================================================
 */
public class YiLiaobxgrzhcxActivity extends BaseActivity {

    private TextView tvName, tvIdNumber, tvAvailable, tvTotalPaid, tvMonthlyPaid;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ylbxgrzhcx);

        setTitle("医疗保险个人账户查询");
        initTitleBar();

        initViews();
        requestAccount();
    }

    /*请求账户余额*/
    private void requestAccount() {
        Map<String, String> params = new HashMap<>();
        if (!params.isEmpty()) {
            params.clear();
        }
        params.put("terminalnum", AppUtils.getTerminalNum(YiLiaobxgrzhcxActivity.this));
        params.put("deviceType", "02");
        params.put("deviceName", AppUtils.getName(this));
        // When the stored card number is empty, the ID card number is sent; personalnum below
        // falls back the same way.
        params.put("cardno", TextUtils.isEmpty(AppUtils.getCardNo(YiLiaobxgrzhcxActivity.this)) ? AppUtils.getIdCard(YiLiaobxgrzhcxActivity.this) : AppUtils.getCardNo(YiLiaobxgrzhcxActivity.this));
        params.put("cardid", AppUtils.getIdCard(YiLiaobxgrzhcxActivity.this));
        params.put("cardname", AppUtils.getName(YiLiaobxgrzhcxActivity.this));
        params.put("personalnum", TextUtils.isEmpty(AppUtils.getPersonalNum(YiLiaobxgrzhcxActivity.this)) ? AppUtils.getIdCard(YiLiaobxgrzhcxActivity.this) : AppUtils.getPersonalNum(YiLiaobxgrzhcxActivity.this));

        ApiEndpoint.API_YB_ZHCX.newRequest(params, this, this).execute();
    }

    private void initViews() {
        tvName = (TextView) findViewById(R.id.tv_name);
        tvIdNumber = (TextView) findViewById(R.id.tv_sfzh);

        tvAvailable = (TextView) findViewById(R.id.tv_kyye);
        tvTotalPaid = (TextView) findViewById(R.id.tv_zjje);
        tvMonthlyPaid = (TextView) findViewById(R.id.tv_hrje);

        // Filled from AppUtils before any response arrives, so these two views never wait on the
        // request.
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
            case API_YB_ZHCX:
                YiLiaobxgrzhcxData body = (YiLiaobxgrzhcxData) apiResponse.body;
                if (!AppUtils.isEmpty(body)) {
                    // Null or empty DATA leads to the empty view; with several entries, only the
                    // first is read.
                    if (body.getDATA() != null && body.getDATA().size() > 0) {
                        YiLiaobxgrzhcxData.DATA item = body.getDATA().get(0);
                        // Each amount shows "---" when the server leaves it empty, otherwise the
                        // string as received, without formatting.
                        tvAvailable.setText(TextUtils.isEmpty(item.getGRZHKYYE()) ? "---" : item.getGRZHKYYE());
                        tvTotalPaid.setText(TextUtils.isEmpty(item.getSNJZJE()) ? "---" : item.getSNJZJE());
                        tvMonthlyPaid.setText(TextUtils.isEmpty(item.getBNZHLJHRJE()) ? "---" : item.getBNZHLJHRJE());
                    } else {
                        showEmptyView(R.drawable.icon_wjl, R.string.no_data);
                    }
                } else {
                    showEmptyView(R.drawable.icon_wjl, R.string.no_data);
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
                // Sends the request again; values already on screen stay until a reply with an
                // entry replaces them.
                requestAccount();
                break;
        }
    }
}
