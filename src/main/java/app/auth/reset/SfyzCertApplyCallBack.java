/*
 * SfyzActivity version of CertApplyCallBack. Success fetches the certificate for the activity's
 * account and passes the activity's certificate callback. Failure closes the dialog, shows a
 * device-limit or retry toast, and logs the error.
 */
package app.auth.reset;

import cn.com.torromex.sdk.msk.CallBack;
import cn.com.torromex.sdk.msk.MskApiTool;
import cn.com.torromex.sdk.msk.module.ErrorInfo;

import com.weltevex.meishan.activity.smrz.SfyzActivity;

import app.util.AppUtils;
import app.util.LogUtils;

/**
 * 申请证书
 */
public class SfyzCertApplyCallBack implements CallBack<Boolean> {
    
    public final SfyzActivity activity;
    
    public SfyzCertApplyCallBack(SfyzActivity actvity) {
        this.activity = actvity;
    }
    
    @Override
    public void onSuccess(Boolean aBoolean) {
        LogUtils.logDebug("CA", "证书申请状态2--onSuccess--" + aBoolean.toString());
        // Uses the account from SfyzActivity rather than the stored name that CertApplyCallBack
        // uses; the Boolean result is only logged.
        MskApiTool.getApi().getCert(SfyzActivity.getAccount(this.activity), this.activity, SfyzActivity.getCertCallBack(this.activity));
    }
    
    @Override
    public void onError(ErrorInfo errorInfo) {
        SfyzActivity.getDialog(this.activity).dismiss();
        // The code is matched in the description. Every other error, whatever its cause, gets the
        // retry message.
        if ("0x00000301".equals(errorInfo.getDescription())) {//绑定的设备已达到最大限额
            AppUtils.showToastText(this.activity, "绑定的设备已达到最大限额");
        } else {
            AppUtils.showToastText(this.activity, "请求超时，请重试");
        }
        LogUtils.logDebug("CA", "证书申请状态2--onError--" + errorInfo.getErrorInfo() + ":" + errorInfo.getDescription() + "---" + errorInfo.getErrorCode());
    }
}
