/*
 * Policies (types in two levels, article lists, details and a small PDF per article) and the
 * service outlets (category dictionary, outlets by district, category, name and distance), from
 * the store's "policies" and "outlets" keys.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.items;

class PolicyApi implements BackendServer.Area {

    @Override
    public JSONObject answer(BackendServer server, String name, JSONObject request) {
        JSONObject policies = server.store.getJSONObject("policies");
        JSONObject outlets = server.store.getJSONObject("outlets");
        switch (name) {
            case "front_policyType.dev": {
                JSONArray types = new JSONArray();
                String father = request.getString("fatherid") == null ? "" : request.getString("fatherid");
                for (JSONObject type : items(policies, "types")) {
                    if (father.equals(type.getString("MSSSZCFGFATHERID"))) {
                        types.add(type);
                    }
                }
                return BackendServer.ok("查询成功", types);
            }
            case "front_policyList.dev": {
                JSONArray list = new JSONArray();
                for (JSONObject article : items(policies, "articles")) {
                    if (article.getString("ARTICLETYPE").equals(request.getString("zcfgtypeid"))
                            && article.getString("ARTICLETITLE").contains(text(request, "titlename"))
                            && article.getString("REFERANCENUM").contains(text(request, "wenhao"))) {
                        JSONObject row = new JSONObject(true);
                        for (String key : new String[]{"ID", "ARTICLETITLE", "REFERANCENUM", "ARTICLEFROM", "ARTICLETIME"}) {
                            row.put(key, article.get(key));
                        }
                        list.add(row);
                    }
                }
                return BackendServer.ok("查询成功", list);
            }
            case "front_policyDetail.dev": {
                JSONObject article = article(policies, request.getString("zcfgid"));
                if (article == null) {
                    return BackendServer.fail("1001", "该政策不存在");
                }
                JSONObject detail = new JSONObject(true);
                detail.putAll(article);
                // the detail's ID is a number; the article's key travels as ARTICLEID
                detail.put("ARTICLEID", detail.remove("ID"));
                detail.putIfAbsent("FILEURL", "policy/" + article.getString("ID") + ".pdf");
                return BackendServer.ok("查询成功", detail);
            }
            case "appUser_findDictByLabel.dev":
                if (!"BASE_INSTITUTION_CODE".equals(request.getString("lable"))) {
                    return null;
                }
                return BackendServer.ok("查询成功", outlets.getJSONArray("categories"));
            case "appUser_queryMapList.dev":
                return outlets(outlets, request);
            default:
                return null;
        }
    }

    /**
     * Outlets of the category ("type") and district whose name holds the search text; with a
     * location ("latitude", "longitude") nearest first and, with "distance" (metres), only those
     * within it. Ten rows a page.
     */
    private static JSONObject outlets(JSONObject outlets, JSONObject request) {
        List<JSONObject> found = new ArrayList<>();
        boolean located = request.getString("latitude") != null && request.getString("longitude") != null;
        for (JSONObject place : items(outlets, "places")) {
            if (!text(request, "type").isEmpty() && !text(request, "type").equals(place.getString("type"))
                    || !text(request, "district").isEmpty() && !text(request, "district").equals(place.getString("district"))
                    || !place.getString("name").contains(text(request, "name"))) {
                continue;
            }
            JSONObject row = (JSONObject) place.clone();
            if (located) {
                double metres = metres(request.getDoubleValue("latitude"), request.getDoubleValue("longitude"),
                        place.getDoubleValue("latitude"), place.getDoubleValue("longitude"));
                if (!text(request, "distance").isEmpty() && metres > request.getDoubleValue("distance")) {
                    continue;
                }
                row.put("distance", String.valueOf(Math.round(metres)));
            }
            found.add(row);
        }
        if (located) {
            found.sort((a, b) -> Long.compare(a.getLongValue("distance"), b.getLongValue("distance")));
        }
        int rows = request.getString("rows") == null ? 10 : request.getIntValue("rows");
        int page = request.getString("page") == null ? 1 : request.getIntValue("page");
        return BackendServer.ok("查询成功", new JSONArray(new ArrayList<>(BackendServer.page(found, page, rows))));
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The PDF of an article: its title and text, set in the standard Chinese font. */
    @Override
    public byte[] file(BackendServer server, String path) {
        if (!path.startsWith("policy/") || !path.endsWith(".pdf")) {
            return null;
        }
        JSONObject article = article(server.store.getJSONObject("policies"), path.substring(7, path.length() - 4));
        if (article == null) {
            return null;
        }
        StringBuilder text = new StringBuilder("BT /F1 16 Tf 50 780 Td <" + hex(article.getString("ARTICLETITLE")) + "> Tj ET");
        String[] lines = article.getString("ARTICLECONTENT").split("\n");
        for (int i = 0; i < lines.length; i++) {
            text.append("\nBT /F1 11 Tf 50 ").append(740 - 18 * i).append(" Td <").append(hex(lines[i])).append("> Tj ET");
        }
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UCS2-H /DescendantFonts [6 0 R] >>",
                "<< /Type /Font /Subtype /CIDFontType0 /BaseFont /STSong-Light /CIDSystemInfo << /Registry (Adobe) /Ordering (GB1) /Supplement 2 >> >>",
        };
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        write(pdf, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.size()));
            write(pdf, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int start = pdf.size();
        write(pdf, xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return pdf.toByteArray();
    }

    private static JSONObject article(JSONObject policies, String id) {
        for (JSONObject article : items(policies, "articles")) {
            if (article.getString("ID").equals(id)) {
                return article;
            }
        }
        return null;
    }

    private static String hex(String text) {
        StringBuilder hex = new StringBuilder();
        for (byte b : text.getBytes(StandardCharsets.UTF_16BE)) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    private static void write(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
    }

    private static String text(JSONObject request, String key) {
        return request.getString(key) == null ? "" : request.getString(key).trim();
    }
}
