package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.weltevex.meishan.R;

/**
 * Alert dialog with a title, a message and up to two buttons. Call builder() first, then the
 * setters, then show().
 */
public class ConfirmDialog {

    /** Called once the dialog has gone, whichever way it was closed. */
    public interface DismissListener {
        void onDismiss();
    }

    public Context context;
    public Dialog dialog;
    public TextView titleView, messageView, cancelButton, confirmButton;
    public View divider;

    public ConfirmDialog(Context context) {
        this.context = context;
    }

    public ConfirmDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
        titleView = (TextView) view.findViewById(R.id.dialog_title);
        messageView = (TextView) view.findViewById(R.id.dialog_message);
        cancelButton = (TextView) view.findViewById(R.id.dialog_cancel);
        confirmButton = (TextView) view.findViewById(R.id.dialog_confirm);
        divider = view.findViewById(R.id.dialog_divider);
        dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        return this;
    }

    public ConfirmDialog build() {
        return builder();
    }

    public ConfirmDialog init() {
        return builder();
    }

    public ConfirmDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public ConfirmDialog setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    public ConfirmDialog setMsg(String message) {
        return setMessage(message);
    }

    public ConfirmDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    /** The button closes the dialog, then runs the listener, which may be null. */
    public ConfirmDialog setPositiveButton(String text, View.OnClickListener listener) {
        return setButton(confirmButton, text, listener);
    }

    /** An empty text leaves the button hidden. */
    public ConfirmDialog setNegativeButton(String text, View.OnClickListener listener) {
        return setButton(cancelButton, text, listener);
    }

    private ConfirmDialog setButton(TextView button, String text, final View.OnClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            button.setText(text);
            button.setVisibility(View.VISIBLE);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return this;
    }

    public ConfirmDialog setOnDismissListener(final DismissListener listener) {
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onDismiss();
            }
        });
        return this;
    }

    /** With no button set, a lone confirm button only closes the dialog. */
    public void show() {
        if (confirmButton.getVisibility() != View.VISIBLE && cancelButton.getVisibility() != View.VISIBLE) {
            setPositiveButton("确定", null);
        }
        divider.setVisibility(confirmButton.getVisibility() == View.VISIBLE
                && cancelButton.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        dialog.show();
    }
}
