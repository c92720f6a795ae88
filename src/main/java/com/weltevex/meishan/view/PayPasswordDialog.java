package com.weltevex.meishan.view;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 支付密码输入框：输入6位数字密码后确认，或取消。
 * 回调给实现了 {@link Listener} 的 context（如 PayCentreActivity）。
 */
public class PayPasswordDialog {

    public interface Listener {
        void onPasswordConfirmed(String password);

        void onCancel();
    }

    public Context context;
    public Listener listener;
    public Dialog dialog;
    public EditText passwordInput;

    public PayPasswordDialog(Context context) {
        this.context = context;
        if (context instanceof Listener) {
            listener = (Listener) context;
        }
    }

    public PayPasswordDialog builder() {
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(context);
        title.setText("请输入支付密码");
        title.setGravity(Gravity.CENTER);
        root.addView(title);

        passwordInput = new EditText(context);
        passwordInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        passwordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        root.addView(passwordInput);

        LinearLayout buttons = new LinearLayout(context);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setPadding(pad, pad, pad, pad);
        TextView confirm = new TextView(context);
        confirm.setText("确定");
        confirm.setPadding(pad, pad, pad, pad);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordInput.setText("");
                dialog.dismiss();
                if (listener != null) listener.onCancel();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String password = passwordInput.getText().toString().trim();
                if (password.length() != 6) {
                    Toast.makeText(context, "请输入6位支付密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                passwordInput.setText("");
                dialog.dismiss();
                if (listener != null) listener.onPasswordConfirmed(password);
            }
        });

        dialog = new Dialog(context);
        dialog.setContentView(root);
        dialog.setCancelable(false);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
