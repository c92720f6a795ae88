/*
 * Handles a login request that a web page makes by QR code, on behalf of the signed-in user. On
 * start it asks API_QUERY_IS_AUTHORIZED_LOGIN about the code, then shows the page's name and
 * enables the confirm button. Confirming sends API_AUTHORIZED_LOGIN with the same parameters, and
 * cancelling just closes the screen. onSuccess tells the two answers apart by endpoint, and any
 * error keeps the confirm button disabled.
 */
package com.weltevex.meishan.essc.authorizedlogin;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;
import com.weltevex.meishan.modal.BaseEntity;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiCallback;
import app.api.ApiEndpoint;
import app.brarara.model.ResponseData;
import app.util.AppUtils;

/**
 * 授权登录: a web page's QR code (codedContent is its UUID, deviceId the page's device) asks to log
 * in as the signed-in user; the page is named once the server knows the code, and the user confirms
 * or cancels.
 */
public class AuthorizedLoginActivity extends BaseActivity implements ApiCallback, View.OnClickListener {
    /**
     * Public fields, so code outside this class can reach them.
     */
    public TextView messageText;
    public TextView confirmButton;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_authorized_login);
        initTitleBar();
        setTitle("授权登录");
        messageText = (TextView) findViewById(R.id.tv_login_message);
        confirmButton = (TextView) findViewById(R.id.btn_authorized_login);
        confirmButton.setOnClickListener(this);
        // Stays disabled until the query answer arrives, so confirmation is not possible before
        // the page is known.
        confirmButton.setEnabled(false);
        findViewById(R.id.tv_cancel_login).setOnClickListener(this);
        // Sent with execute(), unlike the send() calls used in FaceSwipActivity.
        ApiEndpoint.API_QUERY_IS_AUTHORIZED_LOGIN.newRequest(params(), this, this).execute();
    }

    /**
     * Builds a new map on each call from the same Intent extras and the current token, so the
     * query and the confirmation carry identical values.
     */
    public final Map<String, String> params() {
        Map<String, String> map = new HashMap<>();
        map.put("uuid", getIntent().getStringExtra("codedContent"));
        map.put("deviceId", getIntent().getStringExtra("deviceId"));
        map.put("token", AppUtils.getToken(this));
        return map;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_authorized_login) {
            ApiEndpoint.API_AUTHORIZED_LOGIN.newRequest(params(), this, this).execute();
        } else {
            finish();
        }
    }

    @Override
    public void onStart(ApiEndpoint endpoint) {
    }

    @Override
    public void onSuccess(ApiEndpoint endpoint, BaseEntity entity) {
        // The body is cast to ResponseData for both endpoints.
        ResponseData data = (ResponseData) entity.body;
        if (endpoint == ApiEndpoint.API_QUERY_IS_AUTHORIZED_LOGIN) {
            // DATA from the query answer is the name of the requesting page.
            messageText.setText(data.getDATA() + " 申请使用你的眉山人社账号登录");
            confirmButton.setEnabled(true);
        } else {
            AppUtils.showToast(this, data.getINFO());
            finish();
        }
    }

    @Override
    public boolean onError(ApiEndpoint endpoint, int code, String message) {
        // The error replaces the prompt text and disables confirm, so only cancel is left; this
        // happens for both endpoints.
        messageText.setText(message);
        confirmButton.setEnabled(false);
        return true;
    }
}
