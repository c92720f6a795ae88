/*
 * Watches the verification-code field. It toggles the code clear icon, and when the field has text
 * it also recomputes whether the send-code button is enabled and how it is styled, from the phone
 * field, the code field and the button's current label. The activity's refreshState is called
 * after every change. PhoneTextWatcher applies the same rule when the phone changes, minus the
 * code-field check.
 */
package app.auth.reset;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.smrz.RealNameToBankCardActivity;

import app.util.AppUtils;

public class CodeTextWatcher implements TextWatcher {
    public final RealNameToBankCardActivity activity;

    public CodeTextWatcher(RealNameToBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty code field only hides the icon; the send-code button keeps whatever enabled
        // state and style it last had.
        if (s == null || s.length() == 0) {
            RealNameToBankCardActivity.getCodeClearIcon(activity).setVisibility(View.GONE);
        } else {
            RealNameToBankCardActivity.getCodeClearIcon(activity).setVisibility(View.VISIBLE);
            // The phone text is trimmed before measuring, so a number typed with surrounding
            // spaces still counts as 11 characters; the button label is compared with 获取验证码 (get
            // code) and 重新获取 (get again).
            if (RealNameToBankCardActivity.getPhoneInput(activity).getText().toString().trim().length() == 11 && AppUtils.isValidPhone(RealNameToBankCardActivity.getPhoneInput(activity).getText().toString().trim())
                    && !TextUtils.isEmpty(RealNameToBankCardActivity.getCodeInput(activity).getText().toString().trim())
                    && TextUtils.equals(RealNameToBankCardActivity.getSendCodeButton(activity).getText().toString().trim(), "获取验证码") || TextUtils.equals(RealNameToBankCardActivity.getSendCodeButton(activity).getText().toString().trim(), "重新获取")) {
                // Enabled look: filled background with white text.
                RealNameToBankCardActivity.getSendCodeButton(activity).setEnabled(true);
                RealNameToBankCardActivity.getSendCodeButton(activity).setBackgroundResource(R.drawable.shape_rectangle_corner2_6dp_3cb5f7);
                RealNameToBankCardActivity.getSendCodeButton(activity).setTextColor(activity.getResources().getColor(R.color.white_color));
            } else {
                // Disabled look: outlined background with blue3 text.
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
