/*
 * Abstract base for an API of key, PIN, certificate, signing, verification and encryption
 * operations. Subclasses implement the listener-driven operations, while the concrete helpers here
 * hand raw crypto work to AesCipherUtil and file work to KeyStorage. The int constants are
 * selectors that the helpers compare against; a selector value a helper does not match makes it
 * return null rather than throw. The class has no fields, so the helpers keep no state between
 * calls.
 */
package quatetix.saas.mobileshield.sdk.business.define;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.Size;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.security.cert.CRLException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateParsingException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import mobile.shield.sdk.core.CipherException;
import mobile.shield.sdk.core.util.cipher.AesCipherUtil;
import app.auth.sync.KeyStorage;

import quatetix.saas.mobileshield.sdk.business.listener.BaseListener;
import quatetix.saas.mobileshield.sdk.business.listener.BatchSignListener;

public abstract class BusinessModel {
    public static final int AES_SYM_KEY_TYPE   = 0X40;
    public static final int SM4_SYM_KEY_TYPE   = 0X41;

    /**
     * Direction flags for the RSA, AES, SM4 and SM2 EnDecrypt helpers; any other value makes those
     * helpers return null.
     */
    public static final int EncryptMode        = 0X0;
    public static final int DecryptMode        = 0X1;

    /**
     * Block-mode selectors. AESSymEnDecrypt reads them from cipherModel, while SM4SymEnDecrypt
     * reads them from its paddingModel argument.
     */
    public static final int ECBModel           = 0X30;
    public static final int CBCModel           = 0X31;

    /**
     * RSA padding selectors, passed on unchanged as paddingModel to AesCipherUtil; this class does
     * not check them.
     */
    public static final int RSANoPadding       = 0X10;
    public static final int RSAPKCS1Padding    = 0X11;
    public static final int RSAOAEPPadding     = 0X12;

    /**
     * AES padding selectors, which are also passed on unchanged.
     */
    public static final int AESNoPadding       = 0X20;
    public static final int AESPKCS5Padding    = 0X21;

    public String getVersion(){
        return "SM2&RSA SEGMENT : 1.0.03 ";
    }
    
    /**
     * Delegates to KeyStorage.listDataDirs with the given context.
     */
    public List<String> getUserList(Context context){
        return KeyStorage.listDataDirs(context);
    } 
    /**
     * The abstract operations from here through checkPin return void and deliver results through
     * the BaseListener argument. Each takes a leading int, named segment, or i in encData and
     * decData.
     */
    public abstract void changePin(int segment, @NonNull String userId, @NonNull String appId, @NonNull String pin, @NonNull BaseListener baseListener);
    public abstract void generateKey(int segment, @NonNull String userId, @NonNull String appId, @Nullable String pin, @NonNull BaseListener baseListener);
    public abstract void keyExist(int segment, @NonNull String userId, @NonNull BaseListener baseListener);
    public abstract void logoutCert(int segment, @NonNull String userId, @NonNull BaseListener baseListener);
    public abstract void generateCSR(int segment, @NonNull String userId, @NonNull String appId, @NonNull String dn, @NonNull String pin, @NonNull BaseListener baseListener);
    public abstract void importP10(int segment, @NonNull String userId, @NonNull String cert, @NonNull BaseListener baseListener);
    public abstract void genCert(int segment, @NonNull String userId, @NonNull String pin, @NonNull BaseListener baseListener);
    public abstract void  updateCert(int segment, @NonNull String userId, @NonNull String pin, @NonNull BaseListener baseListener);
    public abstract void  sign(int segment, @NonNull String userId, @NonNull String pin, @NonNull byte[] originData, @NonNull BaseListener baseListener);
    /**
     * The only listener-style method here that declares a checked exception, so callers must catch
     * or declare CertificateParsingException.
     */
    public abstract void  signPKCS7(int segment, @NonNull String userId, @NonNull String pin, @NonNull byte[] originData, @NonNull String cert, @NonNull String chain, @NonNull BaseListener baseListener) throws CertificateParsingException;
    public abstract void  localVerify(int segment, @NonNull String userId, @NonNull byte[] originData, @NonNull String signValue, @NonNull BaseListener baseListener);
    public abstract void  encData(int i, @NonNull String cert, byte[] originData, @NonNull BaseListener baseListener);
    public abstract void  decData(int i, @NonNull String pin, @NonNull String userId, @NonNull byte[] encData, @NonNull BaseListener baseListener);

    public abstract void decDataByEncCert(int segment, @NonNull String pin, @NonNull String userId, @NonNull byte[] encData, @NonNull byte[] encDataKey, @NonNull byte[] iv, int cipherModel, int paddingModel, @Nullable byte[] iv1, @NonNull BaseListener baseListener);
    public abstract void  serverVerify(int segment, @NonNull String cert, @NonNull byte[] originData, @NonNull String signValue, @NonNull BaseListener baseListener);
    public abstract void  checkPin(int segment, @NonNull String userId, @NonNull String appID, @NonNull BaseListener baseListener);
    /**
     * Writes the bytes to fileName through KeyStorage; any failure reaches the caller as an
     * Exception.
     */
    public void  saveFileStream(@NonNull byte[] bytes, @NonNull String fileName) throws Exception {
        KeyStorage.writeBytesToFile(bytes, fileName);
    }


    public byte[] encodeDigestValue(byte[] digest, String hashAlg) throws IOException {
        return AesCipherUtil.encodeDigest(digest, hashAlg);
    }

    /**
     * Hashes first, then encodes that digest with the same hashAlg, so both steps must accept the
     * same algorithm name.
     */
    public byte[] hashDataAndEncodeHashAlg(byte[] data, String hashAlg) throws IOException, NoSuchAlgorithmException {
        return encodeDigestValue(digestMessage(data, hashAlg), hashAlg);
    }

    public byte[] digestMessage(byte[] message, String hashAlg) throws NoSuchAlgorithmException {
        return AesCipherUtil.digest(message, hashAlg);
    }
    public RSAPublicKey parseEncodedKeyToRSAPublicKey( byte[] encodedKey) throws IOException, NoSuchAlgorithmException, InvalidKeySpecException {
        return AesCipherUtil.parseRsaPublicKey(encodedKey);
    }

    //Raw RSA
    public byte[] RSAASymEnDecrypt(int flag,@Size(max = 256) byte[] data, byte[] key, int paddingModel) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, CipherException {

        // EncryptMode calls rsaEncrypt and DecryptMode calls rsaDecrypt with the same key and
        // padding; any other flag returns null. @Size(max = 256) is a lint hint, so longer data is
        // not rejected here.
        if (flag == EncryptMode){
            return AesCipherUtil.rsaEncrypt(data, key, paddingModel); //encryptData
        }else if (flag == DecryptMode){
            return AesCipherUtil.rsaDecrypt(data, key, paddingModel); //decryptData
        }
        return null;
    }
    public byte[] RSACertEncrypt(@Size(max = 256) byte[] data, byte[] cert, int paddingModel) throws InvalidKeyException, NoSuchAlgorithmException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, CipherException {

        // Encrypts with the public key taken from cert through AesCipherUtil; paddingModel is
        // passed through unchanged.
        return AesCipherUtil.rsaCertEncrypt(data, cert, paddingModel); //encrypt By CertPublicKey
    }
    /**
     * Returns its result directly instead of through a listener.
     */
    public abstract boolean certVerifySignature(byte[] signValue, byte[] originData, byte[] cert, int paddingModel) throws InvalidKeyException, NoSuchAlgorithmException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, CipherException;

    public byte[] AESSymEnDecrypt(int flag, int cipherModel, byte[] data, @Size(min = 16, max = 32, multiple = 16) byte[] key, int paddingModel, byte[] iv ) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, CipherException {
        if (flag == EncryptMode){
            if (cipherModel == ECBModel){
                return  AesCipherUtil.aesEcbEncrypt(data, key, paddingModel);
            }else if (cipherModel == CBCModel){
                return  AesCipherUtil.aesCbcEncrypt(data, key, iv, paddingModel);
            }
        }else if (flag == DecryptMode){
            if (cipherModel == ECBModel){
                return  AesCipherUtil.aesEcbDecrypt(data, key, paddingModel);
            }else if (cipherModel == CBCModel){
                return  AesCipherUtil.aesCbcDecrypt(data, key, iv, paddingModel);
            }
        }
        return null;
    }
    
    //sign
    public abstract void batchSign(int segment, @NonNull String userId, @NonNull String pin, List<String> originDatas, @NonNull BatchSignListener baseListener);
    /**
     * Both batch methods take a List of inputs and report through a BatchSignListener instead of a
     * BaseListener.
     */
    public abstract void batchSignP7(int segment, @NonNull String userId, @NonNull String pin, List<String> originDatas, @NonNull String cert, @NonNull String chain, @NonNull BatchSignListener batchSignListener);
    /**
     * Returns its result directly instead of through a listener.
     */
    public abstract boolean verifyPKCS7(@NonNull byte[] b64CertSet, @NonNull byte[] originMsg) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException, CRLException, CertificateEncodingException;
    /**
     * Delegates to AesCipherUtil.sm3Digest and declares no checked exceptions.
     */
    public byte[] SM3Data(byte[] originData) {
        return AesCipherUtil.sm3Digest(originData);
    }

    //SM4 SYM ENC DEC
    public byte[] SM4SymEnDecrypt(int enDecryptModel, int paddingModel, @Size(multiple = 16) byte[] message, @Size(16) byte[] key, byte[] iv) throws Exception {
        // The block mode arrives in paddingModel and is compared with ECBModel or CBCModel. For
        // example, EncryptMode with CBCModel calls sm4CbcEncrypt(message, key, iv). iv is ignored
        // for ECB, and unmatched values return null. The @Size hints, a 16-byte key and a message
        // in 16-byte multiples, are not enforced here.
        if (enDecryptModel == EncryptMode){
            if (paddingModel == ECBModel){
                return AesCipherUtil.sm4EcbEncrypt(message, key); //ECB
            }else if(paddingModel == CBCModel){
                return AesCipherUtil.sm4CbcEncrypt(message, key, iv);//CBC
            }
        }else if (enDecryptModel == DecryptMode){
            if (paddingModel == ECBModel){
                return AesCipherUtil.sm4EcbDecrypt(message, key); //ECB
            }else if(paddingModel == CBCModel){
                return AesCipherUtil.sm4CbcDecrypt(message, key, iv);//CBC
            }
        }
        return null;
    }
   
    //SM2 


    public byte[] SM2ASymEnDecrypt(int flag, byte[] message, @Size(min = 32, max = 64, multiple = 32) byte[] key) throws CipherException {
        // EncryptMode calls sm2Encrypt and DecryptMode calls sm2Decrypt; any other flag returns
        // null. The key hint allows 32 or 64 bytes but is not checked at runtime.
        if (flag == EncryptMode){
            return AesCipherUtil.sm2Encrypt(message, key);
        }else if (flag == DecryptMode){
            return AesCipherUtil.sm2Decrypt(message, key);
        }
        return null;
    }
    public byte[] SM2CertEncrypt(byte[] message, byte[] cert) throws CipherException {

        // Encrypts message for cert through AesCipherUtil; failures reach the caller as
        // CipherException.
        return AesCipherUtil.sm2CertEncrypt(message, cert);
    }


}
