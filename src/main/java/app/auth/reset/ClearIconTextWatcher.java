/*
 * Watches the name field: on each change it shows the name clear icon when there is text, hides it
 * when the field is empty, and then asks the activity to refresh its state.
 */
package app.auth.reset;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.weltevex.meishan.activity.smrz.RealNameToBankCardActivity;

public class ClearIconTextWatcher implements TextWatcher {
    public final RealNameToBankCardActivity activity;

    public ClearIconTextWatcher(RealNameToBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // TextUtils.isEmpty treats only a zero-length string as empty, so whitespace-only text
        // still shows the icon.
        if (TextUtils.isEmpty(s.toString())) {
            RealNameToBankCardActivity.getNameClearIcon(activity).setVisibility(View.GONE); // 隐藏图标
        } else {
            RealNameToBankCardActivity.getNameClearIcon(activity).setVisibility(View.VISIBLE); // 显示图标

        }
        // refreshState runs on every change, whether the icon was shown or hidden.
        activity.refreshState();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
