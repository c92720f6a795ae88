/*
 * Handles the SDK's answer to whether the user can register. A success starts registration with
 * the AppUtils name in four argument slots and the phone in one, and RegisterCallback receives the
 * outcome. One specific error code instead leads to a check for an existing SM2 key of size 256
 * through KeyExistListener; any other error closes the loading dialog and shows a server-error
 * toast.
 */
package app.auth.reset;

import cn.com.torromex.sdk.msk.CallBack;
import cn.com.torromex.sdk.msk.MskApiTool;
import cn.com.torromex.sdk.msk.enums.KeyType;
import cn.com.torromex.sdk.msk.module.ErrorInfo;
import cn.com.torromex.sdk.msk.util.Global;

import com.weltevex.meishan.activity.smrz.FaceSwipActivity;

import app.util.AppUtils;
import app.util.LogUtils;

/**
 * 能否注册，回调
 */
public class FaceSwipCanRegisterCallback implements CallBack<String> {
    public final FaceSwipActivity activity;

    public FaceSwipCanRegisterCallback(FaceSwipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        LogUtils.logDebug("CA", "---onSuccess--canRegisterUser-");
        // The String result is not read; the activity object itself is passed as the second
        // argument.
        MskApiTool.getApi().regist(AppUtils.getName(activity), activity,
                AppUtils.getName(activity),
                AppUtils.getName(activity),
                AppUtils.getPhone(activity),
                AppUtils.getName(activity),
                new RegisterCallback(this));
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        LogUtils.logDebug("CA", "---onError--canRegisterUser-" + errorInfo.getErrorInfo() + "--" + errorInfo.getDescription() + "--" + errorInfo.getErrorCode());
        // The error info is matched with equals against one exact string, so any other text,
        // including a different letter case, takes the server-error branch.
        if ("0X08000000".equals(errorInfo.getErrorInfo())) {
            // 该错误码下，检查用户的密钥是否已存在
            Global.getModel(KeyType.SM2_256, activity).keyExist(256, AppUtils.getName(activity), new KeyExistListener(this));
        } else {
            FaceSwipActivity.getLoadingDialog(activity).dismiss();
            AppUtils.showToastText(activity, "服务器异常，请重试");
        }
    }
}
