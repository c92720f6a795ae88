/*
 * Shows the pension account of a retired worker for the signed-in person. onInit sets the layout
 * and title, fills the masked name and ID number, and then calls requestAccount, which posts the
 * user's identifiers to API_TXYLZHCX. onRequestSuccess reads the first DATA entry into the account
 * status, balance and BNCSLX views, or shows the empty view when there is no entry. The refresh
 * button sends the same request again.
 */
package com.weltevex.meishan.activity.shbx;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;
import com.weltevex.meishan.modal.BaseEntity;
import com.weltevex.meishan.modal.TuiXiuzgylbxzhcxData;
import app.api.ApiEndpoint;
import app.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/*
 * ================================================
 * 退休职工养老保险账户查询
 * ================================================
 */
public class TuiXiuylzhcxActivity extends BaseActivity {

    private TextView tvName, tvIdNumber, tvAccountStatus, tvBalance, tvCurrentYearPaid;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tuixiuylzhcx);

        setTitle("退休职工养老保险账户查询");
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
        params.put("terminalnum", AppUtils.getTerminalNum(TuiXiuylzhcxActivity.this));
        params.put("deviceType", "02");
        params.put("deviceName", AppUtils.getName(TuiXiuylzhcxActivity.this));
        // The card number, and personalnum below, each fall back to the ID card number when the
        // stored value is empty.
        params.put("cardno", TextUtils.isEmpty(AppUtils.getCardNo(TuiXiuylzhcxActivity.this)) ? AppUtils.getIdCard(TuiXiuylzhcxActivity.this) : AppUtils.getCardNo(TuiXiuylzhcxActivity.this));
        params.put("cardid", AppUtils.getIdCard(TuiXiuylzhcxActivity.this));
        params.put("cardname", AppUtils.getName(TuiXiuylzhcxActivity.this));
        params.put("personalnum", TextUtils.isEmpty(AppUtils.getPersonalNum(TuiXiuylzhcxActivity.this)) ? AppUtils.getIdCard(TuiXiuylzhcxActivity.this) : AppUtils.getPersonalNum(TuiXiuylzhcxActivity.this));

        ApiEndpoint.API_TXYLZHCX.newRequest(params, this, this).execute();
    }

    private void initViews() {
        tvName = (TextView) findViewById(R.id.tv_name);
        tvIdNumber = (TextView) findViewById(R.id.tv_sfzh);

        tvAccountStatus = (TextView) findViewById(R.id.tv_zhzt);
        tvBalance = (TextView) findViewById(R.id.tv_dqzgye);
        tvCurrentYearPaid = (TextView) findViewById(R.id.tv_bncslx);

        // Name and ID come from AppUtils, not from the response, so they show before the request
        // returns.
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
            case API_TXYLZHCX:
                TuiXiuzgylbxzhcxData body = (TuiXiuzgylbxzhcxData) apiResponse.body;
                if (!AppUtils.isEmpty(body)) {
                    // Null or empty DATA shows the empty view. Otherwise only the first entry is
                    // displayed, and any further entries are ignored.
                    if (body.getDATA() != null && body.getDATA().size() > 0) {
                        TuiXiuzgylbxzhcxData.DATA item = body.getDATA().get(0);
                        // Status code mapping: empty gives "---", "0" gives "注销", "1" gives "正常",
                        // and any other code, such as "2", is shown as received.
                        tvAccountStatus.setText(TextUtils.isEmpty(item.getZHZT()) ? "---" : TextUtils.equals(item.getZHZT(), "0") ? "注销" : TextUtils.equals(item.getZHZT(), "1") ? "正常" : item.getZHZT());
                        // Missing values show "---" instead of a blank; other values are displayed
                        // exactly as the server sends them.
                        tvBalance.setText(TextUtils.isEmpty(item.getDQZHYE()) ? "---" : item.getDQZHYE());
                        tvCurrentYearPaid.setText(TextUtils.isEmpty(item.getBNCSLX()) ? "---" : item.getBNCSLX());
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
                // Repeats the request with freshly read identifiers; the three views change only
                // if the reply has an entry.
                requestAccount();
                break;
        }
    }
}
