/*
 * Stand-in for the app's social-insurance backend and its CA service (see README: stubs), which
 * can't be had: a JDK HTTP server on loopback with one handler per path the app calls. The app's
 * transport is kept: a request body is Base64 of RSA/PKCS#1 blocks of the JSON, an answer is the
 * JSON wrapped in one character each side, encrypted the same way (the electronic-card host answers
 * plain {head, body}; the CA service plain {code, msg, data}; the pay host's requestManager
 * unwrapped; the ICBC payment form in plain JSON). Every answer is computed from the
 * store loaded from stubs/server/data.json and the request; writes change the store in memory.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Cipher;

public class BackendServer {

    /** The paths of one area of the app; null where the path is not this area's. */
    interface Area {
        JSONObject answer(BackendServer server, String name, JSONObject request) throws Exception;

        /** A file the app fetches with a plain GET (path without the leading "/"); null if not this area's. */
        default byte[] file(BackendServer server, String path) {
            return null;
        }
    }

    /** One per area of the app, each in its own file of this package. */
    private final List<Area> areas = Arrays.asList(
            new RecordsApi(),
            new EcardApi(),
            new RealNameApi(),
            new QueriesApi(),
            new CardApi(),
            new ProfileApi(),
            new PaymentApi(),
            new PolicyApi()
    );

    private static BackendServer running;

    /** Everything the stand-in knows, from data.json; tests may read and change it. */
    public JSONObject store;
    private final File data;
    /** What the server has done that a person would see elsewhere, e.g. each SMS sent. */
    public final List<String> log = new ArrayList<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    final Set<String> verifiedPhones = new HashSet<>();
    private final SecureRandom random = new SecureRandom();
    private final PrivateKey privateKey;
    private final PublicKey publicKey;
    private final HttpServer http;

    /**
     * Starts the server once per class loader on a free loopback port, with the store as the data
     * file has it, and points the app at it through the system property meishan.host.
     */
    public static synchronized BackendServer start() throws IOException {
        if (running == null) {
            running = new BackendServer(new File(System.getProperty("meishan.data", "stubs/server/data.json")));
        }
        running.load();
        System.setProperty("meishan.host", "http://127.0.0.1:" + running.http.getAddress().getPort() + "/");
        return running;
    }

    private synchronized void load() throws IOException {
        store = JSON.parseObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8));
        smsCodes.clear();
        verifiedPhones.clear();
    }

    private BackendServer(File data) throws IOException {
        this.data = data;
        load();
        JSONObject keys = store.getJSONObject("rsa");
        try {
            privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(keys.getString("private"))));
            publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(keys.getString("public"))));
        } catch (Exception e) {
            throw new IOException(e);
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    // ------------------------------------------------------------------ transport

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        String answer;
        try {
            if ("GET".equals(exchange.getRequestMethod())) {
                for (Area area : areas) {
                    byte[] file = area.file(this, path.substring(1));
                    if (file != null) {
                        exchange.sendResponseHeaders(200, file.length);
                        try (OutputStream out = exchange.getResponseBody()) {
                            out.write(file);
                        }
                        return;
                    }
                }
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            } else if (path.contains("/ca/")) {
                answer = ca(name, JSON.parseObject(body)).toJSONString();
            } else if (path.startsWith("/user/") || path.startsWith("/token/") || path.startsWith("/sick/") || path.startsWith("/essc/")) {
                // the electronic-card host and the hospitals' host, in their own forms
                answer = EcardApi.host(this, name, body);
            } else {
                JSONObject request = JSON.parseObject(decrypt(body));
                String json = api(name, request).toJSONString();
                // the pay host answers without the wrapping characters, the ICBC form in plain text
                answer = "appUser_ICBCPayment.dev".equals(name) ? json : encrypt("requestManager".equals(name) ? json : "\"" + json + "\"");
            }
        } catch (Exception e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
            return;
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain;charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    String decrypt(String base64) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        byte[] data = Base64.getMimeDecoder().decode(base64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += 128) {
            out.write(cipher.doFinal(data, offset, Math.min(128, data.length - offset)));
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += 117) {
            out.write(cipher.doFinal(data, offset, Math.min(117, data.length - offset)));
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static JSONObject ok(String info) {
        JSONObject answer = new JSONObject();
        answer.put("CODE", "1000");
        answer.put("INFO", info);
        return answer;
    }

    static JSONObject ok(String info, Object data) {
        JSONObject answer = ok(info);
        answer.put("DATA", data);
        return answer;
    }

    static JSONObject fail(String code, String info) {
        JSONObject answer = new JSONObject();
        answer.put("CODE", code);
        answer.put("INFO", info);
        return answer;
    }

    // ------------------------------------------------------------------ store

    /** The folder of the data file: the persons' photos lie under it. */
    File dataDir() {
        return data.getAbsoluteFile().getParentFile();
    }

    JSONArray people() {
        return store.getJSONArray("people");
    }

    JSONObject personBy(String key, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (int i = 0; i < people().size(); i++) {
            if (value.equals(people().getJSONObject(i).getString(key))) {
                return people().getJSONObject(i);
            }
        }
        return null;
    }

    /** The person with this ID number, when the name agrees. */
    JSONObject personNamed(String idcardNo, String name) {
        JSONObject person = personBy("idcardNo", idcardNo);
        return person != null && person.getString("name").equals(name) ? person : null;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The records an object keeps in an array under the key, as a list; none where it has no such array. */
    static List<JSONObject> items(JSONObject owner, String key) {
        List<JSONObject> items = new ArrayList<>();
        JSONArray array = owner.getJSONArray(key);
        for (int i = 0; array != null && i < array.size(); i++) {
            items.add(array.getJSONObject(i));
        }
        return items;
    }

    /** The object's array under the key, made empty where it has none. */
    static JSONArray array(JSONObject owner, String key) {
        if (owner.getJSONArray(key) == null) {
            owner.put(key, new JSONArray());
        }
        return owner.getJSONArray(key);
    }

    /** A page (from 1) of the items, of the given size; none past the last. */
    static List<JSONObject> page(List<JSONObject> items, int page, int size) {
        int from = Math.max(page - 1, 0) * size;
        return from >= items.size() ? new ArrayList<>() : items.subList(from, Math.min(from + size, items.size()));
    }

    /** The signed-in person: the request's token names them. */
    JSONObject caller(JSONObject request) {
        return personBy("token", request.getString("token"));
    }

    /** A person as the app sees them: no password and none of their records. */
    static JSONObject user(JSONObject person) {
        JSONObject user = new JSONObject(true);
        for (Map.Entry<String, Object> field : person.entrySet()) {
            if (!"password".equals(field.getKey()) && !(field.getValue() instanceof JSONArray)) {
                user.put(field.getKey(), field.getValue());
            }
        }
        return user;
    }

    private String newToken(JSONObject person) {
        String token = UUID.randomUUID().toString().replace("-", "");
        person.put("token", token);
        return token;
    }

    /** Sends a new six-digit code to the phone: the server's log is the phone's inbox. */
    private String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        String line = "SMS to " + phone + ": 验证码 " + code;
        synchronized (log) {
            log.add(line);
        }
        System.out.println("[backend] " + line);
        return phone;
    }

    /** The code last sent to a phone, as its owner would read it. */
    public String lastCode(String phone) {
        synchronized (log) {
            for (int i = log.size() - 1; i >= 0; i--) {
                if (log.get(i).startsWith("SMS to " + phone + ": ")) {
                    return log.get(i).substring(log.get(i).length() - 6);
                }
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ API

    private JSONObject api(String name, JSONObject request) throws Exception {
        switch (name) {
            case "app_queryVersion.dev":
                return ok("查询成功", store.getJSONObject("version"));
            case "appUser_loginAppUser.dev":
                return login(request);
            case "appUser_validPhoneAndAccount.dev":
                if (personBy("account", request.getString("account")) != null) {
                    return fail("1001", "该用户名已被注册");
                }
                if (personBy("phone", request.getString("phone")) != null) {
                    return fail("1001", "该手机号已被注册");
                }
                return ok("验证码已发送", sendCode(request.getString("phone")));
            case "appUser_sendSMSCode.dev":
                return sendSmsCode(request);
            case "appUser_validSMSCode.dev": {
                String phone = request.getString("phone");
                String code = smsCodes.get(phone);
                if (code == null || !code.equals(request.getString("validCode"))) {
                    return fail("1001", "验证码错误");
                }
                smsCodes.remove(phone);
                verifiedPhones.add(phone);
                return ok("验证成功");
            }
            case "appUser_addAppUser.dev":
                return register(request);
            case "appUser_searchAppUser.dev":
                return search(request);
            case "appUser_updateAppUser.dev": {
                JSONObject person = personBy("id", request.getString("id"));
                if (person == null || person.getString("token") == null || !person.getString("token").equals(request.getString("token"))) {
                    return fail("1001", "用户信息已失效，请重新登录");
                }
                if (request.getString("password") != null) {
                    person.put("password", request.getString("password"));
                }
                return ok("修改成功", user(person));
            }
            case "appUser_caSignatureVerification.dev":
                return verifySignature(request);
            default:
                for (Area area : areas) {
                    JSONObject answer = area.answer(this, name, request);
                    if (answer != null) {
                        return answer;
                    }
                }
                return fail("1404", "暂不支持该业务");
        }
    }

    private JSONObject login(JSONObject request) {
        String name = request.getString("account");
        JSONObject person = personBy("account", name);
        if (person == null) {
            person = personBy("phone", name);
        }
        if (person == null) {
            person = personBy("idcardNo", name);
        }
        if (person == null || !person.getString("password").equals(request.getString("password"))) {
            return fail("1001", "用户名或密码错误");
        }
        newToken(person);
        return ok("登录成功", user(person));
    }

    /** type 4 (new phone) must be free; the other types send to a registered person's phone. */
    private JSONObject sendSmsCode(JSONObject request) {
        String phone = request.getString("phone");
        if ("4".equals(request.getString("type"))) {
            if (personBy("phone", phone) != null) {
                return fail("1001", "该手机号已被注册");
            }
        } else if (personBy("phone", phone) == null) {
            return fail("1001", "该手机号未注册");
        }
        return ok("验证码已发送", sendCode(phone));
    }

    /** Only a phone whose SMS code was just checked may register. */
    private JSONObject register(JSONObject request) {
        String phone = request.getString("phone");
        if (!verifiedPhones.remove(phone)) {
            return fail("1001", "请先验证手机号");
        }
        if (personBy("account", request.getString("account")) != null || personBy("phone", phone) != null) {
            return fail("1001", "该用户已注册");
        }
        JSONObject person = new JSONObject(true);
        int id = 1;
        for (int i = 0; i < people().size(); i++) {
            id = Math.max(id, people().getJSONObject(i).getIntValue("id") + 1);
        }
        person.put("id", id);
        person.put("account", request.getString("account"));
        person.put("phone", phone);
        person.put("idcardNo", request.getString("idcardNo"));
        person.put("password", request.getString("password"));
        person.put("name", "");
        person.put("isAuth", "0");
        newToken(person);
        people().add(person);
        return ok("注册成功", user(person));
    }

    /** By token when signed in, else by phone (and by account, where one is given). */
    private JSONObject search(JSONObject request) {
        JSONObject person = caller(request);
        if (person == null) {
            person = personBy("phone", request.getString("phone"));
            String account = request.getString("account");
            if (person != null && account != null && !account.isEmpty()
                    && !account.equals(person.getString("account")) && !account.equals(person.getString("phone"))) {
                person = null;
            }
        }
        if (person == null) {
            return ok("未找到该用户");
        }
        // The token found here lets the caller update the person right after an SMS check.
        if (person.getString("token") == null) {
            newToken(person);
        }
        return ok("查询成功", user(person));
    }

    /**
     * The signature the CA stand-in made ({"cert", "sign"} in Base64) must verify over toSign with
     * the key the signer registered; anything else is the app's 1002.
     */
    private JSONObject verifySignature(JSONObject request) throws Exception {
        JSONObject signed = JSON.parseObject(new String(Base64.getDecoder().decode(request.getString("signedData")), StandardCharsets.UTF_8));
        JSONObject cert = JSON.parseObject(new String(Base64.getDecoder().decode(signed.getString("cert")), StandardCharsets.UTF_8));
        String registered = store.getJSONObject("caKeys").getString(cert.getString("user"));
        if (registered == null || !registered.equals(cert.getString("publicKey"))) {
            return fail("1002", "证书已失效，请重新验证身份");
        }
        Signature signature = Signature.getInstance("SHA256withECDSA");
        signature.initVerify(KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(registered))));
        signature.update(request.getString("toSign").getBytes(StandardCharsets.UTF_8));
        if (!signature.verify(Base64.getDecoder().decode(signed.getString("sign")))) {
            return fail("1002", "签名验证失败");
        }
        return ok("验签成功");
    }

    // ------------------------------------------------------------------ CA service

    private JSONObject ca(String name, JSONObject request) {
        String user = request.getString("user");
        JSONArray registered = store.getJSONArray("caUsers");
        JSONObject answer = new JSONObject();
        answer.put("code", "0");
        switch (name) {
            case "canRegister":
                if (registered.contains(user)) {
                    answer.put("code", "0X08000000");
                }
                break;
            case "regist":
                if (registered.contains(user)) {
                    answer.put("code", "0X08000000");
                } else {
                    registered.add(user);
                }
                break;
            case "applyCert": {
                if (!registered.contains(user)) {
                    answer.put("code", "0X08000001");
                    break;
                }
                store.getJSONObject("caKeys").put(user, request.getString("publicKey"));
                JSONObject cert = new JSONObject(true);
                cert.put("user", user);
                cert.put("publicKey", request.getString("publicKey"));
                JSONObject data = new JSONObject();
                data.put("signCert", Base64.getEncoder().encodeToString(cert.toJSONString().getBytes(StandardCharsets.UTF_8)));
                answer.put("data", data);
                break;
            }
            default:
                answer.put("code", "0X00000404");
        }
        return answer;
    }
}
