/*
 * Checks a verification code before opening the next card screen. Tapping the code view requests a
 * code; its response starts a 90 s countdown that disables the button and stores the returned
 * phone value. Next checks that value and a 6-character code, then sends both for verification,
 * and a successful reply starts SheHuibzkgs_Actvity. A text watcher toggles the clear icon, and
 * onDestroy cancels the timer.
 */
package com.weltevex.meishan.activity.shbzk;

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
import app.api.ApiEndpoint;
import app.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class SheHuibzkgsActvity extends BaseActivity {
    private TextView getCodeButton;
    private EditText codeEdit;
    private ImageView clearButton;
    /**
     * Set only from the DATA of a successful code request and sent back as phone in the
     * verification; until it is set, Next refuses to proceed.
     */
    private String phone;
    /**
     * At most one timer is live; it is cancelled on a new code response and in onDestroy.
     */
    private CodeCountDownTimer countDownTimer;
    @Override
    protected void onCreate2(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shbzkgs);
        setTitle("社会保障卡临时挂失");
        resetTitleBar();
        initBackButton();
        TextView phoneView = (TextView) findViewById(R.id.tv_phone);
        phoneView.setText(AppUtils.maskMiddle(AppUtils.getPhone(this)));
        codeEdit = (EditText) findViewById(R.id.ed_yzm);
        clearButton = (ImageView) findViewById(R.id.iv_clearYzm);
        clearButton.setOnClickListener(this);
        getCodeButton = (TextView) findViewById(R.id.tv_yzm);
        getCodeButton.setOnClickListener(this);
        TextView nextButton = (TextView) findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);
        addCodeTextWatcher();
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super stops further ticks from writing to this screen's button after
        // it is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onApiResponse(ApiEndpoint apiType, BaseEntity apiResponse) {
        switch (apiType) {
            case API_USER_YZ_YZM:
                // A successful verification opens the next screen; this activity is not finished,
                // so it stays in the back stack.
                startActivity(new Intent(SheHuibzkgsActvity.this, SheHuibzkgs_Actvity.class));
                break;
            case API_USER_GET_YZM:
                ResponesGetYzmData codeBean = (ResponesGetYzmData) apiResponse.body;
                // 90000 ms with a 1000 ms tick gives a 90 s countdown. Any earlier timer is
                // cancelled first, so only one timer runs at a time.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                countDownTimer = new CodeCountDownTimer(90000, 1000);
                countDownTimer.start();
                getCodeButton.setEnabled(false);
                phone=codeBean.getDATA();
                break;
        }
    }

    @Override
    public boolean onApiFailure(ApiEndpoint apiType, int resultCode, String errorMessage) {
        return false;
    }

    @Override
    public void onClick_(View view) {
        super.onClick_(view);
        switch (view.getId()) {
            case R.id.btn_next:
                // Checks run in order: a code must have been requested, and the trimmed input must
                // be non-empty and exactly 6 characters. Example: " 12345 " trims to 5 characters
                // and is rejected, while " 123456 " passes and is sent trimmed.
                if (TextUtils.isEmpty(phone)) {
                    AppUtils.showToast(SheHuibzkgsActvity.this, "请获取验证码");
                    return;
                }
                if( TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
                    AppUtils.showToast(SheHuibzkgsActvity.this, "验证码不能为空");
                    return;
                }
                if (codeEdit.getText().toString().trim().length() != 6){
                    AppUtils.showToast(SheHuibzkgsActvity.this, "验证码格式不正确");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                if (!map.isEmpty()) {
                    map.clear();
                }
                map.put("terminalnum", AppUtils.getTerminalNum(this));
                map.put("deviceType", "02");
                map.put("deviceName", "Android");
                map.put("phone", phone);
                map.put("validCode", codeEdit.getText().toString().trim());
                ApiEndpoint.API_USER_YZ_YZM.newRequest(map, SheHuibzkgsActvity.this,
                        SheHuibzkgsActvity.this).a();
                break;
            case R.id.iv_clearYzm:
                // Clearing empties the field; the text watcher then hides this clear icon again.
                codeEdit.setText(null);
                break;
            case R.id.tv_yzm:
                // Requests a code for the stored user phone with type 5. The button is disabled
                // only once the response arrives, so repeated taps before then send repeated
                // requests.
                Map<String, String> vcMap = new HashMap<>();
                if (!vcMap.isEmpty()) {
                    vcMap.clear();
                }
                vcMap.put("terminalnum", AppUtils.getTerminalNum(this));
                vcMap.put("deviceType", "02");
                vcMap.put("deviceName", "Android");
                vcMap.put("phone", AppUtils.getPhone(SheHuibzkgsActvity.this));
                vcMap.put("type", "5");
                ApiEndpoint.API_USER_GET_YZM.newRequest(vcMap, this, this).a();
                break;
        }
    }
    private void addCodeTextWatcher() {
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1,
                                          int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1,
                                      int i2) {
                // The clear icon is shown only while the field holds text.
                if (TextUtils.isEmpty(charSequence.toString())) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, rounded down: 45500 ms shows 45. Each tick also applies
            // the grey style that marks the button as disabled.
            long s = millisUntilFinished / 1000;
            getCodeButton.setText( s + "s后重发");
            getCodeButton.setTextColor(getResources().getColor(
                    R.color.text_color02));
            getCodeButton.setBackgroundResource(R.drawable.btn_yzm_shap_);
        }

        @Override
        public void onFinish() {
            // Re-enables the button and restores the blue style so a new code can be requested.
            getCodeButton.setEnabled(true);
            getCodeButton.setText("重新获取");
            getCodeButton.setBackgroundResource(R.drawable.btn_yzm_shap);
            getCodeButton.setTextColor(getResources().getColor(
                    R.color.text_color_blue_big));
        }
    }
}
