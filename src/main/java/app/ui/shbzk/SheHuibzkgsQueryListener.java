/*
 * Sends the same API_SBK_LSGS request as SheHuiBZKFormalSubmitListener, built from the stored
 * device ID, card ID and real name plus fixed fields. Here guashiywlx is "02" instead of "01". The
 * activity is passed as both of newRequest's last two arguments.
 */
package app.ui.shbzk;

import android.view.View;

import com.weltevex.meishan.activity.shbzk.SheHuibzkgs_Actvity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiEndpoint;
import app.util.AppUtils;

@NBSInstrumented
public class SheHuibzkgsQueryListener implements View.OnClickListener {

  public final SheHuibzkgs_Actvity activity;

  public SheHuibzkgsQueryListener(SheHuibzkgs_Actvity activity){
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    NBSActionInstrumentation.onClickEventEnter(v, this);
    Map<String, String> params = new HashMap<>();
    // Device ID, card ID and name are read at tap time, so values stored after the screen opened
    // are the ones sent.
    params.put("terminalnum", AppUtils.getDeviceId(activity));
    params.put("deviceType", "02");
    params.put("deviceName", "Android");
    params.put("cardtype", "1");
    params.put("cardid", AppUtils.getCardId(activity));
    params.put("cardname", AppUtils.getRealName(activity));
    params.put("guashiywlx", "02");
    params.put("citynum", "511400");

    ApiEndpoint.API_SBK_LSGS.newRequest(params, activity, activity).send();
    NBSActionInstrumentation.onClickEventExit();
  }

}
