/*
 * Drives a KeyboardView with a numeric Keyboard layout for one EditText at a time, in place of the
 * system soft keyboard. The constructor wires the view to a key listener and stores the activity
 * in a static field. attach then binds a target field, hides the system keyboard for it, and can
 * install a focus listener that calls show or hide. Key events reach handleKey, which edits the
 * target's text at its cursor.
 */
package app.dialog;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.weltevex.meishan.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class CustomKeyboard {
    /**
     * Static, so the activity from the most recently built instance is the one that
     * suppressSoftInput and show use for every instance.
     */
    public static Activity activity;
    public View.OnFocusChangeListener focusListener;
    public Keyboard keyboard;
    public EditText editText;
    public KeyboardView keyboardView;
    public KeyboardView.OnKeyboardActionListener keyListener;

    public CustomKeyboard(Activity activity2, KeyboardView keyboardView2) {
        this.focusListener = new KeyboardFocusListener(this);
        this.keyListener = new KeyboardKeyListener(this);
        activity = activity2;
        // The layout comes from the keyboard_number XML resource, and key previews are turned off
        // below.
        this.keyboard = new Keyboard(activity2, R.xml.keyboard_number);
        this.keyboardView = keyboardView2;
        this.keyboardView.setKeyboard(this.keyboard);
        this.keyboardView.setEnabled(true);
        this.keyboardView.setPreviewEnabled(false);
        this.keyboardView.setOnKeyboardActionListener(this.keyListener);
    }

    public static EditText getEditText(CustomKeyboard owner) {
        return owner.editText;
    }

    // 禁止输入框获得焦点时弹出系统软键盘
    public static void suppressSoftInput(EditText editText2) {
        // Needs a constructor to have run first, since it reads the static activity. It hides the
        // system keyboard for the whole window, not just this field.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // On API 16 and above this uses the public method name. API 14–15 use the older name.
        // Below 14 it falls back to setInputType(InputType.TYPE_NULL). The call goes through reflection so it
        // compiles against any SDK level.
        String methodName = Build.VERSION.SDK_INT >= 16 ? "setShowSoftInputOnFocus" : (Build.VERSION.SDK_INT >= 14 ? "setSoftInputShownOnFocus" : null);
        // Null means an SDK below 14, where TYPE_NULL stops the field from asking for an input
        // method.
        if (methodName == null) {
            editText2.setInputType(InputType.TYPE_NULL);
        } else {
            try {
                Method declaredMethod = EditText.class.getMethod(methodName, new Class[]{Boolean.TYPE});
                declaredMethod.setAccessible(true);
                declaredMethod.invoke(editText2, new Object[]{false});
            } catch (NoSuchMethodException e) {
                // If the named method is missing at runtime, fall back to the same TYPE_NULL
                // approach. The other reflection errors are only logged.
                editText2.setInputType(InputType.TYPE_NULL);
                e.printStackTrace();
            } catch (IllegalAccessException e2) {
                e2.printStackTrace();
            } catch (IllegalArgumentException e3) {
                e3.printStackTrace();
            } catch (InvocationTargetException e4) {
                e4.printStackTrace();
            }
        }
    }

    public static void dispatchKey(CustomKeyboard owner, int keyCode, EditText target) {
        owner.handleKey(keyCode, target);
    }

    public static KeyboardView getKeyboardView(CustomKeyboard owner) {
        return owner.keyboardView;
    }

    /**
     * Acts only while the keyboard is visible. attach must have run first, because clearing focus
     * dereferences editText.
     */
    public void hide() {
        if (this.keyboardView.getVisibility() == View.VISIBLE) {
            this.keyboardView.setVisibility(View.GONE);
            this.editText.clearFocus();
        }
    }

    /**
     * Edits the given field's text at its selection start. Code -5 deletes the character before
     * the cursor: with "123" and the cursor at 3 it deletes range 2..3, leaving "12". Any other
     * code is inserted as that char, so 49 inserts "1". Nothing changes unless the field has
     * focus, and delete does nothing at position 0 or on empty text.
     */
    public final void handleKey(int i, EditText editText2) {
        Editable editable = editText2.getText();
        int start = editText2.getSelectionStart();
        if (i == -5) {
            if (editText2.hasFocus() && !TextUtils.isEmpty(editable) && start > 0) {
                editable.delete(start - 1, start);
            }
        } else if (editText2.hasFocus()) {
            editable.insert(start, Character.toString((char) i));
        }
    }

    public void attach(EditText editText2, boolean z) {
        this.editText = editText2;
        suppressSoftInput(this.editText);
        bindFocusListener(z);
    }

    /**
     * Passing false removes any focus listener, so focus changes no longer show or hide the
     * keyboard. Does nothing before attach.
     */
    public void bindFocusListener(boolean z) {
        if (this.editText != null) {
            View.OnFocusChangeListener onFocusChangeListener = null;
            EditText editText2 = this.editText;
            if (z) {
                onFocusChangeListener = this.focusListener;
            }
            editText2.setOnFocusChangeListener(onFocusChangeListener);
        }
    }

    public boolean isShowing() {
        return this.keyboardView.getVisibility() == View.VISIBLE;
    }

    /**
     * Sets the view visible without checking its current state, so the show animation runs on
     * every call.
     */
    public void show() {
        this.keyboardView.setVisibility(View.VISIBLE);
        this.keyboardView.setAnimation(AnimationUtils.loadAnimation(activity, R.anim.keyboard_show));
    }
}
