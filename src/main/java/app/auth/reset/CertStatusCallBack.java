/*
 * After a successful certificate fetch for a RealNameToBankCardActivity, closes the dialog and
 * builds the reset-auth parameters. It sends them to API_RESET_ISAUTH and passes the activity
 * twice to newRequest. On failure it closes the dialog and shows an authentication-failed toast.
 */
package app.auth.reset;

import cn.com.torromex.sdk.msk.CallBack;
import cn.com.torromex.sdk.msk.module.ErrorInfo;
import cn.com.torromex.sdk.msk.module.UserCertsModle;

import com.weltevex.meishan.activity.smrz.RealNameToBankCardActivity;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiEndpoint;
import app.util.AppUtils;
import app.util.LogUtils;

/**
 * 获取证书状态
 */
public class CertStatusCallBack implements CallBack<UserCertsModle> {
    
    public final RealNameToBankCardActivity activity;

    public CertStatusCallBack(RealNameToBankCardActivity realNameToBankCardActivity) {
        this.activity = realNameToBankCardActivity;
    }

    @Override
    public void onSuccess(UserCertsModle userCertsModle) {
        RealNameToBankCardActivity.getDialog(this.activity).dismiss();
        // The certificates are only logged; none of their content is sent with the request.
        LogUtils.logDebug("CA", "证书获取状态:" + userCertsModle.getEncCert() + "--" + userCertsModle.getSignCert());
        Map<String, String> params = new HashMap<>();
        if (!params.isEmpty()) {
            params.clear();
        }
        // terminalnum is the device id, deviceName is the stored phone number and account is the
        // stored name, while deviceType is fixed at 02.
        params.put("terminalnum", AppUtils.getDeviceId(this.activity));
        params.put("deviceType", "02");
        params.put("deviceName", AppUtils.getPhone(this.activity));
        params.put("account", AppUtils.getName(this.activity));
        // name and idcardNo come from the Intent extras that started the activity, not from stored
        // data. A missing extra puts null into the map.
        params.put("name", this.activity.getIntent().getStringExtra("name"));
        params.put("idcardNo", this.activity.getIntent().getStringExtra("idcard"));
        ApiEndpoint.API_RESET_ISAUTH.newRequest(params, this.activity, this.activity).send();
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        RealNameToBankCardActivity.getDialog(this.activity).dismiss();
        LogUtils.logDebug("CA", "证书获取状态:onError3--" + errorInfo.getErrorInfo() + ":" + errorInfo.getDescription() + "---" + errorInfo.getErrorCode());
        AppUtils.showToastText(this.activity, "认证失败");
    }
}
