/*
 * Receives the certificate fetched after CanRegisterCallBack saw 0X08000000. It then asks the
 * SDK's SM2 256-bit model whether a key exists for the stored name, and ResetAuthListener receives
 * the answer. On failure it calls onGetCertFailed on the owner's activity.
 */
package app.auth.reset;

import cn.com.torromex.sdk.msk.CallBack;
import cn.com.torromex.sdk.msk.enums.KeyType;
import cn.com.torromex.sdk.msk.module.ErrorInfo;
import cn.com.torromex.sdk.msk.module.UserCertsModle;
import cn.com.torromex.sdk.msk.util.Global;

import app.util.AppUtils;
import app.util.LogUtils;

/**
 * 获取证书成功后检查密钥是否存在
 */
public class CertKeyCallBack implements CallBack<UserCertsModle> {
    
    /**
     * Gives access to the activity through owner.activity, and reaches ResetAuthListener
     * indirectly because this callback is passed on.
     */
    public final CanRegisterCallBack owner;
    
    public CertKeyCallBack(CanRegisterCallBack owner) {
        this.owner = owner;
    }
    
    @Override
    public void onSuccess(UserCertsModle userCertsModle) {
        LogUtils.logDebug("CA", "---onSuccess--getCert-");
        // The fetched certificate object is not read here; the size 256 goes with KeyType.SM2_256.
        Global.getModel(KeyType.SM2_256, owner.activity).keyExist(256, AppUtils.getName(owner.activity), new ResetAuthListener(this));
    }
    
    @Override
    public void onError(ErrorInfo errorInfo) {
        LogUtils.logDebug("CA", "---onError--getCert-" + errorInfo.getErrorInfo() + "--" + errorInfo.getDescription() + "--" + errorInfo.getErrorCode());
        owner.activity.onGetCertFailed();
    }
}
