/*
 * Restarts payment on the given PayCentreActivity by calling startPay when the bound view is
 * tapped. This is the same action the confirm listener takes.
 */
package app.payment.ui;

import android.view.View;

import com.weltevex.meishan.activity.shbx.PayCentreActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class PayCentreRefreshListener implements View.OnClickListener {

    public final PayCentreActivity activity;

    public PayCentreRefreshListener(PayCentreActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.startPay();
        NBSActionInstrumentation.onClickEventExit();
    }

}
