package app.payment.ui;

import android.view.View;

import com.weltevex.meishan.activity.shbx.PayCentreActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import lib.permission.core.AsyncTaskBuilder;
import network.instrument.ClickTracer;

/**
 * Each tap runs the task built for the activity. The call sits between the traced enter and exit.
 */
@NBSInstrumented
public class PaySubmitClickListener implements View.OnClickListener {
    public final PayCentreActivity activity;

    public PaySubmitClickListener(PayCentreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickTracer.onClickEventEnter(view, this);
        AsyncTaskBuilder.with(activity).execute();
        ClickTracer.onClickEventExit();
    }
}
