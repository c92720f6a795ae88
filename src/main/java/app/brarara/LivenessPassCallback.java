/*
 * On success, shows a fixed toast through the held EsscSignController's context and closes the
 * ESSC SDK. On error, it also closes the SDK and returns false.
 */
package app.brarara;

import com.weltevex.meishan.modal.BaseEntity;

import hc.mhis.paic.com.essclibrary.EsscSDK;

import app.api.ApiCallback;
import app.api.ApiEndpoint;
import app.util.AppUtils;

public class LivenessPassCallback implements ApiCallback {
  public final EsscSignController flow;

  public LivenessPassCallback(EsscSignController flow) {
    this.flow = flow;
  }

  @Override public void onStart(ApiEndpoint endpoint) {

  }

  @Override public void onSuccess(ApiEndpoint endpoint, BaseEntity result) {
    AppUtils.showToastText(EsscSignController.getContext(flow), "您已通过生存认证");
    EsscSDK.getInstance().closeSDK();
  }

  @Override public boolean onError(ApiEndpoint endpoint, int errorCode, String message) {
    EsscSDK.getInstance().closeSDK();
    return false;
  }
}
