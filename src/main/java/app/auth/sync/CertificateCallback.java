/*
 * Reports the certificate string from a server response. A non-empty cert is sent with status 100;
 * an empty cert or a request failure is sent with status 101 and an error code or message.
 */
package app.auth.sync;

import quatetix.saas.mobileshield.sdk.business.bean.responsebean.sm2.SocketResponseSM2Form;
import quatetix.saas.mobileshield.sdk.business.utils.RequestMethodSM2;
import m.a.a.a.a.callbacks.ResponseCallback;

public class CertificateCallback implements ResponseCallback {
    public final RequestMethodSM2 client;

    public CertificateCallback(RequestMethodSM2 client) {
        this.client = client;
    }

    @Override
    public void onSuccess(Object data) {
        String infoString = ((SocketResponseSM2Form)data).Data.responseInfo.cert;
        // An empty cert is reported as an error even though the request itself succeeded.
        if (KeyStorage.isEmptyString(infoString)) {
            RequestMethodSM2.sendBaseMessage(client, 101, "0X00110000");
        } else {
            RequestMethodSM2.sendBaseMessage(client, 100, infoString);
        }
    }

    @Override
    public void onFailure(String error) {
        RequestMethodSM2.sendBaseMessage(client, 101, error);
    }
}
