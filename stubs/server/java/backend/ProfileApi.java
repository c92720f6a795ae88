/*
 * The backend stand-in's answers for the "我的" tab's own account jobs: change the resident address,
 * the phone number and the password of the signed-in person, and the FAQ list.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static backend.BackendServer.fail;
import static backend.BackendServer.ok;

class ProfileApi implements BackendServer.Area {

    @Override
    public JSONObject answer(BackendServer server, String name, JSONObject request) {
        switch (name) {
            case "app_queryNotice.dev": {
                // the FAQ entries that are switched on, in the store's order
                JSONArray open = new JSONArray();
                JSONArray faq = server.store.getJSONArray("faq");
                for (int i = 0; i < faq.size(); i++) {
                    if ("1".equals(faq.getJSONObject(i).getString("isopen"))) {
                        open.add(faq.getJSONObject(i));
                    }
                }
                return ok("查询成功", open);
            }
            case "appUser_AppUserMap.dev":
            case "appUser_AppUserPhone.dev":
            case "appUser_AppUserPassword.dev":
                break;
            default:
                return null;
        }
        JSONObject person = server.caller(request);
        if (person == null || !person.getString("account").equals(request.getString("account"))) {
            return fail("1001", "用户信息已失效，请重新登录");
        }
        switch (name) {
            case "appUser_AppUserMap.dev":
                if (request.getString("address") == null || request.getString("address").trim().isEmpty()) {
                    return fail("1001", "地址不能为空");
                }
                person.put("address", request.getString("address"));
                return ok("修改成功");
            case "appUser_AppUserPhone.dev": {
                // the new number is the one whose SMS code was just checked
                String phone = request.getString("phone");
                if (!server.verifiedPhones.remove(phone)) {
                    return fail("1001", "请先验证手机号");
                }
                if (server.personBy("phone", phone) != null) {
                    return fail("1001", "该手机号已被注册");
                }
                person.put("phone", phone);
                return ok("修改成功");
            }
            default:
                if (!person.getString("password").equals(request.getString("oldPassword"))) {
                    return fail("1001", "原密码错误");
                }
                person.put("password", request.getString("password"));
                return ok("修改成功");
        }
    }
}
