/*
 * The contribution-payment paths of the backend stand-in: grades and amounts per insurance type,
 * the insured person's match, declared bills (kept in the person's array "payments", in the shape
 * of the payment-record model), the collecting banks, the UnionPay order, the ICBC payment form
 * and the CCB page address. Amounts and numbers come from the store and the request.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicLong;

class PaymentApi implements BackendServer.Area {

    private final AtomicLong serial = new AtomicLong(System.currentTimeMillis() % 100000000L);

    @Override
    public JSONObject answer(BackendServer server, String name, JSONObject request) throws Exception {
        switch (name) {
            case "ssCard_queryForGradeAndAmount.dev":
                // only the employee pension (150, insurance type 110) asks the server for its grades
                return BackendServer.ok("查询成功", grades(server, "110"));
            case "ssCard_personalBankInfoMatchNew.dev":
                return match(server, request);
            case "ssCard_personalDueDeclareNew.dev":
                return declare(server, request);
            case "app_queryBankNo.dev":
                return BackendServer.ok("查询成功", payment(server).getJSONArray("banks"));
            case "requestManager":
                return request.getJSONObject("head") != null && "PAY".equals(request.getJSONObject("head").getString("action"))
                        ? order(server, request.getJSONObject("body")) : null;
            case "appUser_ICBCPayment.dev":
                return icbc(server, request);
            case "appUser_encrypt.dev":
                return ccb(server, request);
            default:
                return null;
        }
    }

    private static JSONObject payment(BackendServer server) {
        return server.store.getJSONObject("payment");
    }

    private static JSONArray grades(BackendServer server, String type) {
        JSONArray grades = payment(server).getJSONObject("grades").getJSONArray(type);
        return grades == null ? new JSONArray() : grades;
    }

    /** A grade (name AAA103, amount AAA011) of an insurance type; a type with one grade needs none named. */
    private static JSONObject grade(BackendServer server, String type, String grade) {
        JSONArray grades = grades(server, type);
        for (int i = 0; i < grades.size(); i++) {
            if (grades.size() == 1 || grades.getJSONObject(i).getString("AAA102").equals(grade)) {
                return grades.getJSONObject(i);
            }
        }
        return null;
    }

    /** The person's last bill of an insurance type (and year, where one is given) that is paid, or not. */
    private static JSONObject bill(JSONObject person, String type, String year, boolean paid) {
        JSONArray bills = BackendServer.array(person, "payments");
        for (int i = bills.size() - 1; i >= 0; i--) {
            JSONObject bill = bills.getJSONObject(i);
            if (type.equals(bill.getString("insureNo")) && "1".equals(bill.getString("tradeStatus")) == paid
                    && (year == null || year.equals(bill.getString("byzd1")))) {
                return bill;
            }
        }
        return null;
    }

    private String number(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%08d", serial.incrementAndGet() % 100000000L);
    }

    /** The person's insurance numbers; PCODE 1000 and PDATA when a bill of the type (and year) is still open. */
    private static JSONObject match(BackendServer server, JSONObject request) {
        JSONObject person = server.personNamed(request.getString("cardid"), request.getString("cardname"));
        if (person == null) {
            return BackendServer.fail("1001", "未查询到该参保人信息，请核对姓名和身份证号");
        }
        JSONObject answer = BackendServer.ok("查询成功");
        JSONObject data = new JSONObject(true);
        data.put("AAC001", person.getString("AAC001"));
        data.put("AAZ501", person.getString("AAC001"));
        data.put("AAC002", person.getString("idcardNo"));
        data.put("AAC003", person.getString("name"));
        data.put("AAB034", person.getString("idcardNo").substring(0, 6));
        answer.put("DATA", data);
        JSONObject bill = bill(person, request.getString("insurancetypenum"), request.getString("year"), false);
        if (bill == null) {
            answer.put("PCODE", "1001");
            return answer;
        }
        JSONObject pdata = new JSONObject(true);
        pdata.put("AAC001", person.getString("AAC001"));
        pdata.put("AAC003", person.getString("name"));
        pdata.put("AAE076", bill.getString("tradeNo"));
        pdata.put("AAE063", bill.getString("sum"));
        pdata.put("AAE140", bill.getString("insureNo"));
        answer.put("PCODE", "1000");
        answer.put("PDATA", pdata);
        answer.put("BUSSNUMBER", bill.getString("orderNo"));
        return answer;
    }

    /**
     * Declares a bill for a type, grade and year under a new bank order number; an open bill of the
     * same period is found again, a paid one refuses. The bill, or the failure (with its CODE).
     */
    private JSONObject declare(BackendServer server, JSONObject request, String idcardNo, String type, String year, String grade, String prefix) {
        JSONObject person = server.personNamed(idcardNo, request.getString("cardname"));
        if (person == null) {
            return BackendServer.fail("1001", "未查询到该参保人信息，请核对姓名和身份证号");
        }
        if (bill(person, type, year, true) != null) {
            return BackendServer.fail("1001", year + "年度" + type + "险种已缴费，请勿重复申报");
        }
        JSONObject bill = bill(person, type, year, false);
        if (bill == null) {
            JSONObject level = grade(server, type, grade);
            if (level == null) {
                return BackendServer.fail("1001", "未查询到该缴费档次");
            }
            bill = newBill(person, type, level.getString("AAA103"), year, level.getString("AAA011"), request.getString("agentIdcardNo"), request.getString("agentName"));
        }
        bill.put("orderNo", number(prefix));
        return bill;
    }

    private JSONObject declare(BackendServer server, JSONObject request) {
        String type = request.getString("Insurancetype");
        JSONObject bill = declare(server, request, request.getString("cardid"), type, request.getString("begindate"), request.getString("paydangci"), "MS");
        if (bill.containsKey("CODE")) {
            return bill;
        }
        JSONObject data = new JSONObject(true);
        data.put("AAC001", bill.getString("personalNo"));
        data.put("aac003", bill.getString("name"));
        data.put("aac095", bill.getString("sum"));
        data.put("aae076", bill.getString("tradeNo"));
        data.put("aae140", type);
        data.put("yhh002", bill.getString("orderNo"));
        JSONObject answer = BackendServer.ok("申报成功", data);
        answer.put("TRADENUMBER", bill.getString("orderNo"));
        return answer;
    }

    private JSONObject newBill(JSONObject person, String type, String grade, String year, String sum, String agentIdcardNo, String agentName) {
        JSONObject bill = new JSONObject(true);
        bill.put("id", number(""));
        bill.put("byzd1", year);
        bill.put("sum", sum);
        bill.put("personalNo", person.getString("AAC001"));
        bill.put("insureNo", type);
        bill.put("name", person.getString("name"));
        bill.put("sex", person.getString("AAC004"));
        bill.put("idcardNo", person.getString("idcardNo"));
        bill.put("sscardNo", person.getString("SBKH"));
        bill.put("tradeNo", number("JF"));
        bill.put("tradeLevel", grade);
        bill.put("regionId", person.getString("idcardNo").substring(0, 6));
        bill.put("descrip", person.getString("idcardNo").equals(agentIdcardNo) ? "本人缴费" : "帮人代缴");
        bill.put("createUserName", agentName);
        bill.put("createTime", BackendServer.now());
        bill.put("declareStatus", "1");
        bill.put("tradeStatus", "0");
        BackendServer.array(person, "payments").add(bill);
        return bill;
    }

    private static JSONObject billByOrder(BackendServer server, String orderNo) {
        for (int i = 0; i < server.people().size(); i++) {
            JSONArray bills = BackendServer.array(server.people().getJSONObject(i), "payments");
            for (int j = 0; j < bills.size(); j++) {
                if (bills.getJSONObject(j).getString("orderNo") != null && bills.getJSONObject(j).getString("orderNo").equals(orderNo)) {
                    return bills.getJSONObject(j);
                }
            }
        }
        return null;
    }

    /** A UnionPay order (its number "tn") for an open bill, at the bill's amount, to an open bank. */
    private static JSONObject order(BackendServer server, JSONObject body) {
        if (server.personBy("token", body.getString("token")) == null) {
            return BackendServer.fail("1001", "用户信息已失效，请重新登录");
        }
        JSONObject bill = billByOrder(server, body.getString("orderId"));
        if (bill == null || "1".equals(bill.getString("tradeStatus"))) {
            return BackendServer.fail("1001", "缴费单据不存在或已缴费");
        }
        if (Double.parseDouble(bill.getString("sum")) != Double.parseDouble(body.getString("money"))) {
            return BackendServer.fail("1001", "支付金额与缴费单据不符");
        }
        JSONArray banks = payment(server).getJSONArray("banks");
        for (int i = 0; i < banks.size(); i++) {
            if (banks.getJSONObject(i).getString("bankmerch").equals(body.getString("merId")) && "1".equals(banks.getJSONObject(i).getString("isopen"))) {
                String tn = body.getString("date") + bill.getString("orderNo").substring(bill.getString("orderNo").length() - 7);
                bill.put("tn", tn);
                bill.put("tradeMethod", "06");
                bill.put("payeeBankNo", body.getString("merId"));
                bill.put("updateTime", BackendServer.now());
                JSONObject data = new JSONObject();
                data.put("tn", tn);
                return BackendServer.ok("下单成功", data);
            }
        }
        return BackendServer.fail("1001", "该银行暂未开通缴费业务");
    }

    /** Declares the resident medical bill and answers the ICBC payment form for it, as HTML. */
    private JSONObject icbc(BackendServer server, JSONObject request) {
        String year = request.getString("year");
        JSONObject bill = declare(server, request, request.getString("idcardNo"), request.getString("insurancetype"), year, request.getString("dangci"), "GH");
        if (bill.containsKey("CODE")) {
            return bill;
        }
        bill.put("tradeMethod", "07");
        String form = "<html><body onload=\"document.forms[0].submit()\">"
                + "<form method=\"post\" action=\"" + payment(server).getString("icbcUrl") + "\">"
                + field("orderid", bill.getString("orderNo"))
                + field("amount", String.valueOf(Math.round(Double.parseDouble(bill.getString("sum")) * 100)))
                + field("curType", "001")
                + field("goodsName", year + "年度" + bill.getString("tradeNo"))
                + field("merURL", payment(server).getString("icbcNotify"))
                + field("merVAR", request.getString("phone"))
                + "</form></body></html>";
        return BackendServer.ok("下单成功", form);
    }

    private static String field(String name, String value) {
        return "<input type=\"hidden\" name=\"" + name + "\" value=\"" + value + "\"/>";
    }

    /** The CCB page address for the signed-in person, its parameters encrypted by the server. */
    private static JSONObject ccb(BackendServer server, JSONObject request) throws Exception {
        JSONObject person = server.caller(request);
        if (person == null || !person.getString("idcardNo").equals(request.getString("sfzno"))) {
            return BackendServer.fail("1001", "用户信息已失效，请重新登录");
        }
        JSONObject params = new JSONObject(true);
        params.put("name", person.getString("name"));
        params.put("sfzno", person.getString("idcardNo"));
        params.put("userid", request.getString("userid"));
        params.put("time", BackendServer.now());
        JSONObject data = new JSONObject();
        data.put("url", payment(server).getString("ccbUrl") + "?ccbParam="
                + URLEncoder.encode(server.encrypt(JSON.toJSONString(params)), StandardCharsets.UTF_8.name()));
        return BackendServer.ok("查询成功", data);
    }
}
