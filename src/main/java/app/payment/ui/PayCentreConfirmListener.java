package app.payment.ui;

import android.view.View;

import com.weltevex.meishan.activity.shbx.PayCentreActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Starts payment on click; startPay stays between the paired a_2.a calls, as in every listener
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
        g.k.a.a.j.a_2.a(v, this);
        activity.startPay();
        g.k.a.a.j.a_2.a();
    }

}
