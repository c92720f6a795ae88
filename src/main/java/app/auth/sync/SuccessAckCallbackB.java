/*
 * Sends code 110 with an empty string on success and forwards the error string under code 111.
 */
package app.auth.sync;

import app.auth.callbacks.ResponseCallback;
import quatetix.saas.mobileshield.sdk.business.utils.RequestMethodRSA;

public class SuccessAckCallbackB implements ResponseCallback {
    public final RequestMethodRSA rsaSender;

    public SuccessAckCallbackB(RequestMethodRSA rsaSender) {
        this.rsaSender = rsaSender;
    }

    /**
     * The response content is ignored, so every success produces an identical message.
     */
    @Override
    public void onSuccess(Object response) {
        RequestMethodRSA.sendHandlerMessageStatic(rsaSender, 110, "");
    }

    @Override
    public void onFailure(String errorMsg) {
        RequestMethodRSA.sendHandlerMessageStatic(rsaSender, 111, errorMsg);
    }
}
