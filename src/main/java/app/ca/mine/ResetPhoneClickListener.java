package app.ca.mine;

import android.view.View;

import com.weltevex.meishan.activity.mine.ResetPhoneActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import network.instrument.a_2;

@NBSInstrumented
public class ResetPhoneClickListener implements View.OnClickListener {
    public final ResetPhoneActivity activity;

    public ResetPhoneClickListener(ResetPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Click work, if any, belongs between these two a_2.a calls, as in the other listeners.
        a_2.a(view, this);
        a_2.a();
    }
}
