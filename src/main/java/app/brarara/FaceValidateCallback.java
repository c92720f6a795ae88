/*
 * Callback holding an EsscSignController. On success it opens the ESSC SDK at the Biap
 * face-validation URL plus "?" and the response url, or a bare "?" when there is no body, and the
 * controller receives the SDK's results. onError opens nothing and returns false.
 */
package app.brarara;

import com.weltevex.meishan.modal.BaseEntity;

import essclib.pingan.ai.request.biap.Biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;

import app.api.ApiCallback;
import app.api.ApiEndpoint;
import app.brarara.model.EsscSignData;
import app.brarara.model.ResponseEnvelope;

public class FaceValidateCallback implements ApiCallback {
  public final EsscSignController flow;

  public FaceValidateCallback(EsscSignController flow) {
    this.flow = flow;
  }

  @Override public void onStart(ApiEndpoint endpoint) {

  }

  @Override public void onSuccess(ApiEndpoint endpoint, BaseEntity result) {
    EsscSignData signData = ((ResponseEnvelope<EsscSignData>) result).body;
    if (signData != null) {
      EsscSDK.getInstance().startSdk(EsscSignController.getContext(flow), Biap.getInstance().getFaceValidate() + "?" + signData.getUrl(), flow);
    } else {
      EsscSDK.getInstance().startSdk(EsscSignController.getContext(flow), Biap.getInstance().getFaceValidate() + "?", flow);
    }
  }

  @Override public boolean onError(ApiEndpoint endpoint, int errCode, String errMsg) {
    return false;
  }
}
