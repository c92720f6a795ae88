/** Stand-in for the Tingyun (NetworkBench) APM BitmapFactory hook, under the name the app calls: it just decodes (see README). */
package lib.network.agent.impl.instrument;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public final class BitmapDecoder {
    private BitmapDecoder() {
    }

    public static Bitmap decodeStream(InputStream is) {
        return BitmapFactory.decodeStream(is);
    }

    public static Bitmap decodeByteArray(byte[] data, int offset, int length) {
        return BitmapFactory.decodeByteArray(data, offset, length);
    }
}
