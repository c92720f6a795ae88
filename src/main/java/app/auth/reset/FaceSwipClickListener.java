/*
 * Handles a click on a FaceSwipActivity view by building an async task from the activity and
 * running it, between click-tracing begin and end calls.
 */
package app.auth.reset;

import android.view.View;

import com.weltevex.meishan.activity.smrz.FaceSwipActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import network.instrument.ClickTracer;
import task.AsyncTaskBuilder;

@NBSInstrumented
public class FaceSwipClickListener implements View.OnClickListener {

    public final FaceSwipActivity activity;

    public FaceSwipClickListener(FaceSwipActivity faceSwipActivity) {
        this.activity = faceSwipActivity;
    }

    @Override
    public void onClick(View view) {
        ClickTracer.begin(view, this);
        // Unlike FaceSwipNextClickListener, this listener starts the task without setting the
        // activity's clicked flag first.
        AsyncTaskBuilder.create(this.activity).execute();
        ClickTracer.end();
    }
}
