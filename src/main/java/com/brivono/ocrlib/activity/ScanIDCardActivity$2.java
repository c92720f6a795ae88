/*
 * Handles a click by asking the owning ID-card activity's access$000 for a boolean and calling its
 * access$200 when that is true and its access$100 otherwise, between the instrumentation's enter
 * and exit hooks.
 */
package com.brivono.ocrlib.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ScanIDCardActivity$2 implements View.OnClickListener {
    public final ScanIDCardActivity this$0;

    public ScanIDCardActivity$2(ScanIDCardActivity scanIDCardActivity) {
        this.this$0 = scanIDCardActivity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // On each click exactly one of the two calls runs, chosen from access$000's result at that
        // moment.
        if (ScanIDCardActivity.access$000(this.this$0)) {
            ScanIDCardActivity.access$200(this.this$0);
        } else {
            ScanIDCardActivity.access$100(this.this$0);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
