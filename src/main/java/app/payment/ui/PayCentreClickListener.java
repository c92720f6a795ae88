/*
 * Click listener for PayCentreActivity that wraps each tap in ClickTracer's enter and exit calls,
 * so the tap is recorded by the tracer while the activity itself sees no change.
 */
package app.payment.ui;

import android.view.View;

import com.weltevex.meishan.activity.shbx.PayCentreActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import network.instrument.ClickTracer;

@NBSInstrumented
public class PayCentreClickListener implements View.OnClickListener {
    public final PayCentreActivity activity;

    public PayCentreClickListener(PayCentreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only traces the click; no action is taken
        ClickTracer.onClickEventEnter(view, this);
        // Exit follows enter directly, so the traced span holds no work of its own.
        ClickTracer.onClickEventExit();
    }
}
