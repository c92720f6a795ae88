/*
 * Keeps the phone field's clear icon and send-code button in step with its text. Any text shows
 * the icon. The button is enabled, blue with white text, only for a trimmed 11-character value
 * that passes AppUtils.isValidPhone. Otherwise, or when the field is empty, the button is made
 * unclickable and grey. The activity's refreshButtonState runs after every change.
 */
package app.ca.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.util.AppUtils;
import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.mine.ResetPhoneActivity;

public class ResetPhoneTextWatcher implements TextWatcher {
    public final ResetPhoneActivity activity;

    public ResetPhoneTextWatcher(ResetPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A non-empty field updates the send-code button by validity; emptying it hides the clear icon
        // and disables the button.
        if (s != null && s.length() != 0) {
            // The icon shows for any text, but the check below reads the input field rather than
            // s, and trims it. Spaces alone therefore show the icon but leave the button disabled.
            // 138 0000 0000 also stays disabled, because its inner spaces make it 13 characters.
            // The length test runs first, so isValidPhone only sees 11-character strings.
            ResetPhoneActivity.getPhoneClearIcon(activity).setVisibility(View.VISIBLE);
            // The send-code button is only enabled for a valid 11-digit phone number
            if (ResetPhoneActivity.getPhoneInput(activity).getText().toString().trim().length() == 11 &&
                    AppUtils.isValidPhone(ResetPhoneActivity.getPhoneInput(activity).getText().toString().trim())) {
                ResetPhoneActivity.getSendCodeButton(activity).setClickable(true);
                ResetPhoneActivity.getSendCodeButton(activity).setBackgroundResource(R.drawable.btn_blue);
                ResetPhoneActivity.getSendCodeButton(activity).setTextColor(activity.getResources().getColor(R.color.app_white_color));
            } else {
                ResetPhoneActivity.getSendCodeButton(activity).setClickable(false);
                ResetPhoneActivity.getSendCodeButton(activity).setTextColor(activity.getResources().getColor(R.color.app_light_white));
                ResetPhoneActivity.getSendCodeButton(activity).setBackgroundResource(R.drawable.btn_grey);
            }
        } else {
            ResetPhoneActivity.getPhoneClearIcon(activity).setVisibility(View.GONE);
            // setClickable(false) stops taps, while the grey style shows the button as disabled.
            ResetPhoneActivity.getSendCodeButton(activity).setClickable(false);
            ResetPhoneActivity.getSendCodeButton(activity).setTextColor(activity.getResources().getColor(R.color.app_light_white));
            ResetPhoneActivity.getSendCodeButton(activity).setBackgroundResource(R.drawable.btn_grey);
        }
        activity.refreshButtonState();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
