/*
 * After a successful reply, decrypts the stored input with the device id under keyAlias and flags.
 * It reports 110 with an empty string only if the result is non-empty and base64-decodes to at
 * least one byte. Otherwise it reports 111 with a fixed code, and a failed reply forwards its
 * error as 111.
 */
package app.auth.sync;

import m.a.a.a.a.callbacks.ResponseCallback;
import quatetix.saas.mobileshield.sdk.business.utils.RequestMethodRSA;

public class ResultValidator implements ResponseCallback {
    public final RequestMethodRSA client;
    public final String input;
    public final String keyAlias;
    public final int flags;

    public ResultValidator(RequestMethodRSA clientInstance, String text, String alias, int flagValue) {
        client = clientInstance;
        input = text;
        keyAlias = alias;
        flags = flagValue;
    }

    @Override
    public void onSuccess(Object obj) {
        String content = RequestMethodRSA.decryptWithDeviceIdStatic(client, input, keyAlias, flags);
        // Decoding runs before the emptiness test, so base64Decode is also called with an empty
        // string. The reply object itself is never read.
        byte[] resBytes = KeyStorage.base64Decode(content);
        if (content.isEmpty() || resBytes == null || resBytes.length == 0) {
            RequestMethodRSA.sendHandlerMessageStatic(client, 111, "0X00310000");
            return;
        }
        RequestMethodRSA.sendHandlerMessageStatic(client, 110, "");
    }

    @Override
    public void onFailure(String error) {
        RequestMethodRSA.sendHandlerMessageStatic(client, 111, error);
    }
}
