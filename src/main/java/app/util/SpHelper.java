/*
 * Static helpers over one SharedPreferences file, named by prefsName and opened in private mode.
 * Each method opens that file on first use and caches it in the static prefs field, so later calls
 * reuse it whatever Context they pass. Writes and clearAll use commit, which blocks until the data
 * is written.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpHelper {
    public static SharedPreferences prefs;
    /**
     * Read only while prefs is still null, so changing it after the first call has no effect.
     */
    public static String prefsName="config";

    public static int getInt(Context ctx, String key, int devaluts) {
        if (prefs == null) {
            prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return prefs.getInt(key, devaluts);
    }
    public static String getString(Context ctx, String key, String devaluts) {
        if (prefs == null) {
            prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        return prefs.getString(key, devaluts);
    }

    /**
     * 清空SharedPrefreences的缓存数据
     */
    public static void clearAll(Context ctx) {
        if (prefs == null) {
            prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        prefs.edit().clear().commit();
    }
    public static void putInt2(Context ctx, String key, int value) {
        if (prefs == null) {
            prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        prefs.edit().putInt(key, value).commit();
    }
    /**
     * 保存字符串到SharedPrefreences的缓存数据，阻塞调用
     */
    public static void putString2(Context ctx, String key, String value) {
        if (prefs == null) {
            prefs = ctx.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        prefs.edit().putString(key, value).commit();
    }
}
