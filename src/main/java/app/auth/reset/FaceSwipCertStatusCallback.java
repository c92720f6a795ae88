/*
 * Handles a certificate fetch for FaceSwipActivity. On success it closes the loading dialog, logs
 * both certificates and sends the reset authentication request with device and identity fields; on
 * failure it closes the dialog, logs the error and shows an authentication-failed toast. The
 * request parameters match those CertFetchCallback builds.
 */
package app.auth.reset;

import cn.com.torromex.sdk.msk.CallBack;
import cn.com.torromex.sdk.msk.module.ErrorInfo;
import cn.com.torromex.sdk.msk.module.UserCertsModle;

import com.weltevex.meishan.activity.smrz.FaceSwipActivity;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiEndpoint;
import app.util.AppUtils;
import app.util.LogUtils;

/**
 * 证书获取状态
 */
public class FaceSwipCertStatusCallback implements CallBack<UserCertsModle> {
    public final FaceSwipActivity activity;

    public FaceSwipCertStatusCallback(FaceSwipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserCertsModle userCertsModle) {
        FaceSwipActivity.getLoadingDialog(activity).dismiss();
        // Both certificates are only logged; none of the request fields come from them.
        LogUtils.logDebug("CA", "证书获取状态:" + userCertsModle.getEncCert() + "--" + userCertsModle.getSignCert());
        Map<String, String> params = new HashMap<>();
        if (!params.isEmpty()) {
            params.clear();
        }
        params.put("terminalnum", AppUtils.getDeviceId(activity));
        // deviceType is the fixed value 02, and deviceName carries the phone from AppUtils rather
        // than a device model.
        params.put("deviceType", "02");
        params.put("deviceName", AppUtils.getPhone(activity));
        params.put("account", AppUtils.getName(activity));
        // A missing intent extra gives null here, which the HashMap stores as is.
        params.put("name", activity.getIntent().getStringExtra("name"));
        params.put("idcardNo", activity.getIntent().getStringExtra("sfzh"));
        ApiEndpoint.API_RESET_ISAUTH.newRequest(params, activity, activity).execute();
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        FaceSwipActivity.getLoadingDialog(activity).dismiss();
        LogUtils.logDebug("CA", "证书获取状态:onError3--" + errorInfo.getErrorInfo() + ":" + errorInfo.getDescription() + "---" + errorInfo.getErrorCode());
        AppUtils.showToastText(activity, "认证失败");
    }
}
