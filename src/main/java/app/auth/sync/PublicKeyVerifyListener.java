/*
 * Answers an info fetch with status 100 and an empty string only when the fetched public key
 * equals the expected one and SM2 key files exist for userId. A key mismatch and missing files
 * each give their own error code.
 */
package app.auth.sync;

import quatetix.saas.mobileshield.sdk.business.utils.RequestMethodSM2;
import quatetix.saas.mobileshield.sdk.postinfo.bean.InfoBaseDataBean;
import quatetix.saas.mobileshield.sdk.postinfo.listener.IInfoListener;

public class PublicKeyVerifyListener implements IInfoListener {
    public final RequestMethodSM2 client;
    public final String expectedPublicKey;
    public final String userId;

    public PublicKeyVerifyListener(RequestMethodSM2 client, String expectedPublicKey, String userId) {
        this.client = client;
        this.expectedPublicKey = expectedPublicKey;
        this.userId = userId;
    }

    @Override
    public void onError(String error) {
        RequestMethodSM2.sendBaseMessage(client, 101, error);
    }

    @Override
    public void onSuccess(InfoBaseDataBean data) {
        // The key comparison comes first, so a mismatch is reported even when the files are also
        // missing.
        if (data.info.publicKey.equals(expectedPublicKey)) {
            // Checks for SM2 files of size 256 in the client's context.
            if (KeyStorage.hasKeyFiles(RequestMethodSM2.getContext(client), userId, "SM2", 256)) {
                RequestMethodSM2.sendBaseMessage(client, 100, "");
            } else {
                RequestMethodSM2.sendBaseMessage(client, 101, "0X00320000");
            }
        } else {
            RequestMethodSM2.sendBaseMessage(client, 101, "0X00330000");
        }
    }
}
