/*
 * Key listener that hides the keyboard popup and consumes the event when key code 4 arrives while
 * the popup is showing.
 */
package keyboard.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.ccb.keyboard.Keyboard;

public class KeyboardKeyListener implements View.OnKeyListener {
    public final Keyboard keyboard;
    
    public KeyboardKeyListener(Keyboard keyboard) {
        this.keyboard = keyboard;
    }
    
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == 4 && Keyboard.getPopupWindow(keyboard) != null) {
            if (Keyboard.getPopupWindow(keyboard).isShowing()) {
                Keyboard.hideKeyboard(keyboard, (EditText)view);
                return true;
            }
        }
        // Anything else returns false, leaving the event to the view's normal handling.
        return false;
    }
}
