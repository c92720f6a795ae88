/*
 * The same SM2 decrypt-and-combine flow as Sm2DecryptBytesCallback, written as early returns.
 * Every message goes through sendResultMessage and carries the type value given at construction.
 * That includes the error forwarded from a failed reply.
 */
package app.auth.sync;

import m.a.a.a.a.callbacks.ResponseCallback;
import quatetix.saas.mobileshield.sdk.business.bean.responsebean.sm2.SocketResponseSM2Data;
import quatetix.saas.mobileshield.sdk.business.bean.responsebean.sm2.SocketResponseSM2Form;
import quatetix.saas.mobileshield.sdk.business.utils.RequestMethodSM2;

public class Sm2IndexedDecryptCallback implements ResponseCallback {
    public final RequestMethodSM2 client;
    public final byte[] data;
    public final String password;
    public final int type;
    public final String userId;

    public Sm2IndexedDecryptCallback(RequestMethodSM2 clientInstance, String id, String pwd, int typeValue, byte[] input) {
        client = clientInstance;
        userId = id;
        password = pwd;
        type = typeValue;
        data = input;
    }

    @Override
    public void onSuccess(Object obj) {
        // The local payload is checked first. A bad stored key yields 0X00310000 whatever the
        // reply holds.
        String decrypted = RequestMethodSM2.decryptPayload(client, userId, password);
        byte[] keyPair = KeyStorage.base64Decode(decrypted);
        if (KeyStorage.isEmptyString(decrypted) || keyPair == null || keyPair.length == 0) {
            RequestMethodSM2.sendResultMessage(client, 101, type, "0X00310000");
            return;
        }
        // The cast is unchecked, so a reply of another type throws instead of being reported.
        SocketResponseSM2Data.ResponseInfo responseInfo = ((SocketResponseSM2Form) obj).Data.responseInfo;
        String rKey = responseInfo.r;
        String s2Key = responseInfo.s2;
        String s3Key = responseInfo.s3;

        // Null is checked before isEmpty, because isEmpty on a null field would throw.
        if (rKey == null || s2Key == null || s3Key == null) {
            RequestMethodSM2.sendResultMessage(client, 101, type, "0X00210000");
            return;
        }
        if (rKey.isEmpty() || s2Key.isEmpty() || s3Key.isEmpty()) {
            RequestMethodSM2.sendResultMessage(client, 101, type, "0X00210000");
            return;
        }
        // Field r is decoded into sm2Option, s2 into r, and s3 into s2. This is the order
        // combineSignData expects them in.
        byte[] sm2Option = KeyStorage.base64Decode(rKey);
        byte[] r = KeyStorage.base64Decode(s2Key);
        byte[] s2 = KeyStorage.base64Decode(s3Key);
        // One code covers a bad decode of any of the three fields.
        if (sm2Option == null || sm2Option.length == 0 ||
                r == null || r.length == 0 ||
                s2 == null || s2.length == 0) {
            RequestMethodSM2.sendResultMessage(client, 101, type, "0X00400000");
            return;
        }
        byte[] decryptedData = RequestMethodSM2.combineSignData(client, keyPair, data, sm2Option, r, s2);
        // An empty result is rejected like a null one, so 100 always carries at least one byte's
        // encoding.
        if (decryptedData == null || decryptedData.length == 0) {
            RequestMethodSM2.sendResultMessage(client, 101, type, "0X00850000");
            return;
        }
        RequestMethodSM2.sendResultMessage(client, 100, type, KeyStorage.base64Encode(decryptedData));
    }

    @Override
    public void onFailure(String error) {
        RequestMethodSM2.sendResultMessage(client, 101, type, error);
    }
}
