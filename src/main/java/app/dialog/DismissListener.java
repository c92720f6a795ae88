/*
 * Click handler that dismisses the Dialog returned by ActionDialog.getDialog, between the
 * ClickTracer calls. Unlike ActionItemListener, it notifies no ActionListener.
 */
package app.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import network.instrument.ClickTracer;

@NBSInstrumented
public class DismissListener implements View.OnClickListener {
    public final ActionDialog dialog;

    public DismissListener(ActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ClickTracer.traceClick(view,this);
        ActionDialog.getDialog(dialog).dismiss();
        ClickTracer.endTrace();
    }
}
