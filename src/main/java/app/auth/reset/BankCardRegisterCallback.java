/*
 * Receives the result of a user registration call for the bank-card screen: success hands control
 * to the activity's onAuthFinished, while failure logs the error fields, closes the loading dialog
 * and shows an authentication-failed toast.
 */
package app.auth.reset;

import cn.com.torromex.sdk.msk.CallBack;
import cn.com.torromex.sdk.msk.module.ErrorInfo;

import com.weltevex.meishan.activity.smrz.RealNameToBankCardActivity;

import app.util.AppUtils;
import app.util.LogUtils;

/**
 * 注册回调
 */
public class BankCardRegisterCallback implements CallBack<Boolean> {
    /**
     * Only the activity field of this owner is read, as the screen to update.
     */
    public final CanRegisterCallBack owner;

    public BankCardRegisterCallback(CanRegisterCallBack owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Boolean aBoolean) {
        owner.activity.onAuthFinished();
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        // The success path above does not close the loading dialog itself; only this error path
        // does.
        LogUtils.logDebug("CA", "注册－onError－" + errorInfo.getErrorInfo() + "--" + errorInfo.getDescription() + "--" + errorInfo.getErrorCode());
        RealNameToBankCardActivity.getLoadingDialog(owner.activity).dismiss();
        AppUtils.showToastText(owner.activity, "认证失败");
    }
}
