/*
 * When the confirm dialog is dismissed, finishes the registration activity with RESULT_OK (-1),
 * the same outcome as the done button.
 */
package app.ca;

import com.weltevex.meishan.activity.RegistActivity;

import app.dialog.ConfirmDialog;

public class RegistFinishCallback implements ConfirmDialog.DismissListener {
    public final RegistActivity activity;

    public RegistFinishCallback(RegistActivity activity) {
        this.activity = activity;
    }

    @Override // app.dialog.ConfirmDialog.DismissListener
    public void onDismiss() {
        this.activity.setResult(-1);
        this.activity.finish();
    }
}
