/*
 * Completes an SM2 operation when the server replies. It first decrypts the locally stored payload
 * for userId and secret. It then base64-decodes the reply's r, s2 and s3 fields and combines them
 * with the payload bytes and the input data through combineSignData. The base64 of a non-empty
 * result goes out as 100. Each failure goes out as 101 with a code, and the checks run in a fixed
 * order, so the first problem found decides which code is sent.
 */
package app.auth.sync;

import m.a.a.a.a.callbacks.ResponseCallback;
import quatetix.saas.mobileshield.sdk.business.bean.responsebean.sm2.SocketResponseSM2Data;
import quatetix.saas.mobileshield.sdk.business.bean.responsebean.sm2.SocketResponseSM2Form;
import quatetix.saas.mobileshield.sdk.business.utils.RequestMethodSM2;

public class Sm2DecryptBytesCallback implements ResponseCallback {
    public final RequestMethodSM2 client;
    public final byte[] data;
    public final String secret;
    public final String userId;

    public Sm2DecryptBytesCallback(RequestMethodSM2 caller, String id, String pwd, byte[] input) {
        client = caller;
        userId = id;
        secret = pwd;
        data = input;
    }

    @Override
    public void onSuccess(Object obj) {
        // The local payload is checked before the reply is read, so a bad stored key is reported
        // as 0X00310000 even when the reply is also bad.
        String decrypted = RequestMethodSM2.decryptPayload(client, userId, secret);
        byte[] keyPair = KeyStorage.base64Decode(decrypted);
        if (KeyStorage.isEmptyString(decrypted) || keyPair == null || keyPair.length == 0) {
            RequestMethodSM2.sendBaseMessage(client, 101, "0X00310000");
            return;
        }
        // The reply is cast without a check, and a null Data or responseInfo throws instead of
        // producing a message.
        SocketResponseSM2Data.ResponseInfo responseInfo = ((SocketResponseSM2Form) obj).Data.responseInfo;
        String rKey = responseInfo.r;
        String s2Key = responseInfo.s2;
        String s3Key = responseInfo.s3;

        // A null field and an empty field both lead to 0X00210000.
        if (rKey != null && s2Key != null && s3Key != null) {
            if (!rKey.isEmpty() && !s2Key.isEmpty() && !s3Key.isEmpty()) {
                // The names shift: field r is decoded into sm2Option, s2 into r, and s3 into s2,
                // and combineSignData gets them in that order.
                byte[] sm2Option = KeyStorage.base64Decode(rKey);
                byte[] r = KeyStorage.base64Decode(s2Key);
                byte[] s2 = KeyStorage.base64Decode(s3Key);
                // Whichever of the three fields decodes to null or to zero bytes, the same code,
                // 0X00400000, is sent.
                if (sm2Option != null && sm2Option.length != 0) {
                    if (r != null && r.length != 0) {
                        if (s2 != null && s2.length != 0) {
                            byte[] decryptedData = RequestMethodSM2.combineSignData(client, keyPair, data, sm2Option, r, s2);
                            if (decryptedData != null && decryptedData.length != 0) {
                                RequestMethodSM2.sendBaseMessage(client, 100, KeyStorage.base64Encode(decryptedData));
                                return;
                            }
                            // combineSignData returned null or no bytes.
                            RequestMethodSM2.sendBaseMessage(client, 101, "0X00850000");
                            return;
                        }

                        RequestMethodSM2.sendBaseMessage(client, 101, "0X00400000");
                        return;
                    }

                    RequestMethodSM2.sendBaseMessage(client, 101, "0X00400000");
                    return;
                }

                RequestMethodSM2.sendBaseMessage(client, 101, "0X00400000");
                return;
            }

            RequestMethodSM2.sendBaseMessage(client, 101, "0X00210000");
            return;
        }

        RequestMethodSM2.sendBaseMessage(client, 101, "0X00210000");
    }

    @Override
    public void onFailure(String error) {
        RequestMethodSM2.sendBaseMessage(client, 101, error);
    }
}
