/*
 * Translates key events into calls on one KeyActionListener. A key with text becomes onKeyPress,
 * and known key codes become named onKeyRelease actions. Any other code calls onClear and reports
 * the key as unhandled.
 */
package keyboard.ui;

import com.ccb.keyboard.keys.Key;

import secure.input.KeyActionListener;
import keyboard.listeners.KeyEventHandler;

public class VirtualKeyHandler implements KeyEventHandler {

    public String version = "V1.0";
    public long lastEventTime = 0L;

    /**
     * Static, so setListener on any instance replaces it for all. It must be set before handleKey
     * runs, or the call throws a NullPointerException.
     */
    public static KeyActionListener listener;

    public static boolean shiftEnabled = true;

    public void setListener(KeyActionListener listener) throws Exception {
        VirtualKeyHandler.listener = listener;
    }
    
    @Override
    public boolean handleKey(Key key, int keyCode, String keyText) {
        if (keyText != null) {
            listener.onKeyPress(keyText);
            return true;
        }

        // Codes 4 and 59 clear the static shiftEnabled, 7 and 66 set it, and 67 leaves it
        // unchanged.
        switch (keyCode) {
            case 4:
                shiftEnabled = false;
                listener.onKeyRelease("cancel");
                return true;
            case 7:
                shiftEnabled = true;
                listener.onKeyRelease("finish");
                return true;
            case 59:
                shiftEnabled = false;
                listener.onKeyRelease("shiftSys");
                return true;
                
            case 66:
                shiftEnabled = true;
                listener.onKeyRelease("finish");
                return true;
                
            case 67:
                listener.onKeyRelease("delete");
                return true;

            default:
                listener.onClear();
                return false;
        }
    }
}
