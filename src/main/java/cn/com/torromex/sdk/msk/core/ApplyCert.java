/*
 * Runs certificate enrollment as a chain of asynchronous callbacks. A key pair is generated
 * through the model, then a CSR, which is sent to the CA in a signed HTTP request. The response
 * signature is checked, and a test string is encrypted with the returned key and decrypted through
 * the model using the returned digital envelope. Finally the certificate is recorded through
 * PostModelimpl. State shared by every stage lives in the outer fields (model, pin, userFlag, dn,
 * callBack). run() must be called first because it assigns model, and each failing stage reports
 * once through callBack.onError with its own ErrorInfo.
 */
package cn.com.torromex.sdk.msk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import cn.com.torromex.sdk.msk.CallBack;
import cn.com.torromex.sdk.msk.MskApiTool;
import cn.com.torromex.sdk.msk.enums.Errors;
import cn.com.torromex.sdk.msk.enums.HashAlg;
import cn.com.torromex.sdk.msk.enums.KeyType;
import cn.com.torromex.sdk.msk.module.ApplyCertModle;
import cn.com.torromex.sdk.msk.module.CSRReqDataBean;
import cn.com.torromex.sdk.msk.module.CSRReturnDataBean;
import cn.com.torromex.sdk.msk.module.DigitalEnvelope;
import cn.com.torromex.sdk.msk.module.DnInfo;
import cn.com.torromex.sdk.msk.module.ErrorInfo;
import cn.com.torromex.sdk.msk.util.Global;
import cn.com.torromex.sdk.msk.util.SccaHttpClient;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import quatetix.saas.mobileshield.sdk.business.define.BusinessModel;
import quatetix.saas.mobileshield.sdk.business.listener.BaseListener;
import quatetix.saas.mobileshield.sdk.postinfo.define.PostModel;
import quatetix.saas.mobileshield.sdk.postinfo.define.PostModelimpl;
import quatetix.saas.mobileshield.sdk.postinfo.listener.ILoginReturnListener;

/**
 * @description: 申请证书主逻辑
 */
public class ApplyCert {
    /**
     * Distinguished name in string form, or null when no DnInfo was given; passed unchanged to
     * both generateKey and generateCSR.
     */
    public final String dn;
    /**
     * Known plaintext for the round-trip check; DecDataByEncCert compares the decrypted result
     * against this exact string.
     */
    public final static String testStr = "{\"title\":\"您好，世界!(Hello Word!)\"}";//kmc解密校验
    /**
     * Assigned only in run(); goApply and every listener dereference it, so calling them before
     * run() fails.
     */
    public BusinessModel model;
    public String pin;
    public Context context;
    public PostModel postModel;
    public ApplyCertModle applyCertModle;
    public String userFlag;
    /**
     * Receives the final outcome: true after the certificate is recorded, or an ErrorInfo naming
     * the stage that failed.
     */
    public CallBack<Boolean> callBack;
    public KeyType keyType;
    public HashAlg hashAlg;

    /**
     * Converts DnInfo to its string once here, so later stages reuse the same DN text.
     */
    public ApplyCert(Context context, String pin, DnInfo dn, ApplyCertModle applyCertModle, String userFlag, KeyType keyType, HashAlg hashAlg, CallBack<Boolean> callBack) {
        this.context = context;
        this.pin = pin;
        this.applyCertModle = applyCertModle;
        this.userFlag = userFlag;
        this.callBack = callBack;
        this.keyType = keyType;
        this.hashAlg = hashAlg;
        if (dn == null) {
            this.dn = null;
        } else {
            this.dn = dn.toDnString();
        }

    }

    /**
     * Returns as soon as key generation is started; the result arrives later through callBack.
     */
    public void run() {
        model = Global.getModel(keyType, context);
        goApply();
    }

    //开始申请证书流程，先生成密钥
    private void goApply() {
        // Key length comes from keyType; GenerateKeyListener continues with CSR generation when
        // this succeeds.
        model.generateKey(keyType.getLength(), userFlag, pin, dn, new GenerateKeyListener());
    }

    /**
     * 通过SHA1加密生成签名数据
     *
     * @throws NoSuchAlgorithmException
     */
    private String signatureBySHA1(String msg) throws NoSuchAlgorithmException {
        // Digests the message bytes in the platform default charset and hex-encodes them via
        // Global; used both to sign requests and to verify responses.
        MessageDigest sha1 = MessageDigest.getInstance("SHA1");
        byte[] bytes = sha1.digest(msg.getBytes());
        return Global.bytesToHexString(bytes);
    }


    /**
     * 校验签名数据的合法性
     *
     * @param body 返回的报文信息
     * @return 验签是否通过
     * @throws NoSuchAlgorithmException
     */
    private boolean verifySignatureBySHA1(CSRReturnDataBean body) throws NoSuchAlgorithmException {
        String certBase64 = body.data.certBase64;
        Log.e("计算响应的值[certBase64]：", String.valueOf(certBase64));
        String certKmcReq1 = body.data.certKmcReq1;
        Log.e("计算响应的值[certKmcReq1]：", String.valueOf(certKmcReq1));
        String certP7b = body.data.certP7b;
        Log.e("计算响应的值[certP7b]：", String.valueOf(certP7b));
        String certSignBufKmc = body.data.certSignBufKmc;
        Log.e("计算响应的值[certSignBufKmc]：", String.valueOf(certSignBufKmc));
        String appSecret = MskApiTool.getConfig().getAppSecret();
        // Concatenation order must match the server's: certBase64, certKmcReq1, certP7b,
        // certSignBufKmc, then appSecret. A null field contributes the text "null", so the digest
        // changes rather than failing.
        String source = certBase64 + certKmcReq1 + certP7b + certSignBufKmc + appSecret;
        String signatureBySHA1 = signatureBySHA1(source);
        Log.e("计算响应的签名值：",signatureBySHA1);
        Log.e("响应的签名值：",body.data.signature);

        String expected = body.data.signature;
        // A missing signature yields false. The byte comparison is case-sensitive, so the server's
        // hex case must match what Global.bytesToHexString produces.
        return expected != null && MessageDigest.isEqual(signatureBySHA1.getBytes(StandardCharsets.UTF_8),
                expected.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * @param csr 发送给ca拿到证书
     * @param cb  申请证书返回对象封装类
     */
    private void applyCert(String csr, CallBack<CSRReturnDataBean> cb) throws NoSuchAlgorithmException {
        // The request signature covers the bean's signature source plus the app secret and is sent
        // in headers alongside appId.
        CSRReqDataBean csrReqDataBean = new CSRReqDataBean(applyCertModle);
        csrReqDataBean.setCsr(csr);
        String source = csrReqDataBean.getSignatureSource(MskApiTool.getConfig().getAppSecret());
        String signature = signatureBySHA1(source);

        Map<String, String> headers = new HashMap<>();
        headers.put("appId", MskApiTool.getConfig().getAppId());
        headers.put("signature", signature);
        Log.d("request:", csrReqDataBean.toString());
        // A no-argument Handler binds to the calling thread's Looper, so this method must run on a
        // thread that has one. Message what 200 carries the parsed response and 300 an ErrorInfo;
        // any other what value is dropped here and cb is not called.
        new SccaHttpClient<>(MskApiTool.getConfig().getApplyCertUrl(), headers, csrReqDataBean.toMapRequest(), CSRReturnDataBean.class).setHandler(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 200:
                        cb.onSuccess((CSRReturnDataBean) msg.obj);
                        break;
                    case 300:
                        cb.onError((ErrorInfo) msg.obj);
                        break;
                }
            }
        }).start();


    }

    /**
     * First stage: on key generation success, requests a CSR for the same key parameters.
     */
    private class GenerateKeyListener extends BaseCertListener {
        @Override
        public ErrorInfo getErrorInfo(String msg) {
            ErrorInfo error = Errors.ApplyCertErrors.GenerKey.error(msg);
            Log.e(Errors.ApplyCertErrors.class.getName(), error.getErrorInfo());
            return error;
        }

        @Override
        public void onSuccess(String msg) {
            Log.e("生成CSR", keyType.getLength() + "    userFlag:" + userFlag + "    dn:" + dn+"  hashAlg:"+hashAlg.name());

            // The hash algorithm is passed as the enum constant's name, so the enum names must be
            // strings the model accepts.
            model.generateCSR(keyType.getLength(), userFlag, pin, dn, hashAlg.name(), new GenerateCsrListener());
        }
    }

    private class GenerateCsrListener extends BaseCertListener {
        @Override
        public ErrorInfo getErrorInfo(String msg) {
            ErrorInfo error = Errors.ApplyCertErrors.GenerCsr.error(msg);
            Log.e(Errors.ApplyCertErrors.class.getName(), error.getErrorInfo());
            return error;
        }

        @Override
        public void onSuccess(String csr) {
            Log.e("申请证书", csr);

            try {
                applyCert(csr, new CallBack<CSRReturnDataBean>() {

                    @Override
                    public void onError(ErrorInfo error) {
                        callBack.onError(error);
                    }

                    @Override
                    public void onSuccess(CSRReturnDataBean body) {
                        // Only the string code "200" counts as success; a null body is reported
                        // with an empty message.
                        if (body == null || !"200".equals(body.code)) {
                            ErrorInfo error = Errors.ApplyCertErrors.caSerCode.error(body == null ? "" : body.msg);
                            callBack.onError(error);
                            Log.e(Errors.ApplyCertErrors.class.getName(), error.getErrorInfo());
                            return;
                        }

                        try {
                            if (!verifySignatureBySHA1(body)) {
                                // The error carries the signature the server sent, not the
                                // computed one.
                                ErrorInfo error = Errors.ApplyCertErrors.verifyResSign.error(body.data.signature);
                                callBack.onError(error);
                                Log.e(Errors.ApplyCertErrors.class.getName(), error.getErrorInfo());
                                return;
                            }
                        } catch (NoSuchAlgorithmException e) {
                            ErrorInfo error = Errors.ApplyCertErrors.resSign.error(e.getMessage());
                            callBack.onError(error);
                            Log.e(Errors.ApplyCertErrors.class.getName(), error.getErrorInfo(), e);
                            return;
                        }

                        // certKmcReq1 is required to continue; without it the response is treated
                        // as a CA service error.
                        if (!TextUtils.isEmpty(body.data.certKmcReq1)) {
                            // The envelope parsed from certKmcReq1 supplies the seal, encrypted
                            // private key, IV and cipher name used in the decryption below.
                            DigitalEnvelope digitalEnvelope = new DigitalEnvelope(body.data.certKmcReq1);
                            // certSignBufKmc is decoded as the key that encrypts the test string,
                            // so the later decryption proves the envelope's private key matches
                            // it.
                            byte[] certKey = Base64.decode(body.data.certSignBufKmc, Base64.NO_WRAP);
                            //使用证书加密测试数据
                            byte[] encryptedData;
                            try {
                                encryptedData = model.SM2CertEncrypt(testStr.getBytes("UTF-8"), certKey);
                            } catch (Exception e) {
                                // Encryption failures reuse the resSign error code.
                                ErrorInfo error = Errors.ApplyCertErrors.resSign.error(e.getMessage());
                                callBack.onError(error);
                                Log.e(Errors.ApplyCertErrors.class.getName(), error.getErrorInfo(), e);
                                return;
                            }
                            int alg;
                            int paddingType;
                            // Picks the algorithm and padding codes by cipher name: "SM4" gives 65
                            // and 48, and any other name gives 64 and 49.
                            if (digitalEnvelope.getUserCipher().equals("SM4")) {
                                alg = 65;
                                paddingType = 48;
                            } else {
                                alg = 64;
                                paddingType = 49;
                            }
                            //申请证书解密校验
                            model.decDataByEncCert(0, userFlag, pin, encryptedData, digitalEnvelope.getUserSeal(),
                                    digitalEnvelope.getEncPriKey(), alg, paddingType, digitalEnvelope.getUserIV(), new DecDataByEncCert(body));
                        } else {
                            ErrorInfo error = Errors.ApplyCertErrors.caSerCode.error("响应缺少certKmcReq1");
                            callBack.onError(error);
                            Log.e(Errors.ApplyCertErrors.class.getName(), error.getErrorInfo());
                        }


                    }
                });
            } catch (NoSuchAlgorithmException e) {
                // Reached only when SHA1 is unavailable while signing the request, before any
                // network call.
                ErrorInfo error = Errors.ApplyCertErrors.reqSign.error(e.getMessage());
                callBack.onError(error);
                Log.e(Errors.ApplyCertErrors.class.getName(), error.getErrorInfo(), e);
            }
        }
    }

    /**
     * Third stage: confirms the decrypted data equals testStr, then records the certificate.
     */
    private class DecDataByEncCert extends BaseCertListener {
        public CSRReturnDataBean sdkResponse;

        public DecDataByEncCert(CSRReturnDataBean body) {
            sdkResponse = body;
        }

        @Override
        public ErrorInfo getErrorInfo(String msg) {
            ErrorInfo error = Errors.ApplyCertErrors.DecDataByEncCert.error(msg);
            Log.e(Errors.ApplyCertErrors.class.getName(), error.getErrorInfo());
            return error;
        }

        @Override
        public void onSuccess(String base64Data) {
            // The model returns Base64 plaintext. If decoding to UTF-8 fails, result stays empty
            // and the comparison below fails.
            byte[] data = Base64.decode(base64Data, Base64.NO_WRAP);
            String result = "";
            try {
                result = new String(data, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            if (result.equals(testStr)) {
               CSRReturnDataBean.LoginInfo data1 = sdkResponse.data;
                String certBase64 = data1.certBase64;
                String certSignBufKmc = data1.certSignBufKmc;
                String certKmcReq1 = data1.certKmcReq1;
                // Records the certificate fields from the CA response using fixed arguments 256,
                // "SM2" and 0, independent of keyType.
                new PostModelimpl(context, MskApiTool.getConfig().getCompanyId(), MskApiTool.getConfig().getCompanySecretKey())
                        .recordCert(userFlag, 256, "SM2", 0, certSignBufKmc, certBase64, certKmcReq1, new SaveCertListener());
                // Drops the response reference once it has been handed to recordCert.
                sdkResponse = null;
            } else {
                // A mismatch goes through the shared onError, so it is reported as a
                // DecDataByEncCert error.
                onError("数据加解密校验失败");
            }
        }
    }

    /**
     * Final stage: the no-argument success from recordCert completes the flow with true.
     */
    private class SaveCertListener extends BaseCertListener {
        @Override
        public ErrorInfo getErrorInfo(String msg) {
            ErrorInfo error = Errors.ApplyCertErrors.SaveCert.error(msg);
            Log.e(Errors.ApplyCertErrors.class.getName(), error.getErrorInfo());
            return error;
        }

        @Override
        public void onSuccess() {
            callBack.onSuccess(true);
        }
    }

    /**
     * Maps each stage's string error to its own ErrorInfo and forwards it to callBack. Both
     * success overloads throw by default, so each subclass overrides only the overload its call
     * actually invokes.
     */
    private abstract class BaseCertListener implements BaseListener, ILoginReturnListener {

        public abstract ErrorInfo getErrorInfo(String msg);

        @Override
        public void onError(String msg) {
            callBack.onError(getErrorInfo(msg));
        }

        @Override
        public void onSuccess(String data) {
            throw new RuntimeException("Not Support!");
        }

        @Override
        public void onSuccess() {
            throw new RuntimeException("Not Support!");
        }
    }

}
