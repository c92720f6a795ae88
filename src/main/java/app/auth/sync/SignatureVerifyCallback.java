/*
 * Takes the p field from a response and checks it with verifyBindingWithKey against the key
 * coordinates, hash and serial held in the fields. A value that passes is sent back unchanged with
 * status 100. A failed check and a null or empty p each send status 101 with a different code.
 */
package app.auth.sync;

import quatetix.saas.mobileshield.sdk.business.bean.responsebean.sm2.SocketResponseSM2Form;
import quatetix.saas.mobileshield.sdk.business.utils.RequestMethodSM2;
import m.a.a.a.a.callbacks.ResponseCallback;

public class SignatureVerifyCallback implements ResponseCallback {
    public final RequestMethodSM2 client;
    public final String pubKeyX;
    public final String pubKeyY;
    public final String certHash;
    public final String certSerial;

    public SignatureVerifyCallback(RequestMethodSM2 client, String pubKeyX, String pubKeyY, String certHash, String certSerial) {
        this.client = client;
        this.pubKeyX = pubKeyX;
        this.pubKeyY = pubKeyY;
        this.certHash = certHash;
        this.certSerial = certSerial;
    }

    @Override
    public void onSuccess(Object data) {
        String infoString = ((SocketResponseSM2Form)data).Data.responseInfo.p;
        // Null and empty p are rejected before the verification call, so that call never receives
        // them.
        if (infoString != null && !infoString.isEmpty()) {
            if (RequestMethodSM2.verifyBindingWithKey(client, pubKeyX, pubKeyY, certHash, certSerial, infoString)) {
                // The checked value itself is the success payload.
                RequestMethodSM2.sendBaseMessage(client, 100, infoString);
            } else {
                RequestMethodSM2.sendBaseMessage(client, 101, "0X00300000");
            }
        } else {
            RequestMethodSM2.sendBaseMessage(client, 101, "0X00200000");
        }
    }

    @Override
    public void onFailure(String error) {
        RequestMethodSM2.sendBaseMessage(client, 101, error);
    }
}
