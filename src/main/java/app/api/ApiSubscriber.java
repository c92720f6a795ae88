/*
 * Receives a request's string response from an Rx observable, decodes it according to the
 * endpoint, parses it as JSON and passes either a typed result or an error to the ApiCallback.
 * onStart shows the loading dialog shared by the context, and onNext, onCompleted and onError each
 * release this subscriber's hold on it through releaseLoading, which acts only once. Responses are
 * routed by apiType: some are RSA-decrypted, some are used as they arrive, and the ESSC endpoints
 * go to handleResponse, which reads a head/body envelope instead of CODE/INFO. The three deliver
 * methods share one step that turns rawBody into parsedBody, and differ only in the wrapper they
 * send to onResult.
 */
package app.api;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.weltevex.meishan.R;
import com.weltevex.meishan.modal.BaseEntity;
import com.weltevex.meishan.modal.BaseEntity2;
import com.weltevex.meishan.modal.DebugRequestBean;
import com.weltevex.meishan.modal.ListModel;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import app.brarara.model.ResponseEnvelope;
import app.brarara.model.ResultHead;
import app.request.ApiRequest;
import app.util.AppConstants;
import app.util.LogUtils;
import app.util.RsaUtils;
import network.instrument.JsonObjectInstrumentation;

import java.lang.reflect.Array;

import rx.Subscriber;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class ApiSubscriber<T> extends Subscriber<String> implements
        DialogInterface.OnCancelListener {

    public ApiCallback callback;
    public Context context;
    public Class modelClass;
    /**
     * Created anew at the start of each onNext; CODE and INFO are copied into it, and
     * deliverEntity sets its body before handing it to the callback.
     */
    public BaseEntity entity;

    public ApiEndpoint apiType;
    public boolean cancelable;
    public LoadingManager dialogManager;
    /**
     * Response text after the endpoint-specific decoding in onNext; it is logged and recorded in
     * REQUEST_LOGS before being parsed.
     */
    public String decryptedJson;
    public ApiRequest request;
    /**
     * rawBody is the JSON value chosen for parsing (the whole object, or its DATE or body field);
     * parsedBody is the typed value the deliver methods build from it.
     */
    public Object parsedBody;
    public Object rawBody;
    /** The request this subscriber answers, as sent just before it subscribed. */
    public String requestText = AppConstants.lastText;
    private boolean loadingReleased;
    public ApiSubscriber(Context context, Class modelClass,
                         ApiCallback callback, ApiRequest request,
                         ApiEndpoint apiType, boolean cancelable) {
        this.callback = callback;
        this.request = request;
        this.context = context;
        this.apiType = apiType;
        this.modelClass = modelClass;
        this.cancelable = cancelable;
    }

    /**
     * Takes the LoadingManager shared by every request on this context and raises its count
     * through show(true), so the dialog appears even when the activity is not on top. It also
     * registers this subscriber to be cancelled along with the dialog. With a null context nothing
     * is shown and dialogManager stays null, so later releases do nothing.
     */
    public final void showLoading(Context context) {
        if (context != null) {
            dialogManager = LoadingManager.getInstance(context);
            dialogManager.show(true);
            dialogManager.addCancelListener(this);
            dialogManager.setCancelable(cancelable);
        }
    }

    // 处理entity类型的数据
    @SuppressWarnings("unchecked")
    public final void deliverEntity(Class modelClass) {
        // For String.class nothing is parsed and parsedBody keeps its current value. A JSONArray
        // becomes a ListModel holding an array of modelClass; the array class built by
        // Array.newInstance tells fastjson the element type. A JSONObject becomes one modelClass
        // instance, and any other rawBody type leaves parsedBody unchanged.
        if (!modelClass.equals(String.class)) {
            if (rawBody != null) {
                if (rawBody instanceof JSONArray) { // 数组类型
                    parsedBody = new ListModel();
                    ((ListModel) parsedBody).setList((Object[]) JSON.parseObject(
                            rawBody.toString(),
                            Array.newInstance(modelClass, 0).getClass()));
                } else if (rawBody instanceof JSONObject) { // JSON对象类型
                    parsedBody = JSON.parseObject(rawBody.toString(),
                            modelClass);
                }
            }
        }
        // A fastjson parse exception leaves this method before onResult and reaches onNext's
        // catch, which reports code 14.
        entity.body = parsedBody;
        callback.onResult(apiType, entity);
    }

    // 处理包含head数据的类型
    @SuppressWarnings("unchecked")
    public final void deliverWithHead(Class modelClass, ResultHead head) {
        if (!modelClass.equals(String.class)) {
            if (rawBody != null) {
                if (rawBody instanceof JSONArray) { // 数组类型
                    parsedBody = new ListModel();
                    ((ListModel) parsedBody).setList((Object[]) JSON.parseObject(
                            rawBody.toString(),
                            Array.newInstance(modelClass, 0).getClass()));
                } else if (rawBody instanceof JSONObject) { // JSON对象类型
                    parsedBody = JSON.parseObject(rawBody.toString(),
                            modelClass);
                }
            }
        }
        // Unlike deliverEntity, the ResponseEnvelope carries the parsed head alongside the body.
        ResponseEnvelope resultEntity = new ResponseEnvelope();
        resultEntity.head = head;
        resultEntity.body = parsedBody;
        callback.onResult(apiType, resultEntity);
    }


    // 处理包含CODE和INFO数据的类型
    @SuppressWarnings("unchecked")
    public final void deliverCodeInfo(Class modelClass, String CODE, String INFO) {

        if (!modelClass.equals(String.class)) {
            if (rawBody != null) {
                if (rawBody instanceof JSONArray) { // 数组类型
                    parsedBody = new ListModel();
                    ((ListModel) parsedBody).setList((Object[]) JSON.parseObject(
                            rawBody.toString(),
                            Array.newInstance(modelClass, 0).getClass()));
                } else if (rawBody instanceof JSONObject) { // JSON对象类型
                    parsedBody = JSON.parseObject(rawBody.toString(),
                            modelClass);
                }
            }
        }
        // The parsed value goes in the DATE field, together with the CODE and INFO read from the
        // response.
        BaseEntity2 resultEntity = new BaseEntity2();
        resultEntity.DATE = parsedBody;
        resultEntity.CODE = CODE;
        resultEntity.INFO = INFO;
        callback.onResult(apiType, resultEntity);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(String s) {

        // Released before any decoding, so the dialog count drops even if parsing or delivery
        // below throws.
        releaseLoading();
        entity = new BaseEntity();
        // A null or empty response skips all decoding and is reported with code 11 in the last
        // else branch.
        boolean success = !TextUtils.isEmpty(s);
        if (success) {
            // Pay and bank-card responses are only decrypted, the gongshang and patient-info
            // responses are used as they arrive, and all other endpoints are decrypted and then
            // trimmed.
            switch (apiType) {
                case API_USER_PAY:
                case API_BANK_CARD_REAL_NAME_APPROVE:
                    s = RsaUtils.decryptPrivate(s);
                    break;
                case API_MY_GONGSHANG_E:
                case API_QUERY_PATIENT_INFO:
                    break;
                case API_ESSC_QUERY:
                case API_ESSC_SIGN:
                case API_ESSC_OPERATE:
                    // ESSC responses return here, so they are neither logged nor added to
                    // REQUEST_LOGS.
                    handleResponse(s);
                    return;
                default:
                    s = RsaUtils.decryptPrivate(s);
                    // After decryption the first and last characters are cut off: a decrypted text
                    // of 10 characters leaves its middle 8 for JSON parsing.
                    s = new StringBuffer(s).replace(0, 1, "").toString();
                    s = new StringBuffer(s).replace(s.length() - 1, s.length(),
                            "").toString();
                    break;
            }


            decryptedJson = s;
            LogUtils.logDebug("TAG", "返回解密后==\n" + decryptedJson);
            LogUtils.logDebug("TAG", "***************** END ****************");
            DebugRequestBean requestLog = new DebugRequestBean();
            requestLog.setRequestUrl(ApiEndpoint.hostFor(apiType.mStrURL) + apiType.name());
            requestLog.setRequestParams(requestText);
            requestLog.setResponsParams(decryptedJson);
            // Each decoded response is added to the shared REQUEST_LOGS list together with the
            // endpoint URL and the request text captured when this subscriber was built.
            AppConstants.REQUEST_LOGS.add(requestLog);
            JSONObject jsonBody = null;
            try {
                // If parsing fails, jsonBody stays null and the response is reported with code 11
                // further down.
                jsonBody = JsonObjectInstrumentation.parseJsonObject(decryptedJson);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            if (jsonBody != null) {
                rawBody = jsonBody;
                String INFO = (String) jsonBody.opt("INFO");
                String CODE = (String) jsonBody.opt("CODE");
                entity.INFO = INFO;
                entity.CODE = CODE;

                // 1000 is the success code for the CODE/INFO format. Any other code goes to
                // ApiErrorHandler with the server's INFO, or with the generic server error text
                // when INFO is empty.
                if (Integer.parseInt(CODE) == 1000) {
                    try {
                        switch (apiType) {
                            case API_QUERY_PATIENT_INFO:
                                // For patient info only the DATE value is parsed, not the whole
                                // object, and the result is wrapped in a BaseEntity2 instead of a
                                // BaseEntity.
                                rawBody = jsonBody.opt("DATE");
                                deliverCodeInfo(modelClass, CODE, INFO);
                                break;
                            default:
                                deliverEntity(modelClass);
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // 对于那些API返回告诉成功，但解析出现错误的，显示友好提示信息
                        ApiErrorHandler.handleError(
                                context,
                                apiType,
                                callback,
                                14,
                                context.getResources().getString(
                                        R.string.err_data_parse));
                    }
                } else {
                    if (!TextUtils.isEmpty(INFO)) {
                        ApiErrorHandler.handleError(context, apiType, callback,
                                Integer.parseInt(CODE), INFO);
                    } else {
                        ApiErrorHandler.handleError(
                                context,
                                apiType,
                                callback,
                                Integer.parseInt(CODE),
                                context.getResources().getString(
                                        R.string.err_server_error));
                    }
                }
            } else {
                ApiErrorHandler.handleError(context, apiType, callback,
                        11, context.getResources()
                                .getString(R.string.err_server_error));
            }
        } else {
            ApiErrorHandler.handleError(context, apiType, callback,
                    11, context.getResources()
                            .getString(R.string.err_server_error));
        }

    }

    /**
     * Handles the head/body envelope of the ESSC endpoints. The head string is parsed into a
     * ResultHead and the body value becomes rawBody; a head code of 0 means success and leads to
     * deliverWithHead. Other codes, parse exceptions and unparseable text go to handleHeadError,
     * using the same message choice and the same codes 14 and 11 as onNext.
     */
    public final void handleResponse(String s) {
        JSONObject jsonBody = null;
        try {
            jsonBody = JsonObjectInstrumentation.parseJsonObject(s);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (jsonBody != null) {
            String headStr = jsonBody.optString("head");
            ResultHead head = JSON.parseObject(headStr, ResultHead.class);

            rawBody = jsonBody.opt("body");
            String retCode = head.code;
            String retMsg = head.text;

            if (Integer.parseInt(retCode) == 0) {
                try {
                    deliverWithHead(modelClass, head);
                } catch (Exception e) {
                    e.printStackTrace();
                    // 对于那些API返回告诉成功，但解析出现错误的，显示友好提示信息
                    ApiErrorHandler.handleHeadError(context, apiType, callback,
                            14, context.getResources()
                                    .getString(R.string.err_data_parse));
                }
            } else {
                if (!TextUtils.isEmpty(retMsg)) {
                    ApiErrorHandler.handleHeadError(context, apiType, callback,
                            Integer.parseInt(retCode), retMsg);
                } else {
                    ApiErrorHandler.handleHeadError(context, apiType, callback,
                            Integer.parseInt(retCode), context.getResources()
                                    .getString(R.string.err_server_error));
                }
            }
        } else {
            ApiErrorHandler.handleHeadError(context, apiType, callback,
                    11, context.getResources()
                            .getString(R.string.err_server_error));
        }
    }

    /**
     * Reached through CancelAllListener when the user cancels the loading dialog. The subscription
     * is dropped, the callback is told and then cleared so it gets nothing more, and this
     * subscriber gives up its count on the manager and leaves the manager's listener list.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        // 用户手动停止了该Http请求
        if (!isUnsubscribed())
            unsubscribe();
        if (callback != null)
            callback.onCancelled(apiType);
        callback = null;
        if (dialogManager != null) {
            dialogManager.release();
            dialogManager.removeCancelListener(this);
        }
    }

    /** Releases this subscriber's hold on the shared dialog count at most once. */
    private void releaseLoading() {
        if (dialogManager != null && !loadingReleased) {
            loadingReleased = true;
            dialogManager.release();
        }
    }

    @Override
    public void onCompleted() {
        // onNext and onCompleted both call releaseLoading, which decrements the count only once
        // per subscriber.
        releaseLoading();
    }

    /**
     * Stream errors release the dialog hold and are turned into a callback error by
     * ApiErrorHandler.
     */
    @Override
    public void onError(Throwable e) {
        releaseLoading();
        ApiErrorHandler.handleException(context, apiType, callback, e);
    }

    @Override
    public void onStart() {
        // The dialog is shown at subscription rather than at construction, so a subscriber that is
        // never subscribed holds no dialog count; it is shown before callback.onStart.
        super.onStart();
        // 启动转圈状态
        showLoading(context);
        if (callback != null)
            callback.onStart(apiType);
    }

}
