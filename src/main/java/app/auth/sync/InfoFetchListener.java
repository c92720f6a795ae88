/*
 * Checks a fetched info record against the expected public key and the presence of SM2 key files
 * for the user, then starts a certificate-sign request. SignatureCheckCallback completes that
 * request and reads this object's fields through its parent reference. Three SM3 hashes are built
 * from the seeds and userId. The first two go into the request, and the third decrypts a stored
 * signature, which must be non-empty and decodable before the request is sent. Every other outcome
 * sends status 101 with its own code.
 */
package app.auth.sync;

import quatetix.saas.mobileshield.sdk.business.utils.RequestMethodSM2;
import quatetix.saas.mobileshield.sdk.postinfo.bean.InfoBaseDataBean;
import quatetix.saas.mobileshield.sdk.postinfo.listener.IInfoListener;
import secure.sdk.core.crypto.sm2.request.CertSignRequester;

public class InfoFetchListener implements IInfoListener {
    public final RequestMethodSM2 client;
    public final String expectedPublicKey;
    public final String userId;
    public final String seedA;
    public final String seedB;
    public final String appId;
    public final String appSecret;
    public final String sdkVersion;

    public InfoFetchListener(RequestMethodSM2 client, String expectedPublicKey, String userId, String seedA, String seedB, String appId, String appSecret, String sdkVersion) {
        this.client = client;
        this.expectedPublicKey = expectedPublicKey;
        this.userId = userId;
        this.seedA = seedA;
        this.seedB = seedB;
        this.appId = appId;
        this.appSecret = appSecret;
        this.sdkVersion = sdkVersion;
    }

    @Override
    public void onError(String error) {
        RequestMethodSM2.sendBaseMessage(client, 101, error);
    }

    @Override
    public void onSuccess(InfoBaseDataBean data) {
        // The public key is compared first, so a mismatch is reported before the key files are
        // checked. data.info.publicKey must be non-null.
        if (data.info.publicKey.equals(expectedPublicKey)) {
            if (KeyStorage.hasKeyFiles(RequestMethodSM2.getContext(client), userId, "SM2", 256)) {
                String layer1Key = RequestMethodSM2.hashSM3(client, seedA + userId);
                String layer2Key = RequestMethodSM2.hashSM3(client, seedB + userId);
                // This key differs from layer1Key only by a "0" between the seed and userId. For
                // example, seedA "s" and userId "u" hash "su" for layer1Key and "s0u" here.
                String layer3key = RequestMethodSM2.hashSM3(client, seedA + "0" + userId);
                // The result must be non-null, because isEmpty is called on it next.
                String signature = RequestMethodSM2.decryptPayload(client, userId, layer3key);
                if (!signature.isEmpty() && KeyStorage.base64Decode(signature) != null) {
                    new CertSignRequester(RequestMethodSM2.getContext(client))
                            .request(appId, appSecret, sdkVersion, userId, layer1Key, layer2Key,
                                    RequestMethodSM2.getAndroidId(client),
                                    new SignatureCheckCallback(InfoFetchListener.this, signature));
                    // Returns so that the missing-key-files error below is not also sent.
                    return;
                } else {
                    RequestMethodSM2.sendBaseMessage(client, 101, "0X00400000");
                    return;
                }
            }
            RequestMethodSM2.sendBaseMessage(client, 101, "0X00320000");
        } else {
            RequestMethodSM2.sendBaseMessage(client, 101, "0X00330000");
        }
    }
}
