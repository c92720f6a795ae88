/*
 * Processes a server response by recovering a key, deriving a second key from it, merging both
 * with the response payload, and then decrypting the merged bytes in two AES stages. Each stage
 * reports through RequestMethodRSA.sendHandlerMessageStatic on rsaSender. A failing check sends
 * code 111 with its own error string and stops. If every check passes, code 110 carries the final
 * bytes as Base64. All inputs are fixed at construction, and onSuccess reads them alongside the
 * response. onFailure only forwards a transport error.
 */
package app.auth.sync;

import app.auth.callbacks.ResponseCallback;
import app.auth.cipher.AesCipherUtil;
import quatetix.saas.mobileshield.sdk.business.bean.responsebean.rsa.SocketResponseRSAForm;
import quatetix.saas.mobileshield.sdk.business.utils.RequestMethodRSA;

/**
 * 解密响应数据并做两阶段对称解密的回调。
 * 流程：解密请求密钥 → 处理本地密钥 → 合并响应数据 → 校验长度 →
 *       按 mode1/mode2 做第一阶段解密 → 用 wrapKey 做第二阶段解密。
 */
public class AesDecryptResponseCallback implements ResponseCallback {
    public final RequestMethodRSA rsaSender;
    public final String requestKey;
    public final String requestData;
    /**
     * Used twice: as the last argument when recovering the key, and as the basis of the
     * merged-data length limit.
     */
    public final int keySize;
    public final byte[] aesKey;
    public final byte[] aesIv;
    /**
     * Chooses the first-stage decrypt overload. 48 omits aesIv and 49 passes it. Any other value
     * is rejected with its own error.
     */
    public final int mode1;
    /**
     * Chooses the first-stage decrypt overload. 64 adds a trailing argument of 32 and 65 leaves it
     * out. Any other value is rejected.
     */
    public final int mode2;
    public final byte[] signKey;
    public final byte[] wrapKey;

    public AesDecryptResponseCallback(RequestMethodRSA rsaSender, String requestKey,
                                       String requestData, int keySize, byte[] signKey,
                                       int mode1, int mode2,
                                       byte[] aesKey, byte[] aesIv, byte[] wrapKey) {
        this.rsaSender = rsaSender;
        this.requestKey = requestKey;
        this.requestData = requestData;
        this.keySize = keySize;
        this.aesKey = aesKey;
        this.aesIv = aesIv;
        this.mode1 = mode1;
        this.mode2 = mode2;
        this.signKey = signKey;
        this.wrapKey = wrapKey;
    }

    /**
     * Each path through this method ends in exactly one handler message.
     */
    @Override
    public void onSuccess(Object response) {
        String decrypted = RequestMethodRSA.decryptWithDeviceIdStatic(
                rsaSender, requestKey, requestData, keySize);
        // decKey feeds both the signing call and the merge call below, so a bad decode must stop
        // the flow here.
        byte[] decKey = KeyStorage.base64Decode(decrypted);
        if (decrypted.isEmpty() || decKey == null) {
            RequestMethodRSA.sendHandlerMessageStatic(rsaSender, 111, "0X00310000");
            return;
        }

        // Derives a second key from decKey and signKey, with partition argument 3.
        byte[] signature = RequestMethodRSA.signPartitionStatic(
                rsaSender, 3, decKey, this.signKey);
        if (signature == null || signature.length == 0) {
            RequestMethodRSA.sendHandlerMessageStatic(rsaSender, 111, "0X00920000");
            return;
        }

        // The cast is unchecked, so a response of any other type throws ClassCastException.
        SocketResponseRSAForm rsaForm = (SocketResponseRSAForm) response;
        String encData = rsaForm.Data.responseInfo.decData;
        if (encData == null || encData.isEmpty()) {
            RequestMethodRSA.sendHandlerMessageStatic(rsaSender, 111, "0X00930000");
            return;
        }

        byte[] encBytes = KeyStorage.base64Decode(encData);
        if (encBytes == null || encBytes.length == 0) {
            RequestMethodRSA.sendHandlerMessageStatic(rsaSender, 111, "0X00400000");
            return;
        }

        // The merged bytes, not encBytes, are the ciphertext for both decryption stages.
        byte[] combined = RequestMethodRSA.combineSignatureStatic(
                rsaSender, decKey, encBytes, signature);
        if (combined == null || combined.length == 0) {
            RequestMethodRSA.sendHandlerMessageStatic(rsaSender, 111, "0X00940000");
            return;
        }

        // 仅用于长度校验，后续解密仍使用 combined
        byte[] unpadded = null;
        try {
            unpadded = KeyStorage.unpadBytes(combined);
        } catch (Exception ignored) {
        }
        // The upper bound is keySize/8 − 11. For keySize 2048 that is 256 − 11 = 245, so 246 bytes
        // or more is rejected. A failed unpad leaves unpadded null, which is also rejected here.
        if (unpadded == null || unpadded.length == 0
                || unpadded.length > (this.keySize >> 3) - 11) {
            RequestMethodRSA.sendHandlerMessageStatic(rsaSender, 111, "0X00420000");
            return;
        }

        // 第一阶段解密
        if (this.mode1 != 48 && this.mode1 != 49) {
            RequestMethodRSA.sendHandlerMessageStatic(rsaSender, 111, "0X00a30000");
        } else if (this.mode2 != 64 && this.mode2 != 65) {
            RequestMethodRSA.sendHandlerMessageStatic(rsaSender, 111, "0X00a20000");
        } else {
            byte[] p = null;
            // Both modes are valid at this point, so exactly one of the four calls runs. Any
            // exception it throws leaves p null, which is reported as a first-stage failure.
            if (this.mode2 == 64) {
                if (this.mode1 == 48) {
                    try { p = AesCipherUtil.decrypt(this.aesKey, combined, 32); }
                    catch (Exception ignored) { }
                }
                if (this.mode1 == 49) {
                    try { p = AesCipherUtil.decrypt(this.aesKey, combined, this.aesIv, 32); }
                    catch (Exception ignored) { }
                }
            }
            if (this.mode2 == 65) {
                if (this.mode1 == 48) {
                    try { p = AesCipherUtil.decrypt(this.aesKey, combined); }
                    catch (Exception ignored) { }
                }
                if (this.mode1 == 49) {
                    try { p = AesCipherUtil.decrypt(this.aesKey, combined, this.aesIv); }
                    catch (Exception ignored) { }
                }
            }
            if (p == null || p.length == 0) {
                RequestMethodRSA.sendHandlerMessageStatic(rsaSender, 111, "0X00a10000");
            } else {
                // 第二阶段解密
                byte[] dp = null;
                // The second stage unwraps p with wrapKey and the argument 16. Any exception
                // becomes a null dp.
                try { dp = AesCipherUtil.unwrap(this.wrapKey, p, 16); }
                catch (Exception ignored) { }
                if (dp == null || dp.length == 0) {
                    RequestMethodRSA.sendHandlerMessageStatic(rsaSender, 111, "0X009a0000");
                } else {
                    RequestMethodRSA.sendHandlerMessageStatic(rsaSender, 110,
                            KeyStorage.base64Encode(dp));
                }
            }
        }
    }

    /**
     * Forwards the transport error string unchanged under code 111.
     */
    @Override
    public void onFailure(String errorMsg) {
        RequestMethodRSA.sendHandlerMessageStatic(rsaSender, 111, errorMsg);
    }
}
