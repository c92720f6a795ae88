/*
 * On submit, marks the SfyzActivity as clicked and starts its async task, between click-tracing
 * begin and end calls.
 */
package app.auth.reset;

import android.view.View;

import com.weltevex.meishan.activity.smrz.SfyzActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import network.instrument.ClickTracer;
import task.AsyncTaskBuilder;

@NBSInstrumented
public class SfyzSubmitClickListener implements View.OnClickListener {
    
    public final SfyzActivity activity;

    public SfyzSubmitClickListener(SfyzActivity sfyzActivity) {
        this.activity = sfyzActivity;
    }

    @Override
    public void onClick(View v) {
        ClickTracer.begin(v, this);
        // The flag is set before the task is created and run, the same order
        // FaceSwipNextClickListener uses.
        SfyzActivity.setClicked(this.activity, true);
        AsyncTaskBuilder.create(this.activity).execute();
        ClickTracer.end();
    }
}
