/*
 * Fills the form from the stored name, id card number and social security card number. The submit
 * listener sends the loss report, and only an API_SBK_LSGS success opens the success page.
 */
package com.weltevex.meishan.activity.shbzk;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;
import com.weltevex.meishan.modal.BaseEntity;
import app.api.ApiEndpoint;
import app.ui.shbzk.SheHuiBZKFormalSubmitListener;
import app.util.AppUtils;

/**
 * 社会保障卡正式挂失: shows the stored holder and card, and reports the card lost for good
 * (SheHuiBZKFormalSubmitListener, guashiywlx "01"); success opens SheHuiBZKFormalSuccessActivity.
 */
public class SheHuiBZKFormalActivity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shbzkgs_);
        setTitle("社会保障卡正式挂失");
        initTitleBar();
        ((TextView) findViewById(R.id.tv_name)).setText(AppUtils.getUserName(this));
        ((TextView) findViewById(R.id.tv_sfzh)).setText(AppUtils.getIdCardNumber(this));
        ((TextView) findViewById(R.id.tv_sbkh)).setText(AppUtils.getSocialCardNumber(this));
        findViewById(R.id.btn_next).setOnClickListener(new SheHuiBZKFormalSubmitListener(this));
    }

    @Override
    public void onApiSuccess(ApiEndpoint apiType, BaseEntity response) {
        // Results from other endpoints are ignored.
        if (apiType == ApiEndpoint.API_SBK_LSGS) {
            startActivity(new Intent(this, SheHuiBZKFormalSuccessActivity.class));
            // finish takes the form off the back stack, so back from the success page does not
            // return to it.
            finish();
        }
    }

    @Override
    public boolean onApiError(ApiEndpoint apiType, int code, String message) {
        // Returns false for every error.
        return false;
    }
}
