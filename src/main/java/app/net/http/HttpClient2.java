/*
 * Configures an OkHttp client from Android resources and runs blocking GET and JSON POST calls
 * that return the body and status code as a two-element string array. The constructor reads the
 * self_signed_cert flag and, when it is set, opens a certificate asset into certStream. It also
 * sets timeouts and, if do_not_verify_https_cert is true, installs TRUST_ALL_VERIFIER. Before an
 * HTTPS call with selfSigned set, get and post pass certStream to loadCertificates, which replaces
 * the client's SSL socket factory. execute() blocks the calling thread; HttpTask calls these
 * methods from its own thread.
 */
package app.net.http;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import quatetix.saas.R;

public class HttpClient2 {

    /**
     * Every call on this instance uses this client. The constructor sets its timeouts and
     * verifier, and loadCertificates may replace its socket factory.
     */
    public final OkHttpClient client;
    public static final HostnameVerifier TRUST_ALL_VERIFIER = new TrustAllHostnameVerifier();
    public static final MediaType MEDIA_TYPE_JSON
            = MediaType.parse("application/json; charset=utf-8");
    /**
     * Null unless selfSigned is true and the asset opened. loadCertificates closes it after
     * reading, so only the first load on an instance can read it.
     */
    public InputStream certStream;
    /**
     * False when the boolean resource is missing or cannot be read, because the exception is
     * swallowed.
     */
    public boolean selfSigned;

    public HttpClient2(Context context) {
        try {
            selfSigned = context.getResources().getBoolean(R.bool.self_signed_cert);
        } catch (Exception e) {
            selfSigned = false;
        }

        if (selfSigned) {
            // Fallback asset name, used only when the filename string resource cannot be read.
            String trustCert = "xxx.cer";
            try {
                Resources resources = context.getResources();
                trustCert = resources.getString(R.string.sdk_trust_cert_filename);
            } catch (Exception ignored) {
            }
            // 读入证书
            try {
                AssetManager assetManager = context.getAssets();
                // On IOException certStream stays null, and later HTTPS get or post calls on this
                // instance return null instead of an array.
                certStream = assetManager.open(trustCert);
            } catch (IOException e) {
                //cert file not found
                e.printStackTrace();
            }
        }
        client = new OkHttpClient();

        // 设置超时
        long timeout = 10000;
        // 10000 ms, i.e. 10 seconds, applied separately to connect, read and write.
        client.setConnectTimeout(timeout, TimeUnit.MILLISECONDS);
        client.setReadTimeout(timeout, TimeUnit.MILLISECONDS);
        client.setWriteTimeout(timeout, TimeUnit.MILLISECONDS);
        // if true, skip hostname verification
        boolean doNotVerifyHttpsCert = false;
        // Stays false when the resource is missing, since the exception is ignored.
        try {
            doNotVerifyHttpsCert = context.getResources().getBoolean(R.bool.do_not_verify_https_cert);
        } catch (Exception ignored) {
        }

        if (doNotVerifyHttpsCert) {
            // TRUST_ALL_VERIFIER returns true for every hostname, so this client applies no
            // hostname check on HTTPS connections.
            client.setHostnameVerifier(TRUST_ALL_VERIFIER);
        }

    }


    /**
     * Builds an empty key store, adds each X.509 certificate read from the streams, and points the
     * client's TLS socket factory at a trust manager built from that store. Any failure is printed
     * and leaves the client's current socket factory in place, including one set by an earlier
     * successful call.
     */
    public final void loadCertificates(InputStream... certificates) {
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");

            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // load(null) initializes an empty store; setCertificateEntry throws on a store that
            // was never loaded.
            keyStore.load(null);

            int index = 0;
            for (InputStream certificate : certificates) {
                // Aliases are positional: with two streams they are "0" and "1".
                String certificateAlias = Integer.toString(index++);
                keyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certificate));
                try {
                    if (certificate != null)
                        certificate.close();
                } catch (IOException ignored) {
                }
            }
            // 可信任证书
            // Set up the client
            SSLContext sslContext = SSLContext.getInstance("TLS");
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Trust anchors come only from keyStore, not from the platform's default CA set.
            trustManagerFactory.init(keyStore);

            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());

            client.setSslSocketFactory(sslContext.getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for HTTPS with selfSigned set and no certStream. Returns {null, null} on an
     * IOException or a non-2xx status, and otherwise {body, status}: a 201 reply gives
     * responses[1] = "201". responses[0] can still be null if reading the body fails.
     */
    public String[] get(String url) {
        String[] responses = new String[2];
        Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        Response response = null;
        if (request.isHttps() && selfSigned) {
            if (certStream == null)
                return null;
            loadCertificates(certStream);
        }

        try {
            response = client.newCall(request).execute();
        } catch (IOException e) {
        }
        if (response == null || !response.isSuccessful()) {
            if (response != null) {
                try {
                    // Closes the unread body of a failed response so its connection is released.
                    response.body().close();
                } catch (Exception ignored) {
                }
            }
            return responses;
        }
        try {
            responses[0] = response.body().string();
        } catch (IOException e) {
        }
        responses[1] = String.valueOf(response.code());
        return responses;
    }

    /**
     * Same flow and return values as get, but sends postBody as a UTF-8 JSON request body.
     */
    public String[] post(String url, String postBody) {
        String[] responses = new String[2];
        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, postBody);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        Response response = null;
        if (request.isHttps() && selfSigned) {
            if (certStream == null)
                return null;
            loadCertificates(certStream);
        }
        try {
            response = client.newCall(request).execute();
        } catch (IOException e) {
        }
        if (response == null || !response.isSuccessful()) {
            if (response != null) {
                try {
                    response.body().close();
                } catch (Exception ignored) {
                }
            }
            return responses;
        }
        try {
            responses[0] = response.body().string();
        } catch (IOException e) {
        }
        responses[1] = String.valueOf(response.code());
        return responses;

    }


}
