/*
 * Focus listener that shows the given CustomKeyboard when its view gains focus and hides it when
 * focus is lost.
 */
package app.dialog;

import android.view.View;

public class KeyboardFocusListener implements View.OnFocusChangeListener {
    public final CustomKeyboard keyboard;

    public KeyboardFocusListener(CustomKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if(hasFocus) {
            this.keyboard.show();
        } else {
            this.keyboard.hide();
        }

    }
}
