/*
 * The electronic social security card's part of the backend stand-in (see BackendServer): the card
 * host (select_sfz_channelno and save under /user/, sign under /token/, plain JSON {head, body}),
 * the state of a payment made with the card's pay code, and the web logins a QR code asks the user
 * to authorise. Its data is the top-level key "essc" of data.json: the cards by ID number, the
 * payments by ID number and the waiting web logins by UUID.
 */
package backend;

import com.alibaba.fastjson.JSON;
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

    /** The card host answers plain {head: {code, text}, body}; code "0" is success. */
    static String host(BackendServer server, String name, String body) throws Exception {
        JSONObject request = JSON.parseObject(body);
        switch (name) {
            case "select_sfz_channelno": {
                JSONObject card = essc(server, "cards").getJSONObject(request.getString("sfz_no"));
                return card == null ? head("9999", "未查询到电子社保卡签约信息", null) : head("0", "查询成功", card);
            }
            case "sign":
                return sign(server, request);
            case "save":
                return save(server, request);
            default:
                return head("1404", "暂不支持该业务", null);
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
        JSONObject person = server.personBy("idcardNo", request.getString("aac002"));
        if (person == null || !person.getString("name").equals(request.getString("aac003"))) {
            return head("1001", "身份证号与姓名不符", null);
        }
        JSONObject card = essc(server, "cards").getJSONObject(person.getString("idcardNo"));
        boolean live = card != null && "0".equals(card.getString("islogout"));
        StringBuilder url = new StringBuilder();
        query(url, "aac002", person.getString("idcardNo"));
        query(url, "aac003", person.getString("name"));
        query(url, "channelNo", request.getString("channelNo"));
        query(url, "isIndep", request.getString("isIndep"));
        query(url, "aab301", live ? card.getString("aab301") : REGION);
        query(url, "signNo", live ? card.getString("signno") : "ESSC" + person.getString("idcardNo").substring(6, 14) + person.getIntValue("id"));
        query(url, "signSeq", live ? card.getString("signseq") : new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + person.getIntValue("id"));
        query(url, "signLevel", live ? card.getString("signlevel") : person.getString("SBKH") != null ? "2" : "1");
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
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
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
}
