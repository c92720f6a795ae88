/*
 * Answers the key-existence check started by FaceSwipCanRegisterCallback: on success it closes the
 * loading dialog and fetches the certificate with CertFetchCallback, and an error is logged and
 * ends in onAuthFinished.
 */
package app.auth.reset;

import cn.com.torromex.sdk.msk.MskApiTool;

import com.weltevex.meishan.activity.smrz.FaceSwipActivity;

import quatetix.saas.mobileshield.sdk.business.listener.BaseListener;

import app.util.AppUtils;
import app.util.LogUtils;

/**
 * 密钥存在性判断
 */
public class KeyExistListener implements BaseListener {
    public final FaceSwipCanRegisterCallback owner;

    public KeyExistListener(FaceSwipCanRegisterCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String s) {
        LogUtils.logDebug("CA", "---onError--keyExist-" + s);
        owner.activity.onAuthFinished();
    }

    @Override
    public void onSuccess(String s) {
        FaceSwipActivity.getLoadingDialog(owner.activity).dismiss();
        LogUtils.logDebug("CA", "---onSuccess--keyExist-" + s);
        // Passing this lets CertFetchCallback reach the activity through owner.owner.
        MskApiTool.getApi().getCert(AppUtils.getName(owner.activity), owner.activity, new CertFetchCallback(this));
    }
}
