package app.dialog;

import android.inputmethodservice.KeyboardView;

/**
 * Sends each pressed key of the custom keyboard to the field it is attached to.
 */
public class KeyboardKeyListener implements KeyboardView.OnKeyboardActionListener {
    public final CustomKeyboard keyboard;

    public KeyboardKeyListener(CustomKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (CustomKeyboard.getEditText(keyboard) != null) {
            CustomKeyboard.dispatchKey(keyboard, primaryCode, CustomKeyboard.getEditText(keyboard));
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
