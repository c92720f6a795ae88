/*
 * Touch listener that makes a touched EditText the keyboard's target and focuses it with the
 * cursor at the end. It creates the popup on first use and then shows the keyboard.
 */
package keyboard.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.ccb.keyboard.Keyboard;

public class KeyboardTouchListener implements View.OnTouchListener {
    public final Keyboard keyboard;

    public KeyboardTouchListener(Keyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        EditText editText = (EditText) view;
        Keyboard.attachEditText(keyboard, editText);

        editText.setCursorVisible(true);
        editText.requestFocus();

        int length = editText.getText().length();
        if (length >= 0) {
            editText.setSelection(length);
        }

        if (Keyboard.getPopupWindow(keyboard) == null) {
            Keyboard.createPopupWindow(keyboard, Keyboard.getKeyboardView(keyboard));
        }

        // Showing only while the popup is hidden keeps repeated touches from reopening it.
        if (editText.isFocused() && !Keyboard.getPopupWindow(keyboard).isShowing()) {
            Keyboard.showKeyboard(keyboard, editText);
        }

        // Returning true consumes the touch, so the EditText's own touch handling does not run.
        return true;
    }
}
