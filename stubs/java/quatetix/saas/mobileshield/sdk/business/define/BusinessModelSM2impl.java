/*
 * Stand-in for the mobile-shield SDK's SM2 key store (see README: stubs). keyExist answers from the
 * key files that the CA stand-in (MskApiTool) keeps on this device; the app calls nothing else,
 * and every other operation reports that the stand-in does not support it.
 */
package quatetix.saas.mobileshield.sdk.business.define;

import android.content.Context;

import java.util.List;

import cn.com.torromex.sdk.msk.MskApiTool;
import quatetix.saas.mobileshield.sdk.business.listener.BaseListener;
import quatetix.saas.mobileshield.sdk.business.listener.BatchSignListener;

public class BusinessModelSM2impl extends BusinessModel {

    private static final String UNSUPPORTED = "{\"code\":\"90000\",\"msg\":\"not supported by the stand-in\"}";

    private final Context context;

    public BusinessModelSM2impl(Context context, String companyId, String secretKey) {
        this.context = context;
    }

    @Override
    public void keyExist(int segment, String userId, BaseListener baseListener) {
        if (MskApiTool.keyFile(context, userId, "key").exists()) {
            baseListener.onSuccess("{\"code\":\"0\",\"userId\":\"" + userId + "\"}");
        } else {
            baseListener.onError("{\"code\":\"90001\",\"msg\":\"no key for this user on the device\"}");
        }
    }

    @Override public void changePin(int segment, String userId, String appId, String pin, BaseListener l) { l.onError(UNSUPPORTED); }
    @Override public void generateKey(int segment, String userId, String appId, String pin, BaseListener l) { l.onError(UNSUPPORTED); }
    @Override public void logoutCert(int segment, String userId, BaseListener l) { l.onError(UNSUPPORTED); }
    @Override public void generateCSR(int segment, String userId, String appId, String dn, String pin, BaseListener l) { l.onError(UNSUPPORTED); }
    @Override public void importP10(int segment, String userId, String cert, BaseListener l) { l.onError(UNSUPPORTED); }
    @Override public void genCert(int segment, String userId, String pin, BaseListener l) { l.onError(UNSUPPORTED); }
    @Override public void updateCert(int segment, String userId, String pin, BaseListener l) { l.onError(UNSUPPORTED); }
    @Override public void sign(int segment, String userId, String pin, byte[] originData, BaseListener l) { l.onError(UNSUPPORTED); }
    @Override public void signPKCS7(int segment, String userId, String pin, byte[] originData, String cert, String chain, BaseListener l) { l.onError(UNSUPPORTED); }
    @Override public void localVerify(int segment, String userId, byte[] originData, String signValue, BaseListener l) { l.onError(UNSUPPORTED); }
    @Override public void encData(int i, String cert, byte[] originData, BaseListener l) { l.onError(UNSUPPORTED); }
    @Override public void decData(int i, String pin, String userId, byte[] encData, BaseListener l) { l.onError(UNSUPPORTED); }
    @Override public void decDataByEncCert(int segment, String pin, String userId, byte[] encData, byte[] encDataKey, byte[] iv, int cipherModel, int paddingModel, byte[] iv1, BaseListener l) { l.onError(UNSUPPORTED); }
    @Override public void serverVerify(int segment, String cert, byte[] originData, String signValue, BaseListener l) { l.onError(UNSUPPORTED); }
    @Override public void checkPin(int segment, String userId, String appID, BaseListener l) { l.onError(UNSUPPORTED); }
    @Override public boolean certVerifySignature(byte[] signValue, byte[] originData, byte[] cert, int paddingModel) { return false; }
    @Override public void batchSign(int segment, String userId, String pin, List<String> originDatas, BatchSignListener l) { }
    @Override public void batchSignP7(int segment, String userId, String pin, List<String> originDatas, String cert, String chain, BatchSignListener l) { }
    @Override public boolean verifyPKCS7(byte[] b64CertSet, byte[] originMsg) { return false; }
}
