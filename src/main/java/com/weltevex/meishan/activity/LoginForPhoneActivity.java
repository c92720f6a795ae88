package com.weltevex.meishan.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.weltevex.meishan.R;
import com.weltevex.meishan.modal.BaseEntity;
import com.weltevex.meishan.modal.ResponesLoginData;

import app.api.ApiEndpoint;
import app.ca.CanRegisterCallback;
import app.dialog.LoadingDialog;
import app.util.AppUtils;
import cn.com.torromex.sdk.msk.MskApiTool;

/**
 * 手机号登录, the tabs' login page. A certified user (isAuth "1") goes through the CA check chain of
 * app.ca (CanRegisterCallback, KeyExistCallback, CertCallback); everything else is LoginActivity's.
 */
public class LoginForPhoneActivity extends LoginActivity {

    public static LoadingDialog getDialog(LoginForPhoneActivity activity) {
        return activity.loadingDialog;
    }

    public static ResponesLoginData.DATA getUserData(LoginForPhoneActivity activity) {
        return activity.loginData;
    }

    /** "4" when the lost-card page sent the user here; the page then closes once it has signed. */
    public static String getType(LoginForPhoneActivity activity) {
        return activity.getIntent().getStringExtra("guashi");
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        super.onCreateContent(savedInstanceState);
        setTitle("手机号登录");
        ((EditText) findViewById(R.id.register_sfzh)).setHint("请输入手机号");
    }

    @Override
    public void onApiSuccess(ApiEndpoint apiType, BaseEntity response) {
        if (apiType == ApiEndpoint.API_USER_LOGIN && !AppUtils.isEmpty(((ResponesLoginData) response.body).getDATA())
                && "1".equals(((ResponesLoginData) response.body).getDATA().getIsAuth())) {
            loginData = ((ResponesLoginData) response.body).getDATA();
            loadingDialog = AppUtils.showLoadingDialog(this, true);
            MskApiTool.getApi().canRegisterUser(loginData.getAccount(), this, new CanRegisterCallback(this));
        } else {
            super.onApiSuccess(apiType, response);
        }
    }

    /** Sends the login signature of the check chain. */
    public class SignCallback extends LoginActivity.SignCallback {
        public SignCallback(Object unused) {
        }
    }
}
