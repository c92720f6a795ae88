/** Stand-in for the CloudWalk liveness SDK's log helper: it writes to android.util.Log (see README). */
package cn.cloudwalk.libproject.util;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void LOGE(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void LOGD(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
