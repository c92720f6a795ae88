/*
 * Click handler that cancels the dialog held by the given ActionSheet, wrapped in ClickTracer
 * enter and exit calls so the tracer sees each click.
 */
package app.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import network.instrument.ClickTracer;

@NBSInstrumented
public class CancelClickListener implements View.OnClickListener{
    public final ActionSheet popup;
    public CancelClickListener(ActionSheet popup) {
        this.popup = popup;
    }
    @Override
    public void onClick(View view) {
        ClickTracer.onClickEnter(view, this);
		ActionSheet.getDialog(this.popup).cancel();
        ClickTracer.onClickExit();
    }
}
