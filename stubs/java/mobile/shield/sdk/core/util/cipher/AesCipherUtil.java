/*
 * Stand-in for the mobile-shield SDK's cipher helpers (see README: stubs): RSA, AES and digests
 * through the JDK, SM2/SM3/SM4 through BouncyCastle.
 */
package mobile.shield.sdk.core.util.cipher;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.DigestInfo;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.bouncycastle.crypto.params.ParametersWithRandom;

import java.math.BigInteger;
import java.security.SecureRandom;

import mobile.shield.sdk.core.CipherException;

public class AesCipherUtil {

    private static final X9ECParameters SM2 = GMNamedCurves.getByName("sm2p256v1");
    private static final ECDomainParameters SM2_DOMAIN = new ECDomainParameters(SM2.getCurve(), SM2.getG(), SM2.getN());

    /** DER DigestInfo of a digest, for RSA PKCS#1 signing. */
    public static byte[] encodeDigest(byte[] digest, String hashAlg) throws IOException {
        ASN1ObjectIdentifier oid = "SHA1".equalsIgnoreCase(hashAlg.replace("-", ""))
                ? new ASN1ObjectIdentifier("1.3.14.3.2.26") : new ASN1ObjectIdentifier("2.16.840.1.101.3.4.2.1");
        return new DigestInfo(new AlgorithmIdentifier(oid, DERNull.INSTANCE), digest).getEncoded();
    }

    public static byte[] digest(byte[] message, String hashAlg) throws NoSuchAlgorithmException {
        return MessageDigest.getInstance(hashAlg).digest(message);
    }

    public static RSAPublicKey parseRsaPublicKey(byte[] encodedKey) throws IOException, NoSuchAlgorithmException, InvalidKeySpecException {
        return (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encodedKey));
    }

    private static String rsaPadding(int paddingModel) {
        return paddingModel == 0X10 ? "RSA/ECB/NoPadding" : paddingModel == 0X12 ? "RSA/ECB/OAEPPadding" : "RSA/ECB/PKCS1Padding";
    }

    private static byte[] rsa(int mode, byte[] data, Key key, int paddingModel) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance(rsaPadding(paddingModel));
        cipher.init(mode, key);
        return cipher.doFinal(data);
    }

    public static byte[] rsaEncrypt(byte[] data, byte[] key, int paddingModel) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, CipherException {
        try {
            return rsa(Cipher.ENCRYPT_MODE, data, parseRsaPublicKey(key), paddingModel);
        } catch (IOException | InvalidKeySpecException e) {
            throw new CipherException(e);
        }
    }

    public static byte[] rsaDecrypt(byte[] data, byte[] key, int paddingModel) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, CipherException {
        try {
            return rsa(Cipher.DECRYPT_MODE, data, KeyFactory.getInstance("RSA").generatePrivate(new java.security.spec.PKCS8EncodedKeySpec(key)), paddingModel);
        } catch (InvalidKeySpecException e) {
            throw new CipherException(e);
        }
    }

    public static byte[] rsaCertEncrypt(byte[] data, byte[] cert, int paddingModel) throws InvalidKeyException, NoSuchAlgorithmException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, CipherException {
        Key key = CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(cert)).getPublicKey();
        return rsa(Cipher.ENCRYPT_MODE, data, key, paddingModel);
    }

    private static byte[] aes(int mode, String transformation, byte[] data, byte[] key, byte[] iv) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance(transformation);
        if (iv == null) {
            cipher.init(mode, new SecretKeySpec(key, "AES"));
        } else {
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        }
        return cipher.doFinal(data);
    }

    private static String aesPadding(int paddingModel) {
        return paddingModel == 0X20 ? "NoPadding" : "PKCS5Padding";
    }

    public static byte[] aesEcbEncrypt(byte[] data, byte[] key, int paddingModel) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, CipherException {
        return aes(Cipher.ENCRYPT_MODE, "AES/ECB/" + aesPadding(paddingModel), data, key, null);
    }

    public static byte[] aesEcbDecrypt(byte[] data, byte[] key, int paddingModel) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, CipherException {
        return aes(Cipher.DECRYPT_MODE, "AES/ECB/" + aesPadding(paddingModel), data, key, null);
    }

    public static byte[] aesCbcEncrypt(byte[] data, byte[] key, byte[] iv, int paddingModel) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, CipherException {
        return aes(Cipher.ENCRYPT_MODE, "AES/CBC/" + aesPadding(paddingModel), data, key, iv);
    }

    public static byte[] aesCbcDecrypt(byte[] data, byte[] key, byte[] iv, int paddingModel) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, CipherException {
        return aes(Cipher.DECRYPT_MODE, "AES/CBC/" + aesPadding(paddingModel), data, key, iv);
    }

    public static byte[] sm3Digest(byte[] data) {
        SM3Digest digest = new SM3Digest();
        digest.update(data, 0, data.length);
        byte[] out = new byte[digest.getDigestSize()];
        digest.doFinal(out, 0);
        return out;
    }

    private static byte[] sm4(boolean encrypt, byte[] message, byte[] key, byte[] iv) throws Exception {
        BufferedBlockCipher cipher = iv == null ? new BufferedBlockCipher(new SM4Engine())
                : new BufferedBlockCipher(new CBCBlockCipher(new SM4Engine()));
        cipher.init(encrypt, iv == null ? new KeyParameter(key) : new ParametersWithIV(new KeyParameter(key), iv));
        byte[] out = new byte[cipher.getOutputSize(message.length)];
        int n = cipher.processBytes(message, 0, message.length, out, 0);
        cipher.doFinal(out, n);
        return out;
    }

    public static byte[] sm4EcbEncrypt(byte[] message, byte[] key) throws Exception { return sm4(true, message, key, null); }
    public static byte[] sm4EcbDecrypt(byte[] message, byte[] key) throws Exception { return sm4(false, message, key, null); }
    public static byte[] sm4CbcEncrypt(byte[] message, byte[] key, byte[] iv) throws Exception { return sm4(true, message, key, iv); }
    public static byte[] sm4CbcDecrypt(byte[] message, byte[] key, byte[] iv) throws Exception { return sm4(false, message, key, iv); }

    /** A 64-byte key is a public point (x‖y) and encrypts; a 32-byte key is a private scalar and decrypts. */
    public static byte[] sm2Encrypt(byte[] message, byte[] key) throws CipherException {
        try {
            byte[] point = new byte[65];
            point[0] = 4;
            System.arraycopy(key, 0, point, 1, 64);
            SM2Engine engine = new SM2Engine();
            engine.init(true, new ParametersWithRandom(new ECPublicKeyParameters(SM2.getCurve().decodePoint(point), SM2_DOMAIN), new SecureRandom()));
            return engine.processBlock(message, 0, message.length);
        } catch (Exception e) {
            throw new CipherException(e);
        }
    }

    public static byte[] sm2Decrypt(byte[] message, byte[] key) throws CipherException {
        try {
            SM2Engine engine = new SM2Engine();
            engine.init(false, new ECPrivateKeyParameters(new BigInteger(1, key), SM2_DOMAIN));
            return engine.processBlock(message, 0, message.length);
        } catch (Exception e) {
            throw new CipherException(e);
        }
    }

    public static byte[] sm2CertEncrypt(byte[] message, byte[] cert) throws CipherException {
        try {
            byte[] encoded = CertificateFactory.getInstance("X.509", new org.bouncycastle.jce.provider.BouncyCastleProvider()).generateCertificate(new ByteArrayInputStream(cert)).getPublicKey().getEncoded();
            byte[] point = org.bouncycastle.asn1.x509.SubjectPublicKeyInfo.getInstance(encoded).getPublicKeyData().getBytes();
            byte[] xy = new byte[64];
            System.arraycopy(point, 1, xy, 0, 64);
            return sm2Encrypt(message, xy);
        } catch (GeneralSecurityException e) {
            throw new CipherException(e);
        }
    }
}
