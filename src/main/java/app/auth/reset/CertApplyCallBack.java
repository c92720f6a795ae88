/*
 * Continues a RealNameToBankCardActivity certificate flow after a certificate application. Success
 * fetches the certificate for the stored name and passes the activity's own certificate callback.
 * Failure closes the dialog and shows either a device-limit toast or a generic
 * authentication-failed toast.
 */
package app.auth.reset;

import cn.com.torromex.sdk.msk.CallBack;
import cn.com.torromex.sdk.msk.MskApiTool;
import cn.com.torromex.sdk.msk.module.ErrorInfo;

import com.weltevex.meishan.activity.smrz.RealNameToBankCardActivity;

import app.util.AppUtils;
import app.util.LogUtils;

/**
 * 申请证书回调，成功后获取证书
 */
public class CertApplyCallBack implements CallBack<Boolean> {
    
    public final RealNameToBankCardActivity activity;

    public CertApplyCallBack(RealNameToBankCardActivity realNameToBankCardActivity) {
        this.activity = realNameToBankCardActivity;
    }

    @Override
    public void onSuccess(Boolean aBoolean) {
        LogUtils.logDebug("CA", "证书申请状态2--onSuccess--" + aBoolean.toString());
        // The Boolean result is only logged, so the fetch runs whether it is true or false.
        MskApiTool.getApi().getCert(AppUtils.getName(this.activity), this.activity, RealNameToBankCardActivity.getCertCallBack(this.activity));
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        RealNameToBankCardActivity.getDialog(this.activity).dismiss();
        LogUtils.logDebug("CA", "证书申请状态2:onError2--" + errorInfo.getErrorInfo() + ":" + errorInfo.getDescription() + "---" + errorInfo.getErrorCode());
        // This check reads the description, while CanRegisterCallBack tests the error info, so the
        // code must arrive in the description field to match.
        if ("0x00000301".equals(errorInfo.getDescription())) {//绑定的设备已达到最大限额
            AppUtils.showToastText(this.activity, "绑定的设备已达到最大限额");
        } else {
            AppUtils.showToastText(this.activity, "认证失败");
        }
    }
}
