/*
 * Shows the fourth clear icon of the registration screen while the watched field holds text and
 * hides it otherwise. Only onTextChanged does any work; the other two callbacks are empty.
 */
package app.ca;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.weltevex.meishan.activity.RegistActivity;

public class RegistFourthIconWatcher implements TextWatcher {
    public final RegistActivity activity;

    public RegistFourthIconWatcher(RegistActivity activity){
        this.activity=activity;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Runs on every edit, so deleting the last character hides the icon at once and typing the
     * first one shows it.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // the clear icon is only shown while the field has text
        (s==null||s.length()==0? RegistActivity.getFourthClearIcon(this.activity):RegistActivity.getFourthClearIcon(this.activity)).setVisibility(s==null||s.length()==0?View.GONE:View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
