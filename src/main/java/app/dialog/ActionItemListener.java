/*
 * Click handler for one entry of an ActionDialog. It passes its fixed position to the
 * ActionListener, then dismisses the Dialog returned by ActionDialog.getDialog, with both steps
 * placed between the ClickTracer calls.
 */
package app.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import network.instrument.ClickTracer;

@NBSInstrumented
public class ActionItemListener implements View.OnClickListener {
    public final ActionDialog dialog;
    public final ActionDialog.ActionListener listener;
    public final int position;
    public ActionItemListener(ActionDialog dialog, ActionDialog.ActionListener listener, int position) {
        this.dialog = dialog;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ClickTracer.traceClick(view,this);
        // The listener runs before dismissal, so it sees the dialog still open.
        listener.onAction(position);
        ActionDialog.getDialog(dialog).dismiss();
        ClickTracer.endTrace();
    }
}
