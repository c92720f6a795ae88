/*
 * Sends status 100 with an empty string for any success, without looking at the response, and
 * relays failure text with status 101.
 */
package app.auth.sync;

import quatetix.saas.mobileshield.sdk.business.utils.RequestMethodSM2;
import m.a.a.a.a.callbacks.ResponseCallback;

public class NoopResultCallback implements ResponseCallback {
    public final RequestMethodSM2 client;

    public NoopResultCallback(RequestMethodSM2 client) {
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
