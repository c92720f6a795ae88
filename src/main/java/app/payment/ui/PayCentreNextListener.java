/*
 * Forwards a tap to the pay helper of the given PayCentreActivity and advances it with next().
 * When the activity has no helper yet, the tap does nothing beyond the instrumentation calls.
 */
package app.payment.ui;

import android.view.View;

import com.weltevex.meishan.activity.shbx.PayCentreActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class PayCentreNextListener implements View.OnClickListener {

    public final PayCentreActivity activity;

    public PayCentreNextListener(PayCentreActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A null helper means there is no step to advance, so the tap is ignored rather than
        // failing.
        if(PayCentreActivity.getPayHelper(activity)!=null) PayCentreActivity.getPayHelper(activity).next();
        NBSActionInstrumentation.onClickEventExit();
    }

}
