/*
 * Turns a JSON message carrying a signing action into a request on the API_ESSC_OPERATE endpoint,
 * and reports the reply to a ResultCallback. handleRequest is the entry point: it stores the
 * callback, saves signNo, and routes by actionType to dispatchAction or signFromJson. Those read
 * the message, add the card id and real name from AppUtils, and build an EsscQueryData when a
 * record is stored or a SignInfo when none is. Replies arrive on this object as its ApiCallback;
 * mode, fixed at construction, picks how onSuccess and onError report. A mode 3 reply can replace
 * the stored record and id used by later calls.
 */
package app.brarara.sign;

import android.content.Context;
import android.text.TextUtils;

import com.weltevex.meishan.MeiShanApplication;
import com.weltevex.meishan.modal.BaseEntity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import app.api.ApiCallback;
import app.api.ApiEndpoint;
import app.brarara.model.EsscQueryData;
import app.brarara.model.ResponseEnvelope;
import app.brarara.model.SignInfo;
import app.util.AppUtils;
import network.instrument.JsonObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电子签章
 */
@NBSInstrumented
public class SignOperator implements ApiCallback {
    /**
     * In modes 2, 3 and 4, and for error code 9999, a reply reaches the callback only while this
     * is 0, and each of those paths sets it back to 0. Mode 1 success ignores it.
     */
    public int state;

    public Context context;
    /**
     * The stored record. When it is non-null, dispatchAction modes 0 and 2 and signFromJson build
     * an EsscQueryData from it; otherwise they send a SignInfo. A mode 3 reply replaces it.
     */
    public EsscQueryData queryData;
    /**
     * Sent as the record id in every request; a mode 3 reply that is kept overwrites it with that
     * record's id.
     */
    public String id;
    public int mode;   // 标识
    /**
     * Assigned by handleRequest, and called from onSuccess and onError, so requests started
     * through handleRequest report to the callback given there.
     */
    public ResultCallback callback;

    /**
     * mode fixes reply handling for this object's lifetime; a null queryData steers requests to
     * the SignInfo form until a mode 3 reply supplies a record.
     */
    public SignOperator(Context context, int mode, String id, EsscQueryData queryData) {
        this.context = context;
        this.mode = mode;
        this.id = id;
        this.queryData = queryData;
    }

    /**
     * Copies the arguments into a new SignInfo, setting channelno from the application class's
     * appCode and writing cardid into both cardid and aac002.
     */
    public final SignInfo createSignInfo(final String id, final String aab301, final String cardid,
                                    final String aac003, final String signlevel, final String signno,
                                    final String actiontype, final String signdate,
                                    final String validdate, final String signseq, final String islogout) {
        SignInfo result = new SignInfo();
        result.setId(id == null ? null : id);
        result.setChannelno(MeiShanApplication.appCode == null ? null : MeiShanApplication.appCode);
        result.setCardid(cardid == null ? null : cardid);
        result.setAab301(aab301 == null ? null : aab301);
        result.setAac002(cardid == null ? null : cardid);
        result.setAac003(aac003 == null ? null : aac003);
        result.setSignlevel(signlevel == null ? null : signlevel);
        result.setSignno(signno == null ? null : signno);
        result.setActiontype(actiontype == null ? null : actiontype);
        result.setSignseq(signseq == null ? null : signseq);
        result.setIslogout(islogout == null ? null : islogout);
        // Dates take one of four cases: null stays null, "" stays "", a value with "-" or a space
        // passes unchanged, and any other value goes through AppUtils.formatDate with " 00:00:00"
        // appended. org.json optString returns "" for a missing key, so a date absent from the
        // message arrives here as "" and is sent as "".
        if (validdate == null) {
            result.setValiddate(null);
        } else {
            if (validdate.length() == 0) {
                result.setValiddate("");
            } else if (validdate.contains("-") || validdate.contains(" ")) {
                result.setValiddate(validdate);
            } else {
                result.setValiddate(AppUtils.formatDate(validdate) + " 00:00:00");
            }
        }
        // signdate follows the same four cases as validdate.
        if (signdate == null) {
            result.setSigndate(null);
        } else {
            if (signdate.length() == 0) {
                result.setSigndate("");
            } else if (signdate.contains("-") || signdate.contains(" ")) {
                result.setSigndate(signdate);
            } else {
                result.setSigndate(AppUtils.formatDate(signdate) + " 00:00:00");
            }
        }
        return result;
    }

    /**
     * Like createSignInfo, but fills the full EsscQueryData and takes channelno as an argument
     * instead of reading appCode itself. Callers pass the card id as both aac002 and cardid.
     */
    public final EsscQueryData createQueryData(final String id, final String aab301, final String aac002,
                                          final String aac003, final String signlevel, final String signno,
                                          final String actiontype, final String channelno, final String cardid,
                                          final String aac067, final String historyflag, final String regionname,
                                          final String signflag, final String signseq, final String validdate,
                                          final String signdate, final String islogout) {
        EsscQueryData result = new EsscQueryData();
        result.setId(id == null ? null : id);
        result.setCardid(cardid == null ? null : cardid);
        result.setAab301(aab301 == null ? null : aab301);
        result.setAac002(aac002 == null ? null : aac002);
        result.setAac003(aac003 == null ? null : aac003);
        result.setSignlevel(signlevel == null ? null : signlevel);
        result.setSignno(signno == null ? null : signno);
        result.setActiontype(actiontype == null ? null : actiontype);
        result.setChannelno(channelno == null ? null : channelno);
        result.setAac067(aac067 == null ? null : aac067);
        result.setHistoryflag(historyflag == null ? null : historyflag);
        result.setRegionname(regionname == null ? null : regionname);
        result.setSignflag(signflag == null ? null : signflag);
        result.setSignseq(signseq == null ? null : signseq);
        result.setIslogout(islogout == null ? null : islogout);
        // Same date normalization as createSignInfo, so both request forms carry dates in matching
        // shape.
        if (validdate == null) {
            result.setValiddate(null);
        } else {
            if (validdate.length() == 0) {
                result.setValiddate("");
            } else if (validdate.contains("-") || validdate.contains(" ")) {
                result.setValiddate(validdate);
            } else {
                result.setValiddate(AppUtils.formatDate(validdate) + " 00:00:00");
            }
        }
        if (signdate == null) {
            result.setSigndate(null);
        } else {
            if (signdate.length() == 0) {
                result.setSigndate("");
            } else if (signdate.contains("-") || signdate.contains(" ")) {
                result.setSigndate(signdate);
            } else {
                result.setSigndate(AppUtils.formatDate(signdate) + " 00:00:00");
            }
        }
        return result;
    }

    /**
     * actionType here is an internal mode, not the message's actionType string. Modes 0 and 2 send
     * islogout "0" or "1", built from the stored record if one exists; mode 1 sends a query built
     * from the message. Any other value parses the message and sends nothing.
     */
    public final void dispatchAction(String msg, int actionType) {
        // 入参
        String signlevel, id, aab301, cardid, aac003, aac067,
                signflag, historyflag, isLogout, signno, signseq, signdate, validdate,
                regionname, actiontype, channelno;
        // A null message sends nothing.
        if (msg == null) {
            return;
        }
        try {
            JSONObject msgObj = JsonObjectInstrumentation.parseJsonObject(msg);
            // optString yields "" for missing keys, so every value read from the message below is
            // non-null.
            actiontype = msgObj.optString("actionType");
            signlevel = msgObj.optString("signLevel");
            signno = msgObj.optString("signNo");
            aab301 = msgObj.optString("aab301");
            signseq = msgObj.optString("signSeq");
            signdate = msgObj.optString("signDate");
            validdate = msgObj.optString("validDate");
            // 公共字段
            cardid = AppUtils.getCardId(context.getApplicationContext());
            aac003 = AppUtils.getRealName(context.getApplicationContext());
            if (actionType == 0 || actionType == 2) {
                // Mode 0 (action "006" with a stored record) sends "0"; mode 2 (action "003")
                // sends "1".
                isLogout = (actionType == 0 ? "0" : "1");
                if (this.queryData != null) {
                    id = this.id;
                    channelno = MeiShanApplication.appCode;
                    aac067 = queryData.getAac067();
                    historyflag = queryData.getHistoryflag();
                    regionname = queryData.getRegionname();
                    signflag = queryData.getSignflag();
                    // The stored record's signSeq, validDate and signDate replace the values just
                    // read. In this branch, only actionType, signLevel, signNo and aab301 come
                    // from the message.
                    signseq = queryData.getSignseq();
                    validdate = queryData.getValiddate();
                    signdate = queryData.getSigndate();
                    EsscQueryData requestData = createQueryData(id, aab301, cardid, aac003,
                            signlevel, signno, actiontype, channelno, cardid, aac067,
                            historyflag, regionname, signflag, signseq, validdate, signdate, isLogout);
                    ApiEndpoint.API_ESSC_OPERATE.newEsscRequest(requestData, context, this).subscribe();
                } else {
                    // With no stored record, the message's own signSeq and dates are used and the
                    // SignInfo form is sent.
                    SignInfo requestData = createSignInfo(this.id, aab301, cardid, aac003,
                            signlevel, signno, actiontype, signdate, validdate, signseq, isLogout);

                    ApiEndpoint.API_ESSC_OPERATE.newEsscRequest(requestData, context, this).subscribe();
                }
            } else if (actionType == 1) {
                msgObj.optString("channelNo");
                // Mode 1 takes aac067, historyFlag, regionName and signFlag from the message, and
                // always sends islogout "0".
                aac067 = msgObj.optString("aac067");
                historyflag = msgObj.optString("historyFlag");
                regionname = msgObj.optString("regionName");
                signflag = msgObj.optString("signFlag");

                id = this.id;
                channelno = MeiShanApplication.appCode;
                EsscQueryData requestData = createQueryData(id, aab301, cardid, aac003, signlevel,
                        signno, actiontype, channelno, cardid, aac067,
                        historyflag, regionname, signflag, signseq, validdate, signdate, "0");
                ApiEndpoint.API_ESSC_OPERATE.newEsscRequest(requestData, context, this).subscribe();
            }
        } catch (Exception e) {
            // Any exception, including one from AppUtils or the request call, is printed and no
            // request goes out; the callback is not told.
            e.printStackTrace();
        }


    }

    /**
     * 处理9999
     */
    public final void handleResultCode(int code) {
        // Only code 9999 is acted on: it sends null to the callback when state is 0, then resets
        // state. Every other code changes nothing.
        if (code == 9999) {
            if (state == 0) {
                callback.onResult(null);
            }
            state = 0;
        }
    }

    public final void saveSignNo(String signno) {
        // Called for every parsed message before any request is built, even when the message had
        // no signNo and optString gave "".
        AppUtils.setSignNo(context.getApplicationContext(), signno);
    }

    /**
     * Sends the message's action fields as a request. With no stored record it sends a SignInfo
     * with islogout "0"; otherwise an EsscQueryData built from the stored record's fields,
     * including its islogout.
     */
    public final void signFromJson(String jsonStr) {
        // 入参
        String signlevel, id, aab301, cardid, aac003, aac067,
                signflag, historyflag, isLogout, signno, signseq, signdate, validdate,
                regionname, actiontype, channelno;
        if (jsonStr == null) {
            return;
        }
        try {
            JSONObject msgObj = JsonObjectInstrumentation.parseJsonObject(jsonStr);
            actiontype = msgObj.optString("actionType");
            signlevel = msgObj.optString("signLevel");
            signno = msgObj.optString("signNo");
            aab301 = msgObj.optString("aab301");
            signseq = msgObj.optString("signSeq");
            signdate = msgObj.optString("signDate");
            validdate = msgObj.optString("validDate");
            // 公共字段
            cardid = AppUtils.getCardId(context.getApplicationContext());
            aac003 = AppUtils.getRealName(context.getApplicationContext());
            if (this.queryData == null) {
                SignInfo requestData = createSignInfo(this.id, aab301, cardid, aac003,
                        signlevel, signno, actiontype, signdate, validdate, signseq, "0");
                ApiEndpoint.API_ESSC_OPERATE.newEsscRequest(requestData, context, this).subscribe();
            } else {
                id = this.id;
                channelno = MeiShanApplication.appCode;
                aac067 = queryData.getAac067();
                historyflag = queryData.getHistoryflag();
                regionname = queryData.getRegionname();
                signflag = queryData.getSignflag();
                signseq = queryData.getSignseq();
                validdate = queryData.getValiddate();
                signdate = queryData.getSigndate();
                // Unlike dispatchAction, this keeps the stored record's islogout instead of
                // choosing "0" or "1".
                isLogout = queryData.getIslogout();

                EsscQueryData requestData = createQueryData(id, aab301, cardid, aac003,
                        signlevel, signno, actiontype, channelno, cardid, aac067,
                        historyflag, regionname, signflag, signseq, validdate, signdate, isLogout);
                ApiEndpoint.API_ESSC_OPERATE.newEsscRequest(requestData, context, this).subscribe();
            }
        } catch (JSONException e) {
            // Only JSONException is caught here, so a runtime exception from AppUtils or the
            // request call reaches the caller.
            e.printStackTrace();
        }
    }

    /**
     * Example routing: "003" goes to dispatchAction mode 2 and sends islogout "1". "006" goes to
     * dispatchAction mode 0 when a record is stored, and to signFromJson otherwise. "001" and
     * "002" go to mode 1, and "005" to signFromJson. Any other value saves signNo and sends
     * nothing.
     */
    public void handleRequest(String msg, ResultCallback callback) {
        // Stored before the null check, so even a null message replaces the previous callback.
        this.callback = callback;
        if (msg == null) {
            return;
        }
        try {
            JSONObject msgObj = JsonObjectInstrumentation.parseJsonObject(msg);

            String actiontype = msgObj.optString("actionType");
            String signno = msgObj.optString("signNo");
            // Runs for every parsed message, whatever its actionType.
            saveSignNo(signno);
            if (TextUtils.equals("003", actiontype)) {
                this.dispatchAction(msg, 2);
            } else if (TextUtils.equals("006", actiontype)) {
                if (this.queryData != null) {
                    this.dispatchAction(msg, 0);
                } else {
                    signFromJson(msg);
                }
            } else if (TextUtils.equals("002", actiontype) || TextUtils.equals("001", actiontype)) {
                this.dispatchAction(msg, 1);
            } else if (TextUtils.equals("005", actiontype)) {
                signFromJson(msg);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart(ApiEndpoint endpoint) {

    }

    @Override
    public boolean onError(ApiEndpoint endpoint, int errorCode, String errorMessage) {
        // Modes 1 to 4 pass the code to handleResultCode, so only 9999 reaches the callback; any
        // other mode ignores errors. The method returns false in every case.
        switch (mode) {
            case 1:
            case 2:
            case 3:
            case 4:
                handleResultCode(errorCode);
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onSuccess(ApiEndpoint endpoint, BaseEntity data) {
        // Mode 1 reports null without checking or resetting state, mode 2 hands over the
        // envelope's body as is, and mode 4 reports null.
        switch (mode) {
            case 1:
                callback.onResult(null);
                break;
            case 2:
                if (state == 0) {
                    // data is expected to be a ResponseEnvelope; its body goes to the callback
                    // without conversion.
                    callback.onResult(((ResponseEnvelope) data).body);
                }
                state = 0;
                break;
            case 3:
                if (state == 0) {
                    // Mode 3 expects the envelope body to be an EsscQueryData.
                    EsscQueryData queryData = (EsscQueryData) ((ResponseEnvelope) data).body;
                    // A record whose islogout is "1" is handled like a missing one: it is not
                    // stored, id is unchanged, and the callback gets null.
                    if (queryData != null && !TextUtils.equals("1", queryData.getIslogout())) {
                        // Storing the record and its id sends later dispatchAction and
                        // signFromJson calls down their stored-record branches with this id.
                        this.queryData = queryData;
                        this.id = this.queryData.getId();
                        callback.onResult(queryData);
                    } else {
                        // This runs only when no record was delivered, so the callback fires
                        // once: with null.
                        callback.onResult(null);
                    }
                }
                state = 0;
                break;
            case 4:
                if (state == 0) {
                    callback.onResult(null);
                }
                state = 0;
                break;
            default:
                break;
        }
    }

    /**
     * Depending on mode, receives null, a raw envelope body, or the kept EsscQueryData.
     */
    public interface ResultCallback {
        public void onResult(Object data);
    }
}
