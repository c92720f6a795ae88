/*
 * Keeps a one-hour window in app storage: recordAuthTime saves the current epoch second as text,
 * and isAuthValid is true only while that saved value is at most 3600 seconds old.
 */
package app.brarara;

import android.content.Context;

import app.util.AppUtils;

public class AuthTimeUtil {
    public static boolean isAuthValid(Context con) {
        String auth_time = AppUtils.getSignValidateTime(con.getApplicationContext());

        if (auth_time == null || auth_time.length() == 0) {
            return false;
        }

        long time = Long.parseLong(auth_time);
        long currentTime = System.currentTimeMillis() / 1000;
        long interval = 3600;
        // Saved 1000 and now 4600 gives 3600, which is valid; now 4601 is not.
        return currentTime - time <= interval;
    }

    public static void recordAuthTime(Context con) {
        long currentTime = System.currentTimeMillis() / 1000;
        AppUtils.setSignValidateTime(con.getApplicationContext(), String.valueOf(currentTime));
    }
}
