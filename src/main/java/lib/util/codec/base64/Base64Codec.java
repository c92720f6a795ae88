package lib.util.codec.base64;

import android.util.Base64;

/**
 * Base64 of the RSA blocks that go to and come from the server.
 */
public class Base64Codec {

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }

    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }
}
