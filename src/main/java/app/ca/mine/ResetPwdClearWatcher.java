/*
 * Shows the password field's clear icon while the field has text and hides it when empty. Unlike
 * the input and confirm watchers, it does not call updateSubmitState.
 */
package app.ca.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.weltevex.meishan.activity.mine.ResetPwdActivity;

public class ResetPwdClearWatcher implements TextWatcher {
    public final ResetPwdActivity activity;

    public ResetPwdClearWatcher(ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A null sequence is handled the same as empty text.
        if (s == null || s.length() == 0)
            ResetPwdActivity.getPwdClearIcon(activity).setVisibility(View.GONE);
        else
            ResetPwdActivity.getPwdClearIcon(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
