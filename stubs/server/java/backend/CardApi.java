/*
 * The social security card paths of the backend stand-in: eligibility and applying online, the
 * ID-card check the application asks for, the bank list, my applications and their mailing address,
 * the card's production progress and status, and the temporary and formal loss reports. A person's
 * card is the person object "card" (the shape of ssCard_progress.dev's model: AAC003 name, AKC147 ID
 * number, AAZ400 issuing area, AAZ502 card status, KPZT production status, AAE013 notice); their
 * applications are the person array "applications" (the shape of my applications' model).
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

class CardApi implements BackendServer.Area {

    private static final String[] PHOTOS = {"photo1", "photo2", "photo3", "photo4", "photo5"};

    @Override
    public JSONObject answer(BackendServer server, String name, JSONObject request) {
        switch (name) {
            case "ssCard_ApplyQualification.dev":
            case "appUser_saveApplySscardInfo.dev":
            case "appUser_queryAppZkAuditinginfo.dev":
            case "appUser_updateAppCardMakingEmailInfo.dev":
            case "ssCard_progress.dev":
            case "ssCard_loss.dev":
                break;
            case "appUser_findDictByLabel.dev":
                if (!"BASE_APPLYBANK_CODE".equals(request.getString("lable"))) {
                    return null;
                }
                return BackendServer.ok("查询成功", server.store.getJSONArray("applyBanks"));
            default:
                return null;
        }
        JSONObject person = server.caller(request);
        if (person == null) {
            return BackendServer.fail("1001", "用户信息已失效，请重新登录");
        }
        switch (name) {
            case "ssCard_ApplyQualification.dev": {
                String refused = refusal(person);
                return refused == null ? BackendServer.ok("符合申领条件") : BackendServer.fail("1001", refused);
            }
            case "appUser_saveApplySscardInfo.dev":
                return apply(server, person, request);
            case "appUser_queryAppZkAuditinginfo.dev":
                return applications(person, request);
            case "appUser_updateAppCardMakingEmailInfo.dev":
                return updateMailing(person, request);
            case "ssCard_progress.dev": {
                JSONObject card = person.getJSONObject("card");
                if (card == null || !person.getString("idcardNo").equals(request.getString("cardid"))) {
                    return BackendServer.ok("未查询到社会保障卡信息");
                }
                return BackendServer.ok("查询成功", card);
            }
            default:
                return loss(person, request);
        }
    }

    /** Why the person may not apply: an application still in review, or a card in use. */
    private static String refusal(JSONObject person) {
        JSONArray applications = BackendServer.array(person, "applications");
        for (int i = 0; i < applications.size(); i++) {
            if ("01".equals(applications.getJSONObject(i).getString("isCheck"))) {
                return "您有正在审核的申领业务，请勿重复申请";
            }
        }
        JSONObject card = person.getJSONObject("card");
        // a lost (2) or cancelled (9) card may be replaced; a card with no status yet is no card
        if (card != null && !isEmpty(card.getString("AAZ502")) && !"2".equals(card.getString("AAZ502")) && !"9".equals(card.getString("AAZ502"))) {
            return "您已申领社会保障卡，不能重复申领";
        }
        return null;
    }

    /** Counter pickup is grantBankType 01, mail 03 with an address, receiver and phone. */
    private static JSONObject apply(BackendServer server, JSONObject person, JSONObject request) {
        if (!person.getString("idcardNo").equals(request.getString("idcardNo"))) {
            return BackendServer.fail("1001", "申领人与登录用户不一致");
        }
        String refused = refusal(person);
        if (refused != null) {
            return BackendServer.fail("1001", refused);
        }
        String type = request.getString("grantBankType");
        String[] required = "03".equals(type)
                ? new String[]{"grantBank", "idcardOrgan", "idcardStartTime", "idcardEndTime", "address", "receiver", "postMobile"}
                : new String[]{"grantBank", "idcardOrgan", "idcardStartTime", "idcardEndTime"};
        if (!"01".equals(type) && !"03".equals(type)) {
            return BackendServer.fail("1001", "领卡方式不正确");
        }
        for (String key : required) {
            if (isEmpty(request.getString(key))) {
                return BackendServer.fail("1001", "申领信息不完整：" + key);
            }
        }
        for (String key : PHOTOS) {
            if (isEmpty(request.getString(key))) {
                return BackendServer.fail("1001", "请上传全部申领材料");
            }
        }
        int id = 1;
        for (int i = 0; i < server.people().size(); i++) {
            JSONArray others = server.people().getJSONObject(i).getJSONArray("applications");
            for (int j = 0; others != null && j < others.size(); j++) {
                id = Math.max(id, others.getJSONObject(j).getIntValue("id") + 1);
            }
        }
        JSONObject application = new JSONObject(true);
        application.put("id", id);
        application.put("name", person.getString("name"));
        application.put("idCardNo", person.getString("idcardNo"));
        application.put("createTime", BackendServer.now());
        application.put("grantBankType", type);
        application.put("grantBank", request.getString("grantBank"));
        application.put("isCheck", "01");
        application.put("memo", "");
        application.put("byzd1", request.getString("receiver"));
        application.put("postMobile", request.getString("postMobile"));
        application.put("address", request.getString("address"));
        BackendServer.array(person, "applications").add(0, application);
        // the new card's record: production has not started yet and the card has no status
        JSONObject card = new JSONObject(true);
        card.put("AAC003", person.getString("name"));
        card.put("AKC147", person.getString("idcardNo"));
        card.put("AAZ400", person.getString("idcardNo").substring(0, 6));
        card.put("AAZ502", "");
        card.put("KPZT", "0");
        card.put("AAE013", "在线申领已提交，审核通过后进入制卡流程");
        person.put("card", card);
        return BackendServer.ok("提交成功");
    }

    /** One application by id, or a page of them (newest first). */
    private static JSONObject applications(JSONObject person, JSONObject request) {
        JSONArray answer = new JSONArray();
        if (request.getString("id") != null) {
            JSONObject application = applicationById(person, request.getString("id"));
            if (application != null) {
                answer.add(application);
            }
        } else {
            int rows = request.getIntValue("rows") > 0 ? request.getIntValue("rows") : 10;
            int page = request.getIntValue("page") > 0 ? request.getIntValue("page") : 1;
            answer.addAll(BackendServer.page(BackendServer.items(person, "applications"), page, rows));
        }
        return BackendServer.ok("查询成功", answer);
    }

    private static JSONObject applicationById(JSONObject person, String id) {
        JSONArray all = BackendServer.array(person, "applications");
        for (int i = 0; i < all.size(); i++) {
            if (all.getJSONObject(i).getString("id").equals(id)) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }

    /** Only a mailed application still in review takes a new receiver, phone and address. */
    private static JSONObject updateMailing(JSONObject person, JSONObject request) {
        JSONObject application = applicationById(person, request.getString("id"));
        if (application == null) {
            return BackendServer.fail("1001", "未找到该业务");
        }
        if (!"03".equals(application.getString("grantBankType")) || !"01".equals(application.getString("isCheck"))) {
            return BackendServer.fail("1001", "该业务不能修改邮寄信息");
        }
        String phone = request.getString("phone");
        if (isEmpty(request.getString("name")) || isEmpty(request.getString("path")) || phone == null || !phone.matches("1\\d{10}")) {
            return BackendServer.fail("1001", "邮寄信息不完整");
        }
        application.put("byzd1", request.getString("name"));
        application.put("postMobile", phone);
        application.put("address", request.getString("path"));
        return BackendServer.ok("修改成功");
    }

    /**
     * guashiywlx 02 reports a card in use (AAZ502 1) lost for 7 days (status 4); 01 reports a card
     * in use or temporarily lost lost for good (status 2).
     */
    private static JSONObject loss(JSONObject person, JSONObject request) {
        JSONObject card = person.getJSONObject("card");
        if (card == null || !person.getString("idcardNo").equals(request.getString("cardid"))) {
            return BackendServer.fail("1001", "未查询到社会保障卡信息");
        }
        String status = card.getString("AAZ502");
        if ("02".equals(request.getString("guashiywlx")) && "1".equals(status)) {
            card.put("AAZ502", "4");
            return BackendServer.ok("临时挂失成功");
        }
        if ("01".equals(request.getString("guashiywlx")) && ("1".equals(status) || "4".equals(status))) {
            card.put("AAZ502", "2");
            return BackendServer.ok("挂失成功");
        }
        return BackendServer.fail("1001", "当前社会保障卡状态不能办理挂失");
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
