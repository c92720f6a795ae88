/*
 * Shows the clear button on ResetJzdActivity while its text field holds text, and hides the button
 * when the text is empty.
 */
package app.ca.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.weltevex.meishan.activity.mine.ResetJzdActivity;

public class ResetJzdClearWatcher implements TextWatcher {
    public final ResetJzdActivity activity;

    public ResetJzdClearWatcher(ResetJzdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs on every change. Null or zero length sets GONE, so the button takes no space;
        // any other length sets VISIBLE.
        if (s == null || s.length() == 0)
            ResetJzdActivity.getClearView(activity).setVisibility(View.GONE);
        else
            ResetJzdActivity.getClearView(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
