/*
 * Acknowledges any success with status 100 and empty text, ignoring the response object, and
 * passes the failure text through unchanged under status 101.
 */
package app.auth.sync;

import quatetix.saas.mobileshield.sdk.business.utils.RequestMethodSM2;
import m.a.a.a.a.callbacks.ResponseCallback;

public class ErrorForwardCallback implements ResponseCallback {
    public final RequestMethodSM2 client;

    public ErrorForwardCallback(RequestMethodSM2 client) {
        this.client = client;
    }

    @Override
    public void onSuccess(Object data) {
        RequestMethodSM2.sendBaseMessage(client, 100, "");
    }

    @Override
    public void onFailure(String error) {
        RequestMethodSM2.sendBaseMessage(client, 101, error);
    }
}
