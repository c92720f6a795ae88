/*
 * Runs RSA key operations for an Android app, splitting the work between a remote signing service
 * and local code. Private-key operations (generate, sign, PKCS#7 sign, CSR, decrypt, bind, status
 * queries) validate their arguments, pad or hash the input, and send a request through
 * CertSignRequester or PostModelimpl with a callback object that holds this instance. Public-key
 * operations (encrypt, verify) run synchronously through the native RSAPartition library and
 * answer the listener directly. Results from the asynchronous paths come back through send*
 * methods, which post message code 110 (success) or 111 (error) to whichever Handler the latest
 * post* call installed.
 */
package quatetix.saas.mobileshield.sdk.business.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import crypto.kit.core.digest.HashDigest;
import crypto.kit.core.key.RsaPublicKeyData;
import crypto.kit.core.pkcs.ByteCipher;
import crypto.kit.core.pkcs.CsrRequest;

import j.a.a.Z;
import j.a.a.ga;
import j.a.a.i.v;
import j.a.c.b.o;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.CRLException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.CertificateParsingException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import shield.sdk.internal.common.CipherException;
import m.a.a.a.a.callbacks.IndexedResultCallback;
import shield.sdk.internal.common.business.network.CertSignRequester;
import shield.sdk.internal.common.business.support.BatchPkcs7SignCallback;
import shield.sdk.internal.common.business.support.BatchSignCallback;
import shield.sdk.internal.common.business.support.BindDeviceCallback;
import shield.sdk.internal.common.business.support.CsrSignCallback;
import shield.sdk.internal.common.business.support.DecryptCallback;
import shield.sdk.internal.common.business.support.EnvelopeDecryptCallback;
import shield.sdk.internal.common.business.support.IndexedPkcs7SignCallback;
import shield.sdk.internal.common.business.support.IndexedSignCallback;
import shield.sdk.internal.common.business.support.KeyGenerationCallback;
import shield.sdk.internal.common.business.support.KeyHashRequestCallback;
import shield.sdk.internal.common.business.support.KeyInfoCallback;
import shield.sdk.internal.common.business.support.KeyStatusCallback;
import app.auth.sync.KeyStorage;
import shield.sdk.internal.common.business.support.KeyValueRequestCallback;
import shield.sdk.internal.common.business.support.Pkcs7SignCallback;
import shield.sdk.internal.common.business.support.SignCallback;
import shield.sdk.internal.common.business.support.UploadPublicKeyAndBindCallback;
import shield.sdk.internal.common.business.support.UploadPublicKeyCallback;
import shield.sdk.internal.common.business.support.VerifyCallback;

import quatetix.saas.mobileshield.sdk.business.listener.BaseListener;
import quatetix.saas.mobileshield.sdk.business.listener.BatchSignListener;
import quatetix.saas.mobileshield.sdk.postinfo.define.PostModelimpl;

/**
 * class to create Signature and decrypt, both with RSA
 */
public class RequestMethodRSA {
    static {
        // Runs once, when the class is first initialized. The three native methods at the end of
        // the class bind to this library, so if loading fails the error comes out of class
        // initialization and no instance can be built.
        System.loadLibrary("RSAPartition");
    }

    /**
     * Held strongly and used for settings lookups, KeyStorage, the requesters and every handler.
     * The handlers themselves keep only a weak reference to it.
     */
    public Context context;
    /**
     * Each handler field holds only the handler for the latest operation of its kind, because
     * every post* call replaces it. If a second operation starts on the same instance, later
     * messages go to the newer listener. The send* methods silently drop messages while the
     * matching field is null.
     */
    public ListenerHandler listenerHandler = null;
    public BatchSignHandler batchHandler = null;
    public CallbackHandler callbackHandler = null;

    public RequestMethodRSA(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Returns the platform ANDROID_ID. This value goes to the server with every request and is the
     * suffix that decryptWithDeviceId checks against.
     */
    public final String getDeviceId() {
        return android.provider.Settings.Secure.getString(context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
    }

    /**
     * Feeds the whole text into HashDigest, writes the digest into a fixed 32-byte buffer and
     * returns its Base64 text. Thirty-two bytes always encode to 44 characters. Every keyHash and
     * localKey in this class comes from here.
     */
    public final String hashText(String title) {
        HashDigest hashDigest = new HashDigest();
        // getBytes() with no argument uses the platform default charset, so non-ASCII titles hash
        // according to that charset.
        byte[] titleByte = title.getBytes();
        byte[] hashTitle = new byte[32];
        hashDigest.update(titleByte, 0, titleByte.length);
        hashDigest.doFinal(hashTitle, 0);
        return KeyStorage.base64Encode(hashTitle);
    }

    /**
     * Loads the stored "Denrandom" entry for keyPairName and decrypts it with the first 16
     * characters of deviceId. The plaintext must end with this device's ANDROID_ID; the part
     * before that suffix is returned. A missing map, an empty plaintext or a wrong suffix each
     * give "". An entry written by verifyDeviceBinding passes only when its trailing keyUUID text
     * equals the ANDROID_ID.
     */
    public final String decryptWithDeviceId(String keyPairName, String deviceId, int keyLen) {
        String result;
        String entryKey;
        HashMap<String, String> denrandomMap = KeyStorage.loadDenrandomMap(context,
                keyPairName, "RSA", keyLen);
        String myDeviceId = getDeviceId();
        if (denrandomMap != null) {
            // deviceId must be at least 16 characters long, or substring throws
            // StringIndexOutOfBoundsException.
            entryKey = deviceId.substring(0, 16);
            String entryTitle = KeyStorage.decryptWithKey(denrandomMap.get("Denrandom"), entryKey);
            if (KeyStorage.isEmptyString(entryTitle)) {
                result = "";
            } else {
                // Takes the last ANDROID_ID-length characters. For example, with plaintext
                // "abcXYZ" and ID "XYZ" the suffix matches and "abc" is returned. A plaintext
                // shorter than the ID makes the start index negative, and substring then throws.
                String entryDeviceID = entryTitle.substring(entryTitle.length() - myDeviceId.length(), entryTitle.length());
                if (entryDeviceID.equals(myDeviceId)) {
                    String title = entryTitle.substring(0, entryTitle.length() - myDeviceId.length());
                    result = title;
                } else {
                    result = "";
                }
            }
        } else {
            result = "";
        }
        return result;
    }

    /**
     * Posts to callbackHandler with the status in what, the item index in arg1 and the text in
     * obj. CallbackHandler acts only on 110 and 111; any other code is ignored.
     */
    public final void sendCallbackMessage(int msgId, int index, String msg) {
        if (callbackHandler != null) {
            Message message = new Message();
            message.what = msgId;
            message.obj = msg;
            message.arg1 = index;
            callbackHandler.sendMessage(message);
        }
    }

    /**
     * ListenerHandler casts obj to String for codes 110 and 111, so callers must pass a String
     * with those codes or delivery throws ClassCastException.
     */
    public final void sendHandlerMessage(int msgId, Object msg) {
        if (listenerHandler != null) {
            Message message = new Message();
            message.what = msgId;
            message.obj = msg;
            listenerHandler.sendMessage(message);
        }
    }

    /**
     * Uses code 110 with the whole result map as obj. BatchSignHandler hands this map to the batch
     * listener's onSuccess.
     */
    public final void sendSuccessMessage(HashMap<String, String> hashMap) {
        if (batchHandler != null) {
            Message message = new Message();
            message.what = 110;
            message.obj = hashMap;
            batchHandler.sendMessage(message);
        }
    }

    /**
     * Despite its name, msgId carries the error text placed in obj. The failing item's index goes
     * in arg1 and reaches BatchSignListener.onError.
     */
    public final void sendErrorMessage(int index, String msgId) {
        if (batchHandler != null) {
            Message message = new Message();
            message.what = 111;
            message.obj = msgId;
            message.arg1 = index;
            batchHandler.sendMessage(message);
        }
    }

    /**
     * Signs one item of a batch through the server, reporting to an IndexedResultCallback instead
     * of a BaseListener. Unlike sign(), it does not check the item length against the key size. An
     * empty pad result or empty hashes are reported at once through callback.onItemFailure, not
     * through a handler.
     */
    public final void signAndSubmit(int index, int keyLen, String userInfo, String title, String keyIndex,
                                    String keyUUID, String devId, byte[] source, IndexedResultCallback callback) {
        byte[] paddedSource = KeyStorage.pkcs1Pad(source, keyLen);
        String errorCode;
        if (paddedSource != null && paddedSource.length != 0) {
            // The server hash is built from devId + keyUUID, and the local key from devId + "0" +
            // keyUUID. For example, devId "D1" and keyUUID "K9" hash the texts "D1K9" and "D10K9".
            // Every server-backed operation here repeats this same pair.
            String keyHash = hashText(devId + keyUUID);
            String localKey = hashText(devId + "0" + keyUUID);
            if (!KeyStorage.isEmptyString(keyHash) && !KeyStorage.isEmptyString(localKey)) {
                new CertSignRequester(context).requestSign(userInfo, title, keyIndex, keyLen, keyUUID,
                        KeyStorage.base64Encode(paddedSource), keyHash, getDeviceId(),
                        new IndexedSignCallback(this, keyUUID, localKey, keyLen, index, paddedSource));
                // The callback handler is installed only after requestSign returns. The
                // IndexedSignCallback reports through sendCallbackMessage, which needs this
                // handler to be in place.
                postCallback(callback);
                return;
            }
            errorCode = "0X00880000";
        } else {
            errorCode = "0X00410000";
        }
        callback.onItemFailure(index, errorCode);
    }

    /**
     * Builds PKCS#7 signed data over source for one batch item. It makes a one-certificate chain,
     * asks ByteCipher for the bytes to be signed, pads them, and sends them for server signing.
     * ByteCipher is handed on to IndexedPkcs7SignCallback to complete. Failures go to
     * callback.onItemFailure: 0X00970000 when the chain cannot be read, 0X00980000 when no data to
     * sign is produced, 0X00410000 for a pad failure and 0X00880000 for empty hashes.
     */
    public final void signWithCertificate(int index, String userInfo, String title, String keyIndex, int keyLen,
                                          String keyUUID, String devId, byte[] source, String CertChain,
                                          String hashAlg, IndexedResultCallback callback) {
        o[] certificates = new o[1];
        byte[] dataToSign = null;
        Z certInput = null;
        try {
            // Any exception here, including a failed Base64 decode, is swallowed and leaves
            // certInput null, which is reported as 0X00970000.
            certInput = new Z(KeyStorage.base64Decode(CertChain));
        } catch (Exception e) {
        }
        if (certInput == null) {
            callback.onItemFailure(index, "0X00970000");
        } else {
            ga certSequence;
            try {
                // A failure here or in building o below does not stop the method. It leaves a null
                // entry in certificates, and any exception ByteCipher then throws ends as
                // 0X00980000.
                certSequence = (ga) certInput.c();
            } catch (Exception e) {
                e.printStackTrace();
                certSequence = null;
            }
            o certificate;
            try {
                certificate = new o(new v(certSequence));
            } catch (Exception e) {
                e.printStackTrace();
                certificate = null;
            }
            certificates[0] = certificate;
            ByteCipher signedData = null;
            try {
                // The signing time is the current device clock. An exception from the constructor,
                // update or getDataToSign leaves signedData or dataToSign null, and the check
                // below turns either case into 0X00980000.
                signedData = new ByteCipher(null, certificates, hashAlg, new Date());
                signedData.update(source);
                dataToSign = signedData.getDataToSign();
            } catch (Exception e) {
            }
            String errorCode;
            if (signedData != null && dataToSign != null && dataToSign.length != 0) {
                byte[] paddedData = KeyStorage.pkcs1Pad(dataToSign, keyLen);
                if (paddedData != null && paddedData.length != 0) {
                    String keyHash = hashText(devId + keyUUID);
                    String localKey = hashText(devId + "0" + keyUUID);
                    if (!KeyStorage.isEmptyString(keyHash) && !KeyStorage.isEmptyString(localKey)) {
                        new CertSignRequester(context).requestSign(userInfo, title, keyIndex, keyLen, keyUUID,
                                KeyStorage.base64Encode(paddedData), keyHash, getDeviceId(),
                                new IndexedPkcs7SignCallback(this, keyUUID, localKey, keyLen, index, paddedData,
                                        signedData));
                        postCallback(callback);
                        return;
                    }
                    errorCode = "0X00880000";
                } else {
                    errorCode = "0X00410000";
                }
            } else {
                errorCode = "0X00980000";
            }
            callback.onItemFailure(index, errorCode);
        }
    }

    /**
     * new Handler() binds to the Looper of the calling thread, so each public operation must run
     * on a thread that has a Looper, or the constructor throws. Messages are delivered on that
     * thread.
     */
    public final void postListener(BaseListener quatetixListener) {
        ListenerHandler handler = new ListenerHandler(context, quatetixListener);
        setListenerHandler(handler);
    }

    public final void postBatchListener(BatchSignListener batchListener) {
        BatchSignHandler handler = new BatchSignHandler(context, batchListener);
        setBatchHandler(handler);
    }

    /**
     * Replaces any earlier callback handler. The batch methods call this through signAndSubmit or
     * signWithCertificate and then install a batch handler as well.
     */
    public final void postCallback(IndexedResultCallback callback) {
        CallbackHandler handler = new CallbackHandler(context, callback);
        setCallbackHandler(handler);
    }

    public final void setListenerHandler(ListenerHandler handler) {
        listenerHandler = handler;
    }

    public final void setBatchHandler(BatchSignHandler handler) {
        batchHandler = handler;
    }

    public final void setCallbackHandler(CallbackHandler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    /**
     * Encrypts deviceNumber + keyUUID with the first 16 characters of deviceId as the key, and
     * stores it as the "Denrandom" entry under userId, the name decryptWithDeviceId reads back.
     * Returns only whether the save succeeded; nothing is verified despite the name.
     */
    public final boolean verifyDeviceBinding(String userId, String deviceId, String deviceNumber, String keyUUID, int keyLen) {
        String key = deviceId.substring(0, 16);
        String entryDeviceId = deviceNumber + keyUUID;
        entryDeviceId = KeyStorage.encryptWithKey(entryDeviceId, key);
        boolean resultDeviceId = KeyStorage.saveDenrandom(context, userId, entryDeviceId,
                "RSA", keyLen);
        return resultDeviceId;
    }

    /**
     * Saves the public key first and then the encrypted device entry, returning true only if both
     * saves succeed. The public key stays saved even when the second save fails.
     */
    public final boolean verifyDeviceBindings(String userId, String deviceId, String deviceNumber, String keyUUID, String publicKey, int keyLen) {
        boolean resultPublicKey = KeyStorage.savePublicKey(context, userId, publicKey,
                "RSA", keyLen);
        String key = deviceId.substring(0, 16);
        String entryDeviceId = deviceNumber + keyUUID;
        entryDeviceId = KeyStorage.encryptWithKey(entryDeviceId, key);
        boolean resultDeviceId = KeyStorage.saveDenrandom(context, userId, entryDeviceId,
                "RSA", keyLen);
        return resultDeviceId && resultPublicKey;
    }

    /**
     * Parses signedMessage as PKCS#7 data in ByteCipher, supplies the detached content, and
     * returns ByteCipher's verdict.
     */
    public boolean verifySignature(byte[] message, byte[] signedMessage) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException, CRLException, CertificateEncodingException {
        boolean verifiedSignature = false;
        try {
            if (message == null || message.length == 0 || signedMessage == null || signedMessage.length == 0) {
                // This checked Exception is not among the declared ones. It still reaches the
                // caller unchanged, because rethrowUnchecked rethrows any Throwable as it is.
                throw new Exception("parameterIsEmptyOrNull");
            }
            ByteCipher cipher = new ByteCipher(signedMessage);
            cipher.update(message);
            verifiedSignature = cipher.verify();
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
        return verifiedSignature;
    }

    /**
     * Reads the X.509 certificate and decrypts encryptedMessage with its public key. Returns
     * whether the output equals message byte for byte. This succeeds only when encryptedMessage
     * was made with the matching private key under the chosen padding.
     */
    public boolean verifyCertificateEncryption(byte[] certificate, byte[] message, byte[] encryptedMessage, int paddingMode)
            throws InvalidKeyException, NoSuchAlgorithmException, CertificateException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, CipherException {
        // Check parameters
        if (message == null || certificate == null || message.length == 0
                || certificate.length == 0 || encryptedMessage == null || encryptedMessage.length == 0) {
            throw new CipherException("parameterIsEmptyOrNull");
        }
        // Certificate creation
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X509");
        // Empty inputs were rejected above, so the factory always gets at least one byte. Any
        // parse failure becomes a CipherException with a fixed message, and the original cause is
        // dropped.
        InputStream targetStream = new ByteArrayInputStream(certificate);
        Certificate cert = null;
        try {
            cert = certificateFactory.generateCertificate(targetStream);
        } catch (CertificateException e) {
            throw new CipherException("certificate could not be parsed");
        }
        PublicKey pubKey = cert.getPublicKey();

        Cipher cipher = null; // decryption cipher
        // Only codes 0, 16, 17 and 18 are accepted. The checks below choose the transformation: 0
        // and 17 give PKCS#1 padding, 18 gives OAEP and 16 gives no padding. Since every other
        // code throws first, cipher is never null at init.
        if ((paddingMode != 0) &&
                (paddingMode != 17) &&
                (paddingMode != 18) &&
                (paddingMode != 16)) {
            throw new CipherException("unsupported paddingModel: " + paddingMode);
        }
        if (paddingMode == 0
                || paddingMode == 17) {
            cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        }
        if (paddingMode == 18) {
            cipher = Cipher.getInstance("RSA/ECB/OAEPPadding");
        }
        if (paddingMode == 16) {
            cipher = Cipher.getInstance("RSA/ECB/NoPadding");
        }
        // The comparison relies on doFinal returning the whole output; the return value of update
        // is ignored.
        cipher.init(Cipher.DECRYPT_MODE, pubKey);
        cipher.update(encryptedMessage);
        byte[] cipherText = cipher.doFinal();
        //compare the results
        return Arrays.equals(cipherText, message);
    }

    /**
     * Uploads the locally stored public key for keyUUID. UploadPublicKeyAndBindCallback receives
     * the device and request details for the bind that follows. Empty arguments or an unsupported
     * key length are thrown to the caller. A missing stored key goes straight to listener.onError
     * with 0X00310000, and a server result arrives later through the listener handler.
     */
    public void uploadPublicKeyAndBind(int keyLen, String userInfo, String title, String keyIndex,
                                       @NonNull String keyUUID, @NonNull String deviceId,
                                       @NonNull String deviceNumber, @NonNull BaseListener listener) {
        try {
            if (KeyStorage.isEmptyString(userInfo) || KeyStorage.isEmptyString(keyUUID) || listener == null
                    || KeyStorage.isEmptyString(deviceId) || KeyStorage.isEmptyString(deviceNumber)) {
                throw new Exception("parameterIsEmptyOrNull");
            }
            if (keyLen != 1024 && keyLen != 2048) {
                throw new Exception("unsupported algLength for RSA : algLength " + keyLen);
            }
            HashMap<String, String> publicKeyMap = KeyStorage.loadPublicKeyMap(context, keyUUID, "RSA", keyLen);
            // A missing map and a missing "PUBKEY" entry are treated the same and both lead to
            // 0X00310000.
            String publicKey = publicKeyMap != null ? publicKeyMap.get("PUBKEY") : null;
            if (KeyStorage.isEmptyString(publicKey)) {
                listener.onError("0X00310000");
            } else {
                new PostModelimpl(context, userInfo, keyIndex).postPublicKey(keyUUID, keyLen, "RSA",
                        new UploadPublicKeyAndBindCallback(this, publicKey, keyUUID, keyLen, deviceId, deviceNumber,
                                userInfo, title, keyIndex));
                postListener(listener);
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Sends only the derived key hash and ANDROID_ID with the key details. KeyHashRequestCallback
     * is given no local key or data.
     */
    public void submitKeyHash(int keyLen, String userInfo, String title, String keyIndex, String keyUUID,
                              String devId, BaseListener listener) {
        try {
            if (KeyStorage.isEmptyString(userInfo) || KeyStorage.isEmptyString(keyUUID)
                    || KeyStorage.isEmptyString(devId) || listener == null) {
                throw new Exception("parameterIsEmptyOrNull");
            }
            String keyHash = hashText(devId + keyUUID);
            new CertSignRequester(context).requestWithKeyHash(keyLen, userInfo, title, keyIndex, keyUUID, keyHash,
                    getDeviceId(), new KeyHashRequestCallback(this));
            postListener(listener);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Sends the ciphertext, Base64-encoded, to the server for private-key decryption.
     * DecryptCallback keeps the local key and the ciphertext to finish the result.
     */
    public void decrypt(int keyLen, String userInfo, String title, String keyIndex, String keyUUID, String devId,
                        byte[] encryptedData, BaseListener listener) {
        try {
            if (KeyStorage.isEmptyString(userInfo) || KeyStorage.isEmptyString(keyUUID) || KeyStorage.isEmptyString(devId)
                    || listener == null || encryptedData == null || encryptedData.length == 0) {
                throw new Exception("parameterIsEmptyOrNull");
            }
            // The ciphertext must be exactly one key-sized block: 128 bytes for 1024 bits or 256
            // bytes for 2048 bits. For example, 200 bytes with keyLen 2048 gives 1600 ≠ 2048 and
            // throws. With && binding tighter than ||, any keyLen other than 1024 or 2048 also
            // throws.
            if (keyLen != encryptedData.length << 3 || keyLen != 1024 && keyLen != 2048) {
                throw new Exception("algorithm length and plaintext length does not match.plaintext length:"
                        + encryptedData.length + " algorithm length:" + keyLen);
            }
            String keyHash = hashText(devId + keyUUID);
            String localKey = hashText(devId + "0" + keyUUID);
            new CertSignRequester(context).requestDecrypt(keyLen, userInfo, title, keyIndex, keyUUID, keyHash,
                    KeyStorage.base64Encode(encryptedData), getDeviceId(),
                    new DecryptCallback(this, keyUUID, localKey, keyLen, encryptedData));
            postListener(listener);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Decrypts a digital envelope. Only encryptedKey goes to the server. EnvelopeDecryptCallback
     * keeps the iv, the symmetric algorithm and mode codes, encryptedData and extraData for the
     * symmetric step after the key comes back.
     */
    public void decryptEnvelope(int keyLen, String userInfo, String title, String keyIndex, @NonNull String keyUUID,
                                @NonNull String devId, @NonNull byte[] iv, @NonNull byte[] encryptedKey,
                                @NonNull byte[] encryptedData, int symAlg, int symMode, byte[] extraData,
                                @NonNull BaseListener listener) {
        try {
            if (KeyStorage.isEmptyString(userInfo) || KeyStorage.isEmptyString(keyUUID) || listener == null
                    || encryptedKey == null || encryptedKey.length == 0 || encryptedData == null
                    || encryptedData.length == 0 || iv == null || iv.length == 0) {
                throw new Exception("parameterIsEmptyOrNull");
            }
            // The same one-block rule as in decrypt, applied to encryptedKey; encryptedData may be
            // any non-empty length.
            if (keyLen != encryptedKey.length << 3 || keyLen != 1024 && keyLen != 2048) {
                throw new Exception("algorithm length and plaintext length does not match.plaintext length:"
                        + encryptedKey.length + " algorithm length:" + keyLen);
            }
            String keyHash = hashText(devId + keyUUID);
            String localKey = hashText(devId + "0" + keyUUID);
            new CertSignRequester(context).requestDecrypt(keyLen, userInfo, title, keyIndex, keyUUID, keyHash,
                    KeyStorage.base64Encode(encryptedKey), getDeviceId(),
                    new EnvelopeDecryptCallback(this, keyUUID, localKey, keyLen, encryptedKey, symMode, symAlg,
                            encryptedData, extraData, iv));
            postListener(listener);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Encrypts locally with the stored public key through the native library and answers
     * synchronously: onSuccess gets the Base64 ciphertext and onError gets a code. No handler is
     * installed.
     */
    public void encrypt(int keyLen, String keyUUID, byte[] data, BaseListener listener) {
        try {
            if (KeyStorage.isEmptyString(keyUUID) || listener == null || data == null || data.length == 0) {
                throw new Exception("parameterIsEmptyOrNull");
            }
            if (keyLen != 1024 && keyLen != 2048) {
                throw new Exception("keyLen with RSA enc only can be 1024 or 2048");
            }
            int length = data.length;
            int blockLen = keyLen >> 3;
            // PKCS#1 padding uses 11 bytes of overhead, so at most 117 bytes fit for 1024 bits
            // (128 − 11) and 245 bytes for 2048 bits.
            int maxDataLen = blockLen - 11;
            if (length > maxDataLen) {
                throw new Exception("data length is incorrect with kenLen :" + keyLen
                        + " , data length can not be longer  than " + maxDataLen + ". data length :" + data.length);
            }
            byte[] paddedData = KeyStorage.pkcs1Pad(data, keyLen);
            String errorCode;
            // The padded block must be exactly keyLen/8 bytes, or the operation ends with
            // 0X00410000.
            if (paddedData.length != blockLen) {
                errorCode = "0X00410000";
            } else {
                HashMap<String, String> publicKeyMap = KeyStorage.loadPublicKeyMap(context, keyUUID, "RSA", keyLen);
                String publicKey;
                if (publicKeyMap != null) {
                    publicKey = publicKeyMap.get("PUBKEY");
                } else {
                    publicKey = null;
                }
                if (publicKey != null && !publicKey.isEmpty()) {
                    byte[] publicKeyBytes = KeyStorage.base64Decode(publicKey);
                    if (publicKeyBytes != null && publicKeyBytes.length != 0) {
                        // The first argument, 3, selects the native operation. A null or empty
                        // result becomes 0X00910000.
                        byte[] encrypted = signPartitionRSA(3, publicKeyBytes, paddedData);
                        if (encrypted != null && encrypted.length != 0) {
                            listener.onSuccess(KeyStorage.base64Encode(encrypted));
                            return;
                        }
                        errorCode = "0X00910000";
                    } else {
                        errorCode = "0X00400000";
                    }
                } else {
                    errorCode = "0X00320000";
                }
            }
            listener.onError(errorCode);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Checks a signature locally with the stored public key through the native library and answers
     * synchronously. It passes the padded data and the raw signature, and only a native result of
     * 0 counts as valid.
     */
    public void verify(int keyLen, String keyUUID, byte[] data, byte[] signature, BaseListener listener) {
        try {
            if (KeyStorage.isEmptyString(keyUUID) || data == null || data.length == 0 || signature == null
                    || signature.length == 0 || listener == null) {
                throw new Exception("parameterIsEmptyOrNull");
            }
            // The data must fit in one padded block, for example 245 bytes or fewer for 2048 bits.
            // Longer data, or a key length other than 1024 or 2048, throws.
            if (keyLen != 1024 && keyLen != 2048 || (keyLen >> 3) - 11 < data.length) {
                throw new Exception("algorithm length and plaintext length does not match.plaintext length:"
                        + data.length + " algorithm length:" + keyLen);
            }
            byte[] paddedData = KeyStorage.pkcs1Pad(data, keyLen);
            String errorCode;
            if (paddedData != null && paddedData.length != 0) {
                HashMap<String, String> publicKeyMap = KeyStorage.loadPublicKeyMap(context, keyUUID, "RSA", keyLen);
                String publicKey;
                if (publicKeyMap != null) {
                    publicKey = publicKeyMap.get("PUBKEY");
                } else {
                    publicKey = null;
                }
                if (publicKey != null && !publicKey.isEmpty()) {
                    byte[] publicKeyBytes = KeyStorage.base64Decode(publicKey);
                    // Only a null decode is rejected here; an empty key byte array reaches the
                    // native call.
                    if (publicKeyBytes == null) {
                        errorCode = "0X00400000";
                    } else {
                        // Any nonzero native result is reported as 0X00340000, with no distinction
                        // between failure kinds.
                        if (verifyPartitionRSASignature(3, publicKeyBytes, paddedData, signature) == 0) {
                            listener.onSuccess("");
                            return;
                        }
                        errorCode = "0X00340000";
                    }
                } else {
                    errorCode = "0X00320000";
                }
            } else {
                errorCode = "0X00410000";
            }
            listener.onError(errorCode);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Builds a certificate signing request for the stored public key and sends its padded request
     * info for server signing. CsrSignCallback receives the CsrRequest to assemble the result.
     * Argument problems, an unsupported hash or a key-size mismatch are thrown. Failures to decode
     * the stored key, parse it, create the request or read its info go to the listener as
     * 0X00400000, 0X00700000, 0X00710000 and 0X00720000.
     */
    public void getCSR(String userInfo, String title, String keyIndex, int keyLen, String subject, String keyUUID,
                       String devId, String hashAlg, BaseListener listener) {
        try {
            if (KeyStorage.isEmptyString(userInfo) || KeyStorage.isEmptyString(keyUUID)
                    || KeyStorage.isEmptyString(keyIndex) || KeyStorage.isEmptyString(devId) || listener == null
                    || KeyStorage.isEmptyString(subject) || KeyStorage.isEmptyString(hashAlg)) {
                throw new Exception("parameterIsEmptyOrNull");
            }
            if (keyLen != 1024 && keyLen != 2048) {
                throw new Exception("getCSR_RSA:algorithm length:" + keyLen + "not supported");
            }
            // Only SHA1, SHA224, SHA256, SHA384 and SHA512 are accepted here. The PKCS#7 methods
            // also allow MD5.
            if (!hashAlg.equals("SHA1") && !hashAlg.equals("SHA256") && !hashAlg.equals("SHA384")
                    && !hashAlg.equals("SHA512") && !hashAlg.equals("SHA224")) {
                throw new Exception("getCSR_RSA:hashAlg" + hashAlg + "not supported");
            }
            HashMap<String, String> publicKeyMap = KeyStorage.loadPublicKeyMap(context, keyUUID, "RSA", keyLen);
            String publicKey;
            if (publicKeyMap != null) {
                publicKey = publicKeyMap.get("PUBKEY");
            } else {
                publicKey = null;
            }
            String errorCode;
            if (publicKey != null && !publicKey.isEmpty()) {
                byte[] publicKeyBytes = KeyStorage.base64Decode(publicKey);
                String stepError;
                if (publicKeyBytes == null) {
                    stepError = "0X00400000";
                    listener.onError(stepError);
                    return;
                }
                RsaPublicKeyData rsaPublicKey = null;
                try {
                    rsaPublicKey = RsaPublicKeyData.decode(publicKeyBytes);
                } catch (Exception e) {
                }
                if (rsaPublicKey == null) {
                    stepError = "0X00700000";
                    listener.onError(stepError);
                    return;
                }
                CsrRequest csrRequest = null;
                try {
                    csrRequest = CsrRequest.create(subject, hashAlg, rsaPublicKey);
                } catch (IOException | IllegalArgumentException e) {
                }
                if (csrRequest == null) {
                    stepError = "0X00710000";
                    listener.onError(stepError);
                    return;
                }
                byte[] requestInfo = null;
                try {
                    requestInfo = csrRequest.getRequestInfo();
                } catch (IOException e) {
                }
                if (requestInfo == null) {
                    stepError = "0X00720000";
                    listener.onError(stepError);
                    return;
                }
                byte[] paddedInfo = null;
                try {
                    // Pads to the stored key's modulus size rather than to keyLen. A pad failure
                    // is swallowed, and the null check below then throws.
                    paddedInfo = KeyStorage.pkcs1Pad(requestInfo, rsaPublicKey.getModulus().bitLength());
                } catch (Exception e) {
                }
                if (paddedInfo == null) {
                    throw new Exception("getCSR_RSA: info after PKCS1Padding_1 is empty");
                }
                // Requires the stored key to match keyLen. For example, a 1024-bit stored modulus
                // pads to 128 bytes, so 128 × 8 = 1024 ≠ 2048 throws when keyLen is 2048.
                if (keyLen != paddedInfo.length << 3) {
                    throw new Exception("getCSR_RSA:algorithm length and plaintext length does not match.plaintext length:"
                            + paddedInfo.length + " algorithm length:" + keyLen);
                }
                String keyHash = hashText(devId + keyUUID);
                String localKey = hashText(devId + "0" + keyUUID);
                if (!KeyStorage.isEmptyString(keyHash) && !KeyStorage.isEmptyString(localKey)) {
                    new CertSignRequester(context).requestSign(userInfo, title, keyIndex, keyLen, keyUUID,
                            KeyStorage.base64Encode(paddedInfo), keyHash, getDeviceId(),
                            new CsrSignCallback(this, keyUUID, localKey, keyLen, paddedInfo, csrRequest));
                    postListener(listener);
                    return;
                }
                errorCode = "0X00880000";
            } else {
                errorCode = "0X00310000";
            }
            listener.onError(errorCode);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Sends the bind code with the hashed key identity and this device's ANDROID_ID.
     * BindDeviceCallback gets the same ANDROID_ID along with the local key.
     */
    public void bindDevice(String userInfo, String title, String keyIndex, int keyLen, String bindCode,
                           String keyUUID, String devId, BaseListener listener) {
        try {
            if (KeyStorage.isEmptyString(userInfo) || KeyStorage.isEmptyString(keyUUID)
                    || KeyStorage.isEmptyString(devId) || listener == null) {
                throw new Exception("parameterIsEmptyOrNull");
            }
            String deviceId = getDeviceId();
            String keyHash = hashText(devId + keyUUID);
            String localKey = hashText(devId + "0" + keyUUID);
            if (!KeyStorage.isEmptyString(keyHash) && !KeyStorage.isEmptyString(localKey)) {
                new CertSignRequester(context).requestBindDevice(userInfo, title, keyIndex, keyLen, bindCode, keyUUID,
                        keyHash, deviceId, new BindDeviceCallback(this, keyUUID, localKey, deviceId, keyLen));
                postListener(listener);
            } else {
                listener.onError("0X00880000");
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Starts a PKCS#7 batch of at most 20 Base64 items; only item 0 is decoded and started here.
     * BatchPkcs7SignCallback receives the shared result map, the whole list, the finished flag and
     * every request argument. The callback handler is installed inside signWithCertificate, and
     * the batch handler after it.
     */
    public void batchSignPKCS7(String userInfo, String title, String keyIndex, int keyLen, String keyUUID,
                               String devId, List<String> sourceList, String certChain, String hashAlg,
                               BatchSignListener listener) {
        try {
            if (KeyStorage.isEmptyString(userInfo) || KeyStorage.isEmptyString(keyUUID)
                    || KeyStorage.isEmptyString(devId) || listener == null || sourceList == null
                    || sourceList.size() == 0 || KeyStorage.isEmptyString(certChain)
                    || KeyStorage.isEmptyString(hashAlg)) {
                throw new Exception("parameterIsEmptyOrNull");
            }
            if (keyLen != 1024 && keyLen != 2048) {
                throw new Exception("algorithm length NORMAL_ERROR:" + keyLen);
            }
            if (!hashAlg.equals("MD5") && !hashAlg.equals("SHA1") && !hashAlg.equals("SHA256")
                    && !hashAlg.equals("SHA384") && !hashAlg.equals("SHA512") && !hashAlg.equals("SHA224")) {
                throw new Exception("signPKCS7_RSA:hashAlg" + hashAlg + "not supported");
            }
            if (sourceList.size() > 20) {
                throw new Exception("The size of list can not be greater than 20");
            }
            // A one-element array, so the callback can change the flag through a shared reference.
            boolean[] isFinished = {false};
            HashMap results = new HashMap<>();
            // An empty or undecodable first item is reported at once as item 0 with 0X00400000.
            // Other items are not decoded here.
            byte[] firstSource = KeyStorage.base64Decode(sourceList.get(0));
            if (firstSource != null && firstSource.length != 0) {
                signWithCertificate(0, userInfo, title, keyIndex, keyLen, keyUUID, devId, firstSource, certChain,
                        hashAlg, new BatchPkcs7SignCallback(this, results, sourceList, isFinished, userInfo, title,
                                keyIndex, keyLen, keyUUID, devId, certChain, hashAlg));
                postBatchListener(listener);
            } else {
                listener.onError(0, "0X00400000");
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Starts a raw RSA batch of at most 20 Base64 items. Only item 0 is checked and sent here.
     * BatchSignCallback receives the list, the shared result map and flag, and every request
     * argument.
     */
    public void batchSign(String userInfo, String title, String keyIndex, int keyLen, String keyUUID, String devId,
                          List<String> sourceList, BatchSignListener listener) {
        try {
            if (KeyStorage.isEmptyString(userInfo) || KeyStorage.isEmptyString(keyUUID)
                    || KeyStorage.isEmptyString(devId) || listener == null || sourceList == null
                    || sourceList.size() == 0) {
                throw new Exception("parameterIsEmptyOrNull");
            }
            if (sourceList.size() > 20) {
                throw new Exception("The size of list can not be greater than 20");
            }
            if (keyLen != 1024 && keyLen != 2048) {
                throw new Exception("keyLen with RSA sign only can be 1024 or 2048");
            }
            boolean[] isFinished = {false};
            HashMap results = new HashMap<>();
            byte[] firstSource = KeyStorage.base64Decode(sourceList.get(0));
            if (firstSource != null && firstSource.length != 0) {
                // Item 0 must fit one padded block, for example 117 bytes for 1024 bits. Longer
                // input gives 0X00430000 for index 0.
                if (firstSource.length > (keyLen >> 3) - 11) {
                    listener.onError(0, "0X00430000");
                } else {
                    signAndSubmit(0, keyLen, userInfo, title, keyIndex, keyUUID, devId, firstSource,
                            new BatchSignCallback(this, sourceList, results, isFinished, keyLen, userInfo, title,
                                    keyIndex, keyUUID, devId));
                    postBatchListener(listener);
                }
            } else {
                listener.onError(0, "0X00400000");
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Sends both the ANDROID_ID and the caller's devId. KeyInfoCallback is given only this
     * instance.
     */
    public void queryKeyInfo(String userInfo, String title, String keyIndex, int keyLen, String keyUUID,
                             String devId, BaseListener listener) {
        try {
            if (KeyStorage.isEmptyString(userInfo) || KeyStorage.isEmptyString(keyUUID) || listener == null) {
                throw new Exception("parameterIsEmptyOrNull");
            }
            new CertSignRequester(context).requestKeyInfo(userInfo, title, keyIndex, keyLen, keyUUID, getDeviceId(),
                    devId, new KeyInfoCallback(this));
            postListener(listener);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Matches signWithCertificate but reports to a BaseListener. Here a failure to read the
     * certificate object is not caught locally; it propagates out through rethrowUnchecked instead
     * of becoming an error code.
     */
    public void signPKCS7(String userInfo, String title, String keyIndex, int keyLen, String keyUUID, String devId,
                          byte[] source, String certChain, String hashAlg, BaseListener listener)
            throws CertificateParsingException {
        try {
            if (KeyStorage.isEmptyString(userInfo) || KeyStorage.isEmptyString(keyUUID)
                    || KeyStorage.isEmptyString(devId) || listener == null || source == null || source.length == 0
                    || KeyStorage.isEmptyString(certChain) || KeyStorage.isEmptyString(hashAlg)) {
                throw new Exception("parameterIsEmptyOrNull");
            }
            if (keyLen != 1024 && keyLen != 2048) {
                throw new Exception("algorithm length NORMAL_ERROR:" + keyLen);
            }
            if (!hashAlg.equals("MD5") && !hashAlg.equals("SHA1") && !hashAlg.equals("SHA256")
                    && !hashAlg.equals("SHA384") && !hashAlg.equals("SHA512") && !hashAlg.equals("SHA224")) {
                throw new Exception("signPKCS7_RSA:hashAlg" + hashAlg + "not supported");
            }
            o[] certificates = new o[1];
            byte[] dataToSign = null;
            Z certInput = null;
            try {
                certInput = new Z(KeyStorage.base64Decode(certChain));
            } catch (Exception e) {
            }
            if (certInput == null) {
                listener.onError("0X00970000");
            } else {
                // A failed cast or a failed certificate construction throws to the caller, since
                // only the ByteCipher steps below are guarded.
                ga certSequence = (ga) certInput.c();
                certificates[0] = new o(new v(certSequence));
                ByteCipher signedData = null;
                try {
                    signedData = new ByteCipher(null, certificates, hashAlg, new Date());
                    signedData.update(source);
                    dataToSign = signedData.getDataToSign();
                } catch (Exception e) {
                }
                String errorCode;
                if (signedData != null && dataToSign != null && dataToSign.length != 0) {
                    byte[] paddedData = KeyStorage.pkcs1Pad(dataToSign, keyLen);
                    if (paddedData != null && paddedData.length != 0) {
                        String keyHash = hashText(devId + keyUUID);
                        String localKey = hashText(devId + "0" + keyUUID);
                        if (!KeyStorage.isEmptyString(keyHash) && !KeyStorage.isEmptyString(localKey)) {
                            new CertSignRequester(context).requestSign(userInfo, title, keyIndex, keyLen, keyUUID,
                                    KeyStorage.base64Encode(paddedData), keyHash, getDeviceId(),
                                    new Pkcs7SignCallback(this, keyUUID, localKey, keyLen, paddedData, signedData));
                            postListener(listener);
                            return;
                        }
                        errorCode = "0X00880000";
                    } else {
                        errorCode = "0X00410000";
                    }
                } else {
                    errorCode = "0X00980000";
                }
                // Reached only on a local failure. Success is reported later through the listener
                // handler by Pkcs7SignCallback.
                listener.onError(errorCode);
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Sends one padded block for server-side RSA signing. SignCallback keeps the local key and the
     * padded block to finish the result.
     */
    public void sign(String userInfo, String title, String keyIndex, int keyLen, String keyUUID, String devId,
                     byte[] source, BaseListener listener) {
        try {
            if (KeyStorage.isEmptyString(userInfo) || KeyStorage.isEmptyString(keyUUID)
                    || KeyStorage.isEmptyString(devId) || listener == null || source == null || source.length == 0) {
                throw new Exception("parameterIsEmptyOrNull");
            }
            if (keyLen != 1024 && keyLen != 2048) {
                throw new Exception("keyLen with RSA sign only can be 1024 or 2048");
            }
            int length = source.length;
            // For example, keyLen 2048 allows 256 − 11 = 245 bytes of source, and 246 bytes
            // throws.
            int maxDataLen = (keyLen >> 3) - 11;
            if (length > maxDataLen) {
                throw new Exception("data length is incorrect with keyLen :" + keyLen
                        + " , data length can not be longer  than " + maxDataLen + ". data length :" + source.length);
            }
            byte[] paddedSource = KeyStorage.pkcs1Pad(source, keyLen);
            String errorCode;
            if (paddedSource != null && paddedSource.length != 0) {
                String keyHash = hashText(devId + keyUUID);
                String localKey = hashText(devId + "0" + keyUUID);
                if (!KeyStorage.isEmptyString(keyHash) && !KeyStorage.isEmptyString(localKey)) {
                    new CertSignRequester(context).requestSign(userInfo, title, keyIndex, keyLen, keyUUID,
                            KeyStorage.base64Encode(paddedSource), keyHash, getDeviceId(),
                            new SignCallback(this, keyUUID, localKey, keyLen, paddedSource));
                    postListener(listener);
                    return;
                }
                errorCode = "0X00880000";
            } else {
                errorCode = "0X00410000";
            }
            listener.onError(errorCode);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Sends only the key identity and ANDROID_ID. Unlike the signing methods, it sends no keyHash.
     */
    public void queryKeyStatus(String userInfo, String title, String keyIndex, int keyLen, String keyUUID,
                               BaseListener listener) {
        try {
            if (KeyStorage.isEmptyString(userInfo) || KeyStorage.isEmptyString(keyUUID) || listener == null) {
                throw new Exception("parameterIsEmptyOrNull");
            }
            new CertSignRequester(context).requestKeyStatus(userInfo, title, keyIndex, keyLen, keyUUID, getDeviceId(),
                    new KeyStatusCallback(this));
            postListener(listener);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Verifies on the server rather than locally. It sends the padded data and the Base64
     * signature, and the verdict comes through VerifyCallback and the listener handler.
     */
    public void verifyWithServer(String userInfo, String title, String keyIndex, int keyLen, String keyUUID,
                                 byte[] data, byte[] signature, BaseListener listener) {
        try {
            if (KeyStorage.isEmptyString(userInfo) || KeyStorage.isEmptyString(keyUUID) || signature == null
                    || signature.length == 0 || listener == null || data == null || data.length == 0) {
                throw new Exception("parameterIsEmptyOrNull");
            }
            if (keyLen != 1024 && keyLen != 2048 || (keyLen >> 3) - 11 < data.length) {
                throw new Exception("algorithm length and plaintext length does not match.plaintext length:"
                        + data.length + " algorithm length:" + keyLen);
            }
            byte[] paddedData = KeyStorage.pkcs1Pad(data, keyLen);
            if (paddedData != null && paddedData.length != 0) {
                new CertSignRequester(context).requestVerify(userInfo, title, keyIndex, keyLen, keyUUID,
                        KeyStorage.base64Encode(paddedData), KeyStorage.base64Encode(signature), getDeviceId(),
                        new VerifyCallback(this));
                postListener(listener);
            } else {
                listener.onError("0X00410000");
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Uploads the stored public key without binding the device; keyLen is not limited to 1024 or
     * 2048 here. A missing key gives 0X00310000, while encrypt and verify report the same
     * condition as 0X00320000.
     */
    public void uploadPublicKey(String keyUUID, String userInfo, String keyIndex, int keyLen, BaseListener listener) {
        try {
            if (KeyStorage.isEmptyString(userInfo) || KeyStorage.isEmptyString(keyUUID) || listener == null) {
                throw new Exception("parameterIsEmptyOrNull");
            }
            HashMap<String, String> publicKeyMap = KeyStorage.loadPublicKeyMap(context, keyUUID, "RSA", keyLen);
            String publicKey;
            if (publicKeyMap != null) {
                publicKey = publicKeyMap.get("PUBKEY");
            } else {
                publicKey = null;
            }
            if (KeyStorage.isEmptyString(publicKey)) {
                listener.onError("0X00310000");
            } else {
                new PostModelimpl(context, userInfo, keyIndex).postPublicKey(keyUUID, keyLen, "RSA",
                        new UploadPublicKeyCallback(this, publicKey, keyUUID, keyLen));
                postListener(listener);
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Passes the caller's keyValue to the server as given, with no hashing. The result arrives
     * through KeyValueRequestCallback.
     */
    public void submitKeyValue(int keyLen, String userInfo, String title, String keyIndex, String keyUUID,
                               String keyValue, BaseListener listener) {
        try {
            if (KeyStorage.isEmptyString(userInfo) || KeyStorage.isEmptyString(keyUUID)
                    || KeyStorage.isEmptyString(keyValue) || listener == null) {
                throw new Exception("parameterIsEmptyOrNull");
            }
            new CertSignRequester(context).requestWithKeyValue(keyLen, userInfo, title, keyIndex, keyUUID, keyValue,
                    getDeviceId(), new KeyValueRequestCallback(this));
            postListener(listener);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Asks the server to generate the key pair for keyUUID. KeyGenerationCallback receives the
     * local key, derived the same way as in the signing methods, to finish the result on this
     * device.
     */
    public void generateKeyPair(String userInfo, String title, String keyIndex, int keyLen, String keyUUID,
                                String devId, BaseListener listener) {
        try {
            if (KeyStorage.isEmptyString(userInfo) || KeyStorage.isEmptyString(keyUUID)
                    || KeyStorage.isEmptyString(devId) || listener == null) {
                throw new Exception("parameterIsEmptyOrNull");
            }
            if (keyLen != 1024 && keyLen != 2048) {
                throw new Exception("keyLen with RSA sign only can be 1024 or 2048");
            }
            String keyHash = hashText(devId + keyUUID);
            String localKey = hashText(devId + "0" + keyUUID);
            if (!KeyStorage.isEmptyString(keyHash) && !KeyStorage.isEmptyString(localKey)) {
                new CertSignRequester(context).requestKeyGeneration(keyLen, userInfo, title, keyIndex, keyUUID,
                        keyHash, getDeviceId(), new KeyGenerationCallback(this, keyUUID, localKey, keyLen));
                postListener(listener);
            } else {
                listener.onError("0X00880000");
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * These static forwarders each call the matching instance method unchanged, so code holding
     * only a RequestMethodRSA reference can reach its context, hashing, storage, messaging and
     * native calls.
     */
    public static Context getContextStatic(RequestMethodRSA requestMethodRSA) {
        return requestMethodRSA.context;
    }

    public static String digestStatic(RequestMethodRSA requestMethodRSA, String title) {
        return requestMethodRSA.hashText(title);
    }

    public static String decryptWithDeviceIdStatic(RequestMethodRSA requestMethodRSA, String keyPairName, String deviceId, int keyLen) {
        return requestMethodRSA.decryptWithDeviceId(keyPairName, deviceId, keyLen);
    }

    public static void sendCallbackMessageStatic(RequestMethodRSA requestMethodRSA, int msgId, int index, String msg) {
        requestMethodRSA.sendCallbackMessage(msgId, index, msg);
    }

    public static void signAndSubmitStatic(RequestMethodRSA requestMethodRSA, int index, int keyLen, String userInfo, String title, String keyIndex, String keyUUID, String devId, byte[] source, IndexedResultCallback callback) {
        requestMethodRSA.signAndSubmit(index, keyLen, userInfo, title, keyIndex, keyUUID, devId, source, callback);
    }

    public static void sendHandlerMessageStatic(RequestMethodRSA requestMethodRSA, int msgId, Object msg) {
        requestMethodRSA.sendHandlerMessage(msgId, msg);
    }

    public static void sendErrorMessageStatic(RequestMethodRSA requestMethodRSA, int index, String msg) {
        requestMethodRSA.sendErrorMessage(index, msg);
    }

    public static void signWithCertificateStatic(RequestMethodRSA requestMethodRSA, int index, String userInfo, String title, String keyIndex, int keyLen, String keyUUID, String devId, byte[] source, String CertChain, String hashAlg, IndexedResultCallback callback) {
        requestMethodRSA.signWithCertificate(index, userInfo, title, keyIndex, keyLen, keyUUID, devId, source, CertChain, hashAlg, callback);
    }

    public static void sendSuccessMessageStatic(RequestMethodRSA requestMethodRSA, HashMap hashMap) {
        requestMethodRSA.sendSuccessMessage(hashMap);
    }

    public static boolean verifyDeviceBindingStatic(RequestMethodRSA requestMethodRSA, String userId, String deviceId, String deviceNumber, String keyUUID, int keyLen) {
        return requestMethodRSA.verifyDeviceBinding(userId, deviceId, deviceNumber, keyUUID, keyLen);
    }

    public static boolean verifyDeviceBindingsStatic(RequestMethodRSA requestMethodRSA, String userId, String deviceId, String deviceNumber, String keyUUID, String publicKey, int keyLen) {
        return requestMethodRSA.verifyDeviceBindings(userId, deviceId, deviceNumber, keyUUID, publicKey, keyLen);
    }

    /**
     * Arguments pass by position: title goes to the native publicKey parameter and publicKey to
     * key.
     */
    public static byte[] signPartitionStatic(RequestMethodRSA requestMethodRSA, int index, byte[] title, byte[] publicKey) {
        return requestMethodRSA.signPartitionRSA(index, title, publicKey);
    }

    /**
     * By position, index, title and keyUUID go to the native p, q and n parameters.
     */
    public static byte[] combineSignatureStatic(RequestMethodRSA requestMethodRSA, byte[] index, byte[] title, byte[] keyUUID) {
        return requestMethodRSA.combinePartitionRSASignature(index, title, keyUUID);
    }

    public static String getDeviceIdStatic(RequestMethodRSA requestMethodRSA) {
        return requestMethodRSA.getDeviceId();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast is unchecked because T is erased, so the original throwable leaves unchanged
        // and unwrapped. The RuntimeException return type lets callers write "throw
        // rethrowUnchecked(t)" so the compiler sees that path end, though the method never
        // returns.
        throw (T) thrown;
    }

    /**
     * Static, so it holds no reference to the outer instance. It keeps the context weakly and the
     * listener strongly.
     */
    private static class ListenerHandler extends Handler {
        public final WeakReference<Context> contextWeakReference;
        public final BaseListener listener;

        public ListenerHandler(Context context, BaseListener listener) {
            this.contextWeakReference = new WeakReference<>(context);
            this.listener = listener;
        }

        @Override
        public void handleMessage(Message msg) {
            // When the context has been collected, the message is dropped and the listener is
            // never told.
            Context context = this.contextWeakReference.get();
            if (context != null) {
                switch (msg.what) {
                    case 110:
                        listener.onSuccess((String) msg.obj);
                        break;
                    case 111:
                        listener.onError((String) msg.obj);
                        break;
                }
            }
        }
    }

    /**
     * Delivers batch results. An exception from the listener's onSuccess is caught and reported as
     * a failure of index 0 with 0X00440000.
     */
    private static class BatchSignHandler extends Handler {
        public final WeakReference<Context> contextWeakReference;
        public final BatchSignListener batchListener;

        public BatchSignHandler(Context context, BatchSignListener listener) {
            this.contextWeakReference = new WeakReference<>(context);
            this.batchListener = listener;
        }

        @Override
        public void handleMessage(Message msg) {
            Context context = this.contextWeakReference.get();
            if (context != null) {
                switch (msg.what) {
                    case 110:
                        try {
                            batchListener.onSuccess((HashMap) msg.obj);
                        } catch (Exception e) {
                            batchListener.onError(0, "0X00440000");
                        }
                        break;
                    case 111:
                        // The failing item's index comes from arg1, as set by sendErrorMessage.
                        batchListener.onError(msg.arg1, (String) msg.obj);
                        break;
                }
            }
        }
    }

    /**
     * Delivers per-item results to an IndexedResultCallback, with the item index taken from arg1
     * for both success and failure.
     */
    private static class CallbackHandler extends Handler {
        public final WeakReference<Context> contextWeakReference;
        public final IndexedResultCallback callback;

        public CallbackHandler(Context context, IndexedResultCallback callback) {
            this.contextWeakReference = new WeakReference<>(context);
            this.callback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            Context context = this.contextWeakReference.get();
            if (context != null) {
                switch (msg.what) {
                    case 110:
                        callback.onItemSuccess(msg.arg1, (String) msg.obj);
                        break;
                    case 111:
                        callback.onItemFailure(msg.arg1, (String) msg.obj);
                        break;
                }
            }
        }
    }

    /**
     * Implemented in the RSAPartition library. encrypt passes 3 as the first argument and treats a
     * null or empty result as failure.
     */
    public final native byte[] signPartitionRSA(int index, byte[] publicKey, byte[] key);

    public final native byte[] combinePartitionRSASignature(byte[] p, byte[] q, byte[] n);

    /**
     * verify treats a return of 0 as a valid signature and anything else as a mismatch.
     */
    public final native int verifyPartitionRSASignature(int keyLen, byte[] encrytKey, byte[] randomFac, byte[] signature);

}
