/*
 * Sends an API_SBK_LSGS request on a tap. The request is built from the device ID, card ID and
 * real name stored through AppUtils, plus fixed device, card-type and city fields. The activity is
 * passed as both of newRequest's last two arguments, and send fires the request at once.
 */
package app.ui.shbzk;

import android.view.View;

import com.weltevex.meishan.activity.shbzk.SheHuiBZKFormalActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiEndpoint;
import app.util.AppUtils;

@NBSInstrumented
public class SheHuiBZKFormalSubmitListener implements View.OnClickListener {

  public final SheHuiBZKFormalActivity activity;

  public SheHuiBZKFormalSubmitListener(SheHuiBZKFormalActivity activity){
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    NBSActionInstrumentation.onClickEventEnter(v, this);
    Map<String, String> params = new HashMap<>();
    params.put("terminalnum", AppUtils.getDeviceId(activity));
    params.put("deviceType", "02");
    params.put("deviceName", "Android");
    params.put("cardtype", "1");
    params.put("cardid", AppUtils.getCardId(activity));
    params.put("cardname", AppUtils.getRealName(activity));
    // The gs query listener sends the same map with "02" in this field, which is the only
    // difference between the two requests.
    params.put("guashiywlx", "01");
    params.put("citynum", "511400");

    ApiEndpoint.API_SBK_LSGS.newRequest(params, activity, activity).send();
    NBSActionInstrumentation.onClickEventExit();
  }

}
