/*
 * Runs SM2 key operations that are split between this device and a server: device registration,
 * activation and binding, CSR and certificate requests, digest and detached PKCS#7 signing,
 * decryption and verification. A typical operation checks its arguments and derives two SM3 hashes
 * from pin and userName. It then takes a device key pair or a locally stored secret from the
 * native SM2Partition library and sends a CertSignRequester or PostModelimpl request with a
 * callback object that holds this instance. Callbacks report back through the static access*
 * forwarders, which post Messages to the Handler installed by the last set*Listener call. Invalid
 * arguments are thrown; later failures reach the listener as hex error-code strings.
 */
package quatetix.saas.mobileshield.sdk.business.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;

import gm.crypto.core.cert.CertHolder;
import gm.crypto.core.cert.PublicKeyParams;
import gm.crypto.core.pkcs.BinaryBuffer;
import gm.crypto.core.pkcs.ByteCipher;
import gm.crypto.core.sm2.Sm2Engine;
import gm.crypto.core.sm2.Sm2Signature;
import gm.crypto.core.util.ApiCall;

import j.a.a.A;
import j.a.a.Z;
import j.a.a.ca;
import j.a.a.ga;
import j.a.a.u;
import j.a.d.a.e_2;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.security.cert.CRLException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import lombok.SneakyThrows;

import shield.client.sdk.base.CipherException;
import m.a.a.a.a.callbacks.IndexedResultCallback;
import shield.client.sdk.base.service.request.CertSignRequester;
import app.auth.sync.BatchDispatcher;
import app.auth.sync.CertificateCallback;
import app.auth.sync.DecryptIndexedResponseCallback;
import app.auth.sync.DecryptResponseCallback;
import app.auth.sync.EccKeyPair;
import app.auth.sync.EccPoint;
import app.auth.sync.EmptyResultCallback;
import app.auth.sync.ErrorForwardCallback;
import app.auth.sync.ExtendedBatchDispatcher;
import app.auth.sync.InfoFetchListener;
import app.auth.sync.KeyPair;
import shield.client.sdk.base.service.support.KeyRegisterCallback;
import app.auth.sync.KeyStorage;
import app.auth.sync.NoopResultCallback;
import app.auth.sync.PublicKeyVerifyListener;
import app.auth.sync.SecondCipherAesCallback;
import app.auth.sync.SecondCipherDecryptCallback;
import app.auth.sync.SimpleForwardCallback;
import app.auth.sync.Sm2DecryptBytesCallback;
import app.auth.sync.Sm2DecryptCallback;
import app.auth.sync.Sm2IndexedDecryptCallback;
import app.auth.sync.Sm2ResultValidator;

import quatetix.saas.mobileshield.sdk.business.listener.BaseListener;
import quatetix.saas.mobileshield.sdk.business.listener.BatchSignListener;
import quatetix.saas.mobileshield.sdk.postinfo.define.PostModelimpl;

/**
 * One instance keeps one listener handler of each kind, so concurrent operations on the same
 * instance share and overwrite the same handler fields.
 */
public class RequestMethodSM2 {

    /**
     * Created by setBaseListener and replaced on every call, so only the listener of the most
     * recent single-result operation receives messages. While it is null, sendBaseMessage drops
     * the message.
     */
    public BaseListenerHandler baseHandler = null;
    /**
     * Installed only by batchSign and batchSignDigest. It is fed by sendBatchSuccess (what 100)
     * and sendBatchError (what 101).
     */
    public BatchListenerHandler batchHandler = null;
    /**
     * Receives the per-index results of signWithCert and signData. It is installed by
     * setResultListener after each of those methods issues its request.
     */
    public ResultListenerHandler resultHandler = null;
    /**
     * Used for KeyStorage access, the Android id, the requesters, and as the weakly held liveness
     * check inside each handler.
     */
    public Context context;

    static {
        // Every native method below depends on this library. If loading fails, class
        // initialization aborts with UnsatisfiedLinkError and no method of this class can be used.
        System.loadLibrary("SM2Partition");
    }

    public RequestMethodSM2(Context context) {
        this.context = context;
    }

    /*------------------------------------------------- 供回调类使用的访问方法 ---------------------------------------------------------*/
    public static Context accessContext(RequestMethodSM2 requestMethod) {
        // The access* methods are static forwarders. Each takes the instance as its first
        // argument, calls the matching instance method with the remaining arguments unchanged and
        // returns its result, so callback objects that were handed this instance can reach its
        // state and helpers.
        return requestMethod.context;
    }

    public static String accessHashSM3(RequestMethodSM2 requestMethod, String s) {
        return requestMethod.hashSM3(s);
    }

    public static String accessDecryptPayload(RequestMethodSM2 requestMethod, String keyId, String keySeed) {
        return requestMethod.decryptPayload(keyId, keySeed);
    }

    public static void accessSendResultMessage(RequestMethodSM2 requestMethod, int errorCode, int index, String errorMessage) {
        // The argument order differs from the forwarder: errorCode becomes the message what, index
        // goes into arg1 and errorMessage into obj.
        requestMethod.sendResultMessage(errorCode, index, errorMessage);
    }

    public static void accessSendBaseMessage(RequestMethodSM2 requestMethod, int errorCode, Object errorMessage) {
        requestMethod.sendBaseMessage(errorCode, errorMessage);
    }

    public static void accessSendBatchError(RequestMethodSM2 requestMethod, int index, String errorMessage) {
        requestMethod.sendBatchError(index, errorMessage);
    }

    public static void accessSignWithCert(RequestMethodSM2 requestMethod, int index, String appId, String appKey,
                                          String serverAddress, String userName, String pin, byte[] originData,
                                          String signingCert, String hashAlg, IndexedResultCallback callback) {
        requestMethod.signWithCert(index, appId, appKey, serverAddress, userName, pin, originData, signingCert, hashAlg, callback);
    }

    public static void accessSignData(RequestMethodSM2 requestMethod, int index, String appId, String appKey,
                                      String serverAddress, String userName, String pin, byte[] originData,
                                      IndexedResultCallback callback) {
        requestMethod.signData(index, appId, appKey, serverAddress, userName, pin, originData, callback);
    }

    public static void accessSendBatchSuccess(RequestMethodSM2 requestMethod, HashMap result) {
        // The raw HashMap is passed to a parameter typed HashMap<String, String>, so its entries
        // are not checked here; BatchListenerHandler hands it to the listener as-is.
        requestMethod.sendBatchSuccess(result);
    }

    public static boolean accessSaveDenrandom(RequestMethodSM2 requestMethod, String keyId, String keySeed,
                                              String value, String suffix) {
        // Forwards to saveDenrandom, the storage counterpart of decryptPayload.
        return requestMethod.saveDenrandom(keyId, keySeed, value, suffix);
    }

    public static boolean accessSaveDenrandomAndPublicKey(RequestMethodSM2 requestMethod, String keyId, String keySeed,
                                                          String value, String suffix, String publicKey) {
        return requestMethod.saveDenrandomAndPublicKey(keyId, keySeed, value, suffix, publicKey);
    }

    public static byte[] accessCombineDecrypt(RequestMethodSM2 requestMethod, byte[] secret, byte[] seed) {
        return requestMethod.combineDecrypt(secret, seed);
    }

    public static byte[] accessCombineSignature(RequestMethodSM2 requestMethod, byte[] companyPubKey, byte[] signR,
                                                byte[] signS, byte[] clientPubKey, byte[] text) {
        return requestMethod.combineSignature(companyPubKey, signR, signS, clientPubKey, text);
    }

    public static String accessGetAndroidId(RequestMethodSM2 requestMethod) {
        return requestMethod.getAndroidId();
    }

    /*------------------------------------------------- 内部工具方法 ---------------------------------------------------------*/
    public final String hashSM3(String s) {
        // Delegates to the native hashwithSM3. Callers treat an empty result, as judged by
        // KeyStorage.isEmptyString, as failure and most report "0X00880000" for it.
        return hashwithSM3(s);
    }

    /**
     * 读取并解密本地保存的备案秘钥，末尾需与本机 android_id 一致
     */
    public final String decryptPayload(String keyId, String keySeed) {
        // The stored record is looked up by keyId under algorithm "SM2" and size 256, the same
        // keys saveDenrandom writes with. keySeed must have at least 16 characters, because its
        // first 16 characters form the decryption key and substring throws otherwise.
        HashMap<String, String> map = KeyStorage.loadDenrandomMap(context, keyId, "SM2", 256);
        // The current Android id is the suffix expected at the end of the stored plaintext, so a
        // record saved on another device, or with another suffix, fails the check below.
        String androidId = getAndroidId();
        if (map != null) {
            String plain = KeyStorage.decryptWithKey(map.get("Denrandom"), keySeed.substring(0, 16));
            // Example: plaintext "QkFTRTY0axyz" with androidId "xyz" has the tail "xyz", which
            // matches; a null or empty plaintext skips the comparison and ends in "".
            if (plain != null && !plain.isEmpty()
                    && plain.substring(plain.length() - androidId.length(), plain.length()).equals(androidId)) {
                // Strips the Android id suffix, so "QkFTRTY0axyz" yields "QkFTRTY0a", the value
                // originally passed to saveDenrandom.
                return plain.substring(0, plain.length() - androidId.length());
            }
        }
        // An empty string signals every failure (missing record, undecryptable record, wrong
        // suffix). Callers test isEmpty and report "0X00310000".
        return "";
    }

    public final void sendResultMessage(int errorCode, int index, String errorMessage) {
        // Drops the result silently if no result listener has been installed yet.
        if (resultHandler != null) {
            Message msg = new Message();
            // ResultListenerHandler acts only on what values 100 and 101, so any other errorCode
            // is delivered but ignored.
            msg.what = errorCode;
            msg.obj = errorMessage;
            msg.arg1 = index;
            resultHandler.sendMessage(msg);
        }
    }

    public final void sendBaseMessage(int errorCode, Object errorMessage) {
        // BaseListenerHandler casts obj to String for both 100 and 101, so callers must pass a
        // String there or the cast fails on the handler thread.
        if (baseHandler != null) {
            Message msg = new Message();
            msg.what = errorCode;
            msg.obj = errorMessage;
            baseHandler.sendMessage(msg);
        }
    }

    public final void sendBatchError(int index, String errorMessage) {
        if (batchHandler != null) {
            Message msg = new Message();
            // Batch errors always use 101, which BatchListenerHandler routes to onError with arg1
            // as the failing index.
            msg.what = 101;
            msg.obj = errorMessage;
            msg.arg1 = index;
            batchHandler.sendMessage(msg);
        }
    }

    /**
     * Signs one item of a batch as a detached PKCS#7 envelope. Errors found before the network
     * call go straight to callback on the caller's thread. Otherwise callback is bound to
     * resultHandler, and results arrive from DecryptIndexedResponseCallback through the result
     * handler.
     */
    public final void signWithCert(int i, String appId, String appKey, String serverAddress, String userName,
                                   String pin, byte[] originData, String signingCert, String hashAlg,
                                   IndexedResultCallback callback) {
        X509Certificate[] chain = new X509Certificate[1];        // 证书链
        byte[] signedData = null;        // 经过pkcs7封装后的字节数组
        CertHolder cert;
        try {
            // A certificate that cannot be decoded is reported for this index with "0X00400000"
            // and no request is made. signPkcs7 throws in the same situation instead.
            cert = CertHolder.fromBytes(KeyStorage.base64Decode(signingCert));
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(i, "0X00400000");
            return;
        }
        chain[0] = cert;

        // Device key material comes from the native clientBusiness(null). A null or empty array
        // skips the whole block and reports "0X00870000" at the end.
        byte[] deviceKeyArray = businessRequest();
        if (deviceKeyArray != null && deviceKeyArray.length != 0) {
            EccKeyPair keyPair = null;
            try {
                // Construction failures are swallowed on purpose: a null keyPair fails the check
                // below and ends in the same "0X00870000" report as missing key material.
                keyPair = new EccKeyPair(deviceKeyArray);
            } catch (Exception e) {

            }
            // Both the encoded public point and the private key must be non-empty before anything
            // is sent to the server.
            if (keyPair != null && keyPair.toPoint().toBytes() != null && keyPair.toPoint().toBytes().length != 0 &&
                    keyPair.getPrivateKey() != null && keyPair.getPrivateKey().length != 0) {
                byte[] privateKey = keyPair.getPrivateKey();
                // Only the base64 public point goes to the server; the raw private key stays on
                // the device and is handed to the response callback.
                String publicKey = KeyStorage.base64Encode(keyPair.toPoint().toBytes());
                ByteCipher pkcs7Enc = null;
                try {
                    // Any exception while building or encoding the envelope leaves signedData
                    // null, which selects error "0X008a0000" below.
                    pkcs7Enc = new ByteCipher(null, chain, hashAlg, new Date());        // content = null，因为使用分离模式
                    pkcs7Enc.update(originData);
                    signedData = pkcs7Enc.getEncoded();        // 得到pkcs7信封
                } catch (Exception e) {

                }
                String errorCode;
                if (pkcs7Enc != null && signedData != null && signedData.length != 0) {
                    // Example: pin "1234" and userName "alice" give hashVal1 = SM3("1234alice"),
                    // which is sent to the server, and hashVal2 = SM3("12340alice"), which stays
                    // local. Every operation here uses this same pair.
                    String hashVal1 = hashSM3(pin + userName);
                    String hashVal2 = hashSM3(pin + "0" + userName);
                    if (!KeyStorage.isEmptyString(hashVal1) && !KeyStorage.isEmptyString(hashVal2)) {
                        // The request carries the base64 envelope as the data to sign, hashVal1,
                        // the device public key and the Android id. The callback is given
                        // hashVal2, the index, the private key and the same pkcs7Enc object.
                        new CertSignRequester(context).requestSign(appId, appKey, serverAddress, userName,
                                KeyStorage.base64Encode(signedData), hashVal1, publicKey, getAndroidId(),
                                new DecryptIndexedResponseCallback(this, userName, hashVal2, i, privateKey, pkcs7Enc));
                        // Binds the caller's callback to a fresh resultHandler after the request
                        // has been issued. From now on, sendResultMessage from the callback object
                        // reaches callback.
                        setResultListener(callback);        // 绑定listener 和 handler
                        return;
                    }
                    errorCode = "0X00880000";
                } else {
                    errorCode = "0X008a0000";
                }
                callback.onError(i, errorCode);
                return;
            }
        }
        // Reached when the native key material is missing or the key pair fails validation.
        callback.onError(i, "0X00870000");
    }

    /**
     * Same flow as signWithCert, except the raw data is sent base64-encoded without a PKCS#7
     * envelope. batchSignDigest uses it for 32-byte digests.
     */
    public final void signData(int i, String appId, String appKey, String serverAddress, String userName, String pin,
                               byte[] originData, IndexedResultCallback callback) {
        // Encoded up front. It is only used if the key pair and both hashes check out.
        String enc = KeyStorage.base64Encode(originData);
        byte[] deviceKeyArray = businessRequest();
        if (deviceKeyArray != null && deviceKeyArray.length != 0) {
            EccKeyPair keyPair = null;
            try {
                keyPair = new EccKeyPair(deviceKeyArray);
            } catch (Exception e) {

            }
            if (keyPair != null && keyPair.toPoint().toBytes() != null && keyPair.toPoint().toBytes().length != 0 &&
                    keyPair.getPrivateKey() != null && keyPair.getPrivateKey().length != 0) {
                byte[] privateKey = keyPair.getPrivateKey();
                String publicKey = KeyStorage.base64Encode(keyPair.toPoint().toBytes());
                String hashVal1 = hashSM3(pin + userName);
                String hashVal2 = hashSM3(pin + "0" + userName);
                if (!KeyStorage.isEmptyString(hashVal1) && !KeyStorage.isEmptyString(hashVal2)) {
                    // Sm2IndexedDecryptCallback receives hashVal2, the index and the private key,
                    // and the error codes match signWithCert for the same failures.
                    new CertSignRequester(context).requestSign(appId, appKey, serverAddress, userName, enc, hashVal1,
                            publicKey, getAndroidId(), new Sm2IndexedDecryptCallback(this, userName, hashVal2, i, privateKey));
                    setResultListener(callback);        // 绑定listener 和 handler
                    return;
                }
                callback.onError(i, "0X00880000");
                return;
            }
        }
        callback.onError(i, "0X00870000");
    }

    /*------------------------------------------------- CSR ---------------------------------------------------------*/
    @SneakyThrows
    public void requestCsr(String appId, String appKey, String serverAddress, String subject, String userName,
                           String pin, String hashAlg, BaseListener listener) {
        //################################# 参数检查 #####################################
        if (KeyStorage.isEmptyString(appId) || KeyStorage.isEmptyString(userName) ||
                KeyStorage.isEmptyString(serverAddress) || KeyStorage.isEmptyString(pin) ||
                listener == null || KeyStorage.isEmptyString(subject) || KeyStorage.isEmptyString(hashAlg)) {
            // @SneakyThrows lets this checked Exception escape without a throws clause, so bad
            // arguments reach the caller as an exception rather than listener.onError. appKey is
            // not among the checked values.
            throw new Exception("parameterIsEmptyOrNull");
        }

        // The comparison is exact and case-sensitive, so "sm3" or "SM-3" are rejected here.
        if (!hashAlg.equals("SM3")) {
            throw new Exception("getCSR_SM2:hashAlg" + hashAlg + "not supported");
        }
        //################################# 得到公钥 #####################################
        HashMap<String, String> map = KeyStorage.loadPublicKeyMap(context, userName, "SM2", 256);
        EccKeyPair companyKeyPair = null;
        String pubKey = null;
        // The user's public key must already be stored locally under "PUBKEY". Without it,
        // "0X00310000" is reported and no device key is generated.
        if (map != null) {
            pubKey = map.get("PUBKEY");
        }
        if (pubKey == null || pubKey.isEmpty()) {
            listener.onError("0X00310000");
            return;
        }
        byte[] pubkeybyte = KeyStorage.base64Decode(pubKey);
        // Only null is rejected here, so an empty decoded key proceeds to
        // PublicKeyParams.fromRawKey.
        if (pubkeybyte == null) {
            listener.onError("0X00400000");
            return;
        }

        //################################# 整合hash值 #####################################
        PublicKeyParams pubVer = PublicKeyParams.fromRawKey(pubkeybyte);
        BinaryBuffer resultByte = null;
        try {
            // Both caught exception types are swallowed; the resulting null selects "0X00710000".
            resultByte = BinaryBuffer.create(subject, hashAlg, pubVer);
        } catch (IOException | IllegalArgumentException e1) {
        }
        if (resultByte == null) {
            listener.onError("0X00710000");
            return;
        }
        byte[] plain = null;
        try {
            // An IOException leaves plain null, which is thrown below as an exception rather than
            // reported to the listener.
            plain = resultByte.digest();
        } catch (IOException e) {
        }
        if (plain == null) {
            throw new Exception("getCSR_SM2:plaintext is Null");
        }
        // SM3 produces a 256-bit digest, so anything other than 32 bytes means the buffer did not
        // produce a plain SM3 hash.
        if (plain.length != 32) {
            throw new Exception("wrong plaintext length:" + plain.length);
        }
        String hashValue2 = KeyStorage.base64Encode(plain);    // 原文明文 的 hash

        //################################# 生成设备密钥 #####################################
        byte[] companyBytes = businessRequest();
        // CSR signing uses the same native business key as the signing methods, and the failure
        // codes match them.
        if (companyBytes == null || companyBytes.length == 0) {
            listener.onError("0X00870000");
            return;
        }
        try {
            companyKeyPair = new EccKeyPair(companyBytes);
        } catch (Exception e) {

        }
        if (companyKeyPair == null || companyKeyPair.toPoint().toBytes() == null || companyKeyPair.toPoint().toBytes().length == 0 ||
                companyKeyPair.getPrivateKey() == null || companyKeyPair.getPrivateKey().length == 0) {
            listener.onError("0X00870000");
            return;
        }
        byte[] privateKey = companyKeyPair.getPrivateKey();    // SM2设备私钥
        String publicKey = KeyStorage.base64Encode(companyKeyPair.toPoint().toBytes());    // SM2设备公钥

        //################################# 与服务器交互 #####################################
        String hashVal1 = hashSM3(pin + userName);
        String hashVal2 = hashSM3(pin + "0" + userName);
        if (KeyStorage.isEmptyString(hashVal1) || KeyStorage.isEmptyString(hashVal2)) {
            listener.onError("0X00880000");
            return;
        }
        // The server receives the base64 digest as the data to sign together with hashVal1.
        // resultByte goes to Sm2DecryptCallback along with hashVal2 and the private key.
        new CertSignRequester(context).requestSign(appId, appKey, serverAddress, userName, hashValue2, hashVal1, publicKey, getAndroidId(),
                new Sm2DecryptCallback(this, userName, hashVal2, privateKey, resultByte));

        // The listener is bound only on this success path; every earlier return reports directly
        // to listener.
        setBaseListener(listener);        // 绑定listener 与 handler
    }

    /*------------------------------------------------- 获得证书 ---------------------------------------------------------*/
    @SneakyThrows
    public void getCertificate(String appId, String appKey, String serverAddress, String applyInfo,
                               String userName, String pin, BaseListener listener) {
        //################################# 参数检查 #####################################
        if (KeyStorage.isEmptyString(appId) ||
                KeyStorage.isEmptyString(userName) || KeyStorage.isEmptyString(pin) || listener == null) {
            // serverAddress and applyInfo are not validated and are passed to requestRegister as
            // given.
            throw new Exception("parameterIsEmptyOrNull");
        }

        //################################# 生成设备密钥 #####################################
        byte[] devSignKey = registerClient();
        // Registration takes its key from clientRegister(null), whereas the signing and CSR paths
        // use clientBusiness(null) via businessRequest.
        if (devSignKey != null && devSignKey.length != 0) {
            EccKeyPair devKeyPair = null;
            try {
                devKeyPair = new EccKeyPair(devSignKey);
            } catch (Exception e) {

            }
            // The checks run in the opposite order to the signing paths, but the same four
            // conditions must hold: non-null pair, non-empty private key, non-empty encoded point.
            if (devKeyPair != null && devKeyPair.getPrivateKey() != null && devKeyPair.getPrivateKey().length != 0 &&
                    devKeyPair.toPoint().toBytes() != null && devKeyPair.toPoint().toBytes().length != 0) {
                //	得到宿主SM2 私钥
                String devPrivateKey = KeyStorage.base64Encode(devKeyPair.getPrivateKey());
                //	得到宿主SM2 公钥
                String devPublicKey = KeyStorage.base64Encode(devKeyPair.toPoint().toBytes());
                // Read once and passed both to the server and to KeyRegisterCallback.
                // decryptPayload later requires the stored secret to end with this id.
                String androidId = getAndroidId();

                //	生成备案秘钥
                String denrandom = hashSM3(pin + userName);
                // denrandom (pin + userName) is sent as the registration value. denrandom1 (pin +
                // "0" + userName) is kept for KeyRegisterCallback, matching the keySeed that
                // decryptPayload is later called with.
                String denrandom1 = hashSM3(pin + "0" + userName);
                if (!KeyStorage.isEmptyString(denrandom) && !KeyStorage.isEmptyString(denrandom1)) {
                    //################################# 与服务器交互 #####################################
                    new CertSignRequester(context).requestRegister(appId, appKey, serverAddress, applyInfo, userName,
                            denrandom, devPublicKey, androidId,
                            new KeyRegisterCallback(this, userName, denrandom1, devPrivateKey, androidId));
                    setBaseListener(listener);
                    return;
                }
                listener.onError("0X00880000");
                return;
            }
        }
        // Reported when clientRegister returns nothing usable or the key pair fails validation.
        listener.onError("0X00860000");
    }

    @SneakyThrows
    public void fetchCertificate(String appId, String appKey, String serverAddress, String userName,
                                 String certInfo, BaseListener listener) {
        //################################# 参数检查 #####################################
        if (KeyStorage.isEmptyString(appId) || KeyStorage.isEmptyString(userName) || listener == null) {
            // Only appId, userName and listener are checked; certInfo and serverAddress go to
            // queryCertificate unchecked.
            throw new Exception("parameterIsEmptyOrNull");
        }
        //################################# 与服务器交互 #####################################
        new CertSignRequester(context).queryCertificate(appId, appKey, serverAddress, userName, getAndroidId(), certInfo,
                new ErrorForwardCallback(this));
        setBaseListener(listener);
    }

    /*------------------------------------------------- PKCS7信封签名 ---------------------------------------------------------*/
    @SneakyThrows
    public void signPkcs7(String appId, String appKey, String serverAddress, String userName, String pin,
                          byte[] originData, String signingCert, String hashAlg, BaseListener listener) {
        //################################# 参数检查 #####################################
        if (KeyStorage.isEmptyString(appId) ||
                KeyStorage.isEmptyString(userName) || KeyStorage.isEmptyString(pin) ||
                listener == null || originData == null || originData.length == 0 ||
                KeyStorage.isEmptyString(signingCert) || KeyStorage.isEmptyString(hashAlg)) {
            // Same argument rules as batchSign except for the list, and the same exact "SM3" rule
            // follows.
            throw new Exception("parameterIsEmptyOrNull");
        }

        if (!hashAlg.equals("SM3")) {
            throw new Exception("signPKCS7_SM2:hashAlg" + hashAlg + "not supported");
        }
        //################################# 还原证书 #####################################
        X509Certificate[] chain = {CertHolder.fromBytes(KeyStorage.base64Decode(signingCert))};        // 证书链

        //################################# 生成设备密钥 #####################################
        byte[] deviceKeyArray = businessRequest();
        // The certificate was decoded outside any try, so a malformed signingCert is thrown to the
        // caller here instead of being reported as "0X00400000" the way signWithCert does.
        if (deviceKeyArray != null && deviceKeyArray.length != 0) {
            byte[] signedData = null;        // 经过pkcs7封装后的字节数组
            EccKeyPair keyPair = null;
            try {
                keyPair = new EccKeyPair(deviceKeyArray);
            } catch (Exception e) {

            }
            if (keyPair != null && keyPair.toPoint().toBytes() != null && keyPair.toPoint().toBytes().length != 0 &&
                    keyPair.getPrivateKey() != null && keyPair.getPrivateKey().length != 0) {
                byte[] privateKey = keyPair.getPrivateKey();
                String publicKey = KeyStorage.base64Encode(keyPair.toPoint().toBytes());

                //################################# pkcs7编码 #####################################
                ByteCipher pkcs7Enc = null;
                try {
                    // Detached mode: the envelope is built without content, and originData only
                    // feeds the digest through update.
                    pkcs7Enc = new ByteCipher(null, chain, hashAlg, new Date());        // content = null，因为使用分离模式
                    pkcs7Enc.update(originData);
                    signedData = pkcs7Enc.getEncoded();        // 得到pkcs7信封
                } catch (Exception e) {

                }

                String errorCode;
                // A missing envelope gives "0X008a0000" and a failed hash gives "0X00880000".
                // Either way the listener is called directly and no handler is bound.
                if (pkcs7Enc != null && signedData != null && signedData.length != 0) {
                    //################################# 与服务器交互 #####################################
                    String hashVal1 = hashSM3(pin + userName);
                    String hashVal2 = hashSM3(pin + "0" + userName);
                    if (!KeyStorage.isEmptyString(hashVal1) && !KeyStorage.isEmptyString(hashVal2)) {
                        new CertSignRequester(context).requestSign(appId, appKey, serverAddress, userName,
                                KeyStorage.base64Encode(signedData), hashVal1, publicKey, getAndroidId(),
                                new DecryptResponseCallback(this, userName, hashVal2, privateKey, pkcs7Enc));
                        setBaseListener(listener);        // 绑定listener 和 handler
                        return;
                    }
                    errorCode = "0X00880000";
                } else {
                    errorCode = "0X008a0000";
                }
                listener.onError(errorCode);
                return;
            }
        }
        listener.onError("0X00870000");
    }

    /*------------------------------------------------- SM2 摘要签名 ---------------------------------------------------------*/
    @SneakyThrows
    public void signDigest(String appId, String appKey, String serverAddress, String userName, String pin,
                           byte[] plain, BaseListener listener) {
        //################################# 参数检查 #####################################
        if (KeyStorage.isEmptyString(appId) || KeyStorage.isEmptyString(userName) || KeyStorage.isEmptyString(pin) ||
                listener == null || plain == null || plain.length == 0) {
            // plain is the digest to sign, not the message.
            throw new Exception("parameterIsEmptyOrNull");
        }
        // Exactly 32 bytes, the size of an SM3 digest. Longer data must be hashed by the caller
        // first.
        if (plain.length != 32) {
            throw new Exception("wrong plaintext length:" + plain.length);
        }
        String enc = KeyStorage.base64Encode(plain);
        byte[] deviceKeyArray = businessRequest();
        if (deviceKeyArray != null && deviceKeyArray.length != 0) {
            EccKeyPair keyPair = null;
            try {
                keyPair = new EccKeyPair(deviceKeyArray);
            } catch (Exception e) {

            }
            if (keyPair != null && keyPair.toPoint().toBytes() != null && keyPair.toPoint().toBytes().length != 0 &&
                    keyPair.getPrivateKey() != null && keyPair.getPrivateKey().length != 0) {
                byte[] privateKey = keyPair.getPrivateKey();
                String publicKey = KeyStorage.base64Encode(keyPair.toPoint().toBytes());
                String hashVal1 = hashSM3(pin + userName);
                String hashVal2 = hashSM3(pin + "0" + userName);
                if (!KeyStorage.isEmptyString(hashVal1) && !KeyStorage.isEmptyString(hashVal2)) {
                    new CertSignRequester(context).requestSign(appId, appKey, serverAddress, userName, enc, hashVal1,
                            publicKey, getAndroidId(), new Sm2DecryptBytesCallback(this, userName, hashVal2, privateKey));
                    setBaseListener(listener);        // 绑定listener 和 handler
                    return;
                }
                listener.onError("0X00880000");
                return;
            }
        }
        listener.onError("0X00870000");
    }

    /*------------------------------------------------- 协同解密 ---------------------------------------------------------*/
    @SneakyThrows
    public void decryptSm2Data(String appId, String appKey, String serverAddress, @NonNull String userName,
                               @NonNull String pin, @NonNull byte[] data, @NonNull byte[] encryptedKey,
                               @NonNull byte[] cipherData, int mode, int padding, byte[] iv,
                               @NonNull BaseListener listener) {
        //################################# 参数检查 #####################################
        if (KeyStorage.isEmptyString(appId) || KeyStorage.isEmptyString(userName) || listener == null ||
                encryptedKey == null || encryptedKey.length == 0 || cipherData == null || cipherData.length == 0 ||
                data == null || data.length == 0) {
            // The @NonNull annotations are not enforced at runtime, hence the explicit checks.
            // mode, padding and iv are not checked and are passed through to the response
            // callback.
            throw new Exception("parameterIsEmptyOrNull");
        }

        if (encryptedKey.length < 97) {
            // The check is on the length of encryptedKey as given, before it is split into its
            // four parts.
            throw new Exception("data with SM2decrypt can be 97 or longer");
        }

        //################################# 解析 ASN.1 密文 #####################################
        ga dsq = (ga) new Z(encryptedKey).c();
        // Elements 0 to 3 of the parsed sequence are read in order: two numbers and two byte
        // strings.
        u c1x = (u) dsq.a(0);
        u c1y = (u) dsq.a(1);
        ca hash = (A) dsq.a(2);
        ca cipherText = (A) dsq.a(3);

        // 拼接为 x || y || hash || cipherText
        byte[] temp = new byte[cipherText.e().length + 96];
        // Layout of temp: bytes 0 to 31 the first number, 32 to 63 the second, 64 to 95 the third
        // element, then the fourth element's bytes. Example: a 16-byte fourth element gives a
        // 112-byte temp with it at offsets 96 to 111. Exactly 32 bytes are copied from each
        // converted number and from the third element.
        System.arraycopy(ApiCall.bigIntegerToBytes(c1x.a()), 0, temp, 0, 32);
        System.arraycopy(ApiCall.bigIntegerToBytes(c1y.a()), 0, temp, 32, 32);
        System.arraycopy(hash.e(), 0, temp, 64, 32);
        System.arraycopy(cipherText.e(), 0, temp, 96, cipherText.e().length);

        //################################# 与服务器交互 #####################################
        String hashVal2 = hashSM3(pin + userName);
        String hashVal3 = hashSM3(pin + "0" + userName);
        // The non-short-circuit | evaluates both tests. Both hashes are already computed, so the
        // outcome is the same as with ||.
        if (KeyStorage.isEmptyString(hashVal2) | KeyStorage.isEmptyString(hashVal3)) {
            listener.onError("0X00880000");
            return;
        }

        // Client解密，取得解密后的对称密钥
        String sm2Secret = decryptPayload(userName, hashVal3);        // 得到 Client SM2 私钥
        // An empty secret means decryptPayload found no record, could not decrypt it, or found
        // another device's suffix.
        if (sm2Secret.isEmpty()) {
            listener.onError("0X00310000");
            return;
        }
        // The native clientDecrypt combines the stored secret with the rebuilt buffer. An empty
        // result is reported as "0X00820000".
        byte[] symmetricKey = clientDecrypt(KeyStorage.base64Decode(sm2Secret), temp);
        if (symmetricKey == null || symmetricKey.length == 0) {
            listener.onError("0X00820000");
            return;
        }
        String certVerify = KeyStorage.base64Encode(symmetricKey);

        // The server gets hashVal2 (pin + userName) and the base64 native result.
        // SecondCipherAesCallback is given temp, padding, mode, cipherData, iv and data.
        new CertSignRequester(context).requestDecrypt(appId, appKey, serverAddress, userName, hashVal2, certVerify,
                getAndroidId(), new SecondCipherAesCallback(this, temp, padding, mode, cipherData, iv, data));

        setBaseListener(listener);        // 绑定listener 和 handler
    }

    /**
     * 获得公钥信息
     */
    @SneakyThrows
    public void loadPublicKey(String appId, String appKey, String serverAddress, String userName, BaseListener listener) {
        //################################# 参数检查 #####################################
        if (KeyStorage.isEmptyString(appId) ||
                KeyStorage.isEmptyString(userName) ||
                listener == null) {
            // Only the server query is made; nothing is read from or written to local storage
            // here.
            throw new Exception("parameterIsEmptyOrNull");
        }

        new CertSignRequester(context).queryKeyInfo(appId, appKey, serverAddress, userName,
                getAndroidId(), new SimpleForwardCallback(this));

        setBaseListener(listener);        // 绑定listener 和 handler
    }

    /**
     * 验证摘要签名（服务器）
     */
    @SneakyThrows
    public void verifySignature(String appId, String appKey, String serverAddress, String userName, byte[] plain,
                                byte[] signed, BaseListener listener) {
        //################################# 参数检查 #####################################
        if (KeyStorage.isEmptyString(appId) ||
                KeyStorage.isEmptyString(userName) || signed == null || signed.length == 0 ||
                listener == null || plain == null || plain.length == 0) {
            // Server-side counterpart of verifyDigest, with the same length rules, but it needs no
            // stored key.
            throw new Exception("parameterIsEmptyOrNull");
        }

        if (plain.length != 32) {
            throw new Exception("wrong plaintext length:" + plain.length);
        }

        // 64 bytes are r followed by s, 32 bytes each, the layout verifySm2Signature splits.
        if (signed.length != 64) {
            throw new Exception("wrong signature length: length of SM2 signature ,can't be " + signed.length
                    + ". only can be byte[64], please check length.");
        }

        //################################# 与服务器交互 #####################################
        new CertSignRequester(context).requestVerify(appId, appKey, serverAddress, userName,
                KeyStorage.base64Encode(plain), KeyStorage.base64Encode(signed), getAndroidId(), new EmptyResultCallback(this));

        // EmptyResultCallback reports through baseHandler, which is bound after the request is
        // issued.
        setBaseListener(listener);        // 绑定listener 和 handler
    }

    @SneakyThrows
    public void checkPublicKey(String userName, String appKey, String serverAddress, BaseListener listener) {
        // Here appKey is checked and used instead of appId, and userName is the first parameter,
        // unlike the other server-facing methods.
        if (KeyStorage.isEmptyString(appKey) || KeyStorage.isEmptyString(userName) || listener == null) {
            throw new Exception("parameterIsEmptyOrNull");
        }
        HashMap<String, String> map = KeyStorage.loadPublicKeyMap(context, userName, "SM2", 256);
        String pubKey = null;
        if (map != null) {
            pubKey = map.get("PUBKEY");
        }
        // Without a stored key the error is reported directly. The base listener is still
        // installed below in both branches.
        if (KeyStorage.isEmptyString(pubKey)) {
            listener.onError("0X00310000");
        } else {
            new PostModelimpl(context, appKey, serverAddress).fetchPublicKey(userName, 256, "SM2",
                    new PublicKeyVerifyListener(this, pubKey, userName));
        }
        setBaseListener(listener);
    }

    /**
     * 公钥加密
     */
    @SneakyThrows
    public void encryptData(String userName, byte[] plain, BaseListener listener) {
        //################################# 参数检查 #####################################
        if (KeyStorage.isEmptyString(userName) ||
                listener == null || plain == null || plain.length == 0) {
            // Runs entirely on the device: no server call, no handler, and the listener is called
            // on the caller's thread.
            throw new Exception("parameterIsEmptyOrNull");
        }

        //################################# 得到公钥 #####################################
        HashMap<String, String> map = KeyStorage.loadPublicKeyMap(context, userName, "SM2", 256);
        EccPoint pubPoint = null;
        String pubKey = null;
        if (map != null) {
            pubKey = map.get("PUBKEY");
        }
        if (pubKey == null || pubKey.isEmpty()) {
            // A missing key is reported as "0X00320000" here, while requestCsr and checkPublicKey
            // report "0X00310000" for the same missing "PUBKEY" entry.
            listener.onError("0X00320000");
            return;
        }
        byte[] pubkeybyte = KeyStorage.base64Decode(pubKey);
        if (pubkeybyte == null || pubkeybyte.length == 0) {
            listener.onError("0X00400000");
            return;
        }

        try {
            // Parse failures are swallowed, and the null point then selects "0X008c0000".
            pubPoint = new EccPoint(pubkeybyte);    // 转化为x,y坐标的形式
        } catch (Exception e) {

        }

        if (pubPoint == null || pubPoint.getX() == null || pubPoint.getX().length == 0 ||
                pubPoint.getY() == null || pubPoint.getY().length == 0) {
            listener.onError("0X008c0000");
            return;
        }

        // The native encrypt is given a KeyPair encoding in which X sits in the privateKey slot
        // and Y in the publicKey slot, with version 256; verifyDigest packs keys the same way.
        KeyPair keyPair = new KeyPair();
        keyPair.setVersion(256);
        keyPair.setPrivateKey(pubPoint.getX());
        keyPair.setPublicKey(pubPoint.getY());

        // 整合之后得到公钥
        byte[] pubKeyBuilt = keyPair.toBytes();
        if (pubKeyBuilt == null || pubKeyBuilt.length == 0) {
            listener.onError("0X008d0000");
            return;
        }

        // The buffer passed here is a second toBytes() call on the same pair, not the pubKeyBuilt
        // array checked above.
        byte[] enc = encrypt(keyPair.toBytes(), plain);
        if (enc == null || enc.length == 0) {
            listener.onError("0X00810000");
            return;
        }
        // The result is base64 and is delivered synchronously, not through baseHandler.
        listener.onSuccess(KeyStorage.base64Encode(enc));    // 返回值是base64后的密文
    }

    /**
     * 本地验证摘要签名
     */
    @SneakyThrows
    public void verifyDigest(String userName, byte[] plain, byte[] signed, BaseListener listener) {
        //################################# 参数检查 #####################################
        if (KeyStorage.isEmptyString(userName) || plain == null || plain.length == 0 ||
                signed == null || signed.length == 0 || listener == null) {
            // Local verification with the stored public key. It makes no server call and answers
            // synchronously.
            throw new Exception("parameterIsEmptyOrNull");
        }

        if (plain.length != 32) {
            throw new Exception("wrong plaintext length:" + plain.length);
        }

        if (signed.length != 64) {
            throw new Exception("wrong signature length: length of SM2 signature ,can't be " + signed.length
                    + ". only can be byte[64], please check length.");
        }

        HashMap<String, String> map = KeyStorage.loadPublicKeyMap(context, userName, "SM2", 256);
        String pubKey = null;
        if (map != null) {
            pubKey = map.get("PUBKEY");
        }
        // The stored key is decoded before any check, and the combined test then requires exactly
        // 64 bytes, the X and Y coordinates without a prefix.
        byte[] pubkeybyte = KeyStorage.base64Decode(pubKey);
        if (pubKey == null || pubKey.isEmpty() || pubkeybyte == null || pubkeybyte.length != 64) {
            listener.onError("0X00320000");
            return;
        }
        // Example: decoded bytes 0 to 31 become x and bytes 32 to 63 become y, which are packed
        // like encryptData's key.
        byte[] x = new byte[32];
        byte[] y = new byte[32];
        System.arraycopy(pubkeybyte, 0, x, 0, 32);
        System.arraycopy(pubkeybyte, 32, y, 0, 32);
        KeyPair publicKeyBuilt = new KeyPair();
        publicKeyBuilt.setVersion(256);
        publicKeyBuilt.setPrivateKey(x);
        publicKeyBuilt.setPublicKey(y);
        // verify2 reorders the arguments into the native verify(publicKey, plain, signature).
        // Success carries an empty string.
        if (verify2(plain, publicKeyBuilt.toBytes(), signed)) {
            listener.onSuccess("");
        } else {
            listener.onError("0X00340000");
        }
    }

    /*------------------------------------------------- 批量签名 ---------------------------------------------------------*/
    @SneakyThrows
    public void batchSign(String appId, String appKey, String serverAddress, String userName, String pin,
                          List<String> plainHashs, String signingCert, String hashAlg, BatchSignListener listener) {
        // Validation failures throw. Data errors go to listener.onError with an index, and the
        // first item has index 0.
        if (KeyStorage.isEmptyString(appId) || KeyStorage.isEmptyString(userName) || KeyStorage.isEmptyString(pin) ||
                listener == null || plainHashs == null || plainHashs.size() == 0 ||
                KeyStorage.isEmptyString(signingCert) || KeyStorage.isEmptyString(hashAlg)) {
            throw new Exception("parameterIsEmptyOrNull");
        }
        // At most 20 base64 items per batch; 21 or more throws before anything is signed.
        if (plainHashs.size() > 20) {
            throw new Exception("The size of list can not be greater than 20");
        }
        if (!hashAlg.equals("SM3")) {
            throw new Exception("signPKCS7_SM2:hashAlg" + hashAlg + "not supported");
        }
        // A one-element array lets the dispatcher change a flag that is shared with the state
        // captured here, and returnFlag is the result map handed along with it.
        boolean[] flag = {false};
        HashMap returnFlag = new HashMap<>();

        // Only item 0 is decoded and signed here; the dispatcher receives the whole list and the
        // signing parameters.
        byte[] originData = KeyStorage.base64Decode(plainHashs.get(0));
        if (originData != null && originData.length != 0) {
            // The dispatcher takes the role of the IndexedResultCallback, so signWithCert binds it
            // to resultHandler and reports index 0 errors to it directly.
            signWithCert(0, appId, appKey, serverAddress, userName, pin, originData, signingCert, hashAlg,
                    new ExtendedBatchDispatcher(this, returnFlag, plainHashs, flag, appId, appKey, serverAddress,
                            userName, pin, signingCert, hashAlg));
            // Bound after signWithCert returns, so errors that signWithCert reports synchronously
            // go to the dispatcher before the batch listener is installed.
            setBatchListener(listener);        // 绑定listener 和 handler
        } else {
            // An empty or undecodable first item is reported for index 0 with "0X00400000".
            listener.onError(0, "0X00400000");
        }
    }

    @SneakyThrows
    public void batchSignDigest(String appId, String appKey, String serverAddress, String userName, String pin,
                                List<String> plainHashs, BatchSignListener listener) {
        // No certificate or hash algorithm is needed: items are signed as raw digests through
        // signData.
        if (KeyStorage.isEmptyString(appId) || KeyStorage.isEmptyString(userName) || KeyStorage.isEmptyString(pin) ||
                listener == null || plainHashs == null || plainHashs.size() == 0) {
            throw new Exception("parameterIsEmptyOrNull");
        }
        if (plainHashs.size() > 20) {
            throw new Exception("The size of list can not be greater than 20");
        }

        boolean[] flag = {false};
        HashMap returnFlag = new HashMap<>();

        byte[] originData = KeyStorage.base64Decode(plainHashs.get(0));
        if (originData != null && originData.length != 0) {
            // Each digest must be 32 bytes. Only the first is checked here, and a wrong length
            // reports "0X00430000" for index 0.
            if (originData.length != 32) {
                listener.onError(0, "0X00430000");
            } else {
                signData(0, appId, appKey, serverAddress, userName, pin, originData,
                        new BatchDispatcher(this, returnFlag, plainHashs, flag, appId, appKey, serverAddress, userName, pin));
                setBatchListener(listener);        // 绑定listener 和 handler
            }
        } else {
            listener.onError(0, "0X00400000");
        }
    }

    /*------------------------------------------------- 设备激活 ---------------------------------------------------------*/
    @SneakyThrows
    public void requestBindInfo(String appId, String appKey, String serverAddress, @NonNull String userName,
                                @NonNull String pin, @NonNull String bindInfo, @NonNull BaseListener listener) {
        //################################# 参数检查 #####################################
        if (KeyStorage.isEmptyString(appId) || KeyStorage.isEmptyString(userName) || listener == null ||
                KeyStorage.isEmptyString(pin) || KeyStorage.isEmptyString(bindInfo)) {
            // bindInfo must be non-empty; the other arguments follow the usual checks.
            throw new Exception("parameterIsEmptyOrNull");
        }

        //################################# 验证是否有公钥 #####################################
        HashMap<String, String> map = KeyStorage.loadPublicKeyMap(context, userName, "SM2", 256);
        // Binding requires a locally stored public key for the user; without one, "0X00310000" is
        // reported and nothing is sent.
        String pubKey = map != null ? map.get("PUBKEY") : null;
        if (KeyStorage.isEmptyString(pubKey)) {
            listener.onError("0X00310000");
        } else {
            // PostModelimpl is built with appId here, while checkPublicKey builds it with appKey.
            // InfoFetchListener carries pin, bindInfo and all connection values.
            new PostModelimpl(context, appId, serverAddress).fetchPublicKey(userName, 256, "SM2",
                    new InfoFetchListener(this, pubKey, userName, pin, bindInfo, appId, appKey, serverAddress));
            // Unlike checkPublicKey, the listener is bound only when the request is actually sent.
            setBaseListener(listener);        // 绑定listener 和 handler
        }
    }

    /*------------------------------------------------- 注销/撤销备案（解绑定） ---------------------------------------------------------*/
    @SneakyThrows
    public void deleteBinding(String appId, String appKey, String serverAddress, String userName,
                              String pin, BaseListener listener) {
        //################################# 参数检查 #####################################
        if (KeyStorage.isEmptyString(appId) || KeyStorage.isEmptyString(userName) ||
                KeyStorage.isEmptyString(pin) || listener == null) {
            // Only the pin + userName hash is needed for unbinding; no local key or secret is
            // read.
            throw new Exception("parameterIsEmptyOrNull");
        }

        // This result is not tested for emptiness, unlike the other methods that derive it.
        String hashVal2 = hashSM3(pin + userName);        // 备案秘钥
        new CertSignRequester(context).requestUnbind(appId, appKey, serverAddress, userName,
                hashVal2, getAndroidId(), new CertificateCallback(this));

        setBaseListener(listener);        // 绑定listener 和 handler
    }

    /*------------------------------------------------- 解密 ---------------------------------------------------------*/
    @SneakyThrows
    public void decryptData(String appId, String appKey, String serverAddress, String userName,
                            String pin, byte[] cipher, BaseListener listener) {
        //################################# 参数检查 #####################################
        if (KeyStorage.isEmptyString(appId) ||
                KeyStorage.isEmptyString(userName) || listener == null || cipher == null || cipher.length == 0) {
            // pin is not in the checks, but it feeds both hashes below.
            throw new Exception("parameterIsEmptyOrNull");
        }

        // 97 is the smallest length that holds the 96 fixed bytes that decryptSm2Data lays out
        // before the ciphertext, plus one byte.
        if (cipher.length < 97) {
            throw new Exception("data with SM2decrypt can be 97 or longer");
        }

        // Here hashVal2 is the pin + userName hash sent to the server and hashVal3 is the pin +
        // "0" + userName seed for local storage, the same pair the signing methods call hashVal1
        // and hashVal2.
        String hashVal2 = hashSM3(pin + userName);
        String hashVal3 = hashSM3(pin + "0" + userName);
        if (KeyStorage.isEmptyString(hashVal2) | KeyStorage.isEmptyString(hashVal3)) {
            listener.onError("0X00880000");
            return;
        }

        // Client解密，取得解密后的对称密钥
        String sm2Secret = decryptPayload(userName, hashVal3);        // 得到 Client SM2 私钥
        if (sm2Secret.isEmpty()) {
            listener.onError("0X00310000");
            return;
        }
        // The whole cipher goes to the native call unchanged, whereas decryptSm2Data first
        // rebuilds its input into that layout.
        byte[] symmetricKey = clientDecrypt(KeyStorage.base64Decode(sm2Secret), cipher);
        if (symmetricKey == null || symmetricKey.length == 0) {
            listener.onError("0X00820000");
            return;
        }
        String certVerify = KeyStorage.base64Encode(symmetricKey);

        new CertSignRequester(context).requestDecrypt(appId, appKey, serverAddress, userName, hashVal2, certVerify,
                getAndroidId(), new SecondCipherDecryptCallback(this, cipher));

        setBaseListener(listener);        // 绑定listener 和 handler
    }

    @SneakyThrows
    public void modifyBinding(String appId, String appKey, String serverAddress, String userName,
                              String bindInfo, BaseListener listener) {
        //################################# 参数检查 #####################################
        if (KeyStorage.isEmptyString(appId) || KeyStorage.isEmptyString(userName) ||
                KeyStorage.isEmptyString(bindInfo) || listener == null) {
            // Only appId, userName, bindInfo and listener are checked; no pin or local key is
            // involved.
            throw new Exception("parameterIsEmptyOrNull");
        }

        //################################# 与服务器交互 #####################################
        new CertSignRequester(context).requestModify(appId, appKey, serverAddress, userName, bindInfo, getAndroidId(),
                new NoopResultCallback(this));

        setBaseListener(listener);        // 绑定listener 和 handler
    }

    @SneakyThrows
    public void activateDevice(String appId, String appKey, String serverAddress, String userName,
                               String pin, BaseListener listener) {
        //################################# 参数检查 #####################################
        if (KeyStorage.isEmptyString(appId) || KeyStorage.isEmptyString(userName) ||
                KeyStorage.isEmptyString(pin) || listener == null) {
            // Activation sends only hashVal1. Sm2ResultValidator keeps userName and hashVal2 for
            // handling the response.
            throw new Exception("parameterIsEmptyOrNull");
        }

        //################################# 与服务器交互 #####################################
        String hashVal1 = hashSM3(pin + userName);
        String hashVal2 = hashSM3(pin + "0" + userName);
        if (!KeyStorage.isEmptyString(hashVal1) && !KeyStorage.isEmptyString(hashVal2)) {
            // Unlike deleteBinding, both hashes are checked before anything is sent.
            new CertSignRequester(context).requestActivate(appId, appKey, serverAddress, userName, hashVal1,
                    getAndroidId(), new Sm2ResultValidator(this, userName, hashVal2));
            setBaseListener(listener);        // 绑定listener 和 handler
        } else {
            listener.onError("0X00880000");
        }
    }

    /**
     * Counterpart of sendBatchError: what 100 carries the whole result map in obj and no index.
     */
    public final void sendBatchSuccess(HashMap<String, String> result) {
        if (batchHandler != null) {
            Message msg = new Message();
            msg.what = 100;
            msg.obj = result;
            batchHandler.sendMessage(msg);
        }
    }

    /**
     * Each call creates a new Handler. Its no-argument constructor binds it to the calling
     * thread's Looper, so results are delivered on that thread, and a thread without a Looper
     * makes the constructor throw.
     */
    public final void setResultListener(IndexedResultCallback resultListener) {
        resultHandler = new ResultListenerHandler(context, resultListener);
    }

    /**
     * The base handler is replaced, not queued, so messages for an earlier listener that arrive
     * after this call reach the new listener.
     */
    public final void setBaseListener(BaseListener baseListener) {
        baseHandler = new BaseListenerHandler(context, baseListener);
    }

    /**
     * Replaced on each batch call in the same way as the base handler.
     */
    public final void setBatchListener(BatchSignListener batchListener) {
        batchHandler = new BatchListenerHandler(context, batchListener);
    }

    /*------------------------------------------------- 保存备案秘钥 ---------------------------------------------------------*/
    public final boolean saveDenrandom(String keyId, String keySeed, String value, String suffix) {
        // Mirrors decryptPayload: the first 16 characters of keySeed are the key, and value +
        // suffix is encrypted. With the Android id as suffix, decryptPayload later returns exactly
        // value.
        String key = keySeed.substring(0, 16);
        String encrypted = KeyStorage.encryptWithKey(value + suffix, key);        // 存字符串
        return KeyStorage.saveDenrandom(context, keyId, encrypted, "SM2", 256);
    }

    public final boolean saveDenrandomAndPublicKey(String keyId, String keySeed, String value, String suffix, String publicKey) {
        // The public key is saved first, and the Denrandom record is still written if that save
        // fails.
        boolean result = KeyStorage.savePublicKey(context, keyId, publicKey, "SM2", 256);
        String key = keySeed.substring(0, 16);
        String encrypted = KeyStorage.encryptWithKey(value + suffix, key);        // 存字符串
        boolean saved = KeyStorage.saveDenrandom(context, keyId, encrypted, "SM2", 256);
        // True only when both writes succeeded; a partial write is not rolled back.
        return result && saved;
    }

    /**
     * 普通证书信封验签
     */
    @SneakyThrows
    public boolean verifyCertSignature(byte[] source, byte[] rawData) throws InvalidKeyException, NoSuchAlgorithmException,
            SignatureException, CRLException, CertificateEncodingException {
        // @SneakyThrows covers this thrown Exception, which is not among the declared types.
        if (source == null || source.length == 0 || rawData == null || rawData.length == 0) {
            throw new Exception("parameterIsEmptyOrNull");
        }
        // rawData is the encoded envelope and source is the detached content fed through update
        // before verify.
        ByteCipher byteCipher = new ByteCipher(rawData);
        byteCipher.update(source);
        return byteCipher.verify();
    }

    /**
     * 普通明文验签
     */
    public boolean verifySm2Signature(byte[] source, byte[] source1, byte[] rawData) throws CipherException {

        // source is the encoded certificate, source1 the 32-byte digest and rawData the 64-byte
        // signature; checked failures throw CipherException.
        if (source == null || source1 == null || source1.length == 0 || source.length == 0 || rawData == null || rawData.length == 0) {
            throw new CipherException("parameterIsEmptyOrNull");
        }

        if (source1.length != 32) {
            throw new CipherException("wrong plaintext length:" + source1.length);
        }

        if (rawData.length != 64) {
            throw new CipherException("wrong signature length: length of SM2 signature ,can't be " + rawData.length
                    + ". only can be byte[64], please check length.");
        }
        // 得到公钥序列
        CertHolder sm2Cert;
        try {
            // Only IOException is translated into CipherException; other exceptions from decoding
            // propagate as they are.
            sm2Cert = CertHolder.fromBytes(source);
        } catch (IOException e) {
            throw new CipherException("the format of cert is incorrect,please check the format");
        }

        PublicKeyParams publicKey;
        try {
            // The certificate's public key is re-read from its encoded form to get the raw key
            // bytes.
            publicKey = PublicKeyParams.fromEncoded(sm2Cert.getPublicKey().getEncoded());
        } catch (IOException e) {
            throw new CipherException("key transform NORMAL_ERROR");
        }
        byte[] pubKey = publicKey.getKeyBytes();
        byte[] rBytes = new byte[32];
        byte[] sBytes = new byte[32];

        // r is the first 32 bytes and s the last 32, the same r||s layout the length checks in
        // verifySignature and verifyDigest expect.
        System.arraycopy(rawData, 0, rBytes, 0, rBytes.length);
        System.arraycopy(rawData, rBytes.length, sBytes, 0, sBytes.length);
        BigInteger bigIntegerR = ApiCall.bytesToBigInteger(rBytes);
        BigInteger bigIntegerS = ApiCall.bytesToBigInteger(sBytes);
        // A 64-byte key is bare X||Y. Prefixing 0x04 gives the 65-byte uncompressed point
        // encoding; keys of other lengths are passed on unchanged.
        if (pubKey.length == 64) {
            // 补上未压缩点前缀 0x04
            byte[] key = new byte[65];
            key[0] = 0x04;
            System.arraycopy(pubKey, 0, key, 1, pubKey.length);
            pubKey = key;
        }
        Sm2Engine sm2Engine = Sm2Engine.getInstance();
        e_2 eCPublicKeyParameters = sm2Engine.curve.a(pubKey);
        Sm2Signature signer = new Sm2Signature();
        signer.r = bigIntegerR;
        signer.s = bigIntegerS;
        // verifySignature stores its recomputed value in signer.computedR rather than returning a
        // verdict.
        sm2Engine.verifySignature(source1, eCPublicKeyParameters, signer.r, signer.s, signer);
        // The signature is valid exactly when the recomputed value equals the supplied r.
        return signer.r.equals(signer.computedR);
    }

    /*------------------------------------------------- natvie方法 ---------------------------------------------------------*/
    public final byte[] registerClient() {
        // Registration key material comes from the native library with a null certificate
        // argument, as does businessRequest.
        return clientRegister(null);
    }

    public final byte[] combineSignature(byte[] companyPubKey, byte[] signR, byte[] signS, byte[] clientPubKey, byte[] text) {
        // Packs the pieces into one EccKeyPair encoding: signR in the privateKey slot, signS as
        // point X and text as point Y, version 256.
        EccKeyPair keyPair = new EccKeyPair();
        keyPair.setVersion(256);
        keyPair.setPrivateKey(signR);
        keyPair.setPointX(signS);
        keyPair.setPointY(text);
        // Positional mapping onto combineSign: companyPubKey becomes pubKey, clientPubKey becomes
        // realSignData and the packed buffer becomes originHash.
        return combineSign(companyPubKey, clientPubKey, keyPair.toBytes());
    }

    public final boolean verify2(byte[] plain, byte[] publicKey, byte[] signature) {
        // Reorders to the native parameter order (publicKey, plain, signature).
        return verify(publicKey, plain, signature);
    }

    /**
     * SM2 生成设备密钥
     */
    public final byte[] businessRequest() {
        return clientBusiness(null);
    }

    public final String getAndroidId() {
        // ANDROID_ID is sent with every server request here and is the suffix that decryptPayload
        // requires on stored secrets.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * All native methods are implemented in SM2Partition, loaded by the static initializer; the
     * Java wrappers pass null for the certificate argument of clientBusiness and clientRegister.
     */
    public final native byte[] clientBusiness(byte[] cert);

    public final native byte[] clientDecrypt(byte[] sm2Secret, byte[] seed);

    public final native byte[] clientRegister(byte[] cert);

    public final native byte[] combineDecrypt(byte[] secret, byte[] seed);

    public final native byte[] combineSign(byte[] pubKey, byte[] realSignData, byte[] originHash);

    /**
     * SM2 公钥加密
     */
    public final native byte[] encrypt(byte[] sm2Pub, byte[] plain);

    public final native String hashwithSM3(String text);

    public final native boolean verify(byte[] publicKey, byte[] plain, byte[] signature);

    /**
     * Delivers single-result outcomes to a BaseListener on the Looper thread where it was created.
     */
    private static class BaseListenerHandler extends Handler {

        /**
         * Held weakly so a pending message does not keep the context alive; once it is collected,
         * messages are dropped without calling the listener.
         */
        public final WeakReference<Context> contextWeakReference;
        public final BaseListener listener;

        public BaseListenerHandler(Context context, BaseListener listener) {
            contextWeakReference = new WeakReference<Context>(context);
            this.listener = listener;
        }

        @Override
        public void handleMessage(Message msg) {
            Context context = contextWeakReference.get();
            if (context != null) {
                // Only what 100 (success) and 101 (error) are handled, both with obj cast to
                // String; other values are ignored.
                switch (msg.what) {
                    case 100:
                        listener.onSuccess((String) msg.obj);
                        break;

                    case 101:
                        listener.onError((String) msg.obj);
                        break;

                }
            }
        }
    }

    /**
     * Delivers batch outcomes: the whole result map on success, or an index and error string on
     * failure.
     */
    private static class BatchListenerHandler extends Handler {

        public final WeakReference<Context> contextWeakReference;
        public final BatchSignListener listener;

        public BatchListenerHandler(Context context, BatchSignListener batchListener) {
            contextWeakReference = new WeakReference<Context>(context);
            this.listener = batchListener;
        }

        @Override
        public void handleMessage(Message msg) {
            Context context = contextWeakReference.get();
            if (context != null) {
                switch (msg.what) {
                    case 100:
                        // Any exception thrown by the cast or by the listener's onSuccess becomes
                        // onError at index 0 with "0X00440000".
                        try {
                            listener.onSuccess((HashMap) msg.obj);
                        } catch (Exception e) {
                            listener.onError(0, "0X00440000");        // 处理异常
                        }
                        break;

                    case 101:
                        // arg1 carries the index set by sendBatchError.
                        listener.onError(msg.arg1, (String) msg.obj);
                        break;

                }
            }
        }
    }

    /**
     * Delivers per-index results to the IndexedResultCallback bound by signWithCert or signData,
     * such as a batch dispatcher.
     */
    private static class ResultListenerHandler extends Handler {

        public final WeakReference<Context> contextWeakReference;
        public final IndexedResultCallback resultListener;

        public ResultListenerHandler(Context context, IndexedResultCallback resultListener) {
            contextWeakReference = new WeakReference<Context>(context);
            this.resultListener = resultListener;
        }

        @Override
        public void handleMessage(Message msg) {
            Context context = contextWeakReference.get();
            if (context != null) {
                // Both branches pass arg1 as the index; what values other than 100 and 101 are
                // dropped.
                switch (msg.what) {
                    case 100:
                        resultListener.onSuccess(msg.arg1, (String) msg.obj);
                        break;

                    case 101:
                        resultListener.onError(msg.arg1, (String) msg.obj);
                        break;

                }
            }
        }
    }
}
