/*
 * Shows the first clear button on RegistYzActivity while its text field holds text, and hides the
 * button when the text is empty.
 */
package app.ca.mine;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.weltevex.meishan.activity.mine.RegistYzActivity;

public class RegistYzClearWatcher implements TextWatcher {
    public final RegistYzActivity activity;

    public RegistYzClearWatcher(RegistYzActivity activity) {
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
            RegistYzActivity.getFirstClearView(activity).setVisibility(View.GONE);
        else
            RegistYzActivity.getFirstClearView(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
