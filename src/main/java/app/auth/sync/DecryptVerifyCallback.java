/*
 * Handles a response in five steps. It recovers a key from the request, derives sdkKey from it,
 * and decodes the server's signData into sysKey. It then merges the three and hands the merged
 * bytes to the caller-supplied decryptor. The first failing step sends code 111 with its error
 * string and returns. Otherwise code 110 carries the decrypted bytes as Base64.
 */
package app.auth.sync;

import app.auth.callbacks.ResponseCallback;
import quatetix.saas.mobileshield.sdk.business.bean.responsebean.rsa.SocketResponseRSAForm;
import quatetix.saas.mobileshield.sdk.business.utils.RequestMethodRSA;

/**
 * 带报文签名校验并解密结果的回调。
 * 流程：解密请求密钥 → 处理本地密钥(sdkKey) → 读取服务器签名(sysKey) → 合并 → 解密报文。
 */
public class DecryptVerifyCallback implements ResponseCallback {
    public final RequestMethodRSA rsaSender;
    public final String requestKey;
    public final String requestData;
    /**
     * Passed as the last argument of decryptWithDeviceIdStatic. This class has no length check
     * based on it.
     */
    public final int requestType;
    public final byte[] signKey;
    /**
     * Caller-supplied cipher that produces the final plaintext from the merged bytes.
     */
    public final crypto.core.ByteCipher decryptor;

    public DecryptVerifyCallback(RequestMethodRSA rsaSender, String requestKey,
                                  String requestData, int requestType, byte[] signKey,
                                  crypto.core.ByteCipher decryptor) {
        this.rsaSender = rsaSender;
        this.requestKey = requestKey;
        this.requestData = requestData;
        this.requestType = requestType;
        this.signKey = signKey;
        this.decryptor = decryptor;
    }

    @Override
    public void onSuccess(Object response) {
        String plainKey = RequestMethodRSA.decryptWithDeviceIdStatic(
                rsaSender, requestKey, requestData, requestType);
        byte[] decKey = KeyStorage.base64Decode(plainKey);

        // An empty decoded array is rejected here as well as a null one.
        if (plainKey.isEmpty() || decKey == null || decKey.length == 0) {
            RequestMethodRSA.sendHandlerMessageStatic(rsaSender, 111, "0X00310000");
            return;
        }

        byte[] sdkKey = RequestMethodRSA.signPartitionStatic(rsaSender, 3, decKey, signKey);
        if (sdkKey == null || sdkKey.length == 0) {
            RequestMethodRSA.sendHandlerMessageStatic(rsaSender, 111, "0X00950000");
            return;
        }

        SocketResponseRSAForm resp = (SocketResponseRSAForm) response;
        // A null response gives a null sigData and error 0X00210000. A non-null response whose
        // Data or responseInfo is null still throws NullPointerException.
        String sigData = resp == null ? null
                : resp.Data.responseInfo.signData;
        if (sigData == null || sigData.isEmpty()) {
            RequestMethodRSA.sendHandlerMessageStatic(rsaSender, 111, "0X00210000");
            return;
        }

        byte[] sysKey = null;
        // signData is read again and decoded inside try, so a decode exception becomes a null
        // sysKey. An empty decoded array passes this check.
        try {
            sysKey = KeyStorage.base64Decode(
                    resp.Data.responseInfo.signData);
        } catch (Exception ignored) {
        }
        if (sysKey == null) {
            RequestMethodRSA.sendHandlerMessageStatic(rsaSender, 111, "0X00400000");
            return;
        }

        // The argument order is decKey, then server bytes, then derived key.
        byte[] combined = RequestMethodRSA.combineSignatureStatic(
                rsaSender, decKey, sysKey, sdkKey);
        if (combined == null || combined.length == 0) {
            RequestMethodRSA.sendHandlerMessageStatic(rsaSender, 111, "0X00960000");
            return;
        }

        // Exceptions from decryptor are not caught and propagate out of onSuccess.
        byte[] plainData = decryptor.decrypt(combined);
        if (plainData == null || plainData.length == 0) {
            RequestMethodRSA.sendHandlerMessageStatic(rsaSender, 111, "0X00990000");
            return;
        }

        RequestMethodRSA.sendHandlerMessageStatic(rsaSender, 110,
                KeyStorage.base64Encode(plainData));
    }

    /**
     * Forwards the transport error under code 111.
     */
    @Override
    public void onFailure(String errorMsg) {
        RequestMethodRSA.sendHandlerMessageStatic(rsaSender, 111, errorMsg);
    }
}
