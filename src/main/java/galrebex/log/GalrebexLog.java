/*
 * Writes info-level Android log lines under one shared tag, but only while the static enabled
 * flag, false by default, is set.
 */
package galrebex.log;

import android.util.Log;

public class GalrebexLog {

	public static String TAG = "galrebex";
	public static boolean enabled;

	public static void logPair(String key, String value) {
		if (!isEnabled()) {
			return;
		}

		Log.i(TAG, key + ": " + value);
	}

	public static void info(String logMsg) {
		if (!isEnabled()) {
			return;
		}
		Log.i(TAG, logMsg);
	}

	public static boolean isEnabled(){
		return enabled;
	}

}
