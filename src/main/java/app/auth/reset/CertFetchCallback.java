/*
 * Handles the certificate lookup that follows a successful key-existence check. A found
 * certificate leads to the reset authentication request built from device, phone, account and
 * identity fields, and a failure is logged and goes straight to the activity's onAuthFinished. The
 * activity is reached through two owner links, from KeyExistListener to
 * FaceSwipCanRegisterCallback and its activity.
 */
package app.auth.reset;

import cn.com.torromex.sdk.msk.CallBack;
import cn.com.torromex.sdk.msk.module.ErrorInfo;
import cn.com.torromex.sdk.msk.module.UserCertsModle;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiEndpoint;
import app.util.AppUtils;
import app.util.LogUtils;

/**
 * 证书获取
 */
public class CertFetchCallback implements CallBack<UserCertsModle> {
    /**
     * owner.owner.activity is the FaceSwipActivity held by the FaceSwipCanRegisterCallback behind
     * this listener.
     */
    public final KeyExistListener owner;

    public CertFetchCallback(KeyExistListener owner) {
        this.owner = owner;
    }

    /**
     * Reached once the key already exists. It reports the device and the user to the server, using
     * the same request and fields that FaceSwipCertStatusCallback sends.
     */
    @Override
    public void onSuccess(UserCertsModle userCertsModle) {
        LogUtils.logDebug("CA", "---onSuccess--getCert-");
        Map<String, String> params = new HashMap<>();
        if (!params.isEmpty()) {
            params.clear();
        }
        // The certificate model passed in is not read; every value comes from the activity, with
        // the phone sent as deviceName and the AppUtils name as account.
        params.put("terminalnum", AppUtils.getDeviceId(owner.owner.activity));
        params.put("deviceType", "02");
        params.put("deviceName", AppUtils.getPhone(owner.owner.activity));
        params.put("account", AppUtils.getName(owner.owner.activity));
        // name and idcardNo come from the launching intent's extras; getStringExtra gives null for
        // a missing extra, and HashMap stores that null without error.
        params.put("name", owner.owner.activity.getIntent().getStringExtra("name"));
        params.put("idcardNo", owner.owner.activity.getIntent().getStringExtra("sfzh"));
        ApiEndpoint.API_RESET_ISAUTH.newRequest(params, owner.owner.activity, owner.owner.activity).execute();
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        LogUtils.logDebug("CA", "---onError--getCert-" + errorInfo.getErrorInfo() + "--" + errorInfo.getDescription() + "--" + errorInfo.getErrorCode());
        // A failed certificate fetch still ends in onAuthFinished, the same call RegisterCallback
        // makes on a successful registration.
        owner.owner.activity.onAuthFinished();
    }
}
