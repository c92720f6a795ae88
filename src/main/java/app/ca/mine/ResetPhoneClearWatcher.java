/*
 * Shows the code field's clear icon while the field has text and hides it when empty, then asks
 * the activity to refresh its button state after every change.
 */
package app.ca.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.weltevex.meishan.activity.mine.ResetPhoneActivity;

public class ResetPhoneClearWatcher implements TextWatcher {
    public final ResetPhoneActivity activity;

    public ResetPhoneClearWatcher(ResetPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s == null || s.length() == 0) {
            ResetPhoneActivity.getCodeClearIcon(activity).setVisibility(View.GONE);
        } else {
            ResetPhoneActivity.getCodeClearIcon(activity).setVisibility(View.VISIBLE);
        }
        // This runs on every edit, including edits that empty the field, so the button state
        // follows the current text.
        activity.refreshButtonState();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
