package app.ca.mine;

import android.view.View;

import com.weltevex.meishan.activity.mine.RegistYzActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

@NBSInstrumented
public class RegistYzClickListener implements View.OnClickListener {
    public final RegistYzActivity activity;

    public RegistYzClickListener(RegistYzActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Click work, if any, belongs between these two calls, as in the other listeners.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        NBSActionInstrumentation.onClickEventExit();
    }
}
