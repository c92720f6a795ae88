/*
 * Enables or disables the registration code button from the length of the watched text alone,
 * without the mobile-number or label checks used by the other code-button watcher. Each change
 * applies one of two fixed styles.
 */
package app.ca;

import android.text.Editable;
import android.text.TextWatcher;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.RegistActivity;

public class RegistPhoneLengthWatcher implements TextWatcher {
    public final RegistActivity activity;

    public RegistPhoneLengthWatcher(RegistActivity activity) {
        this.activity = activity;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // the code button is enabled once an 11-digit number has been typed
        if (s.toString().length() == 11) {
            RegistActivity.getCodeButton(this.activity).setClickable(true);
            RegistActivity.getCodeButton(this.activity).setTextColor(this.activity.getResources().getColor(R.color.text_color_blue_big));
            RegistActivity.getCodeButton(this.activity).setBackgroundResource(R.drawable.btn_yzm_shap);
            return;
        }
        // The disabled style makes the button not clickable and gives it grey text and the
        // alternate drawable.
        RegistActivity.getCodeButton(this.activity).setClickable(false);
        RegistActivity.getCodeButton(this.activity).setTextColor(this.activity.getResources().getColor(R.color.text_color02));
        RegistActivity.getCodeButton(this.activity).setBackgroundResource(R.drawable.btn_yzm_shap_);
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
    }
}
