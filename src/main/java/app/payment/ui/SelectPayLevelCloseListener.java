/*
 * Closes the SelectPayLevelActivity it was built with when its view is tapped, calling finish
 * between the instrumentation enter and exit calls.
 */
package app.payment.ui;

import android.view.View;

import com.weltevex.meishan.activity.shbx.SelectPayLevelActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class SelectPayLevelCloseListener implements View.OnClickListener {

    public final SelectPayLevelActivity activity;

    public SelectPayLevelCloseListener(SelectPayLevelActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // finish removes this screen, so the user returns to the previous screen in the back
        // stack.
        activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }

}
