/*
 * Handles the close control of a PasswordDialog: it empties the password input, reports
 * cancellation to the dialog's PasswordListener and then closes the dialog.
 */
package app.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import network.instrument.ClickTracer;

@NBSInstrumented
public class ClearPasswordListener implements View.OnClickListener {
    public final PasswordDialog dialog;

    public ClearPasswordListener(PasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ClickTracer.traceClick(view,this);
        // Clearing the text fires afterTextChanged with length 0, which blanks all six star boxes.
        PasswordDialog.getPasswordInput(dialog).setText("");

        PasswordDialog.getListener(dialog).onCancel();
        dialog.dismissDialog();
        ClickTracer.endTrace();
    }
}
