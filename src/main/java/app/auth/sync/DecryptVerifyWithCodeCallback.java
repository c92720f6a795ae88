/*
 * Runs the same five-step pipeline as DecryptVerifyCallback: recover key, derive sdkKey, decode
 * sysKey, merge, then decrypt with the injected decryptor. Every message goes through
 * sendCallbackMessageStatic with failCode attached, for code 110 on success and code 111 on each
 * error. The constructor only stores the inputs. onSuccess and onFailure are the only places
 * messages are sent.
 */
package app.auth.sync;

import app.auth.callbacks.ResponseCallback;
import quatetix.saas.mobileshield.sdk.business.bean.responsebean.rsa.SocketResponseRSAForm;
import quatetix.saas.mobileshield.sdk.business.utils.RequestMethodRSA;

/**
 * 带报文签名校验并解密结果的回调，结果与错误码都带 failCode 返回。
 * 流程：解密请求密钥 → 处理本地密钥(sdkKey) → 读取服务器签名(sysKey) → 合并 → 解密报文。
 */
public class DecryptVerifyWithCodeCallback implements ResponseCallback {
    public final RequestMethodRSA rsaSender;
    public final String requestKey;
    public final String requestData;
    public final int requestType;
    /**
     * Attached unchanged to every outgoing message, including the success one.
     */
    public final int failCode;
    public final byte[] signKey;
    public final crypto.core.ByteCipher decryptor;

    public DecryptVerifyWithCodeCallback(RequestMethodRSA rsaSender, String requestKey,
                                          String requestData, int requestType, int failCode,
                                          byte[] signKey, crypto.core.ByteCipher decryptor) {
        this.rsaSender = rsaSender;
        this.requestKey = requestKey;
        this.requestData = requestData;
        this.requestType = requestType;
        // The same value is reused for every message this instance sends.
        this.failCode = failCode;
        this.signKey = signKey;
        this.decryptor = decryptor;
    }

    @Override
    public void onSuccess(Object response) {
        String plainKey = RequestMethodRSA.decryptWithDeviceIdStatic(
                rsaSender, requestKey, requestData, requestType);
        byte[] decKey = KeyStorage.base64Decode(plainKey);

        // A null or empty decoded key is rejected along with an empty key string.
        if (plainKey.isEmpty() || decKey == null || decKey.length == 0) {
            RequestMethodRSA.sendCallbackMessageStatic(rsaSender, 111, failCode, "0X00310000");
            return;
        }

        // The derived key uses partition argument 3 and signKey.
        byte[] sdkKey = RequestMethodRSA.signPartitionStatic(rsaSender, 3, decKey, signKey);
        if (sdkKey == null || sdkKey.length == 0) {
            RequestMethodRSA.sendCallbackMessageStatic(rsaSender, 111, failCode, "0X00950000");
            return;
        }

        SocketResponseRSAForm resp = (SocketResponseRSAForm) response;
        // A null response maps to error 0X00210000. Null nested fields in a non-null response
        // still throw.
        String sigData = resp == null ? null
                : resp.Data.responseInfo.signData;
        if (sigData == null || sigData.isEmpty()) {
            RequestMethodRSA.sendCallbackMessageStatic(rsaSender, 111, failCode, "0X00210000");
            return;
        }

        byte[] sysKey = null;
        // A decode exception is swallowed and reported as 0X00400000 through the null check below.
        try {
            sysKey = KeyStorage.base64Decode(
                    resp.Data.responseInfo.signData);
        } catch (Exception ignored) {
        }
        if (sysKey == null) {
            RequestMethodRSA.sendCallbackMessageStatic(rsaSender, 111, failCode, "0X00400000");
            return;
        }

        // The derived key goes last, after the server bytes, and the merged array is the
        // decryptor's input.
        byte[] combined = RequestMethodRSA.combineSignatureStatic(
                rsaSender, decKey, sysKey, sdkKey);
        if (combined == null || combined.length == 0) {
            RequestMethodRSA.sendCallbackMessageStatic(rsaSender, 111, failCode, "0X00960000");
            return;
        }

        // Exceptions from decryptor propagate out of onSuccess, and no message is sent in that
        // case.
        byte[] plainData = decryptor.decrypt(combined);
        if (plainData == null || plainData.length == 0) {
            RequestMethodRSA.sendCallbackMessageStatic(rsaSender, 111, failCode, "0X00990000");
            return;
        }

        RequestMethodRSA.sendCallbackMessageStatic(rsaSender, 110, failCode,
                KeyStorage.base64Encode(plainData));
    }

    /**
     * Transport errors also carry failCode.
     */
    @Override
    public void onFailure(String errorMsg) {
        RequestMethodRSA.sendCallbackMessageStatic(rsaSender, 111, failCode, errorMsg);
    }
}
