/*
 * After a successful reply, checks only that the payload stored for userId and password decrypts
 * to a non-empty value that base64-decodes to at least one byte. It reports 100 with an empty
 * string, or 101 with a fixed code. The reply object is never read, and a failed reply forwards
 * its error as 101.
 */
package app.auth.sync;

import m.a.a.a.a.callbacks.ResponseCallback;
import quatetix.saas.mobileshield.sdk.business.utils.RequestMethodSM2;

public class Sm2ResultValidator implements ResponseCallback {
    public final RequestMethodSM2 client;
    public final String password;
    public final String userId;

    public Sm2ResultValidator(RequestMethodSM2 clientRef, String id, String pwd) {
        client = clientRef;
        userId = id;
        password = pwd;
    }

    @Override
    public void onSuccess(Object obj) {
        String decrypted = RequestMethodSM2.decryptPayload(client, userId, password);
        // The decode runs before the emptiness test, so a null or empty decrypt result also
        // reaches base64Decode.
        byte[] bytes = KeyStorage.base64Decode(decrypted);
        if (KeyStorage.isEmptyString(decrypted) || bytes == null || bytes.length == 0) {
            RequestMethodSM2.sendBaseMessage(client, 101, "0X00310000");
            return;
        }
        RequestMethodSM2.sendBaseMessage(client, 100, "");
    }

    @Override
    public void onFailure(String error) {
        RequestMethodSM2.sendBaseMessage(client, 101, error);
    }
}
