/*
 * Shows the name field's clear view while the field has text and hides it when the field is empty,
 * checking again on every text change.
 */
package app.auth.reset;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.weltevex.meishan.activity.smrz.SfyzActivity;

public class NameInputClearWatcher implements TextWatcher {
    
    public final SfyzActivity activity;
    
    public NameInputClearWatcher(SfyzActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Only onTextChanged does any work; the before and after hooks are left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    
    }
    
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // GONE, unlike INVISIBLE, also gives the clear view's layout space back while the field is
        // empty.
        if (TextUtils.isEmpty(s.toString())) {
            SfyzActivity.getNameClearView(this.activity).setVisibility(View.GONE);
        } else {
            SfyzActivity.getNameClearView(this.activity).setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public void afterTextChanged(Editable s) {
    
    }
}
