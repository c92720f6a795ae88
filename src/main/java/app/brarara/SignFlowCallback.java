/*
 * Forwards each SignOperator result to the SignFlow's listener, then in flow type 1 finishes the
 * flow's context as an Activity, so that context must be an Activity.
 */
package app.brarara;

import android.app.Activity;

import app.brarara.sign.SignOperator;

public class SignFlowCallback implements SignOperator.ResultCallback {
  public final SignFlow flow;

  public SignFlowCallback(SignFlow flow) {
    this.flow = flow;
  }

  @Override public void onResult(Object result) {
    SignFlow.getListener(flow).onResult(result);
    int typeNo = SignFlow.getFlowType(flow);
    if (typeNo == 1) {
      ((Activity) SignFlow.getContext(flow)).finish();
    }
  }
}
