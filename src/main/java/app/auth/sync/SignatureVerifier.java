/*
 * Last step of the chain started in PublicKeyInfoListener2. When the certificate signature request
 * succeeds, it checks the device binding against the saved signature and reports 110 or 111.
 */
package app.auth.sync;

import m.a.a.a.a.callbacks.ResponseCallback;
import quatetix.saas.mobileshield.sdk.business.utils.RequestMethodRSA;

public class SignatureVerifier implements ResponseCallback {
    public final PublicKeyInfoListener2 source;
    public final String signature;

    public SignatureVerifier(PublicKeyInfoListener2 originObj, String sign) {
        source = originObj;
        signature = sign;
    }

    @Override
    public void onSuccess(Object obj) {
        // Built from keySuffix + "0" + token, unlike the three names the listener builds. For
        // suffix "s" and token "t", the digest input is "s0t".
        String keyCert = RequestMethodRSA.digestStatic(source.client, source.keySuffix + "0" + source.token);
        // The reply object is ignored. The check uses the token, the derived name, the saved
        // signature and a device id read again at this point.
        if (RequestMethodRSA.verifyDeviceBindingStatic(source.client, source.token, keyCert, signature, RequestMethodRSA.readDeviceId(source.client), source.timeout)) {
            RequestMethodRSA.sendHandlerMessageStatic(source.client, 110, "");
        } else {
            RequestMethodRSA.sendHandlerMessageStatic(source.client, 111, "0X00300000");
        }
    }

    @Override
    public void onFailure(String error) {
        RequestMethodRSA.sendHandlerMessageStatic(source.client, 111, error);
    }
}
