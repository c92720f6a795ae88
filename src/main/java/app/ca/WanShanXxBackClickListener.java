/*
 * Forwards a tap on its view to the activity's onBackPressed, so the view acts like the system
 * back key, between ClickTracer start and end calls.
 */
package app.ca;

import android.view.View;

import com.weltevex.meishan.activity.WanShanXxActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import network.instrument.ClickTracer;

@NBSInstrumented
public class WanShanXxBackClickListener implements View.OnClickListener {
    public final WanShanXxActivity activity;

    public WanShanXxBackClickListener(WanShanXxActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        ClickTracer.onClickStart(v, this);
        // No result is set here, unlike the registration buttons that call setResult before
        // finishing.
        this.activity.onBackPressed();
        ClickTracer.onClickEnd();
    }
}
