/*
 * Handles a click by asking the owning activity's access$000 for a boolean and calling its
 * access$200 when that is true and its access$100 otherwise, all between the instrumentation's
 * enter and exit hooks.
 */
package com.brivono.ocrlib.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ScanBankCardActivity$2 implements View.OnClickListener {
    public final ScanBankCardActivity this$0;

    public ScanBankCardActivity$2(ScanBankCardActivity scanBankCardActivity) {
        this.this$0 = scanBankCardActivity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // On each click exactly one of the two calls runs, chosen from access$000's result at that
        // moment.
        if (ScanBankCardActivity.access$000(this.this$0)) {
            ScanBankCardActivity.access$200(this.this$0);
        } else {
            ScanBankCardActivity.access$100(this.this$0);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
