/*
 * Drives a sign flow: startVerification sends a status query by ID number, and its reply chooses
 * between two sign-address requests. The plain sign reply launches EsscSDK, whose results come
 * back to onESSCResult and go to a SignOperator. This object is the ApiCallback for the query and
 * the plain sign request and the ESSCCallBack for the SDK, so queryBody, queryId and dataProcessor
 * carry state between those steps. submitRealName is a separate request answered by
 * LivenessPassCallback.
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

import java.util.HashMap;
import java.util.Map;

public class EsscSignController implements ESSCCallBack, ApiCallback {

    /**
     * Used directly for Toast and EsscSDK, and through getApplicationContext for every AppUtils
     * read and write.
     */
    public Context context;
    // 默认传空
    public String cardNo = "";
    /**
     * cardNo and cardName are set by startVerification and sent by submitRealName; both stay empty
     * strings until then.
     */
    public String cardName = "";
    /**
     * Set to null whenever a status query returns a body, then built lazily in onESSCResult.
     */
    public SignOperator dataProcessor;
    /**
     * Holds the last non-null status query body; while it is null, both sign requests send null
     * for aab301, signseq, signno, aac067 and historyflag.
     */
    public EsscQueryData queryBody;

    public String queryId = "";
    public String remark = "";

    public EsscSignController(Context context) {
        this.context = context;
    }

    // 供回调类使用
    public static Context getContext(EsscSignController controller) {
        return controller.context;
    }

    /**
     * Static entry so another object holding this controller can start submitRealName.
     */
    public static void runSubmitRealName(EsscSignController controller) {
        controller.submitRealName();
    }

    /**
     * 提交认证
     */
    public final void submitRealName() {
        Map<String, String> params = new HashMap<>();
        if (!params.isEmpty()) {
            params.clear();
        }
        //设备ID
        params.put("terminalnum", AppUtils.getDeviceId(context.getApplicationContext()));
        //设备类型(02 Android)
        params.put("deviceType", "02");
        params.put("deviceName", "Android");   //设备名
        params.put("cardno", cardNo);   //用户身份证号
        //姓名
        params.put("cardname", cardName);
        // cardid repeats cardNo, while deviceCount carries the card id stored in AppUtils rather
        // than the cardNo field.
        params.put("cardid", cardNo);
        //证件类型
        params.put("certificateType", "8");
        params.put("deviceCount", AppUtils.getCardId(context.getApplicationContext()));

        // 提交实名认证
        ApiEndpoint.API_USER_SCRZ.newRequest(params, context, new LivenessPassCallback(this)).execute();
    }

    /**
     * 请求签章地址并启动SDK
     */
    public void requestSign() {
        // Identity comes from AppUtils storage, not from the cardNo and cardName fields.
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

        // The final flag is an empty string here and "1" in requestSignWithAuth; the reply reaches
        // onSuccess under API_ESSC_SIGN.
        Map<String, String> map = RequestParams.buildQueryParams(aab301, cardId, realName, signseq, signno, aac067, null, historyFlag, "");
        ApiEndpoint.API_ESSC_SIGN.newEsscRequest(map, context, this).execute();
    }

    /**
     * 以标记"1"请求签章地址，结果交给独立回调处理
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
        // Because FaceValidateCallback receives this reply, this class's onSuccess does not launch
        // the SDK for it.
        ApiEndpoint.API_ESSC_SIGN.newEsscRequest(qur, context, new FaceValidateCallback(this)).execute();
    }

    /**
     * 根据身份证号查询签章状态
     */
    public void startVerification(String cardNo, String cardName) {
        // Only a stored live status of exactly 1 continues; any other value shows a toast and
        // leaves fields and requests untouched.
        if (AppUtils.getLiveAcStatus(context.getApplicationContext()) != 1) {
            Toast.makeText(context, "请你先去实名认证", Toast.LENGTH_SHORT).show();
            return;
        }

        this.cardNo = cardNo;
        this.cardName = cardName;
        EsscQueryData queryData = new EsscQueryData();
        queryData.setSfz_no(cardNo);
        queryData.setChannelno(MeiShanApplication.appCode);
        ApiEndpoint.API_ESSC_QUERY.newEsscRequest(queryData, context, this).execute();
    }

    @Override
    public void onStart(ApiEndpoint api) {
    }

    @Override
    public boolean onError(ApiEndpoint api, int errorCode, String errorMessage) {
        // A status query failing with code 9999 falls through to requestSign using whatever
        // queryBody already holds, possibly null, and returns true; other query errors return
        // false, and errors from any other endpoint return true.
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
                // A null body skips the state updates and goes to requestSign with the previous
                // queryBody.
                if (queryData != null) {
                    this.queryBody = queryData;
                    queryId = this.queryBody.getId();
                    // Clearing it makes the next onESSCResult build a SignOperator with this
                    // query's id and body.
                    dataProcessor = null;
                    String signNo = queryData.getSignno();
                    storeAuthTime(signNo);
                    String loginout = queryData.getIslogout();
                    // Only islogout equal to "0" takes requestSignWithAuth; null or any other
                    // value falls through to requestSign below.
                    if (TextUtils.equals("0", loginout)) {
                        requestSignWithAuth();
                        return;
                    }
                }
                requestSign();
                break;
            case API_ESSC_SIGN:
                ResponseEnvelope<EsscSignData> signEnvelope = (ResponseEnvelope) result;
                EsscSignData signData = signEnvelope.body;
                if (signData != null) {
                    // The SDK address is the main URL, a question mark, then the returned url, so
                    // a body with url "a=1" yields mainUrl?a=1; a null body still launches with
                    // just the trailing question mark.
                    EsscSDK.getInstance().startSdk(context, Biap.getInstance().getMainUrl() + "?" + signData.getUrl(), this);
                } else {
                    EsscSDK.getInstance().startSdk(context, Biap.getInstance().getMainUrl() + "?", this);
                }
                break;
        }
    }

    public final void storeAuthTime(String auth_time) {
        AppUtils.setSignNo(context.getApplicationContext(), auth_time);
    }

    @Override
    public void onESSCResult(String data) {
        // Created on first use after each status query that returns a body, so it carries that
        // query's queryId and queryBody.
        if (dataProcessor == null) {
            dataProcessor = new SignOperator(context, 4, queryId, queryBody);
        }
        // The empty callback means this controller passes nothing on from handleRequest.
        dataProcessor.handleRequest(data, new SignOperator.ResultCallback() {
            @Override
            public void onResult(Object data) {

            }
        });
    }

}
