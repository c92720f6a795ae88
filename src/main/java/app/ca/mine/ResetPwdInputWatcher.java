/*
 * Shows the password-input clear icon while the field has text, hides it when empty, and then
 * calls updateSubmitState on each change.
 */
package app.ca.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.weltevex.meishan.activity.mine.ResetPwdActivity;

public class ResetPwdInputWatcher implements TextWatcher {
    public final ResetPwdActivity activity;

    public ResetPwdInputWatcher(ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s == null || s.length() == 0)
            ResetPwdActivity.getPwdInputClearIcon(activity).setVisibility(View.GONE);
        else
            ResetPwdActivity.getPwdInputClearIcon(activity).setVisibility(View.VISIBLE);
        // Because the confirm watcher makes the same call, an edit to either field re-evaluates
        // the submit state.
        activity.updateSubmitState();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
