/*
 * Runs a step-up identity check for an account: the user re-enters ID card number, real name and
 * phone, which must match values taken either from the launching intent or from AppUtils storage,
 * and then confirms an SMS code. A confirmed code starts a chain of CA SDK calls through
 * MskApiTool, in this order: optional registration, SM2 certificate application, certificate
 * fetch, then PKCS#7 signing. Each callback starts the next step. The signature is posted to the
 * server, and that reply persists the login data and finishes the activity. The fields account,
 * userInfo, verifyCode and loadingDialog are shared by these asynchronous steps.
 */
package com.weltevex.meishan.activity.smrz;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.torromex.sdk.msk.CallBack;
import cn.com.torromex.sdk.msk.MskApiTool;
import cn.com.torromex.sdk.msk.enums.CertType;
import cn.com.torromex.sdk.msk.enums.KeyType;
import cn.com.torromex.sdk.msk.enums.PaperType;
import cn.com.torromex.sdk.msk.module.ApplyCertModle;
import cn.com.torromex.sdk.msk.module.DnInfo;
import cn.com.torromex.sdk.msk.module.ErrorInfo;
import cn.com.torromex.sdk.msk.module.UserCertsModle;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;
import com.weltevex.meishan.modal.BaseEntity;
import com.weltevex.meishan.modal.ResponesGetYzmData;
import com.weltevex.meishan.modal.ResponesLoginData;
import app.api.ApiEndpoint;
import app.util.AppUtils;
import app.util.LogUtils;
import com.weltevex.meishan.util.ValidateUtils;
import app.dialog.LoadingDialog;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements Runnable so the confirm-button check can be started through run() as well as by a
 * tap.
 */
public class SfyzActivity extends BaseActivity implements Runnable {

    /**
     * verifyCode stays empty until an API_USER_GET_YZM response arrives, and the confirm check
     * refuses to submit while it is empty. phone is the expected number that the typed phone must
     * equal.
     */
    private String account, verifyCode, phone;
    private ResponesLoginData.DATA userInfo;
    /**
     * Expected ID card number and name. Confirm rejects input that is not exactly equal to them
     * after trimming.
     */
    private String idCardNo, realName;
    private EditText nameInput, phoneInput, codeInput, idCardInput;
    private ImageView clearNameButton, clearPhoneButton, clearCodeButton, clearIdCardButton;
    private TextView confirmButton;
    /**
     * Holds only the most recently created timer, which onDestroy cancels.
     */
    private CodeCountDownTimer codeTimer;
    private TextView getCodeButton;
    /**
     * Created only when the API_USER_YZ_YZM response arrives. applyCert and the CA callbacks all
     * use it, so they expect that response to have come first.
     */
    private LoadingDialog loadingDialog;


    /**
     * Each watcher shows its field's clear icon only while the field has text. The phone watcher
     * also decides whether the get-code button is usable.
     */
    private void bindTextWatchers() {
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // A null or empty sequence only hides the clear icon and leaves the get-code
                // button as it was.
                if (s == null) {

                    clearPhoneButton.setVisibility(View.GONE);
                } else {

                    if (s.length() == 0) {
                        clearPhoneButton.setVisibility(View.GONE);
                    } else {
                        // The get-code button is enabled only for an 11-character number accepted
                        // by AppUtils.isMobileNumber, and only while its label is one of the two
                        // idle texts. During a countdown the label reads like 57s后重发, so editing
                        // the phone cannot re-enable the button early.
                        clearPhoneButton.setVisibility(View.VISIBLE);
                        //判断手机号码和验证码按钮状态
                        if (phoneInput.getText().toString().trim().length() == 11 && AppUtils.isMobileNumber(phoneInput.getText().toString().trim())
                                && (TextUtils.equals(getCodeButton.getText().toString().trim(), "获取验证码") || TextUtils.equals(getCodeButton.getText().toString().trim(), "重新获取"))) {
                            getCodeButton.setEnabled(true);
                            getCodeButton.setBackgroundResource(R.drawable.btn_yzm_shap);
                            getCodeButton.setTextColor(getResources().getColor(R.color.text_color_blue_big));
                        } else {

                            // Any other state greys the button out, for example a shorter number
                            // or a running countdown.
                            getCodeButton.setEnabled(false);
                            getCodeButton.setTextColor(getResources().getColor(R.color.text_color02));
                            getCodeButton.setBackgroundResource(R.drawable.btn_yzm_shap_);
                        }


                    }

                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // This watcher only toggles the clear icon. The code's length is checked at
                // confirm time.
                if (TextUtils.isEmpty(s.toString())) {

                    clearCodeButton.setVisibility(View.GONE);
                } else {

                    clearCodeButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (TextUtils.isEmpty(s.toString())) {
                    clearNameButton.setVisibility(View.GONE);
                } else {

                    clearNameButton.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        idCardInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (TextUtils.isEmpty(s.toString())) {
                    clearIdCardButton.setVisibility(View.GONE);
                } else {

                    clearIdCardButton.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        setContentView(R.layout.activity_sfyz);
        setTitle("身份验证");
        initTitleBar();
        TextView tvTips = (TextView) findViewById(R.id.tv_tips);
        // 获取登录信息
        Intent intent = getIntent();
        // Launched with both the account and DATA extras, the expected ID card, name and phone
        // come from the serialized login data. Otherwise they are read back from AppUtils storage
        // and the low-security tip is shown.
        if (intent != null && intent.hasExtra("account") && intent.hasExtra("DATA")) {
            account = intent.getStringExtra("account");
            userInfo = (ResponesLoginData.DATA) intent.getSerializableExtra("DATA");
            idCardNo = userInfo.getIdcardNo();
            realName = userInfo.getName();
            phone = userInfo.getPhone();
            // errorcode stays -1 when the extra is absent. Only 1002 selects the low-security tip;
            // any other value selects the new-device tip.
            int errorcode = -1;
            if (intent.hasExtra("errorcode")) {
                errorcode = intent.getIntExtra("errorcode", 0);
            }
            if (errorcode == 1002) {
                tvTips.setText("检测到您当前设备安全级别较低，为了您帐号的安全，请进行安全认证。");
            } else {
                tvTips.setText("您正在一台新设备上登录，为了您账号的安全，请进行安全认证");
            }
        } else {
            // 获取登录信息
            tvTips.setText("检测到您当前设备安全级别较低，为了您帐号的安全，请进行安全认证。");
            account = AppUtils.getAccount(this);
            idCardNo = AppUtils.getIdCardNo(this);
            realName = AppUtils.getRealName(this);
            phone = AppUtils.getPhone(this);

        }

        //idcard
        idCardInput = (EditText) findViewById(R.id.ed_sfz);
        clearIdCardButton = (ImageView) findViewById(R.id.iv_clearSfz);
        clearIdCardButton.setOnClickListener(this);
        //name
        nameInput = (EditText) findViewById(R.id.ed_name);
        clearNameButton = (ImageView) findViewById(R.id.iv_clearName);
        clearNameButton.setOnClickListener(this);
        //phone
        phoneInput = (EditText) findViewById(R.id.et_phone);
        clearPhoneButton = (ImageView) findViewById(R.id.iv_clear_phone);
        clearPhoneButton.setOnClickListener(this);
        //code
        codeInput = (EditText) findViewById(R.id.et_yzm);
        getCodeButton = (TextView) findViewById(R.id.tv_yzm);
        // Starts disabled. The phone watcher enables it once a valid number is typed.
        getCodeButton.setEnabled(false);
        getCodeButton.setOnClickListener(this);
        clearCodeButton = (ImageView) findViewById(R.id.iv_clearYzm);
        clearCodeButton.setOnClickListener(this);
        //confirm btn
        confirmButton = (TextView) findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);
        // Bound last because the watchers read getCodeButton and the clear icons, which must
        // already be found.
        bindTextWatchers();
    }

    /**
     * Called only from the confirm branch after every field check passes. The server reply arrives
     * in onResponse as API_USER_YZ_YZM.
     */
    private void submitVerifyCode() {
        Map<String, String> params = new HashMap<>();
        if (!params.isEmpty()) {
            params.clear();
        }
        params.put("terminalnum", AppUtils.getTerminalNum(this));
        params.put("deviceType", "02");
        // The typed phone number doubles as deviceName, just as in the get-code request.
        params.put("deviceName", phoneInput.getText().toString().trim());
        // 使用获取验证码接口返回的数据
        params.put("phone", verifyCode);
        params.put("validCode", codeInput.getText().toString().trim());

        ApiEndpoint.API_USER_YZ_YZM.newRequest(params, this, this).execute();
    }

    /**
     * Applies for an SM2 certificate pair through the CA SDK, and applyCertCallBack continues with
     * getCert. It is reached from the API_USER_YZ_YZM response, after CA registration, or through
     * onRegistDone.
     */
    public void applyCert() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // The distinguished name uses realName as CN and CHN as country; every other part is the
        // account.
        DnInfo user = new DnInfo();
        user.setCN(realName);
        user.setL(account);
        user.setST(account);
        user.setO(account);
        user.setOU(account);
        user.setC("CHN");
        user.setSTREET(account);
        // ID card number and phone are read from the inputs, which the confirm check already
        // required to equal idCardNo and phone.
        ApplyCertModle applyCertModle = new ApplyCertModle(
                CertType.PAIR_CERT,
                PaperType.ID_CARD,
                idCardInput.getText().toString().trim(),
                account,
                phoneInput.getText().toString().trim(),
                account);
        MskApiTool.getApi().applyCertSM2(account, this, user, account, applyCertModle,
                applyCertCallBack);
    }

    /**
     * On success it fetches the issued certificate with getCertCallBack and keeps loadingDialog
     * shown. On error it dismisses the dialog and the chain stops.
     */
    private CallBack applyCertCallBack = new CallBack<Boolean>() {
        @Override
        public void onSuccess(final Boolean object) {
            LogUtils.log("CA", "证书申请状态2--onSuccess--" + object.toString());
            MskApiTool.getApi().getCert(account, SfyzActivity.this, getCertCallBack);
        }

        @Override
        public void onError(ErrorInfo errorInfo) {
            loadingDialog.dismiss();
            // Only the error string 0x00000301 gets the device-limit message; every other failure
            // gets the generic timeout toast.
            if ("0x00000301".equals(errorInfo.getErrorInfo())) {
                AppUtils.showToast(SfyzActivity.this, "绑定的设备已达到最大限额");
            } else {
                AppUtils.showToast(SfyzActivity.this, "请求超时，请重试");
            }
            LogUtils.log("CA", "证书申请状态2--onError--" + errorInfo.getErrorInfo() + ":" + errorInfo.getDescription() + "---" + errorInfo
                    .getErrorCode());
        }

    };

    private CallBack getCertCallBack = new CallBack<UserCertsModle>() {
        @Override
        public void onSuccess(UserCertsModle certsModle) {
            // 请求签名并上报签名值
            String toSign = account + account;
            byte[] inData = null;
            try {
                inData = toSign.getBytes("UTF-8");
                SignCallBack signCallBack = new SignCallBack();
                MskApiTool.getApi().signPkcs7(account, SfyzActivity.this, KeyType.SM2_256, account,
                        inData, signCallBack);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }


        }

        @Override
        public void onError(ErrorInfo errorInfo) {
            loadingDialog.dismiss();
            AppUtils.showToast(SfyzActivity.this, "请求超时，请重试");
            LogUtils.log("CA", "证书获取状态:onError3--" + errorInfo.getErrorInfo() + ":" + errorInfo
                    .getDescription() + "---" + errorInfo.getErrorCode());
        }
    };

    /**
     * The final CA step posts the PKCS#7 signature to API_USER_CA_YQ. Its response in onResponse
     * ends the flow.
     */
    public class SignCallBack implements CallBack<String> {

        // 签名回调
        @Override
        public void onSuccess(String signedData) {
            LogUtils.log("CA", "签名成功：" + signedData);
            // The dialog is dismissed before the upload starts, so the server call runs without
            // it.
            loadingDialog.dismiss();
            Map<String, String> params = new HashMap<>();
            params.put("projectId", "MSRS");
            params.put("toSign", account + account);
            params.put("signedData", signedData);
            params.put("version", "1");
            params.put("opType", "身份验证");
            params.put("reqId", AppUtils.createReqId());
            ApiEndpoint.API_USER_CA_YQ.newRequest(params, SfyzActivity.this, SfyzActivity.this).execute();
        }

        @Override
        public void onError(ErrorInfo errorInfo) {
            loadingDialog.dismiss();
            AppUtils.showToast(SfyzActivity.this, "请求超时，请重试");
            LogUtils.log("CA", "签名状态:onError--" + errorInfo.getErrorInfo() + ":" + errorInfo
                    .getDescription() + "---" + errorInfo.getErrorCode());
        }
    }

    /**
     * Returns false for every endpoint and does no handling of its own.
     */
    @Override
    public boolean onRequestError(ApiEndpoint apiType, int errorCode, String msg) {

        return false;
    }

    /**
     * Dispatches the three endpoint replies that make up this activity's flow. Any other endpoint
     * is ignored.
     */
    @Override
    public void onResponse(ApiEndpoint apiType, BaseEntity response) {
        switch (apiType) {
            case API_USER_GET_YZM:
                ResponesGetYzmData phone = (ResponesGetYzmData) response.body;
                // 90 * 1000 ms with 1000 ms ticks gives a 90-second countdown on the get-code
                // button. The response DATA kept as verifyCode unblocks the confirm check.
                codeTimer = new CodeCountDownTimer(90 * 1000, 1000);
                codeTimer.start();
                getCodeButton.setEnabled(false);
                verifyCode = phone.getDATA();

                break;
            case API_USER_YZ_YZM:
                // The dialog is created here, before any CA call, because applyCert and every CA
                // callback use it.
                loadingDialog = AppUtils.createLoadingDialog(this, true);
                // 获取登录信息
                if (getIntent().hasExtra("isRegist") && getIntent().getStringExtra("isRegist")
                        .equals("0") && getIntent().hasExtra("DATA")) {
                    // Registration with the CA SDK happens first only when isRegist equals 0 and
                    // DATA is present. userInfo supplies the account for four of the arguments and
                    // the phone for one.
                    MskApiTool.getApi().regist(
                            userInfo.getAccount(),
                            this,
                            userInfo.getAccount(),
                            userInfo.getAccount(),
                            userInfo.getPhone(),
                            userInfo.getAccount(),
                            new CallBack<Boolean>() {
                                @Override
                                public void onSuccess(Boolean object) {
                                    // The dialog is dismissed here and shown again by applyCert,
                                    // which checks isShowing first.
                                    loadingDialog.dismiss();
                                    applyCert();
                                }

                                @Override
                                public void onError(ErrorInfo errorInfo) {
                                    loadingDialog.dismiss();
                                    LogUtils.log("CA", "注册－onError－" + errorInfo.getErrorInfo() + "--" + errorInfo
                                            .getDescription() + "--" + errorInfo.getErrorCode());
                                    // A description of 0X08000000 is treated like success and
                                    // continues to applyCert. Any other error stops with a toast.
                                    if ("0X08000000"
                                            .equals(errorInfo.getDescription())) {
                                        applyCert();
                                    } else {
                                        AppUtils.showToast(SfyzActivity.this,
                                                "请求超时，请重试");
                                    }
                                }

                            });
                } else {
                    // Without the registration flag, the certificate is applied for directly.
                    applyCert();
                }
                break;
            case API_USER_CA_YQ:
                // Login data is persisted only when the activity was opened with DATA. In the
                // stored-account path nothing is saved, but finish still runs.
                if (getIntent().hasExtra("DATA")) {
                    if (!AppUtils.isEmpty(userInfo)) {
                        // 保存登录信息
                        AppUtils.saveAccount(this, TextUtils.isEmpty(userInfo.getAccount()) ? ""
                                : userInfo.getAccount());
                        AppUtils.saveName(this, TextUtils.isEmpty(userInfo.getName()) ? "" : userInfo.getName());
                        AppUtils.saveAac004(this, TextUtils.isEmpty(userInfo.getAAC004()) ? ""
                                : userInfo.getAAC004());
                        AppUtils.saveIdCardNo(this, TextUtils.isEmpty(userInfo.getIdcardNo()) ? ""
                                : userInfo.getIdcardNo());
                        AppUtils.saveAac001(this, TextUtils.isEmpty(userInfo.getAAC001()) ? ""
                                : userInfo.getAAC001());
                        AppUtils.saveSbkh(this, TextUtils.isEmpty(userInfo.getSBKH()) ? ""
                                : userInfo.getSBKH());
                        AppUtils.saveUserId(this, String.valueOf(userInfo.getId()));
                        AppUtils.saveAuthState(this, TextUtils.isEmpty(userInfo.getIsAuth()) ? 0 : Integer
                                .parseInt(userInfo.getIsAuth()));
                        AppUtils.savePhone(this, TextUtils.isEmpty(userInfo.getPhone()) ? ""
                                : userInfo.getPhone());
                        AppUtils.saveToken(this, userInfo.getToken());
                        AppUtils.saveAac027(this, userInfo.getAAC027());

                        String addressInfo = userInfo.getAddress();

                        if (!TextUtils.isEmpty(addressInfo)) {
                            // The address is split on single spaces and needs at least four parts.
                            // For example, A B C D saves province A, city B, district C and street
                            // D, and extra parts are ignored. The full string is saved either way.
                            String[] address = addressInfo.split(" ");
                            if (address != null && address.length >= 4) {
                                String province = address[0];
                                AppUtils.saveProvince(this, TextUtils.isEmpty(province) ? "" : province);
                                String city = address[1];
                                AppUtils.saveCity(this, TextUtils.isEmpty(city) ? "" : city);
                                String district = address[2];
                                AppUtils.saveDistrict(this, TextUtils.isEmpty(district) ? "" : district);
                                String street = address[3];
                                AppUtils.saveStreet(this, TextUtils.isEmpty(street) ? "" : street);
                            }

                            AppUtils.saveAddress(this, addressInfo);
                        }
                        // Closes the login screen by its class name before this activity finishes.
                        closeActivity("com.weltevex.meishan.activity.LoginActivity");
                    }

                }
                finish();
                break;
            default:
                break;

        }

    }


    /**
     * Handles the clear icons, the get-code button and confirm. run() also enters here with
     * confirmButton.
     */
    @Override
    public void onClick_(View view) {
        super.onClick_(view);
        switch (view.getId()) {
            case R.id.iv_clearSfz:
                idCardInput.setText("");
                break;
            case R.id.iv_clearName:
                nameInput.setText("");
                break;
            case R.id.iv_clear_phone:
                phoneInput.setText("");
                break;
            case R.id.iv_clearYzm:
                codeInput.setText("");
                break;
            case R.id.tv_yzm:
                // Before a code request with type 3 is sent, the number must be non-empty, 11
                // characters, accepted by isMobileNumber and equal to phone.
                if (TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
                    AppUtils.showToast(this, "手机号码不能为空");
                    return;
                }
                if (phoneInput.getText().toString().trim().length() == 11 && AppUtils
                        .isMobileNumber(phoneInput.getText().toString().trim())) {
                    if (!phoneInput.getText().toString().trim().equals(phone)) {
                        AppUtils.showToast(this, "手机号码不匹配");
                    } else {
                        Map<String, String> params = new HashMap<>();
                        if (!params.isEmpty()) {
                            params.clear();
                        }
                        params.put("terminalnum", AppUtils.getTerminalNum(this));
                        params.put("deviceType", "02");
                        params.put("deviceName", phoneInput.getText().toString().trim());
                        params.put("phone", phoneInput.getText().toString().trim());
                        params.put("type", "3");
                        ApiEndpoint.API_USER_GET_YZM.newRequest(params, this, this).execute();
                    }
                } else {
                    AppUtils.showToast(this, "手机号码格式不正确");
                    return;
                }
                break;
            case R.id.btn_confirm:
                // The checks run in order and stop at the first failure with a toast: ID card,
                // then name, then phone, then code. For example, a 16-character ID fails the
                // 15-or-18 length test before its format or checksum is examined.
                if (TextUtils.isEmpty(idCardInput.getText().toString().trim())) {
                    AppUtils.showToast(this, "身份证号码不能为空");
                } else if (idCardInput.getText().toString().trim().length() != 15 && idCardInput
                        .getText().toString().trim().length() != 18) {
                    AppUtils.showToast(this, "身份证号码格式不正确");
                } else if (!AppUtils.isIdCardFormat(idCardInput.getText().toString().trim())) {
                    AppUtils.showToast(this, "身份证号码格式不正确");
                } else if (!ValidateUtils
                        .isValidIdCard(idCardInput.getText().toString().trim())) {
                    AppUtils.showToast(this, "身份证号码格式不正确");
                } else if (!idCardInput.getText().toString().trim()
                        .equals(idCardNo)) {
                    AppUtils.showToast(this, "身份证号码不匹配");
                } else if (TextUtils.isEmpty(nameInput.getText().toString().trim())) {
                    AppUtils.showToast(this, "真实姓名不能为空");
                } else if (!nameInput.getText().toString().trim()
                        .equals(realName)) {
                    AppUtils.showToast(this, "真实姓名不匹配");
                } else if (TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
                    AppUtils.showToast(this, "手机号码不能为空");
                } else if (phoneInput.getText().toString().trim().length() == 11 && AppUtils
                        .isMobileNumber(phoneInput.getText().toString().trim())) {
                    if (!phoneInput.getText().toString().trim().equals(phone)) {
                        AppUtils.showToast(this, "手机号码不匹配");
                    } else if (TextUtils.isEmpty(verifyCode)) {
                        AppUtils.showToast(this, "请获取验证码");
                    } else if (TextUtils.isEmpty(codeInput.getText().toString().trim())) {
                        AppUtils.showToast(this, "验证码不能为空");
                    } else if (codeInput.getText().toString().trim().length() != 6) {
                        AppUtils.showToast(this, "验证码格式不正确");
                    } else {
                        submitVerifyCode();
                    }
                } else {
                    AppUtils.showToast(this, "手机号码格式不正确");
                }
                break;

            default:
                break;
        }
    }

    /**
     * Drives the get-code button's label during the countdown and restores it at the end.
     */
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Re-enables the button with the label 重新获取, which the phone watcher also accepts as
            // idle.
            getCodeButton.setEnabled(true);
            getCodeButton.setText("重新获取");
            getCodeButton.setBackgroundResource(R.drawable.btn_yzm_shap);
            getCodeButton.setTextColor(getResources().getColor(R.color.text_color_blue_big));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the remaining time: 89,400 ms shows as 89s后重发.
            long second = millisUntilFinished / 1000;

            getCodeButton.setText(second + "s后重发");
            getCodeButton.setTextColor(getResources().getColor(R.color.text_color02));
            getCodeButton.setBackgroundResource(R.drawable.btn_yzm_shap_);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from touching the views of a destroyed activity.
        if (codeTimer != null) {
            codeTimer.cancel();
        }

    }

    /** After the CA registered the user: the certificate (as SfyzRegistCallBack names it). */
    public void onRegistDone() {
        // Like the other entries into applyCert, it expects loadingDialog to have been created by
        // the API_USER_YZ_YZM response.
        applyCert();
    }

    /** Submits the check (the task of SfyzSubmitClickListener). */
    @Override
    public void run() {
        // Runs the same validation and submission as a tap on confirm.
        onClick_(confirmButton);
    }

    /** Set by SfyzSubmitClickListener before the check is submitted. */
    private boolean clicked;

    /**
     * These static accessors expose this activity's private state to outside code, given an
     * instance.
     */
    public static void setClicked(SfyzActivity activity, boolean clicked) {
        activity.clicked = clicked;
    }

    public static String getAccount(SfyzActivity activity) {
        return activity.account;
    }

    public static CallBack<UserCertsModle> getCertCallBack(SfyzActivity activity) {
        return activity.getCertCallBack;
    }

    public static LoadingDialog getDialog(SfyzActivity activity) {
        return activity.loadingDialog;
    }

    /**
     * Returns the get-code button, the same view that getCodeButton returns.
     */
    public static TextView getStatusView(SfyzActivity activity) {
        return activity.getCodeButton;
    }

    public static TextView getCodeButton(SfyzActivity activity) {
        return activity.getCodeButton;
    }

    public static EditText getPhoneEdit(SfyzActivity activity) {
        return activity.phoneInput;
    }

    public static ImageView getNameClearView(SfyzActivity activity) {
        return activity.clearNameButton;
    }

    public static ImageView getCardClearView(SfyzActivity activity) {
        return activity.clearIdCardButton;
    }

    public static ImageView getPhoneClearView(SfyzActivity activity) {
        return activity.clearPhoneButton;
    }

    public static ImageView getCodeClearView(SfyzActivity activity) {
        return activity.clearCodeButton;
    }

}
