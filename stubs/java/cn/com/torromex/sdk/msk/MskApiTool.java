/*
 * Stand-in for the CA certificate SDK facade (a sign-in service; see README: stubs). It keeps one
 * EC key pair per user in the app's files, registers users and their public keys with the CA
 * service at Config.getApplyCertUrl() (the backend stand-in under -Dmeishan.host) and signs for
 * real with the JDK, so the backend can verify a signature against the key the user registered.
 */
package cn.com.torromex.sdk.msk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

import cn.com.torromex.sdk.msk.enums.Errors;
import cn.com.torromex.sdk.msk.enums.KeyType;
import cn.com.torromex.sdk.msk.exception.ApiInitError;
import cn.com.torromex.sdk.msk.module.ApplyCertModle;
import cn.com.torromex.sdk.msk.module.DnInfo;
import cn.com.torromex.sdk.msk.module.ErrorInfo;
import cn.com.torromex.sdk.msk.module.UserCertsModle;

public class MskApiTool {

    /** The CA's answer for a user it already knows. */
    public static final String USER_EXISTS = "0X08000000";

    private static Config config;
    private static final Api api = new Api();

    public static void init(Config config) throws ApiInitError {
        if (config == null || config.getCompanyId() == null || config.getAppId() == null) {
            throw new ApiInitError("company id and app id are required");
        }
        MskApiTool.config = config;
    }

    public static Config getConfig() {
        return config;
    }

    public static Api getApi() {
        return api;
    }

    /** The key and certificate of a user on this device. */
    public static File keyFile(Context context, String user, String kind) {
        File dir = new File(context.getFilesDir(), "msk");
        dir.mkdirs();
        return new File(dir, Base64.encodeToString(user.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP | Base64.URL_SAFE) + "." + kind);
    }

    public static class Api {

        public void canRegisterUser(final String user, Context context, final CallBack<String> callBack) {
            call("canRegister", new String[]{"user", user}, callBack, new Result<String>() {
                public String of(JSONObject data) {
                    return user;
                }
            });
        }

        public void regist(final String user, Context context, String name, String idCard, String phone, String extra, final CallBack<Boolean> callBack) {
            call("regist", new String[]{"user", user, "phone", phone}, callBack, new Result<Boolean>() {
                public Boolean of(JSONObject data) {
                    return true;
                }
            });
        }

        /** Makes a new key pair on this device and has the CA certify its public key. */
        public void applyCertSM2(final String user, final Context context, DnInfo dnInfo, String pin, ApplyCertModle modle, final CallBack<Boolean> callBack) {
            final KeyPair pair;
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
                generator.initialize(256);
                pair = generator.generateKeyPair();
            } catch (Exception e) {
                post(callBack, null, Errors.ApplyCertErrors.GenerKey.error(e.toString()));
                return;
            }
            String publicKey = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
            call("applyCert", new String[]{"user", user, "publicKey", publicKey}, callBack, new Result<Boolean>() {
                public Boolean of(JSONObject data) throws Exception {
                    write(keyFile(context, user, "key"), Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.NO_WRAP));
                    write(keyFile(context, user, "cert"), data.getString("signCert"));
                    return true;
                }
            });
        }

        public void getCert(String user, Context context, CallBack<UserCertsModle> callBack) {
            File cert = keyFile(context, user, "cert");
            if (cert.exists()) {
                String signCert = read(cert);
                post(callBack, new UserCertsModle(signCert, signCert), null);
            } else {
                post(callBack, null, Errors.publ.getCert.error("no certificate on this device"));
            }
        }

        /**
         * Signs data with the user's key: Base64 of {"cert": signing certificate, "sign": Base64
         * SHA256withECDSA signature}.
         */
        public void signPkcs7(String user, Context context, KeyType keyType, String pin, byte[] data, CallBack callBack) {
            try {
                PrivateKey key = KeyFactory.getInstance("EC").generatePrivate(
                        new PKCS8EncodedKeySpec(Base64.decode(read(keyFile(context, user, "key")), Base64.NO_WRAP)));
                Signature signature = Signature.getInstance("SHA256withECDSA");
                signature.initSign(key);
                signature.update(data);
                JSONObject signed = new JSONObject()
                        .put("cert", read(keyFile(context, user, "cert")))
                        .put("sign", Base64.encodeToString(signature.sign(), Base64.NO_WRAP));
                post(callBack, Base64.encodeToString(signed.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), null);
            } catch (Exception e) {
                post(callBack, null, Errors.publ.sign.error(e.toString()));
            }
        }
    }

    interface Result<T> {
        T of(JSONObject data) throws Exception;
    }

    /** Posts to the CA service off the main thread and answers on it. */
    private static <T> void call(final String path, final String[] fields, final CallBack<T> callBack, final Result<T> result) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject request = new JSONObject();
                    for (int i = 0; i < fields.length; i += 2) {
                        request.put(fields[i], fields[i + 1]);
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(config.getApplyCertUrl() + path).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(request.toString().getBytes(StandardCharsets.UTF_8));
                    }
                    JSONObject answer;
                    try (InputStream in = connection.getInputStream()) {
                        answer = new JSONObject(new String(readAll(in), StandardCharsets.UTF_8));
                    }
                    String code = answer.optString("code");
                    if ("0".equals(code)) {
                        post(callBack, result.of(answer.optJSONObject("data")), null);
                    } else {
                        post(callBack, null, new ErrorInfo(Errors.publ.failed.code, code, code));
                    }
                } catch (Exception e) {
                    post(callBack, null, Errors.publ.failed.error(e.toString()));
                }
            }
        }).start();
    }

    @SuppressWarnings("unchecked")
    private static void post(final CallBack callBack, final Object data, final ErrorInfo error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callBack.onSuccess(data);
                } else {
                    callBack.onError(error);
                }
            }
        });
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            return null;
        }
    }

    static void write(File file, String text) throws java.io.IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
