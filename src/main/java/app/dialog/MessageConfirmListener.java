package app.dialog;

import android.view.View;

/**
 * Closes the dialog, then runs the caller's listener, which may be null.
 */
public class MessageConfirmListener implements View.OnClickListener {
    public final MessageDialog dialog;
    public final View.OnClickListener listener;

    public MessageConfirmListener(MessageDialog dialog, View.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        MessageDialog.getDialog(dialog).dismiss();
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
