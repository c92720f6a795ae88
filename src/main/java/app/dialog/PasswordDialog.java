/*
 * Shows a six-character payment password entry. The dialog registers itself as the TextWatcher of
 * a password EditText and mirrors the typed length into six star boxes. When the sixth character
 * arrives, the trimmed text is checked against a blacklist filled in build. An accepted value goes
 * to the PasswordListener and the dialog closes; a rejected one clears the input and shows a
 * toast. build must run first, and the public listener field must be assigned before input reaches
 * six characters or the close control is tapped.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weltevex.meishan.R;

import java.util.ArrayList;
import java.util.List;

public class PasswordDialog implements TextWatcher {
    public Context context;
    public Dialog dialog;
    public Display display;

    public RelativeLayout contentLayout;
    public TextView titleView;
    public TextView messageView;
    public EditText passwordInput;
    /**
     * Display boxes: box n shows "*" once at least n characters are typed.
     */
    public TextView star1, star2, star3, star4, star5, star6;

    /**
     * Assigned directly by the caller, since build never sets it. It is called by the close
     * control and on a valid sixth character.
     */
    public PasswordListener listener;
    /**
     * Rejected six-character values, refilled on each build.
     */
    public List<String> invalidPasswords = new ArrayList<String>();

    public PasswordDialog(Context context) {
        this.context = context;
        display = ((WindowManager)context.getSystemService(context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    // Accessors used by the click listeners
    public static EditText getPasswordInput(PasswordDialog passwordDialog) {
        return passwordDialog.passwordInput;
    }

    public static PasswordListener getListener(PasswordDialog passwordDialog) {
        return passwordDialog.listener;
    }

    public interface PasswordOptions {

    }

    public interface PasswordListener {
        public void onPasswordComplete(String password);
        public void onCancel();
    }

    public PasswordDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_password, null);

        contentLayout = (RelativeLayout)view.findViewById(R.id.dialog_view);

        titleView = (TextView)view.findViewById(R.id.password_title);

        messageView = (TextView)view.findViewById(R.id.password_message);

        LinearLayout closeButton = (LinearLayout)view.findViewById(R.id.text_close_button);
        // The close control clears the input, calls onCancel and dismisses the dialog.
        closeButton.setOnClickListener(new ClearPasswordListener(this));

        LinearLayout passwordArea = (LinearLayout)view.findViewById(R.id.password_area);
        // Tapping the star area focuses the input and toggles the soft keyboard.
        passwordArea.setOnClickListener(new FocusPasswordListener(this));

        passwordInput = (EditText)view.findViewById(R.id.password_input);
        // Every edit calls afterTextChanged below, which drives the stars and the completion
        // check.
        passwordInput.addTextChangedListener(this);

        star1 = (TextView)view.findViewById(R.id.password_tv1);
        star2 = (TextView)view.findViewById(R.id.password_tv2);
        star3 = (TextView)view.findViewById(R.id.password_tv3);
        star4 = (TextView)view.findViewById(R.id.password_tv4);
        star5 = (TextView)view.findViewById(R.id.password_tv5);
        star6 = (TextView)view.findViewById(R.id.password_tv6);

        dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(view);

        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        // Width is 85% of the screen, e.g. 918 pixels on a 1080-wide screen, while height wraps
        // its content.
        contentLayout.setLayoutParams(new FrameLayout.LayoutParams((int)(metrics.widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT));

        //增加默认黑名单
        invalidPasswords.clear();
        // Twenty entries: ten ascending or descending runs of six consecutive digits, then ten
        // strings of one repeated digit. The list is cleared just before, so calling build again
        // adds no duplicates.
        invalidPasswords.add("012345");
        invalidPasswords.add("543210");
        invalidPasswords.add("123456");
        invalidPasswords.add("654321");
        invalidPasswords.add("234567");
        invalidPasswords.add("765432");
        invalidPasswords.add("345678");
        invalidPasswords.add("876543");
        invalidPasswords.add("456789");
        invalidPasswords.add("987654");
        invalidPasswords.add("000000");
        invalidPasswords.add("111111");//支付密码不能使用连续或相同的6位数字，其他字母组合可以
        invalidPasswords.add("222222");//支付密码不能使用连续或相同的6位数字，其他字母组合可以
        invalidPasswords.add("333333");//支付密码不能使用连续或相同的6位数字，其他字母组合可以
        invalidPasswords.add("444444");//支付密码不能使用连续或相同的6位数字，其他字母组合可以
        invalidPasswords.add("555555");//支付密码不能使用连续或相同的6位数字，其他字母组合可以
        invalidPasswords.add("666666");//支付密码不能使用连续或相同的6位数字，其他字母组合可以
        invalidPasswords.add("777777");//支付密码不能使用连续或相同的6位数字，其他字母组合可以
        invalidPasswords.add("888888");//支付密码不能使用连续或相同的6位数字，其他字母组合可以
        invalidPasswords.add("999999");

        return this;
    }

    /**
     * Dismisses only if the dialog exists and is showing, so a call after the sixth character has
     * already closed it does nothing.
     */
    public void dismissDialog() {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    /**
     * Shows the dialog as built. build must have run, or dialog is null.
     */
    public void show2() {
        dialog.show();
    }

    public void showKeyboard() {
        InputMethodManager m = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard between shown and hidden rather than always opening
        // it.
        m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        int textLength = passwordInput.getText().toString().length();

        // Case n fills the first n boxes with "*" and blanks the rest; for example, length 4 gives
        // four stars and two empty boxes. Lengths above 6 fall to default and leave the boxes
        // unchanged.
        switch (textLength) {
            case 0:
                star1.setText("");
                star2.setText("");
                star3.setText("");
                star4.setText("");
                star5.setText("");
                star6.setText("");
                break;
            case 1:
                star1.setText("*");
                star2.setText("");
                star3.setText("");
                star4.setText("");
                star5.setText("");
                star6.setText("");
                break;
            case 2:
                star1.setText("*");
                star2.setText("*");
                star3.setText("");
                star4.setText("");
                star5.setText("");
                star6.setText("");
                break;
            case 3:
                star1.setText("*");
                star2.setText("*");
                star3.setText("*");
                star4.setText("");
                star5.setText("");
                star6.setText("");
                break;
            case 4:
                star1.setText("*");
                star2.setText("*");
                star3.setText("*");
                star4.setText("*");
                star5.setText("");
                star6.setText("");
                break;
            case 5:
                star1.setText("*");
                star2.setText("*");
                star3.setText("*");
                star4.setText("*");
                star5.setText("*");
                star6.setText("");
                break;
            case 6:
                star1.setText("*");
                star2.setText("*");
                star3.setText("*");
                star4.setText("*");
                star5.setText("*");
                star6.setText("*");
                break;
            default:
                break;
        }

        // Runs on any edit that leaves exactly six characters, and the trimmed text is what gets
        // checked and reported.
        if (passwordInput.length() == 6) {
            if (!invalidPasswords.contains(passwordInput.getText().toString().trim())) {
                // The listener is called before dismiss, so it runs while the dialog is still
                // showing.
                listener.onPasswordComplete(passwordInput.getText().toString().trim());
                dialog.dismiss();
            }
            else {
                // Clearing the input fires afterTextChanged again with length 0, before the toast
                // appears.
                passwordInput.setText("");
                star1.setText("");
                star2.setText("");
                star3.setText("");
                star4.setText("");
                star5.setText("");
                star6.setText("");
                Toast.makeText(context, "支付密码不能使用连续或相同的6位数字，请重新输入", Toast.LENGTH_LONG).show();
            }
        }
    }

}
