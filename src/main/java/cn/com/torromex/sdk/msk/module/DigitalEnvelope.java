/*
 * Parses an ampersand-separated key=value envelope string into the five public fields. Each value
 * is URL-decoded. encPriKey, userSeal and userIV are then Base64-decoded into bytes, while
 * userCipher and keyId stay strings. A key that is absent leaves its field null, and a repeated
 * key is overwritten by its later segment.
 */
package cn.com.torromex.sdk.msk.module;

import android.util.Base64;

import java.net.URLDecoder;

/**
 * 数字信封
 */

public class DigitalEnvelope {
    public byte[] encPriKey;
    public byte[] userSeal;
    public String userCipher;
    public byte[] userIV;
    public String keyId;

    public DigitalEnvelope(String enveloppe) {
        String[] mSplit = enveloppe.split("&");
        String encPrivateKeyUser, userSealUrl, userCipherUrl, userIVUrl, KEY_IVUrl;
        encPrivateKeyUser = userSealUrl = userCipherUrl = userIVUrl = KEY_IVUrl = "";
        for (String t : mSplit) {
            // Takes everything after the first '='. A segment without '=' gives indexOf -1, so the
            // whole segment becomes the value; for example, "abc" yields "abc".
            String value = t.substring(t.indexOf("=") + 1, t.length());
            if (t.indexOf("encPrivateKeyUser=") == 0) {
                encPrivateKeyUser = value;
                // URLDecoder turns a bare '+' into a space before Base64 decoding, so '+'
                // characters must arrive as %2B. Malformed Base64 makes decode throw.
                encPriKey = Base64.decode(URLDecoder.decode(encPrivateKeyUser), Base64.NO_WRAP);
                continue;
            }
            if (t.indexOf("userSeal=") == 0) {
                userSealUrl = value;
                userSeal = Base64.decode(URLDecoder.decode(userSealUrl), Base64.NO_WRAP);
                continue;
            }

            // Unlike the two checks above, this check and the ones after it test the key prefix
            // without '='. userCipher is tested before userIV, and segments matching no prefix are
            // skipped.
            if (t.indexOf("userCipher") == 0) {
                userCipherUrl = value;
                userCipher = URLDecoder.decode(userCipherUrl);
                continue;
            }
            if (t.indexOf("userIV") == 0) {
                userIVUrl = value;
                userIV = Base64.decode(URLDecoder.decode(userIVUrl), Base64.NO_WRAP);
                continue;
            }
            if (t.indexOf("KEY_ID") == 0) {
                KEY_IVUrl = value;
                keyId = URLDecoder.decode(KEY_IVUrl);
            }
        }
    }

    public byte[] getEncPriKey() {
        return encPriKey;
    }

    public String getKeyId() {
        return keyId;
    }

    public String getUserCipher() {
        return userCipher;
    }

    public byte[] getUserIV() {
        return userIV;
    }

    public byte[] getUserSeal() {
        return userSeal;
    }
}
