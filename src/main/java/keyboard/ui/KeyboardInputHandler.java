/*
 * Applies key actions to the EditText currently attached to the Keyboard. A key press goes one of
 * three ways. A hashable keyboard with a hash input shows the key or a bullet and appends the real
 * value to that input. A masked non-hashable keyboard shows a bullet and keeps the value in its
 * plain text. Any other non-hashable keyboard inserts the value at the cursor. Releases handle
 * delete, cancel, switching to the system keyboard, and hiding on finish or cancel.
 */
package keyboard.ui;

import android.text.Editable;
import android.widget.EditText;

import com.ccb.keyboard.Keyboard;

import secure.input.KeyActionListener;

public class KeyboardInputHandler implements KeyActionListener {
    public final Keyboard keyboard;
    public final EditText editText;

    public KeyboardInputHandler(Keyboard keyboard, EditText editText) {
        this.keyboard = keyboard;
        this.editText = editText;
    }

    @Override
    public void onClear() {
    }

    @Override
    public void onKeyPress(String keyValue) {
        // 1. 处理输入框为空的情况
        if (Keyboard.getCurrentEditText() == null) {
            return;
        }

        // 2. 获取光标位置
        int cursorPos = Keyboard.getCurrentEditText().getSelectionEnd();
        if (-1 == cursorPos) {
            return;
        }

        // 3. 检查输入长度限制
        if (Keyboard.getMaxLength(keyboard) > 0 && cursorPos == Keyboard.getMaxLength(keyboard)) {
            // A maximum of 0 or less means no limit. With a maximum of 6, a key is ignored while
            // the cursor sits at 6, since the check uses cursor position, not text length.
            return;
        }

        // 4. 获取当前文本内容
        Editable editable = Keyboard.getCurrentEditText().getText();

        // 5. 处理特殊输入模式
        if (Keyboard.isHashable(keyboard) && Keyboard.getHashInput(keyboard) != null) {
            // 交由安全输入对象处理
            if (Keyboard.isMasked(keyboard)) {
                editable.append('•'); // U+2022
            } else {
                editable.append(keyValue);
            }
            // The real key value goes to the hash input whichever character was shown.
            Keyboard.getHashInput(keyboard).append(keyValue);
        } 
        // 掩码显示，明文另存
        else if (Keyboard.isMasked(keyboard) && !Keyboard.isHashable(keyboard)) {
            editable.append('•');
            Keyboard.setPlainText(keyboard, Keyboard.getPlainText(keyboard) + keyValue);
        }
        // 普通输入
        else if(!Keyboard.isHashable(keyboard)){
          // Only this branch writes at the cursor; the two above append at the end. A hashable
          // keyboard with no hash input matches no branch and shows nothing.
          editable.insert(cursorPos,keyValue);
        }

        // 6. 更新光标位置到输入结束位置
        Keyboard.getCurrentEditText().setSelection(Keyboard.getCurrentEditText().getSelectionEnd());
    }

    @Override
    public void onKeyRelease(String keyValue) {
        // 1. 处理删除键
        if (keyValue.equals("delete")) {
            int cursorPos = Keyboard.getCurrentEditText().getSelectionEnd();
            if (-1 == cursorPos) {
                return;
            }

            if (cursorPos == 0) {
                return; // 光标在开头，不能删除
            }

            Editable editable = Keyboard.getCurrentEditText().getText();
            if (editable.length() > 0) {
                // Removes the character before the cursor. With the cursor at 3 in three bullets,
                // two remain and the cursor moves to 2.
                editable.delete(cursorPos - 1, cursorPos);
            }
            Keyboard.getCurrentEditText().setSelection(cursorPos - 1);
            // 同步更新输入状态
            if (Keyboard.isHashable(keyboard) && Keyboard.getHashInput(keyboard) != null) {
                Keyboard.getHashInput(keyboard).delete(1);
            } else if (Keyboard.isMasked(keyboard) && !Keyboard.isHashable(keyboard)) {
                if (Keyboard.getPlainText(keyboard) == null || Keyboard.getPlainText(keyboard).isEmpty()) {
                    return; // 隐藏输入为空
                }
                // The plain text always loses its last character, wherever the cursor was.
                Keyboard.setPlainText(keyboard, Keyboard.getPlainText(keyboard).substring(0, 
                    Keyboard.getPlainText(keyboard).length() - 1));
            }
        }
        // 2. 处理清空键
        else if (keyValue.equals("cancel")) {
            // Cancel empties this handler's own editText rather than the current one. A keyboard
            // that is neither hashable nor masked keeps its text but is still hidden below.
            if (Keyboard.isHashable(keyboard) && Keyboard.getHashInput(keyboard) != null) {
                Keyboard.setHashText(keyboard, "");
                Keyboard.setCipherText(keyboard, "");
                editText.setText("");
            } else if (Keyboard.isMasked(keyboard) && !Keyboard.isHashable(keyboard)) {
                editText.setText("");
                Keyboard.setPlainText(keyboard, "");
            }
        }
        // 3. 切换到系统键盘
        else if (keyValue.equals("shiftSys")) {
            Keyboard.switchToSystemKeyboard(keyboard, Keyboard.getCurrentEditText());
            editText.setText("");
            // Returning skips the hide step below.
            return;
        }

        // 4. 完成或清空后隐藏键盘
        if (keyValue.equals("finish") || 
            keyValue.equals("cancel")) {
            Keyboard.hideKeyboard(keyboard, Keyboard.getCurrentEditText());
        }
    }
}
