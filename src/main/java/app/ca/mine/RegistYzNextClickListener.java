/*
 * On click, sets the RegistYzActivity type to 1 and then sends its request, inside the
 * instrumentation enter and exit calls.
 */
package app.ca.mine;

import android.view.View;

import com.weltevex.meishan.activity.mine.RegistYzActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

@NBSInstrumented
public class RegistYzNextClickListener implements View.OnClickListener {
    public final RegistYzActivity activity;

    public RegistYzNextClickListener(RegistYzActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // The type is set first, so sendRequest starts with type 1 already in place.
        activity.setType(1);
        activity.sendRequest();
        NBSActionInstrumentation.onClickEventExit();
    }
}
