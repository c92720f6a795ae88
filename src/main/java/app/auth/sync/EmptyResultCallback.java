/*
 * Replies with status 100 and an empty string on any success without reading the response, and
 * forwards a failure message with status 101.
 */
package app.auth.sync;

import quatetix.saas.mobileshield.sdk.business.utils.RequestMethodSM2;
import m.a.a.a.a.callbacks.ResponseCallback;

public class EmptyResultCallback implements ResponseCallback {
    public final RequestMethodSM2 client;

    public EmptyResultCallback(RequestMethodSM2 client) {
        this.client = client;
    }

    @Override
    public void onSuccess(Object data) {
        // The data argument is ignored, so even a null success value gets this reply.
        RequestMethodSM2.sendBaseMessage(client, 100, "");
    }

    @Override
    public void onFailure(String error) {
        RequestMethodSM2.sendBaseMessage(client, 101, error);
    }
}
