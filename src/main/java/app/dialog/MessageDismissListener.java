package app.dialog;

import android.view.View;

/**
 * Only closes the dialog.
 */
public class MessageDismissListener implements View.OnClickListener {
    public final MessageDialog dialog;

    public MessageDismissListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MessageDialog.getDialog(dialog).dismiss();
    }
}
