/*
 * Handles the SDK's answer to a can-register check for a RealNameToBankCardActivity. Success
 * starts SDK registration, and BankCardRegisterCallback receives its result. An error whose error
 * info is 0X08000000 fetches the certificate through CertKeyCallBack instead. Any other error
 * closes the activity's dialog and shows a server-error retry toast.
 */
package app.auth.reset;

import cn.com.torromex.sdk.msk.CallBack;
import cn.com.torromex.sdk.msk.MskApiTool;
import cn.com.torromex.sdk.msk.module.ErrorInfo;

import com.weltevex.meishan.activity.smrz.RealNameToBankCardActivity;

import app.util.AppUtils;
import app.util.LogUtils;

/**
 * 检查能否注册：成功后注册用户，否则按错误码获取证书或提示
 */
public class CanRegisterCallBack implements CallBack<String> {
    
    /**
     * Held so that later callbacks in the chain can reach the activity, for example
     * CertKeyCallBack through owner.activity.
     */
    public final RealNameToBankCardActivity activity;

    public CanRegisterCallBack(RealNameToBankCardActivity realNameToBankCardActivity) {
        this.activity = realNameToBankCardActivity;
    }

    /**
     * On success registers the user with the SDK. The stored name fills every identity argument
     * and the phone number the fifth one. BankCardRegisterCallback handles the result.
     */
    @Override
    public void onSuccess(String s) {
        LogUtils.logDebug("CA", "---onSuccess--canRegisterUser-");
        MskApiTool.getApi().regist(
                AppUtils.getName(this.activity),
                this.activity,
                AppUtils.getName(this.activity),
                AppUtils.getName(this.activity),
                AppUtils.getPhone(this.activity),
                AppUtils.getName(this.activity),
                new BankCardRegisterCallback(this));
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        LogUtils.logDebug("CA", "---onError--canRegisterUser-" + errorInfo.getErrorInfo() + "--" + errorInfo.getDescription() + "--" + errorInfo.getErrorCode());
        // The test reads the error info, not the description, and is case-sensitive, so a
        // lower-case 0x08000000 goes to the else branch.
        if ("0X08000000".equals(errorInfo.getErrorInfo())) {
            MskApiTool.getApi().getCert(AppUtils.getName(this.activity), this.activity, new CertKeyCallBack(this));
        } else {
            // Only this branch closes the dialog; the success and certificate paths leave it open
            // for the next callback.
            RealNameToBankCardActivity.getDialog(this.activity).dismiss();
            AppUtils.showToastText(this.activity, "服务器异常，请重试");
        }
    }
}
