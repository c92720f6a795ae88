/*
 * Turns the reply to a certificate request into one handler message on the RSA client: 110 with
 * the certificate text, or 111 with an error string.
 */
package app.auth.sync;

import m.a.a.a.a.callbacks.ResponseCallback;
import quatetix.saas.mobileshield.sdk.business.bean.responsebean.rsa.SocketResponseRSAForm;
import quatetix.saas.mobileshield.sdk.business.utils.RequestMethodRSA;

public class CertFetchCallback implements ResponseCallback {
    public final RequestMethodRSA client;

    public CertFetchCallback(RequestMethodRSA caller) {
        client = caller;
    }

    @Override
    public void onSuccess(Object obj) {
        // The reply is cast without a check, so any other object type throws ClassCastException,
        // and a null Data or responseInfo would throw a NullPointerException on the next line.
        SocketResponseRSAForm socketResForm = (SocketResponseRSAForm) obj;
        String cert = socketResForm.Data.responseInfo.cert;
        // An empty certificate is reported as 111 with a fixed code instead of being passed on as
        // 110.
        if (KeyStorage.isEmptyString(cert)) {
            RequestMethodRSA.sendHandlerMessageStatic(client, 111, "0X00110000");
        } else {
            RequestMethodRSA.sendHandlerMessageStatic(client, 110, cert);
        }
    }

    @Override
    public void onFailure(String error) {
        RequestMethodRSA.sendHandlerMessageStatic(client, 111, error);
    }
}
