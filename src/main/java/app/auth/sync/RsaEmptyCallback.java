/*
 * Reports only whether the request succeeded: success sends 110 with an empty string and ignores
 * the response, and failure sends 111 with the error text.
 */
package app.auth.sync;

import m.a.a.a.a.callbacks.ResponseCallback;
import quatetix.saas.mobileshield.sdk.business.utils.RequestMethodRSA;

public class RsaEmptyCallback implements ResponseCallback {
    public final RequestMethodRSA owner;

    public RsaEmptyCallback(RequestMethodRSA owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        RequestMethodRSA.sendHandlerMessageStatic(owner, 110, "");
    }

    @Override
    public void onFailure(String error) {
        RequestMethodRSA.sendHandlerMessageStatic(owner, 111, error);
    }
}
