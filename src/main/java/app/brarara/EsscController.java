/*
 * Drives signing through the ESSC SDK for flow types 0 and 1. queryByIdCard checks liveness status
 * and posts a query; onSuccess keeps only an active record and then always calls requestSign,
 * whose sign response opens the SDK at a Biap URL. SDK results arrive in onESSCResult, which
 * starts or stops a 5-second payment-status poll run by PollHandler and forwards the raw string to
 * a lazily created SignOperator. A poll response with a non-zero pay state stops the polling and
 * closes the SDK, opening EsscPayStatusActivity first for states 1 to 3.
 */
package app.brarara;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.weltevex.meishan.MeiShanApplication;
import com.weltevex.meishan.activity.smrz.SfzyzActivity;
import com.weltevex.meishan.essc.EsscPayStatusActivity;
import com.weltevex.meishan.modal.BaseEntity;
import com.weltevex.meishan.modal.RespDdStudasData;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import essclib.pingan.ai.request.biap.Biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiCallback;
import app.api.ApiEndpoint;
import app.brarara.model.EsscQueryData;
import app.brarara.model.EsscSignData;
import app.brarara.model.ResponseEnvelope;
import app.brarara.sign.RequestParams;
import app.brarara.sign.SignOperator;
import app.util.AppUtils;
import app.util.LogUtils;
import network.instrument.JsonObjectInstrumentation;

/**
 * 调用SDK单点签约接口
 */
@NBSInstrumented public class EsscController implements ESSCCallBack, ApiCallback {
  /**
   * Cast to Activity for flow type 1 and otherwise used for its application context; PollHandler
   * reads it through getContext.
   */
  public Context context;
  /**
   * Id of the last active query record, or null; whatever value it holds when the processor is
   * first built is the one passed to the SignOperator constructor.
   */
  public String recordId;
  public SignOperator processor;
  /**
   * Active record from the last query; when non-null, requestSign copies aab301, signseq, signno,
   * aac067 and historyflag from it.
   */
  public EsscQueryData signRecord;
  /**
   * A sign response with a body opens the main URL for 0 and the pay-code URL for 1; any other
   * value sends onlygetaActbankurl "1" but opens the SDK only when the body is null.
   */
  public int flowType = 0;

  /**
   * Polls payment status with message 0; it holds this controller, so its requests report back to
   * onSuccess and onError here.
   */
  @SuppressLint("HandlerLeak") public Handler pollHandler = new PollHandler(this);

  public EsscController(Context context) {
    this.context = context;
  }

  public EsscController(Context context, int flowType) {
    this.context = context;
    this.flowType = flowType;
  }

  public static Context getContext(EsscController controller) {
    return controller.context;
  }

  /*
   * 请求签约
   */
  public void requestSign() {
    // Identity comes from stored app data, not from the idCard given to queryByIdCard.
    String idCard = AppUtils.getCardId(context.getApplicationContext());
    String realName = AppUtils.getRealName(context.getApplicationContext());
    String aab301 = null;
    String signseq = null;
    String signno = null;
    String aac067 = null;
    String historyflag = null;
    String onlygetaActbankurl = "";
    if (signRecord != null) {
      aab301 = signRecord.getAab301();
      signseq = signRecord.getSignseq();
      signno = signRecord.getSignno();
      aac067 = signRecord.getAac067();
      historyflag = signRecord.getHistoryflag();
    }
    if (flowType != 0) {
      onlygetaActbankurl = "1";
    }
    // Example: flow type 1 with no record sends null record fields, the stored card id and name,
    // and onlygetaActbankurl "1"; the reply returns to onSuccess under API_ESSC_SIGN.
    Map<String, String> signParams = RequestParams.buildQueryParams(aab301, idCard, realName, signseq, signno, aac067, null, historyflag, onlygetaActbankurl);
    ApiEndpoint.API_ESSC_SIGN.newEsscRequest(signParams, context, this).execute();
  }

  @Override
  public void onStart(ApiEndpoint endpoint) {

  }

  @Override
  public void onSuccess(ApiEndpoint endpoint, BaseEntity result) {
    switch (endpoint) {
      case API_ESSC_SIGN:
        EsscSignData signData = ((ResponseEnvelope<EsscSignData>) result).body;
        if (signData != null) {
          int argFlowType = flowType;
          if (argFlowType == 1) {
            ((Activity) context).finish();
            // The SDK URL is the base plus "?" plus the response url, e.g. base B and url a=1 give
            // B?a=1.
            EsscSDK.getInstance().startSdk(context, Biap.getInstance().getPayCode() + "?" + signData.getUrl(), this);
          } else if (argFlowType == 0) {
            EsscSDK.getInstance().startSdk(context, Biap.getInstance().getMainUrl() + "?" + signData.getUrl(), this);
          }
        } else {
          // With no body, the SDK is still opened at the main URL with an empty query, whatever
          // the flow type.
          EsscSDK.getInstance().startSdk(context, Biap.getInstance().getMainUrl() + "?", this);
        }
        break;
      case API_ESSC_QUERY:
        EsscQueryData queryData = ((ResponseEnvelope<EsscQueryData>) result).body;
        if (queryData != null && TextUtils.equals("0", queryData.getIslogout())) {
          // Only a record whose islogout is "0" is kept; a logged-out record is dropped.
          signRecord = queryData;
          recordId = queryData.getId();
          saveSignNo(queryData.getSignno());
        } else {
          signRecord = null;
          recordId = null;
        }
        // Sign is requested whether or not a record was kept; without one, the record fields are
        // sent as null.
        requestSign();
        break;
      case API_ESSC_CHECKDDZFZT:
        RespDdStudasData payStatusData = (RespDdStudasData) result.body;
        // Continues only when a pay state is present and not "0"; a "0" or empty state leaves
        // polling running.
        if (!AppUtils.isObjectEmpty(payStatusData) && !TextUtils.isEmpty(payStatusData.getPayState()) && !TextUtils.equals("0", payStatusData.getPayState())) {
          Intent intent = new Intent(context, EsscPayStatusActivity.class);
          intent.putExtra("pay_status", payStatusData.getPayState());
          boolean jumpAfterFinish = false;
          // States "1" to "3" open the status screen; any other non-zero state only stops polling
          // and closes the SDK.
          switch (payStatusData.getPayState()) {
            case "1":
              jumpAfterFinish = true;
              // Missing DATA or a missing amount falls back to "0.00", and a missing settling time
              // falls back to an empty string.
              intent.putExtra("pay_num", (AppUtils.isObjectEmpty(payStatusData.getDATA()) || TextUtils.isEmpty(payStatusData.getDATA().getPaymentAmount()))?"0.00":payStatusData.getDATA().getPaymentAmount());
              intent.putExtra("pay_time", (AppUtils.isObjectEmpty(payStatusData.getDATA()) || TextUtils.isEmpty(payStatusData.getDATA().getSettlingTime()))?"":payStatusData.getDATA().getSettlingTime());
              break;
            case "2":
              jumpAfterFinish = true;
              intent.putExtra("pay_msg", payStatusData.getINFO());
              break;
            case "3":
              jumpAfterFinish = true;
              intent.putExtra("pay_msg", payStatusData.getINFO());
              break;
          }
          if (jumpAfterFinish) {
            context.startActivity(intent);
          }
          // Removing pending message 0 ends the PollHandler loop, since each handled message
          // schedules the next.
          pollHandler.removeMessages(0);
          EsscSDK.getInstance().closeSDK();
        }
        break;
    }
  }

  /*
   * 身份证签约查询
   */
  public void queryByIdCard(String idCard) {
    // Any status other than 1 opens SfzyzActivity and sends no query.
    int liveStatus = AppUtils.getLiveAcStatus(context.getApplicationContext());
    if (liveStatus != 1) {
      Intent intent = new Intent(context, SfzyzActivity.class);
      context.startActivity(intent);
      return;
    }
    this.idCardNo = idCard;
    EsscQueryData queryParams = new EsscQueryData();
    queryParams.setSfz_no(idCard);
    // The channel code comes from MeiShanApplication.appCode; the reply lands in onSuccess under
    // API_ESSC_QUERY.
    queryParams.setChannelno(MeiShanApplication.appCode);
    ApiEndpoint.API_ESSC_QUERY.newEsscRequest(queryParams, context, this).execute();
  }

  @SuppressWarnings("WeakerAccess") public String idCardNo = "";

  /**
   * Query error 9999 is treated like having no record, so it calls requestSign and returns true;
   * other query errors return false, and errors from any other endpoint return true.
   */
  @Override public boolean onError(ApiEndpoint endpoint, int errCode, String errMsg) {
    switch (endpoint) {
      case API_ESSC_QUERY:
        if (errCode == 9999) {
          requestSign();
        } else {
          return false;
        }
        break;
    }
    return true;
  }

  @Override public void onESSCResult(String rawResult) {
    LogUtils.logDebug("onResult------" + rawResult);
    // Polling follows the SDK's actionType: "007" starts the check loop, "006" and "111" stop it,
    // and other values leave it as it is.
    if (rawResult != null) {
      try {
        JSONObject resultObj = JsonObjectInstrumentation.parseJsonObject(rawResult);
        String actionType = resultObj.optString("actionType");
        if ("007".equals(actionType)) {
          // The first check runs at once; if "007" arrives twice, two self-rescheduling chains run
          // until removeMessages(0) clears both.
          pollHandler.sendEmptyMessage(0);
        } else if ("006".equals(actionType)) {
          pollHandler.removeMessages(0);
        } else if ("111".equals(actionType)) {
          pollHandler.removeMessages(0);
        }
      } catch (JSONException e) {
        // A parse failure only skips the polling change; the raw string is still forwarded below,
        // even when null.
        e.printStackTrace();
      }
    }
    // Built once, in mode 1, with the record id and record current at the first SDK result.
    if (processor == null) {
      processor = new SignOperator(context, 1, recordId, signRecord);
    }
    // NoopResultCallback ignores the outcome, so this controller takes no step after processing.
    processor.handleRequest(rawResult, new NoopResultCallback(this));
  }

  public final void saveSignNo(String signNo) {
    AppUtils.setSignNo(context.getApplicationContext(), signNo);
  }
}
