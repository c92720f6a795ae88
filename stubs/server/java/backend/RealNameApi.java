/*
 * The stand-in's real-name area (see BackendServer): ID number and name checks, the face
 * comparison against the photo kept for the person, the bank-card check, the auth status and the
 * address, benefit-qualification certification and the social security card's activation.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.imageio.ImageIO;

class RealNameApi implements BackendServer.Area {

    /** ID numbers whose face has just matched; a certification or activation takes the match. */
    private final Set<String> faceMatched = new HashSet<>();

    @Override
    public JSONObject answer(BackendServer server, String name, JSONObject request) throws Exception {
        switch (name) {
            case "appUser_validPersonStatus.dev": {
                // the ID card's picture: the person whose photo it shows
                for (int i = 0; i < server.people().size(); i++) {
                    JSONObject person = server.people().getJSONObject(i);
                    if (sameFace(server, person, request.getString("img"))) {
                        // what the card shows: name, people, birthday (from the ID number), address, number
                        String id = person.getString("idcardNo");
                        String[] address = person.getString("address").split(" ");
                        JSONObject card = new JSONObject(true);
                        card.put("name", person.getString("name"));
                        card.put("folk", person.getString("folk"));
                        card.put("birthday", Integer.parseInt(id.substring(6, 10)) + "年" + Integer.parseInt(id.substring(10, 12))
                                + "月" + Integer.parseInt(id.substring(12, 14)) + "日");
                        card.put("province", address[0]);
                        card.put("city", address.length > 1 ? address[1] : "");
                        card.put("address", person.getString("address").replace(" ", ""));
                        card.put("cardno", id);
                        return BackendServer.ok("识别成功", card);
                    }
                }
                return BackendServer.fail("1001", "未能识别身份证信息");
            }
            case "appUser_idCardIdentification.dev":
                return server.personNamed(request.getString("idcardNo"), request.getString("name")) == null
                        ? BackendServer.fail("1001", "身份证号码与姓名不一致") : BackendServer.ok("验证成功");
            case "appUser_queryAppUserCardNo.dev": {
                JSONObject person = server.personBy("idcardNo", request.getString("idcardNo"));
                return person != null && "1".equals(person.getString("isAuth"))
                        ? BackendServer.fail("1001", "该身份证号码已实名认证") : BackendServer.ok("查询成功");
            }
            case "appUser_faceVerify.dev": {
                JSONObject person = server.personNamed(request.getString("idcardNo"), request.getString("name"));
                if (person == null || !sameFace(server, person, request.getString("img"))) {
                    return BackendServer.fail("1001", "人脸比对不通过");
                }
                faceMatched.add(person.getString("idcardNo"));
                return BackendServer.ok("人脸比对成功");
            }
            case "requestManager": {
                JSONObject head = request.getJSONObject("head");
                JSONObject body = request.getJSONObject("body");
                if (head == null || body == null || !"VERIFY".equals(head.getString("action"))) {
                    return null;
                }
                JSONObject person = server.personNamed(body.getString("certNo"), body.getString("name"));
                if (person == null || !body.getString("cardNo").equals(person.getString("bankCardNo"))
                        || !body.getString("phoneNo").equals(person.getString("phone"))) {
                    return BackendServer.fail("1001", "银行卡信息验证失败");
                }
                person.put("bankCardChecked", "1");
                return BackendServer.ok("验证成功");
            }
            case "appUser_AppUserIsAuth.dev": {
                JSONObject person = server.personNamed(request.getString("idcardNo"), request.getString("name"));
                if (person == null) {
                    return BackendServer.fail("1001", "身份证号码与姓名不一致");
                }
                // real-name certified once the bank card has been checked as well
                if ("1".equals(person.getString("bankCardChecked"))) {
                    person.put("isAuth", "1");
                }
                return BackendServer.ok("认证成功", BackendServer.user(person));
            }
            case "ssCard_checkSurvivalQualification.dev": {
                JSONObject person = server.personNamed(request.getString("cardid"), request.getString("cardname"));
                if (person == null) {
                    return BackendServer.fail("1001", "身份证号码与姓名不一致");
                }
                return certifiedThisYear(person) ? BackendServer.fail("1001", "本年度已完成待遇认证，无需重复认证")
                        : BackendServer.ok("可以认证");
            }
            case "ssCard_checkSurvivalCertification.dev": {
                JSONObject person = server.personNamed(request.getString("cardid"), request.getString("cardname"));
                if (person == null || !faceMatched.remove(person.getString("idcardNo"))) {
                    return BackendServer.fail("1001", "请先完成人脸识别");
                }
                if (certifiedThisYear(person)) {
                    return BackendServer.fail("1001", "本年度已完成待遇认证，无需重复认证");
                }
                JSONObject item = new JSONObject(true);
                item.put("id", BackendServer.array(person, "certifiedLog").size() + 1);
                item.put("certifiedName", person.getString("name"));
                item.put("certifiedIdcardNo", person.getString("idcardNo"));
                item.put("certifiedSscardNo", person.getString("SBKH"));
                item.put("certifiedType", "1");
                item.put("certifiedStatus", "0");
                // who certified: the signed-in person the token names, for oneself or for another
                JSONObject operator = server.caller(request);
                if (operator != null) {
                    item.put("operatedName", operator.getString("name"));
                    item.put("operatedIdcardNo", operator.getString("idcardNo"));
                    item.put("operatedSscardNo", operator.getString("SBKH"));
                }
                item.put("deviceType", request.getString("deviceType"));
                item.put("deviceName", request.getString("deviceName"));
                item.put("deviceNo", request.getString("terminalnum"));
                item.put("createTime", BackendServer.now());
                person.getJSONArray("certifiedLog").add(item);
                return BackendServer.ok("认证成功");
            }
            case "ssCard_Activate.dev": {
                JSONObject person = server.personNamed(request.getString("idcardNo"), request.getString("name"));
                if (person == null || !faceMatched.remove(person.getString("idcardNo"))) {
                    return BackendServer.fail("1001", "请先完成人脸识别");
                }
                if (!request.getString("sscardNo").equals(person.getString("SBKH"))
                        || !request.getString("bankNo").equals(person.getString("bankCardNo"))) {
                    return BackendServer.fail("1001", "社会保障卡号或银行卡号不正确");
                }
                if (!"0".equals(person.getJSONObject("card").getString("AAZ502"))) {
                    return BackendServer.fail("1001", "该社会保障卡无需激活");
                }
                person.getJSONObject("card").put("AAZ502", "1");
                return BackendServer.ok("激活成功");
            }
            default:
                return null;
        }
    }

    private static boolean certifiedThisYear(JSONObject person) {
        String year = new SimpleDateFormat("yyyy").format(new Date());
        JSONArray log = BackendServer.array(person, "certifiedLog");
        for (int i = 0; i < log.size(); i++) {
            if (log.getJSONObject(i).getString("createTime").startsWith(year)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The sent picture (Base64) against the person's photo: same size and, pixel by pixel, a mean
     * difference of the colour channels under 12 (the app sends the capture re-encoded as JPEG).
     */
    private static boolean sameFace(BackendServer server, JSONObject person, String image) throws Exception {
        if (image == null || person.getString("photo") == null) {
            return false;
        }
        BufferedImage sent = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(image)));
        BufferedImage kept = ImageIO.read(new File(server.dataDir(), person.getString("photo")));
        if (sent == null || kept == null || sent.getWidth() != kept.getWidth() || sent.getHeight() != kept.getHeight()) {
            return false;
        }
        long difference = 0;
        for (int y = 0; y < kept.getHeight(); y++) {
            for (int x = 0; x < kept.getWidth(); x++) {
                int a = sent.getRGB(x, y);
                int b = kept.getRGB(x, y);
                for (int shift = 0; shift < 24; shift += 8) {
                    difference += Math.abs((a >> shift & 0xff) - (b >> shift & 0xff));
                }
            }
        }
        return difference < 12L * 3 * kept.getWidth() * kept.getHeight();
    }
}
