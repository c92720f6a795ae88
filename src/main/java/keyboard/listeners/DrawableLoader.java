/*
 * Loads image assets from the classpath "/assets/" folder and caches each decoded bitmap by path
 * in a static map. Each call builds a new drawable over the cached bitmap: a NinePatchDrawable
 * when the bitmap carries a valid nine-patch chunk, otherwise a BitmapDrawable.
 */
package keyboard.listeners;

import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import lib.network.agent.impl.instrument.BitmapDecoder;

@NBSInstrumented
public class DrawableLoader
{

    public DrawableLoader()
    {
    }

    @Deprecated
    public static void legacyInit()
    {
	}

	public static Drawable loadDrawable(String path)
    {
        // The cache is read before the path is checked, but an empty or null path still returns
        // null below.
        Bitmap bitmap = bitmapCache.get(path);
        if (!TextUtils.isEmpty(path)) {
            if (null == bitmap) {
                InputStream in = INSTANCE.getClass().getResourceAsStream("/assets/" + path);
                try {
                    bitmap = BitmapDecoder.decodeStream(in);
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
                // A failed decode returns null without caching anything, so the next call for the
                // same path tries again.
                if (null == bitmap) {
					return null;
                }
                bitmapCache.put(path, bitmap);
            }
            byte[] ninePatchChunk = bitmap.getNinePatchChunk();
            if (ninePatchChunk != null && NinePatch.isNinePatchChunk(ninePatchChunk)) {
            	return new NinePatchDrawable(bitmap, ninePatchChunk, new Rect(), path);
            }
            return new BitmapDrawable(bitmap);
        }

        return null;
    }

    public static final DrawableLoader INSTANCE = new DrawableLoader();
    /**
     * Entries are added only after a successful decode and are never removed here, so each path is
     * decoded once per process.
     */
    public static HashMap<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();
}
