/*
 * Validates a response by reading its p and d1 fields and passing them, with the request key,
 * request data, publicKey and requestType, to verifyDeviceBindingsStatic. On success, code 110
 * carries p unchanged. A missing field or a failed check sends code 111.
 */
package app.auth.sync;

import app.auth.callbacks.ResponseCallback;
import quatetix.saas.mobileshield.sdk.business.bean.responsebean.rsa.SocketResponseRSAData;
import quatetix.saas.mobileshield.sdk.business.bean.responsebean.rsa.SocketResponseRSAForm;
import quatetix.saas.mobileshield.sdk.business.utils.RequestMethodRSA;

/**
 * 简单响应校验回调，不带 failCode。
 * 响应校验成功后直接返回响应数据。
 */
public class ResponseVerifyCallback implements ResponseCallback {
    public final RequestMethodRSA rsaSender;
    public final String requestKey;
    public final String requestData;
    public final String publicKey;
    public final int requestType;

    public ResponseVerifyCallback(RequestMethodRSA rsaSender,
            String requestKey, String requestData,
            String publicKey, int requestType) {
        this.rsaSender = rsaSender;
        this.requestKey = requestKey;
        this.requestData = requestData;
        this.publicKey = publicKey;
        this.requestType = requestType;
    }

    @Override
    public void onSuccess(Object response) {
        SocketResponseRSAForm resp = (SocketResponseRSAForm) response;
        SocketResponseRSAData.ResponseInfo info = resp.Data.responseInfo;
        // p is both verified and, on success, returned as is.
        String respData = info.p;
        String respSign = info.d1;

        // A missing p and a missing d1 share one error code.
        if (respData == null || respData.isEmpty()
                || respSign == null || respSign.isEmpty()) {
            RequestMethodRSA.sendHandlerMessageStatic(rsaSender, 111, "0X00200000");
            return;
        }

        // The boolean result alone chooses between success and 0X00300000.
        boolean verified = RequestMethodRSA.verifyDeviceBindingsStatic(
                rsaSender, requestKey, requestData, respSign, this.publicKey,
                respData, this.requestType);
        if (verified) {
            RequestMethodRSA.sendHandlerMessageStatic(rsaSender, 110, respData);
        } else {
            RequestMethodRSA.sendHandlerMessageStatic(rsaSender, 111, "0X00300000");
        }
    }

    /**
     * Transport errors pass through under code 111.
     */
    @Override
    public void onFailure(String errorMsg) {
        RequestMethodRSA.sendHandlerMessageStatic(rsaSender, 111, errorMsg);
    }
}
