package app.ca.mine;

import android.view.View;

import com.weltevex.meishan.activity.mine.RegistYzActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import network.instrument.a_2;
import g.o.a.b_2;

@NBSInstrumented
public class RegistYzSubmitClickListener implements View.OnClickListener {
    public final RegistYzActivity activity;

    public RegistYzSubmitClickListener(RegistYzActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        a_2.a(view, this);
        // Each click gets a new object from b_2.a and executes it. Keep this between the two a_2.a
        // calls.
        b_2.a(activity).execute();
        a_2.a();
    }
}
