/*
 * Signing flow for the ESSC SDK that reports to a result listener. queryByIdCard checks liveness
 * and queries the record; an active record (islogout "0") goes to the listener, while a missing or
 * logged-out record leads to showSignPrompt, which asks for confirmation in flow type 1 and
 * otherwise requests signing directly. The sign response opens the SDK at the main URL, and SDK
 * results pass through a lazily created SignOperator to SignFlowCallback, which forwards them to
 * the listener. The listener is called without a null check, so setListener must come before any
 * query or operate response.
 */
package app.brarara;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.weltevex.meishan.MeiShanApplication;
import com.weltevex.meishan.modal.BaseEntity;

import essclib.pingan.ai.request.biap.Biap;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

import java.util.Map;

import app.api.ApiCallback;
import app.api.ApiEndpoint;
import app.dialog.ConfirmDialog;
import app.brarara.model.EsscQueryData;
import app.brarara.model.EsscSignData;
import app.brarara.model.ResponseEnvelope;
import app.brarara.sign.RequestParams;
import app.brarara.sign.SignOperator;
import app.util.AppUtils;

/**
 * 调用SDK单点签约接口
 */
public class SignFlow implements ESSCCallBack, ApiCallback {
  public final String themeColor = "#00A0E8";

  public Context context;
  public SignResultListener listener;
  /**
   * Gates API_ESSC_OPERATE outcomes: a result reaches the listener only while this is 0, and each
   * operate success or 9999 operate error resets it to 0.
   */
  public int operatePending;
  public EsscQueryData signRecord;
  public SignOperator processor;
  /**
   * Flow type 1 adds a confirm dialog, reports "1" instead of the record, and finishes the
   * Activity after the sign response and after results; other values skip those steps.
   */
  public int flowType;
  public String recordId;

  public SignFlow(Context context) {
    this.context = context;
  }

  public SignFlow(Context context, int flowType) {
    this.context = context;
    this.flowType = flowType;
  }

  public final void showSignPrompt() {
    if (flowType == 1) {
      ConfirmDialog confirmDialog = new ConfirmDialog(context);
      confirmDialog.init();
      confirmDialog.setMessage("你需要申领电子社保卡");
      confirmDialog.setPositiveButton("确定", new ConfirmClickListener(this));
      confirmDialog.show();
    } else {
      // Clearing the record makes requestSign send null record fields.
      signRecord = null;
      requestSign();
    }
  }

  /*
   * 请求签约（如果已签约成功直接SDK内部返回，否则二维码）
   */
  public void requestSign() {
    String cardId = AppUtils.getCardId(context.getApplicationContext());
    String realName = AppUtils.getRealName(context.getApplicationContext());
    String aab301 = null;
    String signseq = null;
    String signno = null;
    String aac067 = null;
    String historyflag = null;
    if (signRecord != null) {
      aab301 = signRecord.getAab301();
      signseq = signRecord.getSignseq();
      signno = signRecord.getSignno();
      aac067 = signRecord.getAac067();
      historyflag = signRecord.getHistoryflag();
    }
    // Unlike EsscController, this always sends an empty onlygetaActbankurl.
    Map<String, String> signParams = RequestParams.buildQueryParams(aab301, cardId, realName, signseq, signno, aac067, null, historyflag, "");
    ApiEndpoint.API_ESSC_SIGN.newEsscRequest(signParams, context, this).execute();
  }

  @Override public void onStart(ApiEndpoint endpoint) {

  }

  @Override public void onSuccess(ApiEndpoint endpoint, BaseEntity result) {
    switch (endpoint) {
      case API_ESSC_SIGN:
        EsscSignData signData = ((ResponseEnvelope<EsscSignData>) result).body;
        if (signData != null) {
          // The SDK gets the application context, and only after that does flow type 1 finish the
          // Activity.
          EsscSDK.getInstance().startSdk(context.getApplicationContext(), Biap.getInstance().getMainUrl() + "?" + signData.getUrl(), this);
        } else {
          EsscSDK.getInstance().startSdk(context.getApplicationContext(), Biap.getInstance().getMainUrl() + "?", this);
        }
        if (flowType == 1) {
          ((Activity) context).finish();
        }
        break;
      case API_ESSC_QUERY:
        EsscQueryData queryData = ((ResponseEnvelope<EsscQueryData>) result).body;
        // Any body replaces the stored record, even a logged-out one. The prompt then clears it at
        // once in flow type 0, while flow type 1 keeps it until the confirm click clears it.
        if (queryData != null) {
          signRecord = queryData;
          recordId = queryData.getId();
          if ("0".equals(queryData.getIslogout())) {
            if (flowType != 1) {
              // Example: flow type 0 receives the record object and flow type 1 receives the
              // string "1"; both then save the sign number.
              listener.onResult(queryData);
            } else {
              listener.onResult("1");
            }
            saveSignNo(queryData.getSignno());
          } else {
            showSignPrompt();
          }
        } else {
          signRecord = null;
          recordId = null;
          showSignPrompt();
        }
        break;
      case API_ESSC_OPERATE:
        // While the flag is non-zero this result is dropped, but the flag is still reset.
        if (operatePending == 0) {
          queryData = ((ResponseEnvelope<EsscQueryData>) result).body;
          listener.onResult(queryData);
        }
        operatePending = 0;
        break;
    }
  }

  /*
   * 身份证签约查询
   */
  @SuppressWarnings("WeakerAccess") public String idCardNo = "";

  public void queryByIdCard(String idCard) {
    int liveStatus = AppUtils.getLiveAcStatus(context.getApplicationContext());
    if (liveStatus != 1) {
      // Unlike EsscController, a failed liveness status only shows a toast and sends no query.
      Toast.makeText(context, "请你先去实名认证", Toast.LENGTH_SHORT).show();
      return;
    }
    idCardNo = idCard;
    EsscQueryData queryParams = new EsscQueryData();
    queryParams.setSfz_no(idCardNo);
    queryParams.setChannelno(MeiShanApplication.appCode);
    ApiEndpoint.API_ESSC_QUERY.newEsscRequest(queryParams, context, this).execute();
  }

  /**
   * Query error 9999 opens the sign prompt and returns true; other query errors return false. An
   * operate error 9999 reports null to the listener when nothing is pending; all operate errors
   * and other endpoints return true.
   */
  @Override public boolean onError(ApiEndpoint endpoint, int errCode, String errMsg) {
    switch (endpoint) {
      case API_ESSC_QUERY:
        if (errCode == 9999) {
          showSignPrompt();
          return true;
        }
        return false;
      case API_ESSC_OPERATE:
        if (errCode == 9999) {
          if (operatePending == 0) {
            listener.onResult(null);
          }
          operatePending = 0;
        }
        break;
    }
    return true;
  }

  @Override public void onESSCResult(String rawResult) {
    if (processor == null) {
      // Built once, in mode 2, with the record id and record current at the first SDK result.
      processor = new SignOperator(context, 2, recordId, signRecord);
    }
    processor.handleRequest(rawResult, new SignFlowCallback(this));
  }

  /**
   * 结果监听接口
   */
  public interface SignResultListener {
    void onResult(Object obj);
  }

  public void setListener(SignResultListener listener) {
    this.listener = listener;
  }

  public final void saveSignNo(String signNo) {
    AppUtils.setSignNo(context.getApplicationContext(), signNo);
  }

  /**
   * Static setter used by ConfirmClickListener; it returns the value it stored.
   */
  public static EsscQueryData setSignRecord(SignFlow flow, EsscQueryData record) {
    flow.signRecord = record;
    return record;
  }

  public static SignResultListener getListener(SignFlow flow) {
    return flow.listener;
  }

  public static int getFlowType(SignFlow flow) {
    return flow.flowType;
  }

  public static Context getContext(SignFlow flow) {
    return flow.context;
  }
}
