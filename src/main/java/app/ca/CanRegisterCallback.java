/*
 * Handles the result of a registration check on the phone login screen. On success it closes the
 * progress dialog and opens SfyzActivity with the user data, the account and an isRegist value of
 * "0". On one specific error code it starts a key-existence check and passes itself to
 * KeyExistCallback, so each later callback in the chain reaches the same activity. Any other error
 * closes the dialog and shows a toast.
 */
package app.ca;

import android.content.Intent;

import cn.com.torromex.sdk.msk.CallBack;
import cn.com.torromex.sdk.msk.enums.KeyType;
import cn.com.torromex.sdk.msk.module.ErrorInfo;
import cn.com.torromex.sdk.msk.util.Global;

import com.weltevex.meishan.activity.LoginForPhoneActivity;
import com.weltevex.meishan.activity.smrz.SfyzActivity;

import app.util.AppUtils;
import app.util.LogUtils;

public class CanRegisterCallback implements CallBack<String> {
    public final LoginForPhoneActivity activity;

    public CanRegisterCallback(LoginForPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        LoginForPhoneActivity.getDialog(activity).dismiss();
        LogUtils.logDebug("CA", "---onSuccess--canRegisterUser-");
        Intent intent = new Intent(activity, SfyzActivity.class);
        intent.putExtra("DATA", LoginForPhoneActivity.getUserData(activity));
        intent.putExtra("account", LoginForPhoneActivity.getUserData(activity).getAccount());
        // Only this success path sets isRegist; the error paths further down the chain open
        // SfyzActivity without it.
        intent.putExtra("isRegist", "0");
        activity.startActivity(intent);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        LogUtils.logDebug("CA", "---onError--canRegisterUser-" + errorInfo.getErrorInfo() + "--" + errorInfo.getDescription() + "--" + errorInfo.getErrorCode());
        //先检测密钥存不存在
        if ("0X08000000".equals(errorInfo.getErrorInfo())) {
            // The dialog is left open here; KeyExistCallback.onError and CertCallback.onError are
            // the later places that dismiss it.
            Global.getModel(KeyType.SM2_256, activity).keyExist(256, LoginForPhoneActivity.getUserData(activity).getAccount(), new KeyExistCallback(CanRegisterCallback.this));
        } else { //请求失败
            LoginForPhoneActivity.getDialog(activity).dismiss();
            AppUtils.showToastText(activity, "服务器异常，请重试");
        }
    }
}
