package app.ca.mine;

import android.view.View;

import com.weltevex.meishan.activity.mine.ResetPhoneActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

@NBSInstrumented
public class ResetPhoneClickListener implements View.OnClickListener {
    public final ResetPhoneActivity activity;

    public ResetPhoneClickListener(ResetPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Click work, if any, belongs between these two calls, as in the other listeners.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        NBSActionInstrumentation.onClickEventExit();
    }
}
