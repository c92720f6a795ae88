/*
 * Handles the server reply to a decryption request. It recovers the local key material through the
 * owner, builds the third signature block, combines it with the server's signData into a shared
 * key, writes that key into the decryptor buffer and reports the buffer as Base64. Each path sends
 * exactly one message to the owner: 110 with the result on success, or 111 with a code or the
 * error text on failure. Processing stops at the first step that fails.
 */
package app.auth.sync;

import java.io.IOException;

import m.a.a.a.a.callbacks.ResponseCallback;
import ext.crypto.core.buffer.BinaryBuffer;
import quatetix.saas.mobileshield.sdk.business.bean.responsebean.rsa.SocketResponseRSAForm;
import quatetix.saas.mobileshield.sdk.business.utils.RequestMethodRSA;

public class RsaDecryptCallback implements ResponseCallback {
    public final RequestMethodRSA owner;
    public final String sessionId;
    public final String keyName;
    public final int keyIndex;
    public final byte[] payload;
    public final BinaryBuffer decryptor;

    public RsaDecryptCallback(RequestMethodRSA owner,
            String sessionId,
            String keyName,
            int keyIndex,
            byte[] payload,
            BinaryBuffer decryptor) {
        this.owner = owner;
        this.sessionId = sessionId;
        this.keyName = keyName;
        this.keyIndex = keyIndex;
        this.payload = payload;
        this.decryptor = decryptor;
    }

    @Override
    public void onSuccess(Object result) {
        String content = RequestMethodRSA.decryptWithDeviceIdStatic(owner, sessionId, keyName, keyIndex);
        byte[] keyMaterial = KeyStorage.base64Decode(content);

        // The local key material is checked before the response is read, so a missing key reports
        // its own code even when the server reply is also bad.
        if (content.isEmpty() || keyMaterial == null || keyMaterial.length == 0) {
            RequestMethodRSA.sendHandlerMessageStatic(owner, 111, "0X00310000");
            return;
        }

        // The block is built locally from the key material and the payload before the server's
        // signData is read.
        byte[] signature3Block = RequestMethodRSA.signPartitionStatic(owner, 3, keyMaterial, payload);
        if (signature3Block == null || signature3Block.length == 0) {
            RequestMethodRSA.sendHandlerMessageStatic(owner, 111, "0X00950000");
            return;
        }

        String base64SignData = result == null ? null :
                ((SocketResponseRSAForm) result).Data.responseInfo.signData;
        if (base64SignData == null || base64SignData.isEmpty()) {
            RequestMethodRSA.sendHandlerMessageStatic(owner, 111, "0X00210000");
            return;
        }

        byte[] signData = null;
        try {
            // base64Decode returns null rather than throwing on malformed input, so the null check
            // below handles bad signData.
            signData = KeyStorage.base64Decode(((SocketResponseRSAForm) result).Data.responseInfo.signData);
        } catch (Exception er) {
            // Keep signData null.
        }

        if (signData == null) {
            RequestMethodRSA.sendHandlerMessageStatic(owner, 111, "0X00400000");
            return;
        }

        byte[] sharedKey = RequestMethodRSA.combineSignatureStatic(owner, keyMaterial, signData, signature3Block);
        if (sharedKey == null || sharedKey.length == 0) {
            RequestMethodRSA.sendHandlerMessageStatic(owner, 111, "0X00960000");
            return;
        }

        // The shared key is written into decryptor, and the result is the Base64 of the buffer's
        // full contents after that write.
        decryptor.write(sharedKey);

        String resultSign = null;
        try {
            resultSign = KeyStorage.base64Encode(decryptor.toByteArray());
        } catch (IOException er) {
            resultSign = null;
        }

        // A failing toByteArray and an empty encoding both report this same code.
        if (KeyStorage.isEmptyString(resultSign)) {
            RequestMethodRSA.sendHandlerMessageStatic(owner, 111, "0X00730000");
            return;
        }

        RequestMethodRSA.sendHandlerMessageStatic(owner, 110, resultSign);
    }

    @Override
    public void onFailure(String error) {
        RequestMethodRSA.sendHandlerMessageStatic(owner, 111, error);
    }
}
