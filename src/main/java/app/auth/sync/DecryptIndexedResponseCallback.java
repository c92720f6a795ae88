/*
 * Rebuilds and decrypts a value for one indexed request after the server answers, and tags every
 * reply with that index. First it decrypts the payload given by source and key through the client.
 * Next it requires base64 values r, s2 and s3 in the response and combines them with that payload
 * and secretKey. Finally it passes the combined bytes through ByteArrayDecoder and the supplied
 * cipher. Each step that yields nothing stops the flow with its own code under status 101. Only a
 * non-empty final plaintext is sent, base64 encoded, under status 100.
 */
package app.auth.sync;

import java.io.IOException;

import ext.crypto.sm.encoding.ByteArrayDecoder;
import ext.crypto.sm.engine.ByteCipher;
import quatetix.saas.mobileshield.sdk.business.bean.responsebean.sm2.SocketResponseSM2Data;
import quatetix.saas.mobileshield.sdk.business.bean.responsebean.sm2.SocketResponseSM2Form;
import quatetix.saas.mobileshield.sdk.business.utils.RequestMethodSM2;
import m.a.a.a.a.callbacks.ResponseCallback;

public class DecryptIndexedResponseCallback implements ResponseCallback {
    public final RequestMethodSM2 client;
    public final String source;
    public final String key;
    public final int index;
    public final byte[] secretKey;
    public final ByteCipher delegate;

    public DecryptIndexedResponseCallback(RequestMethodSM2 client, String source, String key, int index, byte[] secretKey, ByteCipher delegate) {
        this.client = client;
        this.source = source;
        this.key = key;
        this.index = index;
        this.secretKey = secretKey;
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(Object data) {
        // This runs before the response is read, so a bad payload is reported even when the
        // response is complete.
        String decryptData = RequestMethodSM2.decryptPayload(client, source, key);
        byte[] decryptBytes = KeyStorage.base64Decode(decryptData);
        // Empty text, a failed decode and zero decoded bytes all lead to the same error code.
        if (KeyStorage.isEmptyString(decryptData) || decryptBytes == null || 0 == decryptBytes.length) {
            RequestMethodSM2.sendResultMessage(client, 101, index, "0X00310000");
            return;
        }
        SocketResponseSM2Form dataForm = (SocketResponseSM2Form)data;
        SocketResponseSM2Data.ResponseInfo responseInfo = dataForm.Data.responseInfo;
        String rString = responseInfo.r;
        String s2String = responseInfo.s2;
        String s3String = responseInfo.s3;
        // Null and empty fields are rejected before decoding, so a missing field and an
        // undecodable field give different codes.
        if (rString == null || s2String == null || s3String == null || rString.isEmpty() || s2String.isEmpty() || s3String.isEmpty()) {
            RequestMethodSM2.sendResultMessage(client, 101, index, "0X00210000");
            return;
        }
        byte[] r = KeyStorage.base64Decode(rString);
        byte[] s2 = KeyStorage.base64Decode(s2String);
        byte[] s3 = KeyStorage.base64Decode(s3String);
        if (r == null || 0 == r.length || s2 == null || 0 == s2.length || s3 == null || 0 == s3.length) {
            RequestMethodSM2.sendResultMessage(client, 101, index, "0X00400000");
            return;
        }

        // Needs all three decoded values plus the decrypted payload and secretKey. A null or empty
        // result is reported with its own code.
        byte[] certBytes = RequestMethodSM2.combineSignData(client, decryptBytes, secretKey, r, s2, s3);
        if (certBytes == null || certBytes.length == 0) {
            RequestMethodSM2.sendResultMessage(client, 101, index, "0X00850000");
            return;
        }

        // Starts empty, and the IOException below is swallowed, so a decode or decrypt failure
        // falls through to the error branch.
        byte[] decryptValue = new byte[0];
        try {
            decryptValue = delegate.decrypt(ByteArrayDecoder.decode(certBytes).toBytes());
        } catch (IOException e) {
        }
        // Null and zero-length output are both treated as failure.
        if (decryptValue != null && decryptValue.length != 0) {
            RequestMethodSM2.sendResultMessage(client, 100, index, KeyStorage.base64Encode(decryptValue));
        } else {
            RequestMethodSM2.sendResultMessage(client, 101, index, "0X008b0000");
        }
    }

    @Override
    public void onFailure(String error) {
        RequestMethodSM2.sendResultMessage(client, 101, index, error);
    }
}
