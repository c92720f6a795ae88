/*
 * Receives the registration result started by FaceSwipCanRegisterCallback: success is logged and
 * handed to the activity's onAuthFinished, while an error is logged with its fields, closes the
 * loading dialog and shows an authentication-failed toast.
 */
package app.auth.reset;

import cn.com.torromex.sdk.msk.CallBack;
import cn.com.torromex.sdk.msk.module.ErrorInfo;

import com.weltevex.meishan.activity.smrz.FaceSwipActivity;

import app.util.AppUtils;
import app.util.LogUtils;

/**
 * 注册回调
 */
public class RegisterCallback implements CallBack<Boolean> {
    public final FaceSwipCanRegisterCallback owner;

    public RegisterCallback(FaceSwipCanRegisterCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Boolean aBoolean) {
        LogUtils.logDebug("CA", "注册--onSuccess--");
        owner.activity.onAuthFinished();
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        LogUtils.logDebug("CA", "注册－onError－" + errorInfo.getErrorInfo() + "--" + errorInfo.getDescription() + "--" + errorInfo.getErrorCode());
        // Only this error path closes the dialog in this class.
        FaceSwipActivity.getLoadingDialog(owner.activity).dismiss();
        AppUtils.showToastText(owner.activity, "认证失败");
    }
}
