/*
 * Watches a field of the registration screen and, on each change, shows or hides the phone clear
 * icon and enables or greys out the verification-code button. It reads the phone input and the
 * button's current label through RegistActivity's static accessors. Nothing is kept between calls,
 * so every decision comes from the views' current text.
 */
package app.ca;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.RegistActivity;

import app.util.AppUtils;

public class RegistCodeButtonWatcher implements TextWatcher {
    public final RegistActivity activity;

    public RegistCodeButtonWatcher(RegistActivity activity) {
        this.activity = activity;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A null or empty sequence only hides the clear icon and leaves the button as it was.
        if (s != null && s.length() != 0) {
            RegistActivity.getPhoneClearIcon(this.activity).setVisibility(View.VISIBLE);
            // The button is enabled when the trimmed phone is 11 characters, passes
            // AppUtils.isMobileNumber and the button still reads 获取验证码 (get code). A button
            // reading 重新获取 (get again) is enabled whatever the phone holds. For example, label
            // 获取验证码 with a 10-digit entry falls through to the disabled branch.
            if ((RegistActivity.getPhoneInput(this.activity).getText().toString().trim().length() == 11 && AppUtils.isMobileNumber(RegistActivity.getPhoneInput(this.activity).getText().toString().trim()) && TextUtils.equals(RegistActivity.getCodeButton(this.activity).getText().toString().trim(), "获取验证码")) || TextUtils.equals(RegistActivity.getCodeButton(this.activity).getText().toString().trim(), "重新获取")) {
                RegistActivity.getCodeButton(this.activity).setClickable(true);
                RegistActivity.getCodeButton(this.activity).setBackgroundResource(R.drawable.btn_yzm_shap);
                RegistActivity.getCodeButton(this.activity).setTextColor(this.activity.getResources().getColor(R.color.text_color_blue_big));
                return;
            }
            // Every other case makes the button unclickable and switches it to the grey text
            // colour and the alternate drawable.
            RegistActivity.getCodeButton(this.activity).setClickable(false);
            RegistActivity.getCodeButton(this.activity).setTextColor(this.activity.getResources().getColor(R.color.text_color02));
            RegistActivity.getCodeButton(this.activity).setBackgroundResource(R.drawable.btn_yzm_shap_);
            return;
        }
        RegistActivity.getPhoneClearIcon(this.activity).setVisibility(View.GONE);
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
    }
}
