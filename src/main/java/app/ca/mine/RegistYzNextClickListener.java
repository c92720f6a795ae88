package app.ca.mine;

import android.view.View;

import com.weltevex.meishan.activity.mine.RegistYzActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import network.instrument.a_2;

@NBSInstrumented
public class RegistYzNextClickListener implements View.OnClickListener {
    public final RegistYzActivity activity;

    public RegistYzNextClickListener(RegistYzActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        a_2.a(view, this);
        // setType(1) must stay before sendRequest, so the request is sent after the type has
        // changed.
        activity.setType(1);
        activity.sendRequest();
        a_2.a();
    }
}
