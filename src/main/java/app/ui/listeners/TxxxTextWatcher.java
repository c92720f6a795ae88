/*
 * Text watcher for TxxxFragment that keeps the clear button visible only while the text is
 * non-empty, checked on every change. The before and after hooks do nothing.
 */
package app.ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.weltevex.meishan.fragment.TxxxFragment;

public class TxxxTextWatcher implements TextWatcher {

    public final TxxxFragment fragment;

    public TxxxTextWatcher(TxxxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A null sequence is treated like empty text, so clearing the field to length 0 hides the
        // button.
        if (s == null || s.length() == 0) {
            TxxxFragment.getClearButton(fragment).setVisibility(View.GONE);
        } else {
            TxxxFragment.getClearButton(fragment).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
