/*
 * Thin wrappers over Android's debug log; every overload ends in logDebug(tag, message), and the
 * one-argument form uses the tag "LogUtils".
 */
package app.util;

import android.util.Log;

/**
 * Debug log.
 */
public class LogUtils {

    public static void logDebug(String tag, String message) {
        // String.valueOf turns a null message into the text "null".
        Log.d(tag, String.valueOf(message));
    }

    public static void logDebug(String message) {
        logDebug("LogUtils", message);
    }

    public static void log(String tag, String message) {
        logDebug(tag, message);
    }

    public static void log(String tag, boolean value) {
        logDebug(tag, String.valueOf(value));
    }

    public static void d(String tag, String message) {
        logDebug(tag, message);
    }
}
