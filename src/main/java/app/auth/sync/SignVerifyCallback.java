/*
 * Runs key recovery, sdkKey derivation, sysKey decoding and the merge, like
 * DecryptVerifyWithCodeCallback, but skips decryption. Code 110 carries the merged bytes as
 * Base64. Every message goes through sendCallbackMessageStatic with failCode attached, on success
 * and on each error.
 */
package app.auth.sync;

import app.auth.callbacks.ResponseCallback;
import quatetix.saas.mobileshield.sdk.business.bean.responsebean.rsa.SocketResponseRSAForm;
import quatetix.saas.mobileshield.sdk.business.utils.RequestMethodRSA;

/**
 * 带报文签名校验的回调，结果与错误码都带 failCode 返回。
 * 流程：解密请求密钥 → 处理本地密钥(sdkKey) → 读取服务器签名(sysKey) → 合并 → 返回。
 */
public class SignVerifyCallback implements ResponseCallback {
    public final RequestMethodRSA rsaSender;
    public final String requestKey;
    public final String requestData;
    public final int requestType;
    /**
     * Attached to every message this instance sends, success included.
     */
    public final int failCode;
    public final byte[] signKey;

    public SignVerifyCallback(
            RequestMethodRSA rsaSender, String requestKey, String requestData,
            int requestType, int failCode, byte[] signKey) {
        this.rsaSender = rsaSender;
        this.requestKey = requestKey;
        this.requestData = requestData;
        this.requestType = requestType;
        this.failCode = failCode;
        this.signKey = signKey;
    }

    @Override
    public void onSuccess(Object response) {
        String plainKey = RequestMethodRSA.decryptWithDeviceIdStatic(
                rsaSender, requestKey, requestData, requestType);
        byte[] decKey = KeyStorage.base64Decode(plainKey);

        // An empty string, a failed decode or an empty array all give 0X00310000.
        if (plainKey.isEmpty() || decKey == null || decKey.length == 0) {
            RequestMethodRSA.sendCallbackMessageStatic(rsaSender, 111, failCode, "0X00310000");
            return;
        }

        // Partition argument 3 with signKey yields sdkKey, which is merged last.
        byte[] sdkKey = RequestMethodRSA.signPartitionStatic(rsaSender, 3, decKey, signKey);
        if (sdkKey == null || sdkKey.length == 0) {
            RequestMethodRSA.sendCallbackMessageStatic(rsaSender, 111, failCode, "0X00950000");
            return;
        }

        SocketResponseRSAForm resp = (SocketResponseRSAForm) response;
        // A null response maps to 0X00210000 rather than throwing.
        String sigData = resp == null ? null
                : resp.Data.responseInfo.signData;
        if (sigData == null || sigData.isEmpty()) {
            RequestMethodRSA.sendCallbackMessageStatic(rsaSender, 111, failCode, "0X00210000");
            return;
        }

        byte[] sysKey = null;
        // A decode exception is swallowed and becomes 0X00400000 through the null check.
        try {
            sysKey = KeyStorage.base64Decode(
                    resp.Data.responseInfo.signData);
        } catch (Exception ignored) {
        }
        if (sysKey == null) {
            RequestMethodRSA.sendCallbackMessageStatic(rsaSender, 111, failCode, "0X00400000");
            return;
        }

        byte[] combined = RequestMethodRSA.combineSignatureStatic(
                rsaSender, decKey, sysKey, sdkKey);
        if (combined == null || combined.length == 0) {
            RequestMethodRSA.sendCallbackMessageStatic(rsaSender, 111, failCode, "0X00960000");
            return;
        }

        // The merged bytes are the result, with no decryption step.
        RequestMethodRSA.sendCallbackMessageStatic(rsaSender, 110, failCode,
                KeyStorage.base64Encode(combined));
    }

    /**
     * Transport errors carry failCode.
     */
    @Override
    public void onFailure(String errorMsg) {
        RequestMethodRSA.sendCallbackMessageStatic(rsaSender, 111, failCode, errorMsg);
    }
}
