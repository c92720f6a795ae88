/*
 * Builds the parameter map for a sign query. accessKey and channelNo come from the application
 * class's appKey and appCode, isIndep is copied as given, and six optional fields are written
 * under their request key names. Each of those six is normalized so that null or empty input
 * becomes an empty string.
 */
package app.brarara.sign;

import android.text.TextUtils;

import com.weltevex.meishan.MeiShanApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * 电子签署
 */

public class RequestParams {
    public static Map buildQueryParams(String id, String aac002, String aac003,
                                       String signSeq, String signNo,
                                       String aac067, String actionType, String historyFlag,
                                       String isIndep) {
        // A raw HashMap, so keys and values are not type checked. isIndep is stored even when
        // null, since HashMap accepts null values.
        Map requestParams = new HashMap();
        requestParams.put("accessKey", MeiShanApplication.appKey);
        requestParams.put("channelNo", MeiShanApplication.appCode);
        requestParams.put("isIndep", isIndep);

        // TextUtils.isEmpty is true for null and for "". For example, aac002 null gives "aac002"
        // mapped to "", so this key is never missing or null.
        if (TextUtils.isEmpty(aac002)) {
            requestParams.put("aac002", "");
        } else {
            requestParams.put("aac002", aac002);
        }

        if (TextUtils.isEmpty(aac003)) {
            requestParams.put("aac003", "");
        } else {
            requestParams.put("aac003", aac003);
        }

        if (TextUtils.isEmpty(signSeq)) {
            requestParams.put("signSeq", "");
        } else {
            requestParams.put("signSeq", signSeq);
        }

        if (TextUtils.isEmpty(signNo)) {
            requestParams.put("signNo", "");
        } else {
            requestParams.put("signNo", signNo);
        }

        if (TextUtils.isEmpty(aac067)) {
            requestParams.put("aac067", "");
        } else {
            requestParams.put("aac067", aac067);
        }

        if (TextUtils.isEmpty(historyFlag)) {
            requestParams.put("historyFlag", "");
        } else {
            requestParams.put("historyFlag", historyFlag);
        }

        // The map holds exactly nine keys, whatever the input.
        return requestParams;
    }
}
