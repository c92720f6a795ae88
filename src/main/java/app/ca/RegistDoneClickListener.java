/*
 * Closes the registration screen with Activity.RESULT_OK (-1) when its view is tapped, with the
 * work wrapped in ClickTracer start and end calls.
 */
package app.ca;

import android.view.View;

import com.weltevex.meishan.activity.RegistActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import network.instrument.ClickTracer;

@NBSInstrumented
public class RegistDoneClickListener implements View.OnClickListener {
    public final RegistActivity activity;

    public RegistDoneClickListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        ClickTracer.onClickStart(v, this);
        // The result is set before finish so that the caller receives it.
        this.activity.setResult(-1);
        this.activity.finish();
        ClickTracer.onClickEnd();
    }
}
