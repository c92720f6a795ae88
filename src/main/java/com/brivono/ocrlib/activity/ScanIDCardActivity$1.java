/*
 * Closes the owning ID-card scan activity when the view is clicked, running finish() between the
 * instrumentation's click enter and exit hooks.
 */
package com.brivono.ocrlib.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ScanIDCardActivity$1 implements View.OnClickListener {
    public final ScanIDCardActivity this$0;

    public ScanIDCardActivity$1(ScanIDCardActivity scanIDCardActivity) {
        this.this$0 = scanIDCardActivity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // If finish() throws, the exit hook below is skipped.
        this.this$0.finish();
        NBSActionInstrumentation.onClickEventExit();
    }
}
