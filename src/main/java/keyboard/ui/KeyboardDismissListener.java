/*
 * Popup dismiss listener that clears the Keyboard class's static showing flag whenever the popup
 * closes. It does this through a static call rather than through the stored keyboard.
 */
package keyboard.ui;

import android.widget.PopupWindow;

import com.ccb.keyboard.Keyboard;

public class KeyboardDismissListener implements PopupWindow.OnDismissListener {
    public final Keyboard keyboard;

    public KeyboardDismissListener(Keyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onDismiss() {
        Keyboard.setShowing(false);
    }
}
