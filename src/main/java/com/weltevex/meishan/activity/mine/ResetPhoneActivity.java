/*
 * Runs a phone check by SMS code in one of two modes, chosen by the "TYPE" intent extra that
 * onResume reads: "0" for a forgotten password and "1" for changing the account's phone number.
 * Clicks and the "完成" right action send ApiEndpoint requests, and onApiResult chains the replies.
 * In mode "0" a user lookup leads to a code request, and then verification opens ResetPwdActivity;
 * in mode "1" a code request and verification lead to the reset-phone request. The code reply's
 * DATA is kept in yzmToken, which every verify path needs and every edit of the phone field
 * clears, while ResendTimer locks the phone field for 90 seconds after each code is sent.
 */
package com.weltevex.meishan.activity.mine;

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

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;
import com.weltevex.meishan.modal.BaseEntity;
import com.weltevex.meishan.modal.ResponesGetYzmData;
import com.weltevex.meishan.modal.ResponesLoginData;
import app.api.ApiEndpoint;
import app.util.AppUtils;
import app.dialog.ConfirmDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements View.OnFocusChangeListener so that each input shows its clear icon only while it is
 * focused and non-empty.
 */
public class ResetPhoneActivity extends BaseActivity implements View.OnFocusChangeListener {

    private EditText phoneInput;
    private ImageView clearPhoneIcon;
    private EditText yzmInput;
    private ImageView clearYzmIcon;
    private TextView yzmButton;
    private ResendTimer resendTimer;
    private TextView nextButton;
    /**
     * userId, phone, account and token are filled only from the mode "0" lookup reply, and are
     * then passed on to ResetPwdActivity as extras.
     */
    private String userId;
    private String phone;
    /**
     * The mode string from the "TYPE" extra; it stays null until onResume, and while it is null
     * every mode branch does nothing.
     */
    private String type;
    private String account;
    private String token;
    /**
     * DATA of the latest code reply; null or empty means no code has been requested for the number
     * now in the field.
     */
    private String yzmToken;

    // Accessors used by the app.ca.mine ResetPhone handlers
    public static EditText getPhoneInput(ResetPhoneActivity a) { return a.phoneInput; }
    public static ImageView getPhoneClearIcon(ResetPhoneActivity a) { return a.clearPhoneIcon; }
    public static EditText getCodeView(ResetPhoneActivity a) { return a.yzmInput; }
    public static ImageView getCodeClearIcon(ResetPhoneActivity a) { return a.clearYzmIcon; }
    public static TextView getSendCodeButton(ResetPhoneActivity a) { return a.yzmButton; }

    /**
     * Public entry to the same refresh the text watchers run; in mode "1" it changes nothing,
     * since updateNextButton only handles mode "0".
     */
    public void refreshButtonState() {
        updateNextButton();
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        // The layout must be set before initViews looks up the views, and initViews must run
        // before addTextWatchers attaches to phoneInput and yzmInput.
        setContentView(R.layout.activity_reset_phone);
        initBaseView();
        initBaseData();
        initViews();
        addTextWatchers();
    }

    @Override
    public void onApiResult(ApiEndpoint apiType, BaseEntity response) {
        switch (apiType) {
            case API_USER_GET_YZM:
                // The cast assumes every API_USER_GET_YZM reply body is a ResponesGetYzmData.
                ResponesGetYzmData bean = (ResponesGetYzmData) response.body;
                yzmToken = bean.getDATA();
                //开始计时
                resendTimer = new ResendTimer(90 * 1000,
                        1 * 1000);
                // 90 000 ms in 1 000 ms ticks; the phone field and its clear icon stay locked
                // until onFinish, so the code remains tied to the number it was sent to.
                resendTimer.start();
                yzmButton.setClickable(false);
                phoneInput.setEnabled(false);
                clearPhoneIcon.setEnabled(false);
                clearPhoneIcon.setVisibility(View.GONE);
                break;
            case API_USER_YZ_YZM:
                // In mode "0" the looked-up user's details go to ResetPwdActivity and this screen
                // stays open; in mode "1" the new number, device data and stored account go to
                // API_RESET_PHONE.
                if (!TextUtils.isEmpty(type)) {
                    if (type.equals("0")) {
                        //跳转至重设密码
                        Intent intent = new Intent(ResetPhoneActivity.this, ResetPwdActivity.class);
                        intent.putExtra("TYPE", "0");
                        intent.putExtra("userid", userId);
                        intent.putExtra("phone", phone);
                        intent.putExtra("account", account);
                        intent.putExtra("token", token);
                        startActivity(intent);
                    } else if (type.equals("1")) {
                        Map<String, String> paramsMaps = new HashMap<>();
                        if (!paramsMaps.isEmpty()) {
                            paramsMaps.clear();
                        }
                        paramsMaps.put("terminalnum", AppUtils.getTerminalNum(this));
                        paramsMaps.put("deviceType", "02");
                        paramsMaps.put("deviceName", AppUtils.getDeviceName(this));
                        paramsMaps.put("account", AppUtils.getAccount(this));
                        paramsMaps.put("phone", phoneInput.getText().toString().trim());
                        ApiEndpoint.API_RESET_PHONE.newRequest(paramsMaps,
                                this, this).send();
                    }
                }
                break;
            case API_RESET_PHONE:
                // The number is saved locally only after the server confirms the change, and then
                // the screen closes.
                AppUtils.savePhone(this, phoneInput.getText().toString().trim());
                AppUtils.showToast(this, "修改成功");
                finish();
                break;
            case API_USER_SEARCH_USER:
                // Reached only in mode "0", from searchUser. If AppUtils.isEmpty reports DATA as
                // non-empty, the user fields are stored and a code is requested with type "1";
                // otherwise a dialog asks for the registered number, no code is sent, yzmToken
                // stays null, and submitting shows "请获取验证码".
                ResponesLoginData response1 = (ResponesLoginData) response.body;
                ResponesLoginData.DATA userInfo = response1.getDATA();
                if (!AppUtils.isEmpty(userInfo)) {
                    userId = String.valueOf(userInfo.getId());
                    phone = userInfo.getPhone();
                    account = userInfo.getAccount();
                    token = userInfo.getToken();
                    Map<String, String> paramsMaps = new HashMap<>();
                    if (!paramsMaps.isEmpty()) {
                        paramsMaps.clear();
                    }
                    paramsMaps.put("terminalnum", AppUtils.getTerminalNum(this));
                    paramsMaps.put("deviceType", "02");
                    paramsMaps.put("deviceName", phoneInput.getText().toString().trim());
                    paramsMaps.put("phone", phoneInput.getText().toString().trim());
                    paramsMaps.put("type", "1");
                    ApiEndpoint.API_USER_GET_YZM.newRequest(paramsMaps,
                            this, this).send();
                } else
                    new ConfirmDialog(ResetPhoneActivity.this).builder().setMessage("请填写注册时预留的手机号码").setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).setCancelable(false).show();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onApiError(ApiEndpoint apiType, int errorCode, String errorMsg) {

        // Returns false for every endpoint and error code; yzmToken and the timer are left as they
        // were.
        return false;
    }

    @Override
    public void onClick_(View v) {
        super.onClick_(v);
        switch (v.getId()) {
            case R.id.iv_clearPhone:
                phoneInput.setText(null);
                break;
            case R.id.iv_clearYzm:
                yzmInput.setText(null);
                break;
            case R.id.tv_next:
                // The checks run in order, and the first that fails shows a toast and stops: empty
                // number, number not 11 characters, no code requested, empty code, code not 6
                // characters. Only the ends are trimmed, so " 13800000000 " passes while an inner
                // space counts toward the length.
                if (TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
                    AppUtils.showToast(this, "手机号码不能为空");
                    return;
                }
                if (phoneInput.getText().toString().trim().length() != 11) {
                    AppUtils.showToast(this, "请输入格式正确的手机号码");
                    return;
                }
                // This mode and onRightClick both check yzmToken before verifying.
                if (TextUtils.isEmpty(yzmToken)) {
                    AppUtils.showToast(this, "请获取验证码");
                    return;
                }
                if (TextUtils.isEmpty(yzmInput.getText().toString().trim())) {
                    AppUtils.showToast(this, "验证码不能为空");
                    return;
                }
                if (yzmInput.getText().toString().trim().length() != 6) {
                    AppUtils.showToast(this, "请输入格式正确的验证码");
                    return;
                }
                verifyCode();
                break;
            case R.id.tv_yzm:
                // An empty number, or one that is not 11 characters, does nothing here and shows
                // no toast; the phone text watcher normally keeps this button unclickable in those
                // cases.
                if (!TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
                    if (phoneInput.getText().toString().trim().length() != 11) {
                        return;
                    } else {
                        // Mode "0" first confirms that the number belongs to a registered user,
                        // and the code is requested from that reply; mode "1" requests a code
                        // straight away with type "4" and the stored account.
                        if (!TextUtils.isEmpty(type)) {
                            if (type.equals("0")) {
                                //检查手机号码是否存在
                                searchUser();
                            } else if (type.equals("1")) {
                                Map<String, String> paramsMaps = new HashMap<>();
                                if (!paramsMaps.isEmpty()) {
                                    paramsMaps.clear();
                                }
                                paramsMaps.put("terminalnum", AppUtils.getTerminalNum(this));
                                paramsMaps.put("deviceType", "02");
                                paramsMaps.put("deviceName", phoneInput.getText().toString().trim());
                                paramsMaps.put("phone", phoneInput.getText().toString().trim());
                                paramsMaps.put("account", AppUtils.getAccount(this));
                                paramsMaps.put("type", "4");
                                ApiEndpoint.API_USER_GET_YZM.newRequest(paramsMaps,
                                        this, this).send();
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks, which would otherwise keep changing yzmButton after the
        // screen is gone.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        super.onDestroy();
        releaseResources();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.ed_phone:
                if (hasFocus) {
                    // The phone clear icon also stays hidden while the field is disabled, which is
                    // the case during the resend countdown.
                    if (TextUtils.isEmpty(phoneInput.getText().toString().trim())
                            || !phoneInput.isEnabled()) {
                        clearPhoneIcon.setVisibility(View.GONE);
                    } else {
                        clearPhoneIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    clearPhoneIcon.setVisibility(View.GONE);
                }
                break;
            case R.id.ed_yzm:
                if (hasFocus) {
                    if (TextUtils.isEmpty(yzmInput.getText().toString().trim())) {
                        clearYzmIcon.setVisibility(View.GONE);
                    } else {
                        clearYzmIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    clearYzmIcon.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, and type is overwritten only when the extra is present. Mode "0"
        // submits with the visible next button; mode "1" hides that button and submits through the
        // "完成" right action.
        if (getIntent().hasExtra("TYPE")) {
            type = getIntent().getStringExtra("TYPE");
        }
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("0")) {
                setTitle("忘记密码");
                nextButton.setVisibility(View.VISIBLE);
            } else if (type.equals("1")) {
                setTitle("修改手机号");
                setRightText("完成");
                nextButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * This is the "完成" action shown only in change-phone mode. It uses the same checks as tv_next.
     */
    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        if (TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
            AppUtils.showToast(this, "新手机号码不能为空");
            return;
        }
        if (phoneInput.getText().toString().trim().length() != 11) {
            AppUtils.showToast(this, "请输入格式正确的新手机号码");
            return;
        }
        if (TextUtils.isEmpty(yzmToken)) {
            AppUtils.showToast(this, "请获取验证码");
            return;
        }
        if (TextUtils.isEmpty(yzmInput.getText().toString().trim())) {
            AppUtils.showToast(this, "验证码不能为空");
            return;
        }
        if (yzmInput.getText().toString().trim().length() != 6) {
            AppUtils.showToast(this, "请输入格式正确的验证码");
            return;
        }
        verifyCode();
    }

    /**
     * Sends the trimmed code with yzmToken and device data; the reply is handled in the
     * API_USER_YZ_YZM case of onApiResult. Both callers check first that yzmToken is set and the
     * code has 6 characters.
     */
    private void verifyCode() {
        Map<String, String> paramsMaps = new HashMap<>();
        if (!paramsMaps.isEmpty()) {
            paramsMaps.clear();
        }
        paramsMaps.put("terminalnum", AppUtils.getTerminalNum(this));
        paramsMaps.put("deviceType", "02");
        paramsMaps.put("deviceName", phoneInput.getText().toString().trim());
        paramsMaps.put("phone", yzmToken);
        paramsMaps.put("validCode", yzmInput.getText().toString().trim());
        ApiEndpoint.API_USER_YZ_YZM.newRequest(paramsMaps, this, this).send();
    }

    /**
     * Each view registers this activity for clicks or focus changes; the view fields stay null
     * until this runs.
     */
    private void initViews() {
        phoneInput = (EditText) findViewById(R.id.ed_phone);
        phoneInput.setOnFocusChangeListener(this);

        clearPhoneIcon = (ImageView) findViewById(R.id.iv_clearPhone);
        clearPhoneIcon.setOnClickListener(this);

        yzmInput = (EditText) findViewById(R.id.ed_yzm);
        yzmInput.setOnFocusChangeListener(this);

        clearYzmIcon = (ImageView) findViewById(R.id.iv_clearYzm);
        clearYzmIcon.setOnClickListener(this);

        yzmButton = (TextView) findViewById(R.id.tv_yzm);
        yzmButton.setOnClickListener(this);

        nextButton = (TextView) findViewById(R.id.tv_next);
        nextButton.setOnClickListener(this);
    }

    /**
     * 检测手机和账号是否匹配
     */
    private void searchUser() {
        // The reply arrives in the API_USER_SEARCH_USER case of onApiResult, which requests a code
        // only when a user comes back.
        Map<String, String> paramsMaps = new HashMap<>();
        if (!paramsMaps.isEmpty()) {
            paramsMaps.clear();
        }
        paramsMaps.put("terminalnum", AppUtils.getTerminalNum(this));
        paramsMaps.put("deviceType", "02");
        paramsMaps.put("deviceName", phoneInput.getText().toString().trim());
        paramsMaps.put("phone", phoneInput.getText().toString().trim());
        paramsMaps.put("account", AppUtils.getAccount(this));
        ApiEndpoint.API_USER_SEARCH_USER.newRequest(paramsMaps,
                this, this).send();
    }

    private void addTextWatchers() {
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // A changed number needs a new code for that number.
                yzmToken = null;
                // The clear icon shows for any non-empty text. The code button becomes clickable
                // and blue only for exactly 11 trimmed characters that AppUtils.isPhoneNumber
                // accepts; for example, 10 digits leave it grey and unclickable.
                if (s == null) {
                    clearPhoneIcon.setVisibility(View.GONE);
                } else if (s.length() == 0) {
                    clearPhoneIcon.setVisibility(View.GONE);
                } else {
                    clearPhoneIcon.setVisibility(View.VISIBLE);
                    if (phoneInput.getText().toString().trim().length() == 11 &&
                            AppUtils.isPhoneNumber(phoneInput.getText().toString().trim())) {
                        yzmButton.setClickable(true);
                        yzmButton.setBackgroundResource(R.drawable.btn_yzm_shap);
                        yzmButton.setTextColor(getResources()
                                .getColor(R.color.text_color_blue_big));
                    } else {
                        yzmButton.setClickable(false);
                        yzmButton.setTextColor(getResources()
                                .getColor(R.color.text_color02));
                        yzmButton.setBackgroundResource(R.drawable.btn_yzm_shap_);
                    }
                }

                // Every edit of either field refreshes the next button.
                updateNextButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        yzmInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The code clear icon only tracks whether text is present; the 6-character rule is
                // checked only on submit.
                if (s == null) {
                    clearYzmIcon.setVisibility(View.GONE);
                } else if (s.length() == 0) {
                    clearYzmIcon.setVisibility(View.GONE);
                } else {
                    clearYzmIcon.setVisibility(View.VISIBLE);
                }

                updateNextButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void updateNextButton() {
        // Only mode "0" changes anything. The next button is enabled with the login background
        // when both trimmed fields are non-empty, and greyed out otherwise; while type is still
        // null before the first onResume, this returns at once.
        if (TextUtils.isEmpty(type)) return;
        if (type.equals("0")) {
            if (!TextUtils.isEmpty(yzmInput.getText().toString().trim())
                    && !TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
                nextButton.setBackgroundResource(R.drawable.recycler_btn_login);
                nextButton.setEnabled(true);
            } else {
                nextButton.setBackgroundResource(R.drawable.button_huise);
                nextButton.setEnabled(false);
            }
        }
    }

    /**
     * An inner class, so its callbacks reach the activity's views directly; each API_USER_GET_YZM
     * reply creates one.
     */
    class ResendTimer extends CountDownTimer {

        public ResendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Unlocks the phone field and its clear icon and offers "重新获取". The field could not
            // change during the countdown, so it still holds the number that was checked before
            // the code was sent.
            phoneInput.setEnabled(true);
            clearPhoneIcon.setEnabled(true);
            yzmButton.setClickable(true);
            yzmButton.setText("重新获取");
            yzmButton.setBackgroundResource(R.drawable.btn_yzm_shap);
            yzmButton.setTextColor(getResources()
                    .getColor(R.color.text_color_blue_big));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, truncated, so 45 500 ms displays "45s后重发"; each tick also
            // reapplies the grey style.
            yzmButton.setText(millisUntilFinished / 1000 + "s后重发");
            yzmButton.setTextColor(getResources()
                    .getColor(R.color.text_color02));
            yzmButton.setBackgroundResource(R.drawable.btn_yzm_shap_);
        }
    }
}
