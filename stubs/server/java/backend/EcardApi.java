/*
 * The electronic social security card's part of the backend stand-in (see BackendServer): the card
 * host (select_sfz_channelno and save under /user/, sign under /token/, plain JSON {head, body}),
 * the state of a payment made with the card's pay code, and the web logins a QR code asks the user
 * to authorise; and the hospitals' host (/sick/, /essc/), where a person's patient record at a
 * hospital is made and bound to the card. Its data is the top-level key "essc" of data.json: the
 * cards by ID number, the payments by ID number, the waiting web logins by UUID, the hospitals and
 * their patients.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

class EcardApi implements BackendServer.Area {

    /** Meishan's region code, where the stand-in's cards are issued. */
    private static final String REGION = "511400";

    private static JSONObject essc(BackendServer server, String key) {
        return server.store.getJSONObject("essc").getJSONObject(key);
    }

    @Override
    public JSONObject answer(BackendServer server, String name, JSONObject request) {
        switch (name) {
            case "appUser_getPaymentInfoState.dev":
                return payState(server, request);
            case "appUser_seacherQRLogin.dev":
            case "appUser_thirdPartyLogin.dev":
                return webLogin(server, name, request);
            default:
                return null;
        }
    }

    /**
     * The card host answers plain {head: {code, text}, body}; code "0" is success. The hospitals'
     * host takes plain JSON (getEsscNo's encrypted) and answers getSickInfo plain, the rest in the
     * app's encrypted form.
     */
    static String host(BackendServer server, String name, String body) throws Exception {
        JSONObject request = JSON.parseObject(body.startsWith("{") ? body : server.decrypt(body));
        switch (name) {
            case "select_sfz_channelno": {
                JSONObject card = essc(server, "cards").getJSONObject(request.getString("sfz_no"));
                return card == null ? head("9999", "未查询到电子社保卡签约信息", null) : head("0", "查询成功", card);
            }
            case "sign":
                return sign(server, request);
            case "save":
                return save(server, request);
            case "getSickInfo":
                return patient(server, request).toJSONString();
            default:
                return server.encrypt("\"" + hospitals(server, name, request).toJSONString() + "\"");
        }
    }

    private static String head(String code, String text, Object body) {
        JSONObject head = new JSONObject(true);
        head.put("code", code);
        head.put("text", text);
        JSONObject answer = new JSONObject(true);
        answer.put("head", head);
        answer.put("body", body);
        return answer.toJSONString();
    }

    /**
     * The address of the card's page for the person: their live card, or a new one to sign (level
     * 2 for a person who holds a social security card, else 1).
     */
    private static String sign(BackendServer server, JSONObject request) throws Exception {
        JSONObject person = server.personNamed(request.getString("aac002"), request.getString("aac003"));
        if (person == null) {
            return head("1001", "身份证号与姓名不符", null);
        }
        JSONObject card = liveCard(server, person.getString("idcardNo"));
        boolean live = card != null;
        StringBuilder url = new StringBuilder();
        query(url, "aac002", person.getString("idcardNo"));
        query(url, "aac003", person.getString("name"));
        query(url, "channelNo", request.getString("channelNo"));
        query(url, "isIndep", request.getString("isIndep"));
        query(url, "aab301", live ? card.getString("aab301") : REGION);
        query(url, "signNo", live ? card.getString("signno") : "ESSC" + person.getString("idcardNo").substring(6, 14) + person.getIntValue("id"));
        query(url, "signSeq", live ? card.getString("signseq") : new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + person.getIntValue("id"));
        query(url, "signLevel", live ? card.getString("signlevel") : person.getString("SBKH") != null && !person.getString("SBKH").isEmpty() ? "2" : "1");
        query(url, "aac067", person.getString("phone"));
        if (live) {
            query(url, "islogout", "0");
        }
        JSONObject data = new JSONObject();
        data.put("url", url.toString());
        return head("0", "成功", data);
    }

    private static void query(StringBuilder url, String key, String value) throws Exception {
        url.append(url.length() == 0 ? "" : "&").append(key).append('=')
                .append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
    }

    /** Keeps what the card's page reported for the person; a new card gets the next id. */
    private static String save(BackendServer server, JSONObject request) {
        String idNo = request.getString("aac002");
        if (server.personBy("idcardNo", idNo) == null) {
            return head("1001", "未找到参保人", null);
        }
        JSONObject cards = essc(server, "cards");
        JSONObject card = cards.getJSONObject(idNo);
        String now = BackendServer.now();
        if (card == null) {
            card = new JSONObject(true);
            card.put("id", String.valueOf(cards.size() + 1));
            card.put("createdate", now);
            cards.put(idNo, card);
        }
        for (String key : request.keySet()) {
            if (!"id".equals(key) && request.getString(key) != null && !request.getString(key).isEmpty()) {
                card.put(key, request.getString(key));
            }
        }
        card.put("updatedate", now);
        return head("0", "保存成功", card);
    }

    /** State of the person's last payment with the card: 0 waiting, 1 paid, 2 failed, 3 closed. */
    private static JSONObject payState(BackendServer server, JSONObject request) {
        JSONObject payment = essc(server, "payments").getJSONObject(request.getString("cardId"));
        if (payment == null) {
            JSONObject answer = BackendServer.ok("等待支付");
            answer.put("payState", "0");
            return answer;
        }
        JSONObject answer = BackendServer.ok(payment.getString("info"));
        answer.put("payState", payment.getString("payState"));
        JSONObject data = new JSONObject(true);
        data.put("paymentAmount", payment.getString("paymentAmount"));
        data.put("settlingTime", payment.getString("settlingTime"));
        answer.put("DATA", data);
        return answer;
    }

    /**
     * A web page shows a QR code for a login that waits (state "0") under its UUID; the signed-in
     * person who scans it may authorise it once (state "1", and the page's login is theirs).
     */
    private static JSONObject webLogin(BackendServer server, String name, JSONObject request) {
        JSONObject person = server.caller(request);
        if (person == null) {
            return BackendServer.fail("1001", "用户信息已失效，请重新登录");
        }
        JSONObject login = essc(server, "webLogins").getJSONObject(request.getString("uuid"));
        if (login == null || !login.getString("deviceId").equals(request.getString("deviceId"))) {
            return BackendServer.fail("1001", "二维码已失效，请刷新网页后重新扫描");
        }
        if (!"0".equals(login.getString("state"))) {
            return BackendServer.fail("1001", "该二维码已授权登录");
        }
        if ("appUser_thirdPartyLogin.dev".equals(name)) {
            login.put("state", "1");
            login.put("idcardNo", person.getString("idcardNo"));
            return BackendServer.ok("授权登录成功", login.getString("site"));
        }
        return BackendServer.ok("请确认登录", login.getString("site"));
    }

    // ------------------------------------------------------------------ hospitals

    private static JSONObject patientAt(BackendServer server, String hospitalCode, String idNo) {
        for (Object each : server.store.getJSONObject("essc").getJSONArray("patients")) {
            JSONObject patient = (JSONObject) each;
            if (patient.getString("hospitalCode").equals(hospitalCode) && patient.getString("patIdNo").equals(idNo)) {
                return patient;
            }
        }
        return null;
    }

    private static JSONObject liveCard(BackendServer server, String idNo) {
        JSONObject card = idNo == null ? null : essc(server, "cards").getJSONObject(idNo);
        return card != null && "0".equals(card.getString("islogout")) ? card : null;
    }

    /** {CODE, INFO, DATE}: DATE is the patient record, resultCode "1" where there is none. */
    private static JSONObject patient(BackendServer server, JSONObject request) {
        JSONObject patient = patientAt(server, request.getString("hospitalCode"), request.getString("patIdNo"));
        JSONObject date = new JSONObject(true);
        if (patient == null) {
            date.put("resultCode", "1");
            date.put("resultMessage", "您还未在该医院建档");
        } else {
            date.putAll(patient);
            date.put("resultCode", "0");
            date.put("resultMessage", "查询成功");
        }
        JSONObject answer = BackendServer.ok("查询成功");
        answer.put("DATE", date);
        return answer;
    }

    private static JSONObject hospitals(BackendServer server, String name, JSONObject request) {
        String idNo = request.getString("patIdNo") != null ? request.getString("patIdNo") : request.getString("aac002");
        JSONObject person = server.personBy("idcardNo", idNo);
        if (person == null) {
            return BackendServer.fail("1001", "未找到参保人");
        }
        JSONObject card = liveCard(server, idNo);
        String hospitalCode = request.getString("hospitalCode");
        JSONObject patient = patientAt(server, hospitalCode, idNo);
        switch (name) {
            case "getHospitalList":
                return hospitalList(server, request, idNo);
            case "getEsscNo":
                return card == null ? BackendServer.fail("1001", "您还未申领电子社保卡") : BackendServer.ok("查询成功", card.getString("signno"));
            case "getInsuredInfo": {
                JSONObject result = new JSONObject(true);
                result.put("code", "0");
                result.put("aac002", idNo);
                result.put("aac003", person.getString("name"));
                result.put("aac004", person.getString("AAC004"));
                result.put("aae005", person.getString("phone"));
                result.put("aaz500", person.getString("SBKH"));
                JSONObject answer = BackendServer.ok("查询成功");
                answer.put("result", result);
                return answer;
            }
            case "addSickInfo": {
                if (patient != null) {
                    return BackendServer.fail("1001", "您已在该医院建档");
                }
                patient = new JSONObject(true);
                patient.put("hospitalCode", hospitalCode);
                patient.put("patCardNo", hospitalCode + String.format("%06d", server.store.getJSONObject("essc").getJSONArray("patients").size() + 1));
                for (String key : new String[]{"patIdNo", "patName", "patSex", "patMobile"}) {
                    patient.put(key, request.getString(key));
                }
                patient.put("insrCardNo", "");
                server.store.getJSONObject("essc").getJSONArray("patients").add(patient);
                return BackendServer.ok("建档成功");
            }
            case "binding":
            case "unbundle":
                if (patient == null) {
                    return BackendServer.fail("1001", "您还未在该医院建档");
                }
                if ("binding".equals(name) && card == null) {
                    return BackendServer.fail("1001", "您还未申领电子社保卡");
                }
                // the hospital charges the bound card's number
                patient.put("insrCardNo", "binding".equals(name) ? card.getString("signno") : "");
                return BackendServer.ok("binding".equals(name) ? "绑定成功" : "解绑成功");
            default:
                return BackendServer.fail("1404", "暂不支持该业务");
        }
    }

    /**
     * The hospitals of an area ("眉山市" all), or, for "附近", those within the distance (as "3千米")
     * of the position, nearest first; then those whose name holds the keyword. Each says whether the
     * person's card is bound to their patient record there.
     */
    private static JSONObject hospitalList(BackendServer server, JSONObject request, String idNo) {
        String area = request.getString("area");
        boolean near = "附近".equals(area);
        double lat = request.getDoubleValue("latitude");
        double lng = request.getDoubleValue("longitude");
        double km = near ? Double.parseDouble(request.getString("subArea").replaceAll("[^0-9.]", "")) : 0;
        String keyword = request.getString("keyword") == null ? "" : request.getString("keyword");
        JSONArray list = new JSONArray();
        for (Object each : server.store.getJSONObject("essc").getJSONArray("hospitals")) {
            JSONObject hospital = (JSONObject) each;
            double distance = PolicyApi.metres(lat, lng, hospital.getDoubleValue("latitude"), hospital.getDoubleValue("longitude")) / 1000;
            if ((near ? distance <= km : "眉山市".equals(area) || hospital.getString("district").equals(area))
                    && hospital.getString("name").contains(keyword)) {
                JSONObject item = new JSONObject(true);
                item.putAll(hospital);
                item.put("distance", near ? String.valueOf(Math.round(distance * 10) / 10.0) : "");
                JSONObject patient = patientAt(server, hospital.getString("code"), idNo);
                item.put("bound", patient != null && !patient.getString("insrCardNo").isEmpty() ? "1" : "0");
                list.add(item);
            }
        }
        if (near) {
            list.sort((a, b) -> Double.compare(((JSONObject) a).getDoubleValue("distance"), ((JSONObject) b).getDoubleValue("distance")));
        }
        return BackendServer.ok("查询成功", list);
    }
}
