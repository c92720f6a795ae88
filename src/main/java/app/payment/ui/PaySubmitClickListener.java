package app.payment.ui;

import android.view.View;

import com.weltevex.meishan.activity.shbx.PayCentreActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.yanzhenjie.permission.AndPermission;
import network.instrument.ClickTracer;

/**
 * Each tap opens the app's permission settings. The call sits between the traced enter and exit.
 */
@NBSInstrumented
public class PaySubmitClickListener implements View.OnClickListener {
    public final PayCentreActivity activity;

    public PaySubmitClickListener(PayCentreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickTracer.onClickEventEnter(view, this);
        AndPermission.permissionSetting(activity).execute();
        ClickTracer.onClickEventExit();
    }
}
