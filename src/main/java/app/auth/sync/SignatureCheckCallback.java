/*
 * Completes the flow that InfoFetchListener starts. When the certificate-sign request succeeds, it
 * derives a key from seedB, "0" and userId, then asks the client to verify the stored signature
 * against userId, that key and the Android ID. It replies with status 100 and empty text, or
 * status 101 with a code.
 */
package app.auth.sync;

import quatetix.saas.mobileshield.sdk.business.utils.RequestMethodSM2;
import m.a.a.a.a.callbacks.ResponseCallback;

public class SignatureCheckCallback implements ResponseCallback {
    public final InfoFetchListener parent;
    public final String signature;

    public SignatureCheckCallback(InfoFetchListener parent, String signature) {
        this.parent = parent;
        this.signature = signature;
    }

    @Override
    public void onSuccess(Object data) {
        // Uses seedB, whereas the listener's third key uses seedA. For example, seedB "t" and
        // userId "u" hash "t0u".
        String layer3key = RequestMethodSM2.hashSM3(parent.client, parent.seedB + "0" + parent.userId);
        String android_id = RequestMethodSM2.getAndroidId(parent.client);
        if (RequestMethodSM2.verifyBinding(parent.client, parent.userId, layer3key, signature, android_id)) {
            RequestMethodSM2.sendBaseMessage(parent.client, 100, "");
        } else {
            RequestMethodSM2.sendBaseMessage(parent.client, 101, "0X00300000");
        }
    }

    @Override
    public void onFailure(String error) {
        RequestMethodSM2.sendBaseMessage(parent.client, 101, error);
    }
}
