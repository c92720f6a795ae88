/*
 * Runs the sign-in screen. It checks that the account and password fields are filled in, posts
 * them to the login endpoint, and then branches on the returned isAuth value. For "0", the
 * returned user record is saved through AppUtils, and the screen either opens SfzyzActivity or
 * returns RESULT_OK. For "1", a chain of MskApiTool callbacks checks registration, key presence
 * and the certificate, then signs the account and posts the signature to API_USER_CA_YQ; when that
 * succeeds, the same record is saved. loginData is set by the login response and read by every
 * later step of that chain.
 */
package com.weltevex.meishan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.torromex.sdk.msk.CallBack;
import cn.com.torromex.sdk.msk.MskApiTool;
import cn.com.torromex.sdk.msk.enums.KeyType;
import cn.com.torromex.sdk.msk.module.ErrorInfo;
import cn.com.torromex.sdk.msk.module.UserCertsModle;
import cn.com.torromex.sdk.msk.util.Global;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.mine.ResetPhoneActivity;
import com.weltevex.meishan.activity.smrz.SfyzActivity;
import com.weltevex.meishan.activity.smrz.SfzyzActivity;
import com.weltevex.meishan.modal.BaseEntity;
import com.weltevex.meishan.modal.ResponesLoginData;
import app.api.ApiEndpoint;
import app.util.AppUtils;
import app.util.LogUtils;
import app.dialog.LoadingDialog;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import quatetix.saas.mobileshield.sdk.business.listener.BaseListener;

/**
 * 描述：登录页面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {


    private EditText accountInput;    //用户名输入框
    private EditText passwordInput;   //密码输入框
    private TextView loginButton;      //登陆按钮
    private ImageView clearAccountButton;//用户名清除按钮
    private ImageView clearPasswordButton;//密码清除按钮
    private TextView registerText;//注册
    private TextView forgetPasswordText;//忘记密码

    /**
     * Stays null until an API_USER_LOGIN success sets it. The signing callbacks, the
     * API_USER_CA_YQ success handler and its 1002 error handler all read it, so they depend on the
     * login response having arrived first.
     */
    protected ResponesLoginData.DATA loginData;

    /**
     * 用户名
     */
    private String username;
    /**
     * 密码
     */
    private String password;
    /**
     * 用户名框获得焦点后置位，密码框下次输入时只保留新输入的内容
     */
    private boolean isSelect = false;
    /**
     * Shown only in the isAuth "1" branch. Each callback that ends the chain dismisses it. The
     * getCert success path leaves it open, and SignCallback closes it.
     */
    protected LoadingDialog loadingDialog;

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        // The layout must be set before initViews, because findViewById returns views only from
        // the inflated layout. addTextWatchers runs last because it uses the fields that initViews
        // assigns.
        setContentView(R.layout.activity_login_sw);
        initContentView();
        initTitleBar();
        initTitle();
        initViews();
        addTextWatchers();
    }

    /**
     * 标题栏
     */
    private void initTitle() {
        setTitle("");
        // The right-hand text is handled by onRightClick, which finishes this screen.
        setRightText("关闭");

    }

    /**
     * 各控件初始化
     */
    private void initViews() {

        loginButton = (TextView) findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);

        accountInput = (EditText) findViewById(R.id.register_sfzh);
        // The focus listener on the account field is what sets isSelect, and that flag drives the
        // password replacement in addTextWatchers.
        accountInput.setOnFocusChangeListener(this);

        passwordInput = (EditText) findViewById(R.id.ed_jingtaimm);
        passwordInput.setOnFocusChangeListener(this);

        clearPasswordButton = (ImageView) findViewById(R.id.iv_clearpwd);
        clearPasswordButton.setOnClickListener(this);

        clearAccountButton = (ImageView) findViewById(R.id.iv_clearzh);
        clearAccountButton.setOnClickListener(this);

        registerText = (TextView) findViewById(R.id.tv_newper);
        registerText.setOnClickListener(this);

        forgetPasswordText = (TextView) findViewById(R.id.tv_forget_jingtaimm);
        forgetPasswordText.setOnClickListener(this);
    }

    /**
     * 登录
     */
    private void doLogin() {

        Map<String, String> params = new HashMap<>();
        if (!params.isEmpty()) {
            params.clear();
        }
        // The device id is used for both terminalnum and deviceName.
        params.put("terminalnum", AppUtils.getDeviceId(this));
        params.put("deviceType", "02");
        params.put("deviceName", AppUtils.getDeviceId(LoginActivity.this));
        // The same trimmed account text is sent under three keys: account, phone and idcardNo.
        params.put("account", accountInput.getText().toString().trim());
        params.put("phone", accountInput.getText().toString().trim());
        params.put("idcardNo", accountInput.getText().toString().trim());
        params.put("password", passwordInput.getText().toString().trim());
        // The result comes back to onApiSuccess or onApiError with API_USER_LOGIN as the endpoint.
        ApiEndpoint.API_USER_LOGIN.newRequest(params, this, this).start();

    }

    /**
     * 文本输入框输入监听
     */
    private void addTextWatchers() {
        accountInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible only while the account text is non-empty. Both null
                // and zero length hide it.
                if (s == null) {
                    clearAccountButton.setVisibility(View.GONE);
                } else {
                    if (s.length() == 0) {
                        clearAccountButton.setVisibility(View.GONE);
                    } else {
                        clearAccountButton.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        passwordInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(final CharSequence s, final int start, int before, int count) {
                if (s == null) {
                    clearPasswordButton.setVisibility(View.GONE);
                } else {
                    if (s.length() == 0) {
                        clearPasswordButton.setVisibility(View.GONE);
                    } else {
                        // After the account field has gained focus, the next non-empty password
                        // edit replaces the whole field with the text from the edit position
                        // onward. For example, if the field holds "abc" and the user types "d",
                        // then s is "abcd", start is 3, and the field becomes "d".
                        if (isSelect) {
                            // The change is posted instead of made directly, because changing the
                            // text from inside onTextChanged is not allowed by the TextWatcher
                            // contract. The runnable runs after the current change has been
                            // dispatched.
                            passwordInput.post(new Runnable() {
                                @Override
                                public void run() {
                                    // The flag is reset first, so the watcher calls triggered by
                                    // setText("") and insert do not post a second replacement. The
                                    // setText call hides the clear button, and the insert shows it
                                    // again.
                                    isSelect = false;
                                    passwordInput.setText("");
                                    // After setText(""), the cursor sits at the start, so the new
                                    // characters become the entire content.
                                    passwordInput.getText().insert(passwordInput.getSelectionStart(),
                                            s.toString().substring(start));
                                }
                            });
                        }
                        clearPasswordButton.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onRequestStart(ApiEndpoint apiType) {

    }

    @Override
    public void onApiSuccess(ApiEndpoint apiType, BaseEntity response) {
        Intent intent;
        switch (apiType) {
            case API_USER_LOGIN:
                //登录成功
                loginData = ((ResponesLoginData) response.body).getDATA();
                if (!AppUtils.isEmpty(loginData)) {
                    // Only "0" and "1" lead anywhere. Any other value stores nothing, shows no
                    // dialog and keeps the screen open.
                    if (loginData.getIsAuth().equals("0")) {
                        //保存用户信息
                        String account = TextUtils.isEmpty(loginData.getAccount()) ? "" : loginData.getAccount();
                        AppUtils.saveAccount(this, account);
                        String name = TextUtils.isEmpty(loginData.getName()) ? "" : loginData.getName();
                        AppUtils.saveName(this, name);
                        String AAC004 = TextUtils.isEmpty(loginData.getAAC004()) ? "" : loginData.getAAC004();
                        AppUtils.saveAAC004(this, AAC004);
                        String idcardNo = TextUtils.isEmpty(loginData.getIdcardNo()) ? "" : loginData.getIdcardNo();
                        AppUtils.saveIdcardNo(this, idcardNo);
                        String id = String.valueOf(loginData.getId());
                        AppUtils.saveUserId(this, id);
                        // In this branch isAuth is "0", so the stored value is 0.
                        int isAuth = TextUtils.isEmpty(loginData.getIsAuth()) ? 0 : Integer.parseInt(loginData.getIsAuth());
                        AppUtils.saveIsAuth(this, isAuth);
                        String phone = TextUtils.isEmpty(loginData.getPhone()) ? "" : loginData.getPhone();
                        AppUtils.savePhone(this, phone);
                        String AAC001 = TextUtils.isEmpty(loginData.getAAC001()) ? "" : loginData.getAAC001();
                        AppUtils.saveAAC001(this, AAC001);
                        //社保卡号
                        String sbkh = TextUtils.isEmpty(loginData.getSBKH()) ? "" : loginData.getSBKH();
                        AppUtils.saveSBKH(this, sbkh);
                        String token = loginData.getToken();
                        AppUtils.saveToken(this, token);
                        String aac027 = loginData.getAAC027();
                        AppUtils.saveAAC027(this, aac027);
                        String address = loginData.getAddress();
                        if (!TextUtils.isEmpty(address)) {
                            // The address is split on single spaces, and the first four parts are
                            // saved separately. For example, "A B C D E" saves A, B, C and D. "A
                            // B C D" has a double space, which yields an empty second part, so
                            // works city is saved as "". With fewer than four parts, only the full
                            // address is saved.
                            String[] addrs = address.split(" ");
                            if (addrs != null && addrs.length >= 4) {
                                String s = addrs[0];
                                String area = TextUtils.isEmpty(s) ? "" : s;
                                AppUtils.saveArea(this, area);
                                String s1 = addrs[1];
                                String works_city = TextUtils.isEmpty(s1) ? "" : s1;
                                AppUtils.saveWorksCity(this, works_city);
                                String s2 = addrs[2];
                                String works_add = TextUtils.isEmpty(s2) ? "" : s2;
                                AppUtils.saveWorksAdd(this, works_add);
                                String s3 = addrs[3];
                                String works_country = TextUtils.isEmpty(s3) ? "" : s3;
                                AppUtils.saveWorksCountry(this, works_country);
                            }
                            AppUtils.saveAddress(this, address);
                        }
                        // If the stored auth state is anything other than 1, SfzyzActivity is
                        // opened. Otherwise RESULT_OK is returned to the caller. This screen
                        // finishes in both cases.
                        if (AppUtils.getAuthState(this) != 1) {
                            intent = new Intent(this, SfzyzActivity.class);
                            startActivity(intent);
                        } else {
                            this.setResult(RESULT_OK);
                        }
                        finish();
                    } else if (loginData.getIsAuth().equals("1")) {

                        //先检测该账户能否注册
                        loadingDialog = AppUtils.showLoadingDialog(this, true);
                        // Each callback in this chain either dismisses the dialog or passes it on
                        // to the next step. A successful registration check opens SfyzActivity
                        // with isRegist set to "0".
                        MskApiTool.getApi().canRegisterUser(loginData.getAccount(), this, new CallBack<String>() {
                            @Override
                            public void onSuccess(String data) {
                                loadingDialog.dismiss();
                                LogUtils.log("CA", "---onSuccess--canRegisterUser-");
                                Intent intent = new Intent(LoginActivity.this, SfyzActivity.class);
                                intent.putExtra("DATA", loginData);
                                intent.putExtra("password", passwordInput.getText().toString().trim());
                                intent.putExtra("account", loginData.getAccount());
                                intent.putExtra("isRegist", "0");
                                startActivity(intent);
                            }

                            @Override
                            public void onError(ErrorInfo errorInfo) {
                                LogUtils.log("CA", "---onError--canRegisterUser-" + errorInfo.getErrorInfo() + "--" + errorInfo.getDescription() + "--" + errorInfo.getErrorCode());
                                // Only this exact error info string leads to the key check. Any
                                // other error closes the dialog and shows the retry toast.
                                if ("0X08000000".equals(errorInfo.getErrorInfo())) { //判断本地是否有秘钥
                                    // Checks for a 256-bit SM2 key under the account name. If it
                                    // succeeds, the flow continues to fetch the certificate. If it
                                    // fails, the flow falls back to SfyzActivity.
                                    Global.getModel(KeyType.SM2_256, LoginActivity.this).keyExist(256, loginData.getAccount(), new BaseListener() {
                                        @Override
                                        public void onSuccess(String json) {
                                            LogUtils.log("CA", "---onSuccess--keyExist-" + json);
                                            // A successful certificate fetch moves on to signing
                                            // without dismissing the dialog. SignCallback handles
                                            // dismissal on both its success and error paths.
                                            MskApiTool.getApi().getCert(loginData.getAccount(), LoginActivity.this, new CallBack<UserCertsModle>() {
                                                @Override
                                                public void onSuccess(UserCertsModle data) {
                                                    LogUtils.log("CA", "---onSuccess--getCert-");
                                                    try {
                                                        // The signed text is the account repeated twice. For
                                                        // an account "u1", the bytes of "u1u1" are signed.
                                                        // onSignSuccess sends the same concatenation as
                                                        // toSign, so the two must stay the same. The UTF-8
                                                        // charset is always present on Java platforms.
                                                        byte[] toSign = (loginData.getAccount() + loginData.getAccount()).getBytes("UTF-8");
                                                        MskApiTool.getApi().signPkcs7(loginData.getAccount(), LoginActivity.this, KeyType.SM2_256, loginData.getAccount(), toSign, new SignCallback());
                                                    } catch (UnsupportedEncodingException e) {
                                                        e.printStackTrace();
                                                    }
                                                }

                                                @Override
                                                public void onError(ErrorInfo errorInfo) {
                                                    // Falls back to SfyzActivity without the isRegist
                                                    // extra, unlike the path taken when canRegisterUser
                                                    // succeeds.
                                                    loadingDialog.dismiss();
                                                    LogUtils.log("CA", "---onError--getCert-" + errorInfo.getErrorInfo() + "--" + errorInfo.getDescription() + "--" + errorInfo.getErrorCode());
                                                    // 有错误代码 去运签验证
                                                    Intent intent = new Intent(LoginActivity.this, SfyzActivity.class);
                                                    intent.putExtra("DATA", loginData);
                                                    intent.putExtra("password", passwordInput.getText().toString().trim());
                                                    intent.putExtra("account", loginData.getAccount());
                                                    startActivity(intent);
                                                }
                                            });

                                        }

                                        @Override
                                        public void onError(String json) {
                                            // If the key check fails, the same SfyzActivity
                                            // fallback is used as when the certificate fetch
                                            // fails.
                                            loadingDialog.dismiss();
                                            LogUtils.log("CA", "---onError--keyExist-" + json);
                                            // 存在错误
                                            // 有错误代码 去运签验证
                                            Intent intent = new Intent(LoginActivity.this, SfyzActivity.class);
                                            intent.putExtra("DATA", loginData);
                                            intent.putExtra("password", passwordInput.getText().toString().trim());
                                            intent.putExtra("account", loginData.getAccount());
                                            startActivity(intent);
                                        }
                                    });
                                } else {
                                    loadingDialog.dismiss();
                                    AppUtils.showToast(LoginActivity.this, "服务器异常，请重试");
                                }

                            }
                        });

                    }
                }

                break;
            // Reached after the signature is accepted. It repeats the save steps of the isAuth "0"
            // branch using the same loginData, so a change made to one copy is not applied to the
            // other.
            case API_USER_CA_YQ:

                if (!AppUtils.isEmpty(loginData)) {
                    String account = TextUtils.isEmpty(loginData.getAccount()) ? "" : loginData.getAccount();
                    AppUtils.saveAccount(this, account);
                    String name = TextUtils.isEmpty(loginData.getName()) ? "" : loginData.getName();
                    AppUtils.saveName(this, name);
                    String AAC004 = TextUtils.isEmpty(loginData.getAAC004()) ? "" : loginData.getAAC004();
                    AppUtils.saveAAC004(this, AAC004);
                    String idcardNo = TextUtils.isEmpty(loginData.getIdcardNo()) ? "" : loginData.getIdcardNo();
                    AppUtils.saveIdcardNo(this, idcardNo);
                    String id = String.valueOf(loginData.getId());
                    AppUtils.saveUserId(this, id);
                    // Here loginData still carries isAuth "1", so the stored value is 1.
                    int isAuth = TextUtils.isEmpty(loginData.getIsAuth()) ? 0 : Integer.parseInt(loginData.getIsAuth());
                    AppUtils.saveIsAuth(this, isAuth);
                    String phone = TextUtils.isEmpty(loginData.getPhone()) ? "" : loginData.getPhone();
                    AppUtils.savePhone(this, phone);
                    String AAC001 = TextUtils.isEmpty(loginData.getAAC001()) ? "" : loginData.getAAC001();
                    AppUtils.saveAAC001(this, AAC001);
                    //社保卡号
                    String sbkh = TextUtils.isEmpty(loginData.getSBKH()) ? "" : loginData.getSBKH();
                    AppUtils.saveSBKH(this, sbkh);
                    String token = loginData.getToken();
                    AppUtils.saveToken(this, token);
                    String aac027 = loginData.getAAC027();
                    AppUtils.saveAAC027(this, aac027);
                    String address = loginData.getAddress();
                    if (!TextUtils.isEmpty(address)) {
                        String[] addrs = address.split(" ");
                        if (addrs != null && addrs.length >= 4) {
                            String s = addrs[0];
                            String area = TextUtils.isEmpty(s) ? "" : s;
                            AppUtils.saveArea(this, area);
                            String s1 = addrs[1];
                            String works_city = TextUtils.isEmpty(s1) ? "" : s1;
                            AppUtils.saveWorksCity(this, works_city);
                            String s2 = addrs[2];
                            String works_add = TextUtils.isEmpty(s2) ? "" : s2;
                            AppUtils.saveWorksAdd(this, works_add);
                            String s3 = addrs[3];
                            String works_country = TextUtils.isEmpty(s3) ? "" : s3;
                            AppUtils.saveWorksCountry(this, works_country);
                        }
                        AppUtils.saveAddress(this, address);
                    }
                    // Uses the same rule as the login branch: SfzyzActivity opens unless the
                    // stored auth state is 1, and the screen finishes either way.
                    if (AppUtils.getAuthState(this) != 1) {
                        intent = new Intent(this, SfzyzActivity.class);
                        startActivity(intent);
                    } else {
                        this.setResult(RESULT_OK);
                    }
                    finish();
                }

                break;
        }
    }

    /**
     * Implements the raw CallBack type, so onSuccess receives an Object. That Object is cast to
     * String, which means signPkcs7 must deliver the signature as a string.
     */
    class SignCallback implements CallBack {

        @Override
        public void onSuccess(Object data) {
            onSignSuccess((String) data);
        }

        @Override
        public void onError(ErrorInfo errorInfo) {
            // If signing fails, the chain ends here: the dialog closes and the retry toast is
            // shown.
            loadingDialog.dismiss();
            LogUtils.log("CA", "签名状态:onError--" + errorInfo.getErrorInfo() + ":" + errorInfo.getDescription() + "---" + errorInfo.getErrorCode());
            AppUtils.showToast(LoginActivity.this, "服务器异常，请重试");
        }

        public void onSignSuccess(String signValue) {
            LogUtils.log("CA", "签名成功－－：" + (loginData.getAccount() + loginData.getAccount()));
            LogUtils.log("CA", "签名成功－－：" + signValue);
            // The dialog is closed before the API_USER_CA_YQ request starts. That request's result
            // goes to onApiSuccess or onApiError.
            loadingDialog.dismiss();
            Map<String, String> params = new HashMap<>();
            params.put("projectId", "MSRS");
            params.put("toSign", loginData.getAccount() + loginData.getAccount());
            params.put("signedData", signValue);
            params.put("version", "1");
            params.put("opType", "登陆签名");
            // A new request id is generated for each signing attempt.
            params.put("reqId", AppUtils.newRequestId());
            ApiEndpoint.API_USER_CA_YQ.newRequest(params, LoginActivity.this, LoginActivity.this).start();
        }

    }

    @Override
    public boolean onApiError(ApiEndpoint apiType, int errorCode, String errorMessage) {
        // Returns true only for API_USER_CA_YQ. Every other endpoint, including the login call,
        // returns false.
        switch (apiType) {
            case API_USER_CA_YQ:
                // Error code 1002 sends the user to SfyzActivity, carrying the login data, the
                // typed password, the account and the int error code. Any other code shows the
                // retry toast.
                if (errorCode == 1002) {
                    Intent intent = new Intent(this, SfyzActivity.class);
                    intent.putExtra("DATA", loginData);
                    intent.putExtra("password", passwordInput.getText().toString().trim());
                    intent.putExtra("account", loginData.getAccount());
                    intent.putExtra("errorcode", errorCode);
                    startActivity(intent);
                } else {
                    AppUtils.showToast(this, "服务器异常，请重试");
                }
                return true;
        }
        return false;
    }

    // 焦点变化时切换输入框清除按钮的显示
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.register_sfzh:
                if (hasFocus) {
                    // This is set on every focus gain of the account field. As a result, the next
                    // password edit after visiting that field replaces the password rather than
                    // appending to it.
                    isSelect = true;
                    if (!TextUtils.isEmpty(accountInput.getText().toString().trim())) {
                        clearAccountButton.setVisibility(View.VISIBLE);
                    } else {
                        clearAccountButton.setVisibility(View.GONE);
                    }
                } else {
                    clearAccountButton.setVisibility(View.GONE);
                }
                break;
            case R.id.ed_jingtaimm:
                // 获得焦点
                if (hasFocus) {
                    // 此处为得到焦点时的处理内容
                    if (!TextUtils.isEmpty(passwordInput.getText().toString().trim())) {
                        clearPasswordButton.setVisibility(View.VISIBLE);
                    } else {
                        clearPasswordButton.setVisibility(View.GONE);
                    }
                } else {
                    // 此处为失去焦点时的处理内容
                    clearPasswordButton.setVisibility(View.GONE);
                }
                break;

            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 10007 is the request code used when registration is opened from onClick_. When
            // registration returns RESULT_OK, this screen also finishes with RESULT_OK. Any other
            // result keeps it open.
            case 10007:
                if (resultCode == RESULT_OK) {
                    this.setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onClick_(View v) {
        // A single Intent is created up front and shared by the registration and reset-password
        // cases.
        Intent it = new Intent();

        switch (v.getId()) {
            case R.id.btn_login:
                // These fields are assigned only here, and only for validation. doLogin reads the
                // inputs again instead of using them.
                username = accountInput.getText().toString().trim();
                password = passwordInput.getText().toString().trim();

                // 输入校验
                if (TextUtils.isEmpty(username)) {
                    AppUtils.showToast(this, "用户名或手机号不能为空");
                } else if (TextUtils.isEmpty(password)) {
                    AppUtils.showToast(this, "密码不能为空");
                } else {
                    doLogin();
                }

                break;
            case R.id.iv_clearpwd:  // 密码文本框里的 内容清除
                // Clearing the field makes onTextChanged see zero length, which hides the clear
                // button. No replacement is posted, because that path only runs for non-empty
                // text.
                passwordInput.setText(null);

                break;
            case R.id.iv_clearzh:
                accountInput.setText(null);
                break;

            case R.id.tv_newper: // 跳注册页

                setOpenMode(1);
                it.setClass(this, RegistActivity.class);
                // The result of registration arrives in onActivityResult under request code 10007.
                startActivityForResult(it, 10007);
                break;

            case R.id.tv_forget_jingtaimm://重置密码
                it.setClass(this, ResetPhoneActivity.class);
                // The reset-password screen is opened with TYPE set to "0". No result is requested
                // from it.
                it.putExtra("TYPE", "0");
                startActivity(it);
                break;

            default:
                break;
        }

    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // The right-hand "关闭" text closes the screen after the base class has handled the click.
        finish();
    }
}
