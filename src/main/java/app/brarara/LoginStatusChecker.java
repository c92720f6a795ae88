/*
 * Asks the server, through one status query, whether an ID number is currently sign-logged in, and
 * reports 1 or 0 to the StatusCallback given to queryLoginStatus.
 */
package app.brarara;

import android.content.Context;
import android.text.TextUtils;

import com.weltevex.meishan.MeiShanApplication;
import com.weltevex.meishan.modal.BaseEntity;

import app.api.ApiCallback;
import app.api.ApiEndpoint;
import app.brarara.model.EsscQueryData;
import app.brarara.model.ResponseEnvelope;

public class LoginStatusChecker implements ApiCallback {
    public Context context;
    public StatusCallback callback;

    public LoginStatusChecker(Context context) {
        this.context = context;
    }


    @Override
    public void onStart(ApiEndpoint api) {
    }

    @Override
    public boolean onError(ApiEndpoint api, int errorCode, String errorMessage) {
        switch (api) {
            case API_ESSC_QUERY:
                // Error 9999 reports 0; any other error leaves the callback uncalled, and every
                // error returns true.
                if (errorCode == 9999) {
                    callback.onStatus(0);
                }
                break;
        }
        return true;
    }

    @Override
    public void onSuccess(ApiEndpoint api, BaseEntity result) {
        switch (api) {
            case API_ESSC_QUERY:
                ResponseEnvelope<EsscQueryData> queryEnvelope = (ResponseEnvelope) result;
                EsscQueryData queryData = queryEnvelope.body;
                // Reporting 1 needs a non-null body whose islogout is "0"; a null body or any
                // other value reports 0.
                if (queryData != null && TextUtils.equals("0", queryData.getIslogout())) {
                    callback.onStatus(1);
                } else {
                    callback.onStatus(0);
                }
                break;
        }
    }

    /**
     * 查询是否已签章登录
     */
    public void queryLoginStatus(String idNo, StatusCallback callback) {
        // Each call replaces the stored callback, so overlapping queries report to the latest one.
        this.callback = callback;
        EsscQueryData queryData = new EsscQueryData();
        queryData.setSfz_no(idNo);
        queryData.setChannelno(MeiShanApplication.appCode);
        ApiEndpoint.API_ESSC_QUERY.newEsscRequest(queryData, context, this).execute();
    }

    public interface StatusCallback {
        /**
         * @param status 1 已经签章登录 0  未签章登录
         */
        void onStatus(int status);
    }
}
