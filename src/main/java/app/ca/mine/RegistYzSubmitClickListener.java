package app.ca.mine;

import android.view.View;

import com.weltevex.meishan.activity.mine.RegistYzActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.yanzhenjie.permission.AndPermission;

@NBSInstrumented
public class RegistYzSubmitClickListener implements View.OnClickListener {
    public final RegistYzActivity activity;

    public RegistYzSubmitClickListener(RegistYzActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Each click gets a new object from permissionSetting and executes it. Keep this between the
        // enter and exit calls.
        AndPermission.permissionSetting(activity).execute();
        NBSActionInstrumentation.onClickEventExit();
    }
}
