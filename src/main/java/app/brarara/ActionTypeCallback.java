/*
 * Reacts to a SignOperator result by parsing the JSON string captured at construction, not the
 * result object passed in. When that string's actionType equals "011", it passes the stored
 * EsscSignController to EsscSignController.runSubmitRealName.
 */
package app.brarara;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.json.JSONException;
import org.json.JSONObject;

import app.brarara.sign.SignOperator;
import network.instrument.JsonObjectInstrumentation;

@NBSInstrumented public class ActionTypeCallback implements SignOperator.ResultCallback {
  public final EsscSignController flow;
  public final String resultJson;

  public ActionTypeCallback(EsscSignController flow, String resultJsonStr) {
    this.flow = flow;
    this.resultJson = resultJsonStr;
  }

  @Override public void onResult(Object result) {
    try {
      // A malformed string is caught below and only printed, so no call is made.
      JSONObject resultObj = JsonObjectInstrumentation.parseJsonObject(resultJson);
      String actionType = resultObj.optString("actionType");
      if (TextUtils.equals("011", actionType)) {
        EsscSignController.runSubmitRealName(flow);
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
