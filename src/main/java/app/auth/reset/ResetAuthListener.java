/*
 * Handles the result of a key check during real-name verification. On error it logs the code and
 * tells the activity that authentication failed. On success it closes the loading dialog and sends
 * a reset-auth request built from device and user details and from the "name" and "idcard" extras
 * of the activity's launching Intent.
 */
package app.auth.reset;

import com.weltevex.meishan.activity.smrz.RealNameToBankCardActivity;

import java.util.HashMap;
import java.util.Map;

import quatetix.saas.mobileshield.sdk.business.listener.BaseListener;

import app.api.ApiEndpoint;
import app.util.AppUtils;
import app.util.LogUtils;

public class ResetAuthListener implements BaseListener {
    public final CertKeyCallBack holder;

    public ResetAuthListener(CertKeyCallBack holder) {
        this.holder = holder;
    }

    @Override
    public void onError(String errorCode) {
        LogUtils.logDebug("CA", "---onError--keyExist-"+ errorCode);
        holder.owner.activity.onAuthFailed();
    }

    @Override
    public void onSuccess(String publicKey) {
        // The activity is reached through the holder's owner. It supplies the context for the
        // AppUtils lookups and the Intent extras, and it is passed twice to newRequest.
        RealNameToBankCardActivity activity = holder.owner.activity;
        RealNameToBankCardActivity.getLoadingDialog(activity).dismiss();
        Map<String, String> params = new HashMap<>();
        LogUtils.logDebug("CA", "---onSuccess--keyExist-" + publicKey);
        if (!params.isEmpty()) {
            params.clear();
        }
        params.put("terminalnum", AppUtils.getDeviceId(activity));
        params.put("deviceType", "02");
        params.put("deviceName", AppUtils.getPhone(activity));
        params.put("account", AppUtils.getName(activity));
        params.put("name", activity.getIntent().getStringExtra("name"));
        params.put("idcardNo", activity.getIntent().getStringExtra("idcard"));
        ApiEndpoint.API_RESET_ISAUTH.newRequest(params, activity, activity).execute();

    }
}
