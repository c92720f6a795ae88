/*
 * Focus listener for an EditText. It first forwards the change to an optional earlier listener,
 * then hides the keyboard on focus loss and shows it on focus gain.
 */
package keyboard.ui;

import android.view.View;
import android.widget.EditText;

import com.ccb.keyboard.Keyboard;

public class KeyboardFocusListener implements View.OnFocusChangeListener {
    public final Keyboard keyboard;
    public final View.OnFocusChangeListener delegate;
    
    public KeyboardFocusListener(Keyboard keyboard, View.OnFocusChangeListener delegate) {
        this.keyboard = keyboard;
        this.delegate = delegate;
    }
    
    @Override
    public void onFocusChange(View currentView, boolean hasFocus) {
        if (delegate != null) {
            delegate.onFocusChange(currentView, hasFocus);
        }
        
        // Focus loss runs onFocusLost before hideKeyboard. Both branches cast the view, so it must
        // be an EditText.
        if (!hasFocus) {
            Keyboard.onFocusLost(keyboard);
            Keyboard.hideKeyboard(keyboard, (EditText)currentView);
        } else {
            Keyboard.showKeyboard(keyboard, (EditText)currentView);
        }
    }
}
