/*
 * Opens the system permission-settings page for SheHuiBZKzxslActivity through AndPermission when
 * tapped. This is the same action CardQueryClickListener performs for its owner's activity.
 */
package app.ui.shbzk;

import android.view.View;

import com.weltevex.meishan.activity.shbzk.SheHuiBZKzxslActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.yanzhenjie.permission.AndPermission;

@NBSInstrumented
public class SheHuiBZKzxslQueryListener implements View.OnClickListener {

  public final SheHuiBZKzxslActivity activity;

  public SheHuiBZKzxslQueryListener(SheHuiBZKzxslActivity activity){
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    NBSActionInstrumentation.onClickEventEnter(v, this);
    AndPermission.permissionSetting(activity).execute();
    NBSActionInstrumentation.onClickEventExit();
  }

}
