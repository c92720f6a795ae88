/*
 * Reads the secondCipher field of a response, base64-decodes it and combines it with secondKey
 * through the client, then sends the non-empty result base64 encoded with status 100. A missing
 * field, a failed decode and empty combine output are checked in that order, and each sends status
 * 101 with a different code.
 */
package app.auth.sync;

import quatetix.saas.mobileshield.sdk.business.bean.responsebean.sm2.SocketResponseSM2Form;
import quatetix.saas.mobileshield.sdk.business.utils.RequestMethodSM2;
import m.a.a.a.a.callbacks.ResponseCallback;

public class SecondCipherDecryptCallback implements ResponseCallback {
    public final RequestMethodSM2 client;
    public final byte[] secondKey;

    public SecondCipherDecryptCallback(RequestMethodSM2 client, byte[] secondKey) {
        this.client = client;
        this.secondKey = secondKey;
    }

    @Override
    public void onSuccess(Object data) {
        String secondIndex = ((SocketResponseSM2Form)data).Data.responseInfo.secondCipher;
        // Null and empty text share one code; text that decodes to nothing gets another.
        if (secondIndex != null && !secondIndex.isEmpty()) {
            byte[] resultbin = KeyStorage.base64Decode(secondIndex);
            if (resultbin != null && resultbin.length != 0) {
                byte[] result = RequestMethodSM2.combineDecryptData(client, resultbin, secondKey);
                if (result != null && result.length != 0) {
                    RequestMethodSM2.sendBaseMessage(client, 100, KeyStorage.base64Encode(result));
                } else {
                    RequestMethodSM2.sendBaseMessage(client, 101, "0X00840000");
                }
            } else {
                RequestMethodSM2.sendBaseMessage(client, 101, "0X00400000");
            }
        } else {
            RequestMethodSM2.sendBaseMessage(client, 101, "0X00830000");
        }
    }

    @Override
    public void onFailure(String error) {
        RequestMethodSM2.sendBaseMessage(client, 101, error);
    }
}
