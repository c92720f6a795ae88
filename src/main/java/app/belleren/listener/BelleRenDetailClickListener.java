/*
 * When tapped, lists the detail activity's map items in an action sheet, and
 * BelleRenMapChooserListener handles the chosen entry.
 */
package app.belleren.listener;

import android.view.View;

import com.weltevex.meishan.activity.sbjg.BelleRenDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import app.dialog.ActionSheet;
import network.instrument.ClickTracer;

@NBSInstrumented
public class BelleRenDetailClickListener implements View.OnClickListener {
    public final BelleRenDetailActivity activity;

    public BelleRenDetailClickListener(BelleRenDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickTracer.traceClick(view,this);
        ActionSheet sheet = new ActionSheet(activity);
        sheet.init();
        // Passing this listener lets the chooser reach the detail activity through its activity
        // field.
        sheet.setItems(BelleRenDetailActivity.getMapItems(activity), new BelleRenMapChooserListener(this));
        sheet.show();
        ClickTracer.endTrace();
    }
}
