/*
 * Handles taps on the star area of a PasswordDialog by giving focus to the password EditText and
 * then calling showKeyboard, so the user can type digits.
 */
package app.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import network.instrument.ClickTracer;

@NBSInstrumented
public class FocusPasswordListener implements View.OnClickListener {
    public final PasswordDialog dialog;

    public FocusPasswordListener(PasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ClickTracer.traceClick(view,this);
        PasswordDialog.getPasswordInput(dialog).requestFocus();
        dialog.showKeyboard();
        ClickTracer.endTrace();
    }
}
