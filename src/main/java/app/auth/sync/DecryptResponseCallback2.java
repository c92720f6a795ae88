/*
 * Processes a server response with the same key recovery, signing, merge and unpad-length checks
 * as AesDecryptResponseCallback, but performs no decryption afterwards. On success, code 110
 * carries the unpadded merged bytes as Base64. The checks are nested if/else rather than early
 * returns. Each failing stage sends code 111 with its own error string through
 * sendHandlerMessageStatic. The constructor only stores the five inputs, and onFailure forwards a
 * transport error unchanged.
 */
package app.auth.sync;

import app.auth.callbacks.ResponseCallback;
import quatetix.saas.mobileshield.sdk.business.bean.responsebean.rsa.SocketResponseRSAForm;
import quatetix.saas.mobileshield.sdk.business.utils.RequestMethodRSA;

public class DecryptResponseCallback2 implements ResponseCallback {
    public final RequestMethodRSA rsaSender;
    public final String requestKey;
    public final String requestData;
    /**
     * Serves both as the last argument of the key recovery call and as the basis of the length
     * bound.
     */
    public final int keySize;
    public final byte[] signKey;

    public DecryptResponseCallback2(
            RequestMethodRSA rsaSender, String requestKey, String requestData,
            int keySize, byte[] signKey) {
        this.rsaSender = rsaSender;
        this.requestKey = requestKey;
        this.requestData = requestData;
        this.keySize = keySize;
        this.signKey = signKey;
    }

    /**
     * Every branch of the nested checks ends in exactly one handler message.
     */
    @Override
    public void onSuccess(Object response) {
        String decrypted = RequestMethodRSA.decryptWithDeviceIdStatic(
                rsaSender, requestKey, requestData, keySize);
        byte[] decKey = KeyStorage.base64Decode(decrypted);
        if (decrypted.isEmpty() || decKey == null) {
            RequestMethodRSA.sendHandlerMessageStatic(rsaSender, 111, "0X00310000");
        } else {
            // Partition argument 3 and signKey match the other callbacks in this package that
            // derive a key.
            byte[] signature = RequestMethodRSA.signPartitionStatic(
                    rsaSender, 3, decKey, this.signKey);
            if (signature == null || signature.length == 0) {
                RequestMethodRSA.sendHandlerMessageStatic(rsaSender, 111, "0X00920000");
            } else {
                // Unchecked cast: any other response type throws ClassCastException before the
                // payload is read.
                SocketResponseRSAForm rsaForm = (SocketResponseRSAForm) response;
                String encData = rsaForm.Data.responseInfo.decData;
                if (encData == null || encData.isEmpty()) {
                    RequestMethodRSA.sendHandlerMessageStatic(rsaSender, 111, "0X00930000");
                } else {
                    byte[] encBytes = KeyStorage.base64Decode(encData);
                    if (encBytes == null || encBytes.length == 0) {
                        RequestMethodRSA.sendHandlerMessageStatic(rsaSender, 111, "0X00400000");
                    } else {
                        // decKey, the decoded payload and the derived signature are merged in that
                        // order.
                        byte[] combined = RequestMethodRSA.combineSignatureStatic(
                                rsaSender, decKey, encBytes, signature);
                        if (combined == null || combined.length == 0) {
                            RequestMethodRSA.sendHandlerMessageStatic(rsaSender, 111, "0X00940000");
                        } else {
                            byte[] unpadded = null;
                            // Exceptions from unpadBytes are swallowed, so bad padding reaches the
                            // length check as null.
                            try {
                                unpadded = KeyStorage.unpadBytes(combined);
                            } catch (Exception ignored) {
                            }
                            // The accepted range is 1 to keySize/8 − 11 bytes. With keySize 1024
                            // the bound is 128 − 11 = 117.
                            if (unpadded == null || unpadded.length == 0
                                || unpadded.length > (this.keySize >> 3) - 11) {
                                RequestMethodRSA.sendHandlerMessageStatic(rsaSender, 111, "0X00420000");
                            } else {
                                // The unpadded bytes themselves are the result, whereas the AES
                                // callback decrypts the padded merged array.
                                RequestMethodRSA.sendHandlerMessageStatic(rsaSender, 110,
                                    KeyStorage.base64Encode(unpadded));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Transport errors pass through unchanged under code 111.
     */
    @Override
    public void onFailure(String errorMsg) {
        RequestMethodRSA.sendHandlerMessageStatic(rsaSender, 111, errorMsg);
    }
}
