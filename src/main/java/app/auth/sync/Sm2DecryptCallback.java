/*
 * Runs the same checks in the same order as Sm2DecryptBytesCallback. The difference is what
 * happens to the combined bytes: they are passed through f_2 into the b_2 handler. The handler's
 * c() output, base64-encoded, is what goes out as 100. Each failure is reported as 101 with a
 * code. The nested branches make sure each reply produces exactly one message.
 */
package app.auth.sync;

import m.a.a.a.a.callbacks.ResponseCallback;
import b.c.a.a.b_2;
import b.c.a.d.f_2;
import quatetix.saas.mobileshield.sdk.business.bean.responsebean.sm2.SocketResponseSM2Data;
import quatetix.saas.mobileshield.sdk.business.bean.responsebean.sm2.SocketResponseSM2Form;
import quatetix.saas.mobileshield.sdk.business.utils.RequestMethodSM2;

public class Sm2DecryptCallback implements ResponseCallback {
    public final RequestMethodSM2 client;
    public final b_2 callback;
    public final byte[] data;
    public final String secret;
    public final String userId;

    public Sm2DecryptCallback(RequestMethodSM2 clientRef, String id, String pwd, byte[] input, b_2 callbackHandler) {
        client = clientRef;
        userId = id;
        secret = pwd;
        data = input;
        callback = callbackHandler;
    }

    @Override
    public void onSuccess(Object obj) {
        // The stored payload is decrypted and checked before the reply is touched, so a local
        // failure takes precedence over any fault in the reply.
        String decrypted = RequestMethodSM2.decryptPayload(client, userId, secret);
        byte[] keyPair = KeyStorage.base64Decode(decrypted);
        if (KeyStorage.isEmptyString(decrypted) || keyPair == null || keyPair.length == 0) {
            RequestMethodSM2.sendBaseMessage(client, 101, "0X00310000");
            return;
        }

        // The cast is unchecked, and a null Data or responseInfo throws instead of sending 101.
        SocketResponseSM2Data.ResponseInfo responseInfo = ((SocketResponseSM2Form) obj).Data.responseInfo;
        String rKey = responseInfo.r;
        String s2Key = responseInfo.s2;
        String s3Key = responseInfo.s3;

        // A null field and an empty field both end in 0X00210000, at the two outermost else
        // branches.
        if (rKey != null && s2Key != null && s3Key != null) {
            if (!rKey.isEmpty() && !s2Key.isEmpty() && !s3Key.isEmpty()) {
                // The names shift: field r goes into sm2Option, s2 into r, and s3 into s2.
                // combineSignData receives them in that order.
                byte[] sm2Option = KeyStorage.base64Decode(rKey);
                byte[] r = KeyStorage.base64Decode(s2Key);
                byte[] s2 = KeyStorage.base64Decode(s3Key);
                if (sm2Option != null && sm2Option.length != 0) {
                    if (r != null && r.length != 0) {
                        if (s2 != null && s2.length != 0) {
                            byte[] decryptedData = RequestMethodSM2.combineSignData(client, keyPair, data, sm2Option, r, s2);
                            if (decryptedData != null && decryptedData.length != 0) {
                                // callback.c() is read only after callback.b has been given the
                                // converted bytes. An exception from f_2 or from b here is not
                                // caught.
                                callback.b(f_2.b(decryptedData).d());
                                String finalResult = null;
                                // Any exception from c() or from encoding is swallowed and leaves
                                // finalResult null. Its detail is lost, and the outcome is
                                // reported as 0X00730000.
                                try {
                                    finalResult = KeyStorage.base64Encode(callback.c());
                                } catch (Exception ignored) {
                                }
                                // An empty encoding is treated the same as a failure, so 100 is
                                // sent only with a non-empty result.
                                if (!KeyStorage.isEmptyString(finalResult)) {
                                    RequestMethodSM2.sendBaseMessage(client, 100, finalResult);
                                } else {
                                    RequestMethodSM2.sendBaseMessage(client, 101, "0X00730000");
                                }
                            } else {
                                // combineSignData returned null or no bytes, so the handler is
                                // never called.
                                RequestMethodSM2.sendBaseMessage(client, 101, "0X00850000");
                            }
                        } else {
                            // All three decode failures share the code 0X00400000, so the message
                            // does not say which field failed.
                            RequestMethodSM2.sendBaseMessage(client, 101, "0X00400000");
                        }
                    } else {
                        RequestMethodSM2.sendBaseMessage(client, 101, "0X00400000");
                    }
                } else {
                    RequestMethodSM2.sendBaseMessage(client, 101, "0X00400000");
                }
            } else {
                RequestMethodSM2.sendBaseMessage(client, 101, "0X00210000");
            }
        } else {
            RequestMethodSM2.sendBaseMessage(client, 101, "0X00210000");
        }
    }

    @Override
    public void onFailure(String error) {
        RequestMethodSM2.sendBaseMessage(client, 101, error);
    }
}
