/*
 * Receives the result of the key-existence check started by CanRegisterCallback. When the key
 * exists, it asks for the user's certificate and passes itself to CertCallback so that step can
 * reach the activity. When the check fails, it closes the dialog and sends the user to
 * SfyzActivity with the user data and account, without the isRegist extra.
 */
package app.ca;

import android.content.Intent;

import cn.com.torromex.sdk.msk.MskApiTool;

import com.weltevex.meishan.activity.LoginForPhoneActivity;
import com.weltevex.meishan.activity.smrz.SfyzActivity;

import app.util.LogUtils;
import quatetix.saas.mobileshield.sdk.business.listener.BaseListener;

public class KeyExistCallback implements BaseListener {
    public final CanRegisterCallback canRegisterCallback;

    public KeyExistCallback(CanRegisterCallback canRegisterCallback) {
        this.canRegisterCallback = canRegisterCallback;
    }

    /*密钥存在检测失败*/
    @Override
    public void onError(String s) {
        LoginForPhoneActivity.getDialog(canRegisterCallback.activity).dismiss();
        LogUtils.logDebug("CA", "---onError--keyExist-" + s);
        Intent intent = new Intent(canRegisterCallback.activity, SfyzActivity.class);
        intent.putExtra("DATA", LoginForPhoneActivity.getUserData(canRegisterCallback.activity));
        intent.putExtra("account", LoginForPhoneActivity.getUserData(canRegisterCallback.activity).getAccount());
        canRegisterCallback.activity.startActivity(intent);
    }

    /*密钥存在检测成功*/

    @Override
    public void onSuccess(String s) {
        LogUtils.logDebug("CA", "---onSuccess--keyExist-" + s);
        // The dialog stays open on this path; only CertCallback.onError dismisses it further on.
        MskApiTool.getApi().getCert(LoginForPhoneActivity.getUserData(canRegisterCallback.activity).getAccount(), canRegisterCallback.activity, new CertCallback(KeyExistCallback.this));
    }
}
