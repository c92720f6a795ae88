/*
 * Acknowledges any success with status 100 and an empty string, ignoring the response data, and
 * relays the failure text with status 101.
 */
package app.auth.sync;

import quatetix.saas.mobileshield.sdk.business.utils.RequestMethodSM2;
import m.a.a.a.a.callbacks.ResponseCallback;

public class SimpleForwardCallback implements ResponseCallback {
    public final RequestMethodSM2 client;

    public SimpleForwardCallback(RequestMethodSM2 client) {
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
