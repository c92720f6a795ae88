/*
 * Watches the phone field. It toggles the phone clear icon, and when the field has text it
 * recomputes whether the send-code button is enabled and styled as active, from the phone field
 * and the button's label. The activity's refreshState is called after every change. The rule is
 * the one CodeTextWatcher applies without its code-field check, so a valid number can enable the
 * button before any code is typed.
 */
package app.auth.reset;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.smrz.RealNameToBankCardActivity;

import app.util.AppUtils;

public class PhoneTextWatcher implements TextWatcher {
    public final RealNameToBankCardActivity activity;

    public PhoneTextWatcher(RealNameToBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing the phone only hides the icon; the send-code button keeps its last enabled
        // state and style.
        if (s == null || s.length() == 0) {
            RealNameToBankCardActivity.getPhoneClearIcon(activity).setVisibility(View.GONE);
        } else {
            RealNameToBankCardActivity.getPhoneClearIcon(activity).setVisibility(View.VISIBLE);
            // The phone is read from the input view and trimmed rather than taken from s; the
            // labels compared are 获取验证码 (get code) and 重新获取 (get again).
            if (RealNameToBankCardActivity.getPhoneInput(activity).getText().toString().trim().length() == 11 && AppUtils.isValidPhone(RealNameToBankCardActivity.getPhoneInput(activity).getText().toString().trim())
                    && TextUtils.equals(RealNameToBankCardActivity.getSendCodeButton(activity).getText().toString().trim(), "获取验证码") || TextUtils.equals(RealNameToBankCardActivity.getSendCodeButton(activity).getText().toString().trim(), "重新获取")) {
                RealNameToBankCardActivity.getSendCodeButton(activity).setEnabled(true);
                RealNameToBankCardActivity.getSendCodeButton(activity).setBackgroundResource(R.drawable.shape_rectangle_corner2_6dp_3cb5f7);
                RealNameToBankCardActivity.getSendCodeButton(activity).setTextColor(activity.getResources().getColor(R.color.white_color));
            } else {
                RealNameToBankCardActivity.getSendCodeButton(activity).setEnabled(false);
                RealNameToBankCardActivity.getSendCodeButton(activity).setTextColor(activity.getResources().getColor(R.color.blue3));
                RealNameToBankCardActivity.getSendCodeButton(activity).setBackgroundResource(R.drawable.shape_rectangle_stroke_corner2_6dp_blue3);
            }
        }
        activity.refreshState();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
