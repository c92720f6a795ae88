/*
 * Keeps the phone field's clear view and the get-code button in step with the phone text. The
 * clear view shows whenever there is text. The button is enabled and styled as active only for a
 * valid 11-character number while it shows one of two request labels; otherwise it is disabled and
 * greyed.
 */
package app.auth.reset;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.smrz.SfyzActivity;

import app.util.AppUtils;

public class PhoneInputWatcher implements TextWatcher {
    
    public final SfyzActivity activity;
    
    public PhoneInputWatcher(SfyzActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text only hides the clear view and leaves the button in whatever state it was
        // already in.
        if (s == null || s.length() == 0) {
            SfyzActivity.getPhoneClearView(this.activity).setVisibility(View.GONE);
        } else {
            SfyzActivity.getPhoneClearView(this.activity).setVisibility(View.VISIBLE);
            // Reads the phone field itself, trimmed, rather than s. For example, " 13800000000 "
            // trims to 11 characters and passes, but inner spaces still count toward the length.
            // Any label other than 获取验证码 or 重新获取 keeps the button disabled, even for a valid
            // number.
            if (SfyzActivity.getPhoneEdit(this.activity).getText().toString().trim().length() == 11 && AppUtils.isValidPhone(SfyzActivity.getPhoneEdit(this.activity).getText().toString().trim()) && (TextUtils.equals(SfyzActivity.getCodeButton(this.activity).getText().toString().trim(), "获取验证码") || TextUtils.equals(SfyzActivity.getCodeButton(this.activity).getText().toString().trim(), "重新获取"))) {
                SfyzActivity.getCodeButton(this.activity).setEnabled(true);
                SfyzActivity.getCodeButton(this.activity).setBackgroundResource(R.drawable.shape_btn);
                SfyzActivity.getCodeButton(this.activity).setTextColor(this.activity.getResources().getColor(R.color.white));
            } else {
                // The disabled branch sets the same three properties as the enabled branch, using
                // the grey colour and the other background.
                SfyzActivity.getCodeButton(this.activity).setEnabled(false);
                SfyzActivity.getCodeButton(this.activity).setTextColor(this.activity.getResources().getColor(R.color.huise));
                SfyzActivity.getCodeButton(this.activity).setBackgroundResource(R.drawable.bg_yanzhengma_qujian);
            }
        }
    }
    
    @Override
    public void afterTextChanged(Editable s) {
    
    }
}
