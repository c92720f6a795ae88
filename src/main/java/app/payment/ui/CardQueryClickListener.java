/*
 * Opens the system permission-settings screen for the owner's activity through AndPermission when
 * the view is tapped, with the call wrapped in click instrumentation.
 */
package app.payment.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.yanzhenjie.permission.AndPermission;

@NBSInstrumented
public class CardQueryClickListener implements View.OnClickListener {


    /**
     * The activity reached through this owner is the one whose settings page gets opened.
     */
    public final SelfPayClickListener owner;

    public CardQueryClickListener(SelfPayClickListener owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        AndPermission.permissionSetting(owner.activity).execute();
        NBSActionInstrumentation.onClickEventExit();
    }

}
