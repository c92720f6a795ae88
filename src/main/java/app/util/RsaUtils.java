/*
 * RSA helpers built on two embedded Base64 key strings. encryptPublic turns UTF-8 text into Base64
 * ciphertext with the public key, and decryptPrivate reverses that with the private key. Both load
 * their key again on every call, then split the data into blocks. Each block goes to its own
 * Cipher.doFinal, and the outputs are joined in a ByteArrayOutputStream, because PKCS#1 v1.5 RSA
 * handles one block per operation. Empty input yields an empty string; caught failures are printed
 * and yield null.
 */
package app.util;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import lib.util.codec.base64.Base64Codec;

public class RsaUtils {

    /**
     * Base64 text of a PKCS#8 private key, parsed by loadPrivateKey for decryptPrivate.
     */
    private static String DECRYPT_KEY3 = "MIICdQIBADANBgkqhkiG9w0BAQEFAASCAl8wggJbAgNVYsNRQDb27zRQVO7QUS7FWcsUkaaXgFADYbxzAH0o2Lj4lk/mOf4E63GRhRHuBWQANDu1i4hL+Pav1+VeEN869E/zmHpxi1LbpKR+AAUui/xEzV9/VDkN/hpjmolFfUzN3OSbvlhf6BkqA4R9iDDP8GBFHUvGvda1+lxCli71NjP5Lcl/RdFVLNDBuJXa6ZQJdv+RxeRaoJa40G+oC5S4J4hk6Y337PxoKl8PZWNj3U4R2saUNiZwryUBnuYSAs6fnGN4oEuJqfLdDnEd/sCt5TNWt2CKZwtyB9++cGdikHAULS+5LPYE1u1F0qeg0N7E5FA1TqSVSfOKdUzL3H/tcQ1gsuvT2rNHiCboYEWVSJ5CD1/JQR7Rb/dT1HsHCuzZJFI1oefys9ApPdKlVY7CPHzfvcqHbQtIlzqkPKVnAOh5w72VTz7cHNA5vn1+ST5GHUTO8cjyRl5exMpGiNJIvHb96bv2jm4T45XHihq/P6pA4XyMePMyhcWFrHwMDzqzQd3jB5GqirXLxoODj+dLDighIrFT9cUHmMwwaRJ4PHJwMbRC+siteTjADQJeZC4beVK9plxo6ZkEdZGGkPYy6TZDye2SY4KfHwZuoiW9kbguAt/wSeWAxVDBWAS2rkgWLmFccjHOIsUXbp1BN0DMVQWcBYvEws1lTuqXZb/60B8v9hgXlCn8uFKI4Br5EWHsdWcsH61qZoVo0X+HGGwFrpYg4ks/04XJ2ZAHf3Tktj81DcfLtfEb2rhut9Zu2nR/McKx0HXkjDvgjrOevGUCEOxGuCmB2/WJ";
    /**
     * Base64 text of an X.509 public key, parsed by loadPublicKey for encryptPublic.
     */
    private static String ENCRYPT_KEY3 = "MIGfMA0GCSrFNOa4EIIFNQONH8ZVCOYHcECYtXZ4eBKuJIG6osw/EN9jL7IisdCRNJSEQUlosNZo+eHb2kSyHThWLbNHxaLNKtDfkA+G4ro8K+dvVtz/Rxp/6fZ4FnwJ4keKshXiZr/4Gq8yDyD3Pj9D2k2JqHZ87AplvHzKLfQgTAPOVpyQwcIIYcXf418cs/i0X6R1+Ggr4ToD/qMEYSYA";
    /**
     * 解密方法
     */
    public static String decryptPrivate(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        // Parsed again on every call, with no caching.
        PrivateKey privatePublic = loadPrivateKey(DECRYPT_KEY3);
        try {
            // Input must be Base64 of the ciphertext, as encryptPublic produces it.
            byte[] bytes = Base64Codec.decode(data);
            byte[] output = null;
            int len = bytes.length;
            byte[] bytetmp = null;
            int ouputSize = 0;
            int offset = 0;
            ByteArrayOutputStream mOutputData = new ByteArrayOutputStream();
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privatePublic);
            // 分段解密，每段 128 字节
            int dilueSize = 128;
            // Each pass decrypts at most 128 bytes starting at offset, and offset is then set to
            // the count of blocks done times 128. Example: 384 input bytes give three passes at
            // offsets 0, 128 and 256, each a full 128-byte block, and the plaintext pieces are
            // appended in order.
            while (len - offset > 0) {
                if (len - offset > dilueSize) {
                    bytetmp = cipher.doFinal(bytes, offset, dilueSize);
                } else {
                    bytetmp = cipher.doFinal(bytes, offset, len - offset);
                }
                mOutputData.write(bytetmp, 0, bytetmp.length);
                ouputSize++;
                offset = ouputSize * dilueSize;
            }
            output = mOutputData.toByteArray();
            mOutputData.close();
            // The joined plaintext is read as UTF-8, matching how encryptPublic encodes its input.
            return new String(output, "UTF-8");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | IOException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
            System.err.println("非法字符串");
        }
        return null;
    }
    /**
     * 加密方法
     */
    public static String encryptPublic(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        PublicKey privatePublic = loadPublicKey(ENCRYPT_KEY3);
        try {
            // The text is encoded as UTF-8 bytes before splitting, so a chunk boundary can fall
            // inside a multi-byte character. Each chunk is encrypted on its own, and decryption
            // rejoins them before decoding.
            byte[] bytes = data.getBytes("UTF-8");
            byte[] output = null;
            int len = bytes.length;
            byte[] bytetmp = null;
            int ouputSize = 0;
            int offset = 0;
            ByteArrayOutputStream mOutputData = new ByteArrayOutputStream();
            Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, privatePublic);
            // 分段加密，每段 117 字节
            int dilueSize = 117;
            while (len - offset > 0) {
                if (len - offset > dilueSize) {
                    bytetmp = cipher.doFinal(bytes, offset, dilueSize);
                } else {
                    bytetmp = cipher.doFinal(bytes, offset, len - offset);
                }
                mOutputData.write(bytetmp, 0, bytetmp.length);
                ouputSize++;
                offset = ouputSize * dilueSize;
            }
            output = mOutputData.toByteArray();
            mOutputData.close();
            // The joined cipher blocks are Base64-encoded and returned as a string.
            return new String(Base64Codec.encode(output), "UTF-8");
        } catch (InvalidKeyException | NoSuchAlgorithmException | NoSuchPaddingException | IllegalBlockSizeException | BadPaddingException
                | IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 从字符串中加载私钥
     *
     * @param priKey base64 编码
     */
    public static PrivateKey loadPrivateKey(String priKey) {
        try {
            // Decodes the Base64 text to bytes, wraps them as PKCS#8 and asks the RSA KeyFactory
            // for a private key. Returns null if the algorithm or the key bytes are rejected.
            byte[] buffer = Base64Codec.decode(priKey);
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(buffer);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PrivateKey key = keyFactory.generatePrivate(keySpec);
            return key;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 从字符串中加载公钥
     *
     * @param publicKeyStr base64 编码
     */
    public static PublicKey loadPublicKey(String publicKeyStr) {
        try {
            // Same steps as loadPrivateKey, but wraps the bytes as an X.509 key spec. Returns null
            // if the algorithm or the key is rejected.
            byte[] buffer = Base64Codec.decode(publicKeyStr);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
            return keyFactory.generatePublic(keySpec);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }
        return null;
    }
}
