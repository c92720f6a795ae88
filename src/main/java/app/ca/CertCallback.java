/*
 * Receives the certificate lookup result that follows a successful key check. On success it makes
 * a PKCS#7 signature with the SM2 key over the user's account data, passing a SignCallback built
 * on the login activity. It then closes that activity when its type is "4". On failure it closes
 * the dialog and opens SfyzActivity with the user data and account. The activity is reached
 * through the KeyExistCallback and CanRegisterCallback that created this object.
 */
package app.ca;

import android.content.Intent;
import android.text.TextUtils;

import cn.com.torromex.sdk.msk.CallBack;
import cn.com.torromex.sdk.msk.MskApiTool;
import cn.com.torromex.sdk.msk.enums.KeyType;
import cn.com.torromex.sdk.msk.module.ErrorInfo;
import cn.com.torromex.sdk.msk.module.UserCertsModle;

import com.weltevex.meishan.activity.LoginForPhoneActivity;
import com.weltevex.meishan.activity.smrz.SfyzActivity;

import app.util.LogUtils;

import java.io.UnsupportedEncodingException;

public class CertCallback implements CallBack<UserCertsModle> {
    public final KeyExistCallback keyExistCallback;

    public CertCallback(KeyExistCallback keyExistCallback) {
        this.keyExistCallback = keyExistCallback;
    }

    @Override
    public void onSuccess(UserCertsModle userCertsModle) {
        LogUtils.logDebug("CA", "---onSuccess--getCert-");
        try {
            // The signed bytes are the account written twice in UTF-8; for example, account "abc"
            // gives the bytes of "abcabc".
            byte[] b = (LoginForPhoneActivity.getUserData(keyExistCallback.canRegisterCallback.activity).getAccount() + LoginForPhoneActivity.getUserData(keyExistCallback.canRegisterCallback.activity).getAccount()).getBytes("UTF-8");
            MskApiTool.getApi().signPkcs7(LoginForPhoneActivity.getUserData(keyExistCallback.canRegisterCallback.activity).getAccount(), keyExistCallback.canRegisterCallback.activity, KeyType.SM2_256, LoginForPhoneActivity.getUserData(keyExistCallback.canRegisterCallback.activity).getAccount(), b, keyExistCallback.canRegisterCallback.activity.new SignCallback(null));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // This check runs even if getBytes threw, because the catch only prints the stack trace.
        // The activity finishes only when the type is non-empty and equals "4".
        if (!TextUtils.isEmpty(LoginForPhoneActivity.getType(keyExistCallback.canRegisterCallback.activity)) && LoginForPhoneActivity.getType(keyExistCallback.canRegisterCallback.activity).equals("4")) {
            keyExistCallback.canRegisterCallback.activity.finish();
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        LoginForPhoneActivity.getDialog(keyExistCallback.canRegisterCallback.activity).dismiss();
        LogUtils.logDebug("CA", "---onError--getCert-" + errorInfo.getErrorInfo() + "--" + errorInfo.getDescription() + "--" + errorInfo.getErrorCode());
        Intent intent = new Intent(keyExistCallback.canRegisterCallback.activity, SfyzActivity.class);
        intent.putExtra("DATA", LoginForPhoneActivity.getUserData(keyExistCallback.canRegisterCallback.activity));
        intent.putExtra("account", LoginForPhoneActivity.getUserData(keyExistCallback.canRegisterCallback.activity).getAccount());
        keyExistCallback.canRegisterCallback.activity.startActivity(intent);
    }
}
