/*
 * Send-code button handler: it marks the activity as sending a code and starts an AsyncTaskBuilder
 * task for the activity, wrapped in ClickTracer calls.
 */
package app.auth.reset;

import android.view.View;

import com.weltevex.meishan.activity.smrz.RealNameToBankCardActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import network.instrument.ClickTracer;
import task.AsyncTaskBuilder;

@NBSInstrumented
public class SendCodeClickListener implements View.OnClickListener {
    public final RealNameToBankCardActivity activity;

    public SendCodeClickListener(RealNameToBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClickTracer.onClickEnter(v, this);
        // The sending flag is set before the task starts, so it is already true when the task
        // runs.
        RealNameToBankCardActivity.setCodeSending(activity, true);
        AsyncTaskBuilder.create(activity).execute();
        ClickTracer.onClickExit();
    }
}
