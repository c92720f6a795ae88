/*
 * Receives the certificate application result: success logs the flag and moves on to fetching the
 * certificate with the callback the activity supplies, while failure closes the loading dialog,
 * logs the error and shows an authentication-failed toast.
 */
package app.auth.reset;

import cn.com.torromex.sdk.msk.CallBack;
import cn.com.torromex.sdk.msk.MskApiTool;
import cn.com.torromex.sdk.msk.module.ErrorInfo;

import com.weltevex.meishan.activity.smrz.FaceSwipActivity;

import app.util.AppUtils;
import app.util.LogUtils;

public class FaceSwipCertApplyCallback implements CallBack<Boolean> {
    public final FaceSwipActivity activity;

    public FaceSwipCertApplyCallback(FaceSwipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Boolean aBoolean) {
        // aBoolean.toString() throws if the SDK delivers null; the value is only logged and does
        // not change the next step.
        LogUtils.logDebug("CA", "证书申请状态2--onSuccess--" + aBoolean.toString());
        MskApiTool.getApi().getCert(AppUtils.getName(activity), activity, FaceSwipActivity.getCertCallback(activity));
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        FaceSwipActivity.getLoadingDialog(activity).dismiss();
        LogUtils.logDebug("CA", "证书申请状态2:onError2--" + errorInfo.getErrorInfo() + ":" + errorInfo.getDescription() + "---" + errorInfo.getErrorCode());
        AppUtils.showToastText(activity, "认证失败");
    }
}
