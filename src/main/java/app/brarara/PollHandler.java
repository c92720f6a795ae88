/*
 * Runs the payment-status poll for an EsscController. Each message 0 posts an API_ESSC_CHECKDDZFZT
 * request with the stored card id and schedules the next message 5000 ms later, so checks repeat
 * every 5 seconds until message 0 is removed.
 */
package app.brarara;

import android.os.Handler;
import android.os.Message;

import app.api.ApiEndpoint;
import app.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class PollHandler extends Handler {
  public final EsscController controller;

  public PollHandler(EsscController controller) {
    this.controller = controller;
  }

  @Override public void handleMessage(Message msg) {
    super.handleMessage(msg);
    if (msg.what == 0) {
      Map<String, String> checkParams = new HashMap<>();
      checkParams.put("cardId", AppUtils.getCardId(EsscController.getContext(controller)));
      ApiEndpoint.API_ESSC_CHECKDDZFZT.newEsscRequest(checkParams, EsscController.getContext(controller).getApplicationContext(), controller).execute();
      sendEmptyMessageDelayed(0, 5000);
    }
  }
}
