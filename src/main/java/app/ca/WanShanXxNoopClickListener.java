/*
 * Click listener whose only work is the ClickTracer start and end calls. A tap changes no state,
 * and the stored activity is never read.
 */
package app.ca;

import android.view.View;

import com.weltevex.meishan.activity.WanShanXxActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import network.instrument.ClickTracer;

@NBSInstrumented
public class WanShanXxNoopClickListener implements View.OnClickListener {
    public final WanShanXxActivity activity;

    public WanShanXxNoopClickListener(WanShanXxActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        ClickTracer.onClickStart(v, this);
        ClickTracer.onClickEnd();
    }
}
