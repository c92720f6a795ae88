/*
 * Carries on the RSA binding check once device info arrives. The public key it returns must equal
 * the expected one, and key files must exist for the token. Digest names are then built from the
 * token, and a stored value is decrypted with the device id. A certificate signature request
 * follows, and its answer goes to SignatureVerifier together with the decrypted value. Every
 * failure ends in a 111 message with an error string. The fields are public so SignatureVerifier
 * can read client, token, keySuffix and timeout.
 */
package app.auth.sync;

import app.auth.core.client.net.requests.CertSignRequester;
import quatetix.saas.mobileshield.sdk.business.utils.RequestMethodRSA;
import quatetix.saas.mobileshield.sdk.postinfo.bean.InfoBaseDataBean;
import quatetix.saas.mobileshield.sdk.postinfo.listener.IInfoListener;

public class PublicKeyInfoListener2 implements IInfoListener {
    public final RequestMethodRSA client;
    public final String publicKey;
    public final String token;
    public final int timeout;
    public final String keyPrefix;
    public final String keySuffix;
    public final String appKey;
    public final String appSecret;
    public final String appName;

    public PublicKeyInfoListener2(RequestMethodRSA caller, String keyData, String t, int to,
                           String prefix, String suffix, String key, String secret, String name) {
        client = caller;
        publicKey = keyData;
        token = t;
        timeout = to;
        keyPrefix = prefix;
        keySuffix = suffix;
        appKey = key;
        appSecret = secret;
        appName = name;
    }

    @Override
    public void onError(String error) {
        RequestMethodRSA.sendHandlerMessageStatic(client, 111, error);
    }

    @Override
    public void onSuccess(InfoBaseDataBean infoBean) {
        // equals is called on the value returned in infoBean, so a null info or publicKey there
        // throws instead of being reported.
        if (!infoBean.info.publicKey.equals(publicKey)) {
            RequestMethodRSA.sendHandlerMessageStatic(client, 111, "0X00330000");
            return;
        }
        if (!KeyStorage.hasKeyFiles(RequestMethodRSA.getContext(client), token, "RSA", timeout)) {
            RequestMethodRSA.sendHandlerMessageStatic(client, 111, "0X00320000");
            return;
        }
        // Three names come from digests of prefix+token, suffix+token and prefix+"0"+token. For
        // prefix "p", suffix "s" and token "t", the inputs are "pt", "st" and "p0t".
        // SignatureVerifier later uses the fourth combination, "s0t".
        String keyCert = RequestMethodRSA.digestStatic(client, keyPrefix + token);
        String keyNonce = RequestMethodRSA.digestStatic(client, keySuffix + token);
        String keyKeyid = RequestMethodRSA.digestStatic(client, keyPrefix + "0" + token);
        String step1Base64Str = RequestMethodRSA.decryptWithDeviceIdStatic(client, token, keyKeyid, timeout);
        // A null from the decrypt would throw here. The value must be non-empty and must
        // base64-decode, or the chain stops with 111.
        if (step1Base64Str.isEmpty() || KeyStorage.base64Decode(step1Base64Str) == null) {
            RequestMethodRSA.sendHandlerMessageStatic(client, 111, "0X00400000");
            return;
        }
        // The decrypted value is handed on as the signature that SignatureVerifier checks once the
        // request succeeds.
        CertSignRequester certSignRequester = new CertSignRequester(RequestMethodRSA.getContext(client));
        //开始获取证书签名
        certSignRequester.requestCertSign(timeout, appKey, appSecret, appName, token, keyCert, keyNonce, RequestMethodRSA.readDeviceId(client), new SignatureVerifier(this, step1Base64Str));
    }

}
