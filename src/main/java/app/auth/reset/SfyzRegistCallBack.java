/*
 * Finishes an SfyzActivity SDK registration and closes the dialog in every case. onRegistDone runs
 * on success, and also when the error description is 0X08000000. Any other error shows a retry
 * toast.
 */
package app.auth.reset;

import cn.com.torromex.sdk.msk.CallBack;
import cn.com.torromex.sdk.msk.module.ErrorInfo;

import com.weltevex.meishan.activity.smrz.SfyzActivity;

import app.util.AppUtils;
import app.util.LogUtils;

public class SfyzRegistCallBack implements CallBack<Boolean> {
    
    public final SfyzActivity activity;
    
    public SfyzRegistCallBack(SfyzActivity actvity) {
        this.activity = actvity;
    }
    
    @Override
    public void onSuccess(Boolean aBoolean) {
        SfyzActivity.getDialog(this.activity).dismiss();
        this.activity.onRegistDone();
    }
    
    @Override
    public void onError(ErrorInfo errorInfo) {
        SfyzActivity.getDialog(this.activity).dismiss();
        LogUtils.logDebug("CA", "注册－onError－" + errorInfo.getErrorInfo() + "--" + errorInfo.getDescription() + "--" + errorInfo.getErrorCode());
        // Here the code is matched in the description, while CanRegisterCallBack matches the same
        // text in the error info.
        if ("0X08000000".equals(errorInfo.getDescription())) {
            this.activity.onRegistDone();
        } else {
            AppUtils.showToastText(this.activity, "请求超时，请重试");
        }
    }
}
