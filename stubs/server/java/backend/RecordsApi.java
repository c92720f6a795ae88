/*
 * The backend stand-in's insurance records (see BackendServer): work injury, maternity and
 * unemployment contributions and benefits, arrears, the medical account balance, the person's
 * payment records, certification history and social security card bill. Each answer is computed
 * from the signed-in person's record arrays in data.json and the request's period and page.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static backend.BackendServer.items;
import static backend.BackendServer.page;

class RecordsApi implements BackendServer.Area {

    /** The ssCard_ list queries and the person's array each answers from. */
    private static final Map<String, String> LISTS = new HashMap<>();

    static {
        LISTS.put("ssCard_queryworkInjuryPayinfo.dev", "workInjuryPays");
        LISTS.put("ssCard_queryBirthPayInfo.dev", "birthPays");
        LISTS.put("ssCard_queryUnemploymentPayInfo.dev", "unemploymentPays");
        LISTS.put("ssCard_workInjuryTreatment.dev", "workInjuryBenefits");
        LISTS.put("ssCard_qeryWorkInjuryMedicine.dev", "workInjuryMedical");
        LISTS.put("ssCard_birthTreatment.dev", "birthBenefits");
        LISTS.put("ssCard_unemploymentTreatment.dev", "unemploymentBenefits");
    }

    private static final List<String> COMPUTED = Arrays.asList("ssCard_queryArrearageInfo.dev", "ssCard_countBalance.dev",
            "appUser_getRecordingByCard.dev", "front_MsssPayRecord.dev", "front_searchCertifiedLog.dev");

    @Override
    public JSONObject answer(BackendServer server, String name, JSONObject request) {
        if (!LISTS.containsKey(name) && !COMPUTED.contains(name)) {
            return null;
        }
        JSONObject person = server.caller(request);
        if (person == null) {
            return BackendServer.fail("1001", "用户信息已失效，请重新登录");
        }
        switch (name) {
            case "ssCard_queryArrearageInfo.dev":
                return arrears(person, request);
            case "ssCard_countBalance.dev":
                return balance(person);
            case "appUser_getRecordingByCard.dev":
                return cardBill(person);
            case "front_MsssPayRecord.dev":
                return payments(person, request);
            case "front_searchCertifiedLog.dev":
                return paged(sorted(items(person, "certifiedLog"), "createTime"), request.getIntValue("pageIndex"), 10);
            default:
                return list(person, LISTS.get(name), request);
        }
    }

    /** Newest first by the given date field. */
    private static List<JSONObject> sorted(List<JSONObject> items, String field) {
        items.sort(Comparator.comparing((JSONObject item) -> String.valueOf(item.getString(field))).reversed());
        return items;
    }

    /** The {pageNo, pageSize, pages, total, rows} page of the app's own front_ records. */
    private static JSONObject paged(List<JSONObject> items, int page, int size) {
        JSONObject data = new JSONObject(true);
        data.put("pageNo", Math.max(page, 1));
        data.put("pageSize", size);
        data.put("pages", (items.size() + size - 1) / size);
        data.put("total", items.size());
        data.put("rows", page(items, page, size));
        return BackendServer.ok("查询成功", data);
    }

    /**
     * A page of ssCard_ rows numbered from 1 in ROWNUM_; contributions keep to the months between
     * startTime and endTime (yyyyMM) by their period AAC127, newest first.
     */
    private static JSONObject list(JSONObject person, String key, JSONObject request) {
        List<JSONObject> items = items(person, key);
        String start = request.getString("startTime");
        String end = request.getString("endTime");
        if (start != null && end != null) {
            items.removeIf(item -> item.getString("AAC127").compareTo(start) < 0 || item.getString("AAC127").compareTo(end) > 0);
            sorted(items, "AAC127");
        }
        int size = request.containsKey("pageSize") ? request.getIntValue("pageSize") : 10;
        int page = Math.max(request.getIntValue("pageIndex"), 1);
        JSONArray rows = new JSONArray();
        int number = (page - 1) * size;
        for (JSONObject item : page(items, page, size)) {
            JSONObject row = new JSONObject(true);
            row.put("ROWNUM_", String.valueOf(++number));
            row.putAll(item);
            rows.add(row);
        }
        return BackendServer.ok("查询成功", rows);
    }

    /** Arrears: declared contributions neither paid nor refunded (tradeStatus not 1, no correctStatus). */
    private static final Predicate<JSONObject> UNPAID = item -> "1".equals(item.getString("declareStatus"))
            && !"1".equals(item.getString("tradeStatus")) && (item.getString("correctStatus") == null || item.getString("correctStatus").isEmpty());

    private static JSONObject arrears(JSONObject person, JSONObject request) {
        JSONArray rows = new JSONArray();
        List<JSONObject> items = sorted(items(person, "payments"), "byzd1");
        items.removeIf(UNPAID.negate());
        for (JSONObject item : page(items, Math.max(request.getIntValue("pageIndex"), 1), 10)) {
            JSONObject row = new JSONObject(true);
            row.put("AAE140", item.getString("insureNo"));
            row.put("AAE002", item.getString("byzd1"));
            // what the person owes, and the unit nothing: a person declares and pays these alone
            row.put("AAC123", new BigDecimal(item.getString("sum")).setScale(2, RoundingMode.HALF_UP).toPlainString());
            row.put("AAC127", "0.00");
            rows.add(row);
        }
        return BackendServer.ok("查询成功", rows);
    }

    /** The person's payment records that have the asked declareStatus, newest first. */
    private static JSONObject payments(JSONObject person, JSONObject request) {
        List<JSONObject> items = sorted(items(person, "payments"), "createTime");
        String status = request.getString("declareStatus");
        if (status != null) {
            items.removeIf(item -> !status.equals(item.getString("declareStatus")));
        }
        int rows = request.containsKey("rows") ? request.getIntValue("rows") : 10;
        return paged(items, request.getIntValue("page"), rows);
    }

    /**
     * Card payments, newest first: the account stood at the balance after the payment (HKHZHYE)
     * plus what the account paid (ZHZFJE) before it.
     */
    private static JSONObject cardBill(JSONObject person) {
        JSONArray rows = new JSONArray();
        for (JSONObject item : sorted(items(person, "cardPays"), "HKXFRQ")) {
            JSONObject row = new JSONObject(true);
            row.put("ROWNUM_", String.valueOf(rows.size() + 1));
            row.putAll(item);
            row.put("HKQZHJE", new BigDecimal(item.getString("HKHZHYE")).add(new BigDecimal(item.getString("ZHZFJE"))).toPlainString());
            rows.add(row);
        }
        return BackendServer.ok("查询成功", rows);
    }

    /** The medical account's balance is what was left after the latest card payment; none, no account. */
    private static JSONObject balance(JSONObject person) {
        List<JSONObject> items = sorted(items(person, "cardPays"), "HKXFRQ");
        if (items.isEmpty()) {
            return BackendServer.ok("未查询到医疗账户");
        }
        JSONObject data = new JSONObject(true);
        data.put("code", "0");
        data.put("message", "查询成功");
        data.put("AAC003", person.getString("name"));
        data.put("AAC058", "1");
        data.put("AKC147", person.getString("idcardNo"));
        data.put("AAZ400", person.getString("AAC001"));
        data.put("AAE240", items.get(0).getString("HKHZHYE"));
        return BackendServer.ok("查询成功", data);
    }
}
