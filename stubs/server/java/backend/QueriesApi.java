/*
 * The insurance queries behind the 社保查询 menus (medical, pension, retiree, urban-rural resident,
 * institution and annuity): every answer is computed from the signed-in person's records in
 * data.json, in the shape of the screen's model in modal/, within the period and page it asks for.
 * A person's records: "insured" (one span per insurance type: from/to month, base, rates), the
 * medical account's "medicalExpenses", "hospitalStays", "reimbursements", "filings", and
 * "retirement" / "residentBenefit" (one each: a start month and monthly amount; the resident benefit
 * also its registration day) for the payouts.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import static backend.BackendServer.items;

class QueriesApi implements BackendServer.Area {

    private static final Set<String> PATHS = new HashSet<>(Arrays.asList(
            "incomeDetailsOfIndividualAccountOfMedicalInsuranceRecentTwoYears",
            "expenseDetailsQuery",
            "medicalInsurancePaymentInformationQuery",
            "queryPensionPayinfo",
            "retiredTreatmentProvideInfo",
            "retiredTreatmentChangeInfo",
            "medicalInsurancePersonalHospitalizationRecordInformation",
            "inserviceCount",
            "retiredCount",
            "medicalInsuranceAccountQuery",
            "searchInsuredVoucher",
            "searchPersonalRight",
            "queryZeroBaoXiaoJinDu",
            "getInsuranceType",
            "queryCityBxJFMXHDInfo",
            "queryCityBxSRMXInfo",
            "queryCityBxZCMXInfo",
            "queryCityBxRYDYZHInfo",
            "queryCityBxGRZHInfo",
            "queryCityBxDaiYuInfo",
            "queryJiGaunOrWorkYearPayInfo",
            "queryJiGuanBXYanLaoFafangInfo",
            "queryJiGuanBxLiNianZhInfo",
            "queryForMedicinerecord"));

    /** Yearly interest credited to a pension personal account. */
    private static final double INTEREST = 0.04;
    /** The months over which a retiree's personal account is paid out. */
    private static final int PAYOUT_MONTHS = 139;

    @Override
    public JSONObject answer(BackendServer server, String name, JSONObject request) throws Exception {
        if (!name.startsWith("ssCard_") || !name.endsWith(".dev")) {
            return null;
        }
        String path = name.substring(7, name.length() - 4);
        if (!PATHS.contains(path)) {
            return null;
        }
        JSONObject person = server.caller(request);
        if (person == null) {
            return BackendServer.fail("1001", "用户信息已失效，请重新登录");
        }
        int start = month(request.getString("startTime"), 190001);
        int end = month(request.getString("endTime"), now());
        JSONArray rows = new JSONArray();
        switch (path) {
            case "incomeDetailsOfIndividualAccountOfMedicalInsuranceRecentTwoYears":
                for (JSONObject span : spans(person, "310")) {
                    for (int m : months(span, start, end)) {
                        JSONObject row = new JSONObject(true);
                        row.put("AAE002", m);
                        row.put("JZLX", "划入");
                        row.put("JZJE", money(accountIncome(span)));
                        row.put("CAE128", m + "15");
                        row.put("FKKM", span.getString("AAE140"));
                        rows.add(row);
                    }
                }
                return list(newestFirst(rows, "AAE002"), request, 10);
            case "expenseDetailsQuery":
                for (JSONObject expense : medicalExpenses(person)) {
                    if (inRange(expense.getString("HKXFRQ"), start, end)) {
                        rows.add(expense);
                    }
                }
                return list(newestFirst(rows, "HKXFRQ"), request, 10);
            case "medicalInsurancePaymentInformationQuery":
                return list(newestFirst(contributions(person, start, end, "310"), "AAC127"), request, 10);
            case "queryPensionPayinfo":
                return list(newestFirst(contributions(person, start, end, "110", "120"), "AAC127"), request, 10);
            case "retiredTreatmentProvideInfo": {
                JSONObject retirement = one(person, "retirement");
                for (int m : months(retirement, start, end)) {
                    JSONObject row = new JSONObject(true);
                    row.put("AAE003", String.valueOf(m));
                    row.put("AAE133", person.getString("name"));
                    row.put("AAE195", money(pension(retirement, m)));
                    row.put("CIC581", "基本养老金");
                    row.put("AAE036", m + "05");
                    row.put("AAE010", retirement.getString("account"));
                    rows.add(row);
                }
                return list(newestFirst(rows, "AAE003"), request, 10);
            }
            case "retiredTreatmentChangeInfo": {
                JSONObject retirement = one(person, "retirement");
                int year = Integer.parseInt(request.getString("year"));
                if (retirement != null && year > retirement.getIntValue("from") / 100 && year <= now() / 100) {
                    JSONObject row = new JSONObject(true);
                    row.put("AAE001", year);
                    row.put("CIE690", "年度正常调整");
                    row.put("CIE691", "基本养老金");
                    row.put("AAE036", year + "0101");
                    row.put("AAE019", money(pension(retirement, year * 100 + 1)));
                    row.put("AKC023", (int) Math.round(pension(retirement, year * 100 + 1) - pension(retirement, (year - 1) * 100 + 1)));
                    rows.add(row);
                }
                return list(rows, request, 10);
            }
            case "medicalInsurancePersonalHospitalizationRecordInformation":
                for (JSONObject stay : items(person, "hospitalStays")) {
                    if (inRange(stay.getString("CKC537"), start, end)) {
                        rows.add(stay);
                    }
                }
                return list(newestFirst(rows, "CKC537"), request, 15);
            case "inserviceCount": {
                List<JSONObject> pension = spans(person, "110", "120");
                if (!pension.isEmpty()) {
                    int year = now() / 100;
                    JSONObject row = new JSONObject(true);
                    row.put("ROWNUM_", 1);
                    row.put("AAC001", Long.parseLong(person.getString("AAC001")));
                    row.put("ZHZT", pension.get(pension.size() - 1).getString("to").isEmpty() ? "正常" : "暂停");
                    row.put("DQZHYE", money(personalAccount(pension, now())));
                    row.put("BNDWHR", "0.00");
                    row.put("BNGRJN", money(paid(pension, year * 100 + 1, now(), "personal")));
                    row.put("LNDWHR", "0.00");
                    row.put("LNGRJN", money(paid(pension, (year - 1) * 100 + 1, (year - 1) * 100 + 12, "personal")));
                    row.put("SNJZLX", money(personalAccount(pension, (year - 2) * 100 + 12) * INTEREST));
                    row.put("DNCSLX", money(personalAccount(pension, (year - 1) * 100 + 12) * INTEREST));
                    rows.add(row);
                }
                return list(rows, request, 10);
            }
            case "retiredCount": {
                JSONObject retirement = one(person, "retirement");
                if (retirement != null) {
                    int from = retirement.getIntValue("from");
                    double atRetirement = personalAccount(spans(person, "110", "120"), previous(from));
                    double left = Math.max(0, atRetirement - atRetirement / PAYOUT_MONTHS * months(retirement, 190001, now()).size());
                    JSONObject row = new JSONObject(true);
                    row.put("ZHZT", "1");
                    row.put("DQZHYE", money(left));
                    row.put("BNCSLX", money(left * INTEREST));
                    rows.add(row);
                }
                return list(rows, request, 10);
            }
            case "medicalInsuranceAccountQuery": {
                List<JSONObject> medical = spans(person, "310");
                if (!medical.isEmpty()) {
                    int year = now() / 100;
                    double spent = 0;
                    for (JSONObject expense : medicalExpenses(person)) {
                        spent += expense.getDoubleValue("ZHZFJE");
                    }
                    JSONObject row = new JSONObject(true);
                    row.put("ROWNUM_", 1);
                    row.put("AAE001", String.valueOf(year));
                    row.put("ZHBS", "1");
                    row.put("GRZHKYYE", money(medicalBalance(person, now() * 100 + 31)));
                    row.put("SNJZJE", money(medicalBalance(person, (year - 1) * 10000 + 1231)));
                    row.put("BNZHLJHRJE", money(paid(medical, year * 100 + 1, now(), "account")));
                    row.put("ZHZFLJ", money(spent));
                    row.put("JZSNMLJJFYS", months(medical.get(0), 190001, (year - 1) * 100 + 12).size());
                    row.put("JZSLJFYS", String.valueOf(months(medical.get(0), 190001, now()).size()));
                    rows.add(row);
                }
                return list(rows, request, 10);
            }
            case "searchInsuredVoucher":
            case "searchPersonalRight": {
                JSONObject voucher = new JSONObject(true);
                voucher.put("AAC003", person.getString("name"));
                voucher.put("AAE013", "");
                voucher.put("KPZT", "1");
                voucher.put("filecontent", path.equals("searchInsuredVoucher") ? medicalRights(person) : pensionRights(person));
                return BackendServer.ok("查询成功", voucher);
            }
            case "queryZeroBaoXiaoJinDu":
                for (JSONObject claim : items(person, "reimbursements")) {
                    JSONObject row = new JSONObject(true);
                    row.putAll(claim);
                    row.put("STARTTIME", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(claim.getString("FORMATTED_STARTTIME")).getTime());
                    rows.add(row);
                }
                return list(rows, request, 15);
            case "getInsuranceType":
                for (JSONObject span : spans(person)) {
                    JSONObject row = new JSONObject(true);
                    row.put("AAE140", span.getString("AAE140"));
                    row.put("AAC008", span.getString("to").isEmpty() ? "参保缴费" : "暂停缴费");
                    row.put("AAB004", span.getString("AAB004"));
                    row.put("AAE180", span.getString("base"));
                    row.put("AAC049", span.getString("from"));
                    rows.add(row);
                }
                return list(rows, request, 15);
            case "queryCityBxJFMXHDInfo": {
                int from = year(request.getString("startYear"), 1900);
                int to = year(request.getString("endYear"), now() / 100);
                for (JSONObject row : residentPayments(person)) {
                    if (row.getIntValue("aae001") >= from && row.getIntValue("aae001") <= to) {
                        row.put("aae003", row.remove("paid"));
                        rows.add(row);
                    }
                }
                return list(newestFirst(rows, "aae001"), request, 10);
            }
            case "queryCityBxSRMXInfo":
                // startTime and endTime are whole days here
                start = Integer.parseInt(request.getString("startTime"));
                end = Integer.parseInt(request.getString("endTime"));
                for (JSONObject payment : residentPayments(person)) {
                    int day = payment.getIntValue("aae003");
                    if (day >= start && day <= end) {
                        JSONObject row = new JSONObject(true);
                        row.put("aac001", person.getString("AAC001"));
                        row.put("aae002", payment.getString("aae002"));
                        row.put("aae003", payment.getString("aae003"));
                        row.put("aae228", payment.getString("aae003"));
                        row.put("aae140", payment.getString("aae140"));
                        row.put("aae229", "个人缴费划入");
                        row.put("aae341", "个人缴费");
                        row.put("aae058", "正常划入");
                        row.put("yad003", payment.getString("paid"));
                        rows.add(row);
                    }
                }
                return list(newestFirst(rows, "aae003"), request, 10);
            case "queryCityBxZCMXInfo":
                for (JSONObject payout : residentPayouts(person, start, end)) {
                    JSONObject row = new JSONObject(true);
                    row.put("aac001", person.getString("AAC001"));
                    row.put("aae002", payout.getString("aae002"));
                    row.put("aae003", payout.getString("aae002") + "10");
                    row.put("aae140", payout.getString("aae140"));
                    row.put("aae229", "个人账户养老金支出");
                    row.put("aae058", money(one(person, "residentBenefit").getDoubleValue("amount")));
                    row.put("yad003", row.getString("aae058"));
                    rows.add(row);
                }
                return list(newestFirst(rows, "aae002"), request, 10);
            case "queryCityBxRYDYZHInfo":
                rows.addAll(residentPayouts(person, start, end));
                return list(newestFirst(rows, "aae002"), request, 10);
            case "queryCityBxGRZHInfo": {
                List<JSONObject> payments = residentPayments(person);
                if (!payments.isEmpty()) {
                    double balance = 0;
                    for (JSONObject payment : payments) {
                        balance += payment.getDoubleValue("paid");
                    }
                    for (JSONObject payout : residentPayouts(person, 190001, now())) {
                        balance -= one(person, "residentBenefit").getDoubleValue("amount");
                    }
                    JSONObject last = payments.get(payments.size() - 1);
                    JSONObject row = new JSONObject(true);
                    row.put("aac001", person.getString("AAC001"));
                    row.put("aae100", "有效");
                    row.put("aaa119", "个人账户");
                    row.put("aae206", last.getString("aae001") + "12");
                    row.put("aae237", last.getString("aae003"));
                    row.put("aae240", money(Math.max(0, balance)));
                    row.put("aac062", "正常缴费");
                    rows.add(row);
                }
                return list(rows, request, 10);
            }
            case "queryCityBxDaiYuInfo": {
                JSONObject benefit = one(person, "residentBenefit");
                if (benefit != null) {
                    JSONObject row = new JSONObject(true);
                    row.put("aac001", person.getString("AAC001"));
                    row.put("aae140", "城乡居民基本养老保险");
                    List<JSONObject> payments = residentPayments(person);
                    row.put("aae116", payments.isEmpty() ? "0.00" : payments.get(payments.size() - 1).getString("paid"));
                    row.put("aae211", benefit.getString("from"));
                    row.put("aic160", benefit.getString("to"));
                    row.put("aic301", benefit.getString("registered"));
                    row.put("aae201", benefit.getIntValue("from") <= now() ? "享受中" : "待享受");
                    row.put("aic165", money(benefit.getDoubleValue("amount")));
                    row.put("aae009", person.getString("name"));
                    row.put("aae010", benefit.getString("account"));
                    row.put("yab139", person.getString("CBJG"));
                    rows.add(row);
                }
                return list(rows, request, 10);
            }
            case "queryJiGaunOrWorkYearPayInfo": {
                String type = request.getString("xztype");
                for (JSONObject span : spans(person, type)) {
                    for (int m : months(span, start, end)) {
                        JSONObject row = new JSONObject(true);
                        row.put("aac001", person.getString("AAC001"));
                        row.put("aae002", String.valueOf(m));
                        row.put("aae143", "正常缴费");
                        row.put("aab001", span.getString("aab001"));
                        row.put("aab004", span.getString("AAB004"));
                        row.put("aic020", span.getString("base"));
                        row.put("aaa041", span.getString("unit"));
                        row.put("aaa042", span.getString("personal"));
                        row.put("dwjfje", money(span.getDoubleValue("base") * span.getDoubleValue("unit")));
                        row.put("grjfje", money(span.getDoubleValue("base") * span.getDoubleValue("personal")));
                        row.put("dwjfrq", m + "15");
                        rows.add(row);
                    }
                }
                return list(newestFirst(rows, "aae002"), request, 10);
            }
            case "queryJiGuanBXYanLaoFafangInfo": {
                JSONObject retirement = one(person, "retirement");
                for (int m : months(retirement, start, end)) {
                    JSONObject row = new JSONObject(true);
                    row.put("aae003", String.valueOf(m));
                    row.put("aic142", "基本养老金");
                    row.put("aae036", money(pension(retirement, m)));
                    row.put("aab001", retirement.getString("aab001"));
                    row.put("yab003", person.getString("CBJG"));
                    rows.add(row);
                }
                return list(newestFirst(rows, "aae003"), request, 10);
            }
            case "queryJiGuanBxLiNianZhInfo": {
                List<JSONObject> spans = spans(person, request.getString("xztype"));
                if (!spans.isEmpty()) {
                    double balance = 0;
                    for (int year = spans.get(0).getIntValue("from") / 100; year <= now() / 100; year++) {
                        List<Integer> paidMonths = new ArrayList<>();
                        for (JSONObject span : spans) {
                            paidMonths.addAll(months(span, year * 100 + 1, year * 100 + 12));
                        }
                        double unit = paid(spans, year * 100 + 1, year * 100 + 12, "unit");
                        double own = paid(spans, year * 100 + 1, year * 100 + 12, "personal");
                        balance = balance * (1 + INTEREST) + unit + own;
                        JSONObject row = new JSONObject(true);
                        row.put("aae001", String.valueOf(year));
                        row.put("jfys", String.valueOf(paidMonths.size()));
                        row.put("dwjfyzh", money(unit));
                        row.put("grjfhzh", money(own));
                        row.put("aae240", money(balance));
                        rows.add(row);
                    }
                }
                return list(newestFirst(rows, "aae001"), request, 10);
            }
            default: // queryForMedicinerecord
                rows.addAll(items(person, "filings"));
                return list(rows, request, 10);
        }
    }

    // ------------------------------------------------------------------ paging

    /**
     * One page of rows, each numbered: by startrow/endrow (both included) where the screen sends
     * them, else by pageIndex and pageSize.
     */
    private static JSONObject list(List<Object> rows, JSONObject request, int pageSize) {
        int from;
        int to;
        if (request.containsKey("startrow")) {
            from = request.getIntValue("startrow") - 1;
            to = request.getIntValue("endrow");
        } else {
            int page = request.containsKey("pageIndex") ? request.getIntValue("pageIndex") : 1;
            int size = request.containsKey("pageSize") ? request.getIntValue("pageSize") : pageSize;
            from = (page - 1) * size;
            to = page * size;
        }
        JSONArray data = new JSONArray();
        for (int i = Math.max(0, from); i < Math.min(to, rows.size()); i++) {
            JSONObject row = new JSONObject(true);
            row.putAll((JSONObject) rows.get(i));
            row.put("ROWNUM_", i + 1);
            data.add(row);
        }
        return BackendServer.ok(data.isEmpty() ? "暂无数据" : "查询成功", data);
    }

    private static List<Object> newestFirst(List<Object> rows, String key) {
        rows.sort((a, b) -> ((JSONObject) b).getString(key).compareTo(((JSONObject) a).getString(key)));
        return rows;
    }

    // ------------------------------------------------------------------ months

    private static int now() {
        YearMonth now = YearMonth.now();
        return now.getYear() * 100 + now.getMonthValue();
    }

    /** yyyyMM from a yyyyMM or yyyyMMdd text; the fallback where there is none. */
    private static int month(String text, int fallback) {
        return text == null || text.length() < 6 ? fallback : Integer.parseInt(text.substring(0, 6));
    }

    private static int year(String text, int fallback) {
        return text == null || text.isEmpty() ? fallback : Integer.parseInt(text);
    }

    private static int next(int month) {
        return month % 100 == 12 ? (month / 100 + 1) * 100 + 1 : month + 1;
    }

    private static int previous(int month) {
        return month % 100 == 1 ? (month / 100 - 1) * 100 + 12 : month - 1;
    }

    private static boolean inRange(String date, int start, int end) {
        int month = month(date, 0);
        return month >= start && month <= end;
    }

    /** The months of a span (or of a payout from its start) that lie within start..end and have passed. */
    private static List<Integer> months(JSONObject span, int start, int end) {
        List<Integer> months = new ArrayList<>();
        if (span == null) {
            return months;
        }
        String to = span.getString("to");
        int last = Math.min(end, to == null || to.isEmpty() ? now() : Integer.parseInt(to));
        for (int m = Math.max(start, span.getIntValue("from")); m <= Math.min(last, now()); m = next(m)) {
            months.add(m);
        }
        return months;
    }

    // ------------------------------------------------------------------ records

    /** A record the person has at most one of (kept as an array, which the app's user data leaves out). */
    private static JSONObject one(JSONObject person, String key) {
        List<JSONObject> records = items(person, key);
        return records.isEmpty() ? null : records.get(0);
    }

    /** The person's insurance spans of the given types (all where none is given), oldest first. */
    private static List<JSONObject> spans(JSONObject person, String... types) {
        List<JSONObject> spans = new ArrayList<>();
        for (JSONObject span : items(person, "insured")) {
            if (types.length == 0 || Arrays.asList(types).contains(span.getString("xz"))) {
                spans.add(span);
            }
        }
        return spans;
    }

    /** What was paid within start..end: "personal", "unit" or (medical) "account" share of the base. */
    private static double paid(List<JSONObject> spans, int start, int end, String share) {
        double sum = 0;
        for (JSONObject span : spans) {
            double rate = share.equals("account") ? span.getDoubleValue("personal") + span.getDoubleValue("account") : span.getDoubleValue(share);
            sum += span.getDoubleValue("base") * rate * months(span, start, end).size();
        }
        return sum;
    }

    /** A pension personal account at the end of a month: personal contributions with yearly interest. */
    private static double personalAccount(List<JSONObject> pension, int until) {
        if (pension.isEmpty()) {
            return 0;
        }
        double balance = 0;
        for (int year = pension.get(0).getIntValue("from") / 100; year <= until / 100; year++) {
            balance = balance * (1 + INTEREST) + paid(pension, year * 100 + 1, Math.min(until, year * 100 + 12), "personal");
        }
        return balance;
    }

    private static double accountIncome(JSONObject medical) {
        return medical.getDoubleValue("base") * (medical.getDoubleValue("personal") + medical.getDoubleValue("account"));
    }

    /** The medical account's balance at the end of a day (yyyyMMdd): what came in less what was spent. */
    private static double medicalBalance(JSONObject person, int day) {
        List<JSONObject> medical = spans(person, "310");
        double balance = paid(medical, 190001, day % 100 < 15 ? previous(day / 100) : day / 100, "account");
        for (JSONObject expense : items(person, "medicalExpenses")) {
            if (expense.getIntValue("date") <= day) {
                balance -= expense.getDoubleValue("account");
            }
        }
        return balance;
    }

    /** Each spending from the medical account, with the balance before and after it. */
    private static List<JSONObject> medicalExpenses(JSONObject person) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject expense : items(person, "medicalExpenses")) {
            double after = medicalBalance(person, expense.getIntValue("date"));
            JSONObject row = new JSONObject(true);
            row.put("HKXFRQ", expense.getString("date"));
            row.put("YYJGMC", expense.getString("hospital"));
            row.put("BCXFZE", money(expense.getDoubleValue("total")));
            row.put("ZHZFJE", money(expense.getDoubleValue("account")));
            row.put("HKQZHJE", money(after + expense.getDoubleValue("account")));
            row.put("HKHZHYE", money(after));
            rows.add(row);
        }
        return rows;
    }

    private static List<Object> contributions(JSONObject person, int start, int end, String... types) {
        List<Object> rows = new ArrayList<>();
        for (JSONObject span : spans(person, types)) {
            double base = span.getDoubleValue("base");
            boolean medical = span.getString("xz").equals("310");
            for (int m : months(span, start, end)) {
                JSONObject row = new JSONObject(true);
                row.put("CAE002", person.getString("name"));
                row.put("AAE140", span.getString("AAE140"));
                row.put("AAA115", "正常应缴");
                row.put("AAD017", money(base * span.getDoubleValue("personal")));
                row.put("AAE180", medical ? (span.containsKey("account") ? "统账结合" : "单建统筹") : money(base));
                row.put("AAB004", span.getString("AAB004"));
                row.put("AAC127", String.valueOf(m));
                row.put("AAC123", money(base * span.getDoubleValue("personal")));
                row.put("CAE121", money(base * span.getDoubleValue("unit")));
                row.put("CAE122", medical ? "0.00" : money(base * span.getDoubleValue("personal")));
                row.put("CAE121A", "0.00");
                if (span.containsKey("account")) {
                    row.put("YBSZJE", money(accountIncome(span)));
                }
                rows.add(row);
            }
        }
        return rows;
    }

    /** The monthly pension: the amount at retirement, raised each January after it. */
    private static double pension(JSONObject retirement, int month) {
        int years = month / 100 - retirement.getIntValue("from") / 100;
        return retirement.getDoubleValue("amount") * Math.pow(1 + retirement.getDoubleValue("raise"), years);
    }

    /** One urban-rural resident payment a year of the resident span, at its yearly level. */
    private static List<JSONObject> residentPayments(JSONObject person) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject span : spans(person, "170")) {
            for (int m : months(span, 190001, now())) {
                if (m % 100 != 3) {
                    continue;
                }
                int year = m / 100;
                JSONObject row = new JSONObject(true);
                row.put("aac001", person.getString("AAC001"));
                row.put("aae001", String.valueOf(year));
                row.put("aae002", String.valueOf(year));
                row.put("aae003", year + "0315");
                row.put("aae041", year + "01");
                row.put("aae042", year + "12");
                row.put("aae079", "已扣款");
                row.put("aae140", span.getString("AAE140"));
                row.put("aaa115", "正常缴费");
                row.put("aab033", "银行代扣");
                row.put("yad001_1", "批量代扣");
                row.put("yad001_7", "已到账");
                row.put("yad001_8", "按年缴费");
                row.put("paid", money(span.getDoubleValue("base")));
                row.put("yab139", person.getString("CBJG"));
                rows.add(row);
            }
        }
        return rows;
    }

    private static List<JSONObject> residentPayouts(JSONObject person, int start, int end) {
        List<JSONObject> rows = new ArrayList<>();
        JSONObject benefit = one(person, "residentBenefit");
        for (int m : months(benefit, start, end)) {
            JSONObject row = new JSONObject(true);
            row.put("aac001", person.getString("AAC001"));
            row.put("aae002", String.valueOf(m));
            row.put("aae117", "0.00");
            row.put("aae019", "0.00");
            row.put("aaa079", "1");
            row.put("aae140", "城乡居民基本养老保险");
            row.put("aae009", person.getString("name"));
            row.put("aae010", benefit.getString("account"));
            row.put("yab139", person.getString("CBJG"));
            row.put("yad019", "0.00");
            rows.add(row);
        }
        return rows;
    }

    // ------------------------------------------------------------------ the two HTML pages

    private static String medicalRights(JSONObject person) {
        StringBuilder html = page(person, "城镇职工基本医疗保险个人权益");
        html.append("<tr><th>险种</th><th>参保起始</th><th>缴费基数</th><th>账户余额</th></tr>");
        for (JSONObject span : spans(person, "310")) {
            html.append("<tr><td>").append(span.getString("AAE140")).append("</td><td>").append(span.getString("from"))
                    .append("</td><td>").append(money(span.getDoubleValue("base"))).append("</td><td>")
                    .append(money(medicalBalance(person, now() * 100 + 31))).append("</td></tr>");
        }
        return html.append("</table></body></html>").toString();
    }

    private static String pensionRights(JSONObject person) {
        StringBuilder html = page(person, "城镇职工养老保险缴费信息");
        html.append("<tr><th>年度</th><th>缴费月数</th><th>个人缴费</th><th>单位缴费</th></tr>");
        List<JSONObject> pension = spans(person, "110", "120");
        List<String> years = new ArrayList<>();
        for (int year = pension.isEmpty() ? now() / 100 + 1 : pension.get(0).getIntValue("from") / 100; year <= now() / 100; year++) {
            int count = 0;
            for (JSONObject span : pension) {
                count += months(span, year * 100 + 1, year * 100 + 12).size();
            }
            years.add("<tr><td>" + year + "</td><td>" + count + "</td><td>" + money(paid(pension, year * 100 + 1, year * 100 + 12, "personal"))
                    + "</td><td>" + money(paid(pension, year * 100 + 1, year * 100 + 12, "unit")) + "</td></tr>");
        }
        Collections.reverse(years);
        for (String year : years) {
            html.append(year);
        }
        return html.append("</table></body></html>").toString();
    }

    private static StringBuilder page(JSONObject person, String title) {
        return new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h3>").append(title)
                .append("</h3><p>姓名：").append(person.getString("name")).append("　个人编号：").append(person.getString("AAC001"))
                .append("</p><table border=\"1\">");
    }

    private static String money(double value) {
        return String.format(Locale.CHINA, "%.2f", value);
    }
}
