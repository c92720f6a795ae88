/*
 * Shows the search box's clear icon whenever the box holds text and hides it when the box is
 * empty. Only onTextChanged acts; the other two callbacks are empty.
 */
package app.belleren.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.weltevex.meishan.activity.sbjg.BelleRenActivity;

public class BelleRenSearchWatcher implements TextWatcher {
    public final BelleRenActivity activity;

    public BelleRenSearchWatcher(BelleRenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A null sequence is treated like empty text, and GONE rather than INVISIBLE also frees
        // the icon's space.
        if (s == null || s.length() == 0)
            BelleRenActivity.getSearchClearIcon(activity).setVisibility(View.GONE);
        else
            BelleRenActivity.getSearchClearIcon(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
