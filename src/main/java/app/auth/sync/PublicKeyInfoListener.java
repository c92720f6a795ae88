/*
 * Checks an info response in two steps: it compares the returned public key with expectedKey, then
 * asks KeyStorage whether key files exist for signData with "RSA" and keySize. Code 110 with an
 * empty string is sent only if both steps pass.
 */
package app.auth.sync;

import quatetix.saas.mobileshield.sdk.business.utils.RequestMethodRSA;
import quatetix.saas.mobileshield.sdk.postinfo.bean.InfoBaseDataBean;
import quatetix.saas.mobileshield.sdk.postinfo.listener.IInfoListener;

/**
 * 校验服务器返回的公钥与预期一致，再检查本地密钥。
 */
public class PublicKeyInfoListener implements IInfoListener {
    public final RequestMethodRSA rsaSender;
    public final String expectedKey;
    public final String signData;
    public final int keySize;

    public PublicKeyInfoListener(RequestMethodRSA rsaSender,
            String expectedKey, String signData, int keySize) {
        this.rsaSender = rsaSender;
        this.expectedKey = expectedKey;
        this.signData = signData;
        this.keySize = keySize;
    }

    /**
     * Forwards the listener's error string under code 111.
     */
    @Override
    public void onError(String error) {
        RequestMethodRSA.sendHandlerMessageStatic(rsaSender, 111, error);
    }

    @Override
    public void onSuccess(InfoBaseDataBean data) {
        // equals is called on the response value, so a null publicKey throws, while a null
        // expectedKey simply fails the match.
        if (!data.info.publicKey.equals(expectedKey)) {
            RequestMethodRSA.sendHandlerMessageStatic(rsaSender, 111, "0X00330000");
        } else if (!KeyStorage.hasKeyFiles(
                RequestMethodRSA.getContext(rsaSender), signData, "RSA", keySize)) {
            RequestMethodRSA.sendHandlerMessageStatic(rsaSender, 111, "0X00320000");
        } else {
            RequestMethodRSA.sendHandlerMessageStatic(rsaSender, 110, "");
        }
    }
}
