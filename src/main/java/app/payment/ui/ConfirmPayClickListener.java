package app.payment.ui;

import android.view.View;

import com.weltevex.meishan.activity.shbx.ConfirmJFXXActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.yanzhenjie.permission.AndPermission;
import network.instrument.ClickTracer;

/**
 * Each tap opens the app's permission settings. The call sits between the traced enter and exit.
 */
@NBSInstrumented
public class ConfirmPayClickListener implements View.OnClickListener {
    public final ConfirmJFXXActivity activity;

    public ConfirmPayClickListener(ConfirmJFXXActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ClickTracer.onClickEventEnter(view, this);
        AndPermission.permissionSetting(activity).execute();
        ClickTracer.onClickEventExit();
    }
}
