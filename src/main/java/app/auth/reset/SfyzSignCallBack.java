/*
 * After the certificate for the SfyzActivity account is fetched, signs the account data with the
 * SM2 256-bit key through the SDK's PKCS7 call. The activity's inner SignCallBack receives the
 * result. A failed fetch closes the dialog, shows a retry toast and logs the error.
 */
package app.auth.reset;

import cn.com.torromex.sdk.msk.CallBack;
import cn.com.torromex.sdk.msk.MskApiTool;
import cn.com.torromex.sdk.msk.enums.KeyType;
import cn.com.torromex.sdk.msk.module.ErrorInfo;
import cn.com.torromex.sdk.msk.module.UserCertsModle;

import com.weltevex.meishan.activity.smrz.SfyzActivity;

import java.io.UnsupportedEncodingException;

import app.util.AppUtils;
import app.util.LogUtils;

/**
 * 获取证书成功后对账号数据做PKCS7签名
 */
public class SfyzSignCallBack implements CallBack<UserCertsModle> {
    
    public final SfyzActivity activity;
    
    public SfyzSignCallBack(SfyzActivity sfyzActivity) {
        this.activity = sfyzActivity;
    }
    
    @Override
    public void onSuccess(UserCertsModle userCertsModle) {
        try {
            // The data to sign is the account written twice in UTF-8, so account abc gives abcabc,
            // which is six bytes.
            byte[] bytes = (SfyzActivity.getAccount(this.activity) + SfyzActivity.getAccount(this.activity)).getBytes("UTF-8");
            // The account is passed both as the SDK user and as the fourth argument, and the
            // fetched certificate object is never read.
            MskApiTool.getApi().signPkcs7(SfyzActivity.getAccount(this.activity), this.activity, KeyType.SM2_256, SfyzActivity.getAccount(this.activity), bytes, this.activity.new SignCallBack());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public void onError(ErrorInfo errorInfo) {
        SfyzActivity.getDialog(this.activity).dismiss();
        AppUtils.showToastText(this.activity, "请求超时，请重试");
        LogUtils.logDebug("CA", "证书获取状态:onError3--" + errorInfo.getErrorInfo() + ":" + errorInfo.getDescription() + "---" + errorInfo.getErrorCode());
    }
}
