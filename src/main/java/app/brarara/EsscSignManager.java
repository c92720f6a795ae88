/*
 * Runs the same status-query and sign flow as the controller, but reports the outcome through a
 * ResultCallback set with setResultCallback. That callback must be set before startVerification,
 * because every completion path calls it without a null check. When the query says islogout is "0"
 * and AuthTimeUtil still finds the last recorded time within an hour, the SDK is skipped and the
 * callback gets null; otherwise the SDK is launched and its result goes through a SignOperator to
 * the callback. An SDK result whose actionType is "009" records a fresh time, which feeds the next
 * shortcut.
 */
package app.brarara;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import app.api.ApiCallback;
import app.api.ApiEndpoint;
import app.brarara.model.EsscQueryData;
import app.brarara.model.EsscSignData;
import app.brarara.model.ResponseEnvelope;
import app.brarara.sign.RequestParams;
import app.brarara.sign.SignOperator;
import app.util.AppUtils;

import com.weltevex.meishan.MeiShanApplication;
import com.weltevex.meishan.modal.BaseEntity;

import essclib.pingan.ai.request.biap.Biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

import java.util.Map;

import network.instrument.JsonObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class EsscSignManager implements ESSCCallBack, ApiCallback {

    public Context context;
    // 默认传空
    public String idNo = "";
    /**
     * Receives null from the one-hour shortcut, or the SignOperator result after the SDK returns.
     */
    public ResultCallback resultCallback;
    /**
     * Cleared on each status query body and created lazily on the next SDK result.
     */
    public SignOperator dataProcessor;
    public EsscQueryData queryBody;

    /**
     * Null, not empty, until a status query returns a body.
     */
    public String queryId;


    public EsscSignManager(Context context) {
        this.context = context;
    }

    public static Context getContext(EsscSignManager manager) {
        return manager.context;
    }

    public static ResultCallback getResultCallback(EsscSignManager manager) {
        return manager.resultCallback;
    }

    /**
     * 以标记"1"请求签章地址，并以密码校验地址启动SDK
     */
    public final void requestSignWithAuth() {
        String cardId = AppUtils.getCardId(context.getApplicationContext());
        String realName = AppUtils.getRealName(context.getApplicationContext());
        String aab301, signseq, signno, aac067, historyFlag;
        if (queryBody != null) {
            aab301 = queryBody.getAab301();
            signseq = queryBody.getSignseq();
            signno = queryBody.getSignno();
            aac067 = queryBody.getAac067();
            historyFlag = queryBody.getHistoryflag();
        } else {
            aab301 = null;
            signseq = null;
            signno = null;
            aac067 = null;
            historyFlag = null;
        }

        Map<String, String> qur = RequestParams.buildQueryParams(aab301, cardId, realName, signseq, signno, aac067, null, historyFlag, "1");
        // This anonymous callback launches the SDK on success and returns false on any error
        // without retrying.
        ApiEndpoint.API_ESSC_SIGN.newEsscRequest(qur, context, new ApiCallback() {
            @Override
            public void onStart(ApiEndpoint api) {
            }

            @Override
            public boolean onError(ApiEndpoint api, int errorCode, String errorMessage) {
                return false;
            }

            @Override
            public void onSuccess(ApiEndpoint api, BaseEntity result) {
                ResponseEnvelope<EsscSignData> signEnvelope = (ResponseEnvelope) result;
                EsscSignData signData = signEnvelope.body;
                if (signData != null) {
                    // Unlike the plain sign reply, the address starts with getPwdValidate, and
                    // EsscSignManager.this is passed so results still reach this manager's
                    // onESSCResult.
                    EsscSDK.getInstance().startSdk(context, Biap.getInstance().getPwdValidate() + "?" + signData.getUrl(), EsscSignManager.this);
                } else {
                    EsscSDK.getInstance().startSdk(context, Biap.getInstance().getPwdValidate() + "?", EsscSignManager.this);
                }
            }
        }).execute();

    }

    /**
     * 根据身份证号查询签章状态
     */
    public void startVerification(String idNo) {
        // Only a stored live status of 1 proceeds; otherwise a toast is shown and no query is
        // sent.
        if (AppUtils.getLiveAcStatus(context.getApplicationContext()) != 1) {
            Toast.makeText(context, "请你先去实名认证", Toast.LENGTH_SHORT).show();
            return;
        }

        this.idNo = idNo;
        EsscQueryData queryData = new EsscQueryData();
        queryData.setSfz_no(idNo);
        queryData.setChannelno(MeiShanApplication.appCode);
        ApiEndpoint.API_ESSC_QUERY.newEsscRequest(queryData, context, this).execute();
    }

    @Override
    public void onStart(ApiEndpoint api) {
    }

    @Override
    public boolean onError(ApiEndpoint api, int errorCode, String errorMessage) {
        // Code 9999 on the status query goes to requestSign with the current queryBody and returns
        // true; other query errors return false, and other endpoints return true.
        switch (api) {
            case API_ESSC_QUERY:
                if (errorCode == 9999) {
                    requestSign();
                    return true;
                }
                return false;
        }
        return true;
    }

    @Override
    public void onSuccess(ApiEndpoint api, BaseEntity result) {
        switch (api) {
            case API_ESSC_QUERY:
                ResponseEnvelope<EsscQueryData> queryEnvelope = (ResponseEnvelope) result;
                EsscQueryData queryData = queryEnvelope.body;
                // A null body skips the state updates and the shortcut check and goes to
                // requestSign.
                if (queryData != null) {
                    this.queryBody = queryData;
                    queryId = this.queryBody.getId();
                    dataProcessor = null;
                    String signNo = queryData.getSignno();
                    storeAuthTime(signNo);
                    String loginout = queryData.getIslogout();
                    if (TextUtils.equals("0", loginout)) {
                        // Example: a time recorded at 1000 and a query handled at 4000 differ by
                        // 3000, which is within 3600, so the callback fires with null and no SDK
                        // page opens.
                        if (AuthTimeUtil.isAuthValid(context)) {
                            // 本地校验通过，直接回调
                            resultCallback.onResult(null);
                        } else {
                            requestSignWithAuth();
                        }
                        return;
                    }
                }
                // Reached for a null body or for any islogout other than "0".
                requestSign();
                break;
            case API_ESSC_SIGN:
                ResponseEnvelope<EsscSignData> signEnvelope = (ResponseEnvelope) result;
                EsscSignData signData = signEnvelope.body;
                if (signData != null) {
                    // Plain sign replies use the main URL; a null body still launches with only
                    // the question mark.
                    EsscSDK.getInstance().startSdk(context, Biap.getInstance().getMainUrl() + "?" + signData.getUrl(), this);
                } else {
                    EsscSDK.getInstance().startSdk(context, Biap.getInstance().getMainUrl() + "?", this);
                }
                break;
        }
    }

    public void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }


    public interface ResultCallback {
        void onResult(Object data);
    }

    /**
     * 请求签章地址并启动SDK
     */
    public void requestSign() {
        String cardId = AppUtils.getCardId(context.getApplicationContext());
        String realName = AppUtils.getRealName(context.getApplicationContext());
        String aab301, signseq, signno, aac067, historyFlag;
        if (queryBody != null) {
            aab301 = queryBody.getAab301();
            signseq = queryBody.getSignseq();
            signno = queryBody.getSignno();
            aac067 = queryBody.getAac067();
            historyFlag = queryBody.getHistoryflag();
        } else {
            aab301 = null;
            signseq = null;
            signno = null;
            aac067 = null;
            historyFlag = null;
        }

        // The final flag is empty, unlike the "1" of requestSignWithAuth; the reply comes back to
        // onSuccess under API_ESSC_SIGN.
        Map<String, String> map = RequestParams.buildQueryParams(aab301, cardId, realName, signseq, signno, aac067, null, historyFlag, "");
        ApiEndpoint.API_ESSC_SIGN.newEsscRequest(map, context, this).execute();
    }

    /**
     * Saves its argument, the query's signno, through AppUtils.setSignNo.
     */
    public final void storeAuthTime(String auth_time) {
        AppUtils.setSignNo(context.getApplicationContext(), auth_time);
    }

    @Override
    public void onESSCResult(String data) {
        if (dataProcessor == null) {
            // Created once per status query, so it keeps that query's queryId and queryBody.
            dataProcessor = new SignOperator(context, 4, queryId, queryBody);
        }
        dataProcessor.handleRequest(data, new SignOperator.ResultCallback() {
            @Override
            public void onResult(Object result) {
                // The result is forwarded first and only afterwards is the raw SDK string parsed,
                // so a JSONException is printed after the callback has already run.
                resultCallback.onResult(result);
                try {
                    JSONObject joBody = JsonObjectInstrumentation.parseJsonObject(data);
                    String actionType = joBody.optString("actionType");
                    // Only actionType "009" in the SDK data refreshes the stored time; the
                    // SignOperator result itself is not inspected.
                    if (TextUtils.equals("009", actionType)) {
                        AuthTimeUtil.recordAuthTime(context);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
