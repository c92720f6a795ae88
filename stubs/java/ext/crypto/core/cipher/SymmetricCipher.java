/*
 * Stand-in for the crypto kit's string cipher (see README: stubs): AES over a key derived from
 * the key text, Base64 (or hex with the encoding flag) of the result.
 */
package ext.crypto.core.cipher;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class SymmetricCipher {

    private SecretKeySpec key;
    private boolean hex;

    public void setKey(String keyText) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(keyText.getBytes(StandardCharsets.UTF_8));
            key = new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void setEncodingFlag(boolean hex) {
        this.hex = hex;
    }

    public String encrypt(String value) {
        byte[] out = run(Cipher.ENCRYPT_MODE, value.getBytes(StandardCharsets.UTF_8));
        if (!hex) {
            return Base64.encodeToString(out, Base64.NO_WRAP);
        }
        StringBuilder builder = new StringBuilder();
        for (byte b : out) {
            builder.append(String.format("%02x", b));
        }
        return builder.toString();
    }

    public String decrypt(String cipherText) {
        byte[] in;
        if (!hex) {
            in = Base64.decode(cipherText, Base64.NO_WRAP);
        } else {
            in = new byte[cipherText.length() / 2];
            for (int i = 0; i < in.length; i++) {
                in[i] = (byte) Integer.parseInt(cipherText.substring(2 * i, 2 * i + 2), 16);
            }
        }
        return new String(run(Cipher.DECRYPT_MODE, in), StandardCharsets.UTF_8);
    }

    private byte[] run(int mode, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, key);
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
