package app.payment.ui;

import android.view.View;

import com.weltevex.meishan.activity.shbx.PayCentreActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Starts payment on click; startPay stays between the paired enter and exit calls, as in every listener
 * here.
 */
@NBSInstrumented
public class PayCentreConfirmListener implements View.OnClickListener {

    public final PayCentreActivity activity;

    public PayCentreConfirmListener(PayCentreActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.startPay();
        NBSActionInstrumentation.onClickEventExit();
    }

}
