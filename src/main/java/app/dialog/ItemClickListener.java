/*
 * Click handler for one ActionSheet row. It reports its fixed position to the sheet's
 * ActionSheetListener and then dismisses the sheet's dialog, between ClickTracer calls. The
 * listener is called before dismiss.
 */
package app.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import network.instrument.ClickTracer;

@NBSInstrumented
public class ItemClickListener implements View.OnClickListener{
	public final ActionSheet popup;
	public final ActionSheet.ActionSheetListener listener;
	public final int position;

    public ItemClickListener(ActionSheet popup, ActionSheet.ActionSheetListener listener, int position) {
        this.popup = popup;
        this.listener = listener;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        ClickTracer.onClickEnter(view, this);
		this.listener.onItemSelected(this.position);
        ActionSheet.getDialog(this.popup).dismiss();
        ClickTracer.onClickExit();
    }
}
