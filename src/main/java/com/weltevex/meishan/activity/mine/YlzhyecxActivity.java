/*
 * Shows the medical account balance for the card stored in AppUtils. initLayout binds the views
 * and sends the balance request at once. onApiSuccess then fills in a masked name, a masked ID
 * number and the balance, or shows an empty view when the response has no DATA. A click on the
 * tv_refresh view sends the request again, and onResume reapplies the title bar each time.
 */
package com.weltevex.meishan.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;
import com.weltevex.meishan.modal.BaseEntity;
import com.weltevex.meishan.modal.ResponesYlzhyueData;
import app.api.ApiEndpoint;
import app.util.AppUtils;
import app.util.AppConstants;

import java.util.HashMap;
import java.util.Map;

public class YlzhyecxActivity extends BaseActivity {
    private TextView nameText;
    private TextView idNumberText;
    private TextView balanceText;
    private TextView noDataView;

    private String patientName;

    /**
     * Card id and card name come from AppUtils. Card type and hospital number are fixed literals.
     * The reply is handled by onApiSuccess.
     */
    private void requestBalance() {
        Map<String, String> params = new HashMap<>();
        if (!params.isEmpty()) {
            params.clear();
        }
        params.put("terminalnum", AppUtils.getTerminalNum(this));
        params.put("deviceType", "02");
        params.put("cardtype", "1");
        params.put("cardid", AppUtils.getCardId(this));
        params.put("cardname", AppUtils.getCardName(this));
        params.put("hospitalnum", "127.0.0.1");
        ApiEndpoint.API_SBK_YLZHYE.newRequest(params, this, this).send();
    }

    private void initViews() {
        nameText = (TextView) findViewById(R.id.tv_name);
        idNumberText = (TextView) findViewById(R.id.tv_sfzh);
        balanceText = (TextView) findViewById(R.id.tv_ylzhye);
    }

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ylzhyecx);
        initViews();
        requestBalance();
    }

    @Override
    public void onRequestStart(ApiEndpoint type) {
        super.onRequestStart(type);

    }

    @Override
    public void onApiSuccess(ApiEndpoint apiType, BaseEntity response) {
        super.onApiSuccess(apiType, response);
        // The cast assumes the response body is a ResponesYlzhyueData. This screen only sends
        // API_SBK_YLZHYE.
        ResponesYlzhyueData object = (ResponesYlzhyueData) response.body;
        if (!AppUtils.isNull(object.getDATA())) {
            if (!TextUtils.isEmpty(object.getDATA().getAAC003())) {
                // Show only the first character of the name
                patientName = object.getDATA().getAAC003();
                // Names of 2 to 4 characters keep the first character and star the rest, so "ABC"
                // becomes "A**". A name of any other length leaves the view's earlier text as it
                // was.
                if (patientName.length() == 2) {
                    nameText.setText(patientName.substring(0, 1) + "*");
                } else if (patientName.length() == 3) {
                    nameText.setText(patientName.substring(0, 1) + "**");
                } else if (patientName.length() == 4) {
                    nameText.setText(patientName.substring(0, 1) + "***");
                }
            } else {
                nameText.setText(AppConstants.PLACEHOLDER);
            }
            if (!TextUtils.isEmpty(object.getDATA().getAKC147())) {
                // Show only the first and last three digits of the ID number
                String firstThreeIdNumber = object.getDATA().getAKC147().substring(0, 3);
                String lastThreeIdNumber = object.getDATA().getAKC147().substring(object.getDATA().getAKC147().length() - 3, object.getDATA().getAKC147().length());
                // Both masks keep the full length: 15 characters give 3 + 9 stars + 3, and 18 give
                // 3 + 12 stars + 3. For example, "123456789012345" shows as "123*********345". Any
                // other length, or an empty value, sets no text and no placeholder, unlike the
                // name and balance.
                if (object.getDATA().getAKC147().length() == 15) {
                    idNumberText.setText(firstThreeIdNumber + "*********" + lastThreeIdNumber);
                }
                if (object.getDATA().getAKC147().length() == 18) {
                    idNumberText.setText(firstThreeIdNumber + "************" + lastThreeIdNumber);
                }
            }
            // An empty balance shows AppConstants.PLACEHOLDER. Otherwise the raw string gets the 元
            // suffix, so "12.50" becomes "12.50元".
            balanceText.setText(TextUtils.isEmpty(object.getDATA().getAAE240()) ? AppConstants.PLACEHOLDER : object.getDATA().getAAE240() + "元");
        } else {
            // Null DATA leaves the three text views as they were and shows the empty view instead.
            noDataView = showEmptyView(R.drawable.icon_wjl, R.string.no_data);
        }

    }

    @Override
    public boolean onApiError(ApiEndpoint type, int errCode, String errMsg) {
        return super.onApiError(type, errCode, errMsg);
    }

    @Override
    public void onClick_(View v) {
        super.onClick_(v);
        switch (v.getId()) {
            case R.id.tv_refresh:
                requestBalance();

                break;
            default:
                break;
        }
    }

    /**
     * The title bar is set up here rather than in initLayout, so it is reapplied on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initTitleBar();
        setTitle("医疗账户余额查询");
    }
}
