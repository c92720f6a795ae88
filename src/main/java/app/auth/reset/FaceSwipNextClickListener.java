/*
 * Marks the FaceSwipActivity as clicked and then starts its async task, between click-tracing
 * begin and end calls.
 */
package app.auth.reset;

import android.view.View;

import com.weltevex.meishan.activity.smrz.FaceSwipActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import network.instrument.ClickTracer;
import task.AsyncTaskBuilder;

@NBSInstrumented
public class FaceSwipNextClickListener implements View.OnClickListener {

    public final FaceSwipActivity activity;

    public FaceSwipNextClickListener(FaceSwipActivity faceSwipActivity) {
        this.activity = faceSwipActivity;
    }

    @Override
    public void onClick(View view) {
        ClickTracer.begin(view, this);
        // The flag is set before the task is created, so it already holds true when the task
        // starts.
        FaceSwipActivity.setClicked(this.activity, true);
        AsyncTaskBuilder.create(this.activity).execute();
        ClickTracer.end();
    }
}
