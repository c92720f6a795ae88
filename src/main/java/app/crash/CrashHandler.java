/*
 * Handles uncaught exceptions by saving a crash report and restarting the app. uncaughtException
 * gathers package and Build fields into the shared infos map, then writes them with the
 * throwable's cause chain to a timestamped file on external storage. It then schedules
 * WelcomeActivity with a crash extra through AlarmManager and ends the process.
 */
package app.crash;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import cn.cloudwalk.libproject.util.LogUtils;

import com.weltevex.meishan.activity.WelcomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * @功能 crash处理类
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    public Context context;
    /**
     * Filled by collectDeviceInfo and read by writeCrashLog; repeated collection overwrites the
     * same keys rather than adding new ones.
     */
    public Map<String, String> infos = new HashMap<String, String>();

    /**
     * Produces the readable part of the file name, giving names of the form
     * crash-<yyyy-MM-dd-HH-mm-ss>-<millis>.log.
     */
    public DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    public CrashHandler(Context context) {
        this.context = context;
    }

    public final String writeCrashLog(Throwable ex) {
        // Device and package lines come first as key=value pairs, followed by the stack traces.
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : infos.entrySet()) {
            sb.append(entry.getKey() + "=" + entry.getValue() + "\n");
        }

        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        Throwable cause = ex;
        // Prints the trace of the throwable and then of each cause in turn, until getCause returns
        // null.
        do {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        } while (cause != null);
        printWriter.close();

        sb.append(writer.toString());
        try {
            long timestamp = System.currentTimeMillis();
            String time = dateFormat.format(new Date());
            String fileName = "crash-" + time + "-" + timestamp + ".log";
            // The file is written only when external storage is mounted; the directory is created
            // if it does not exist.
            if (Environment.getExternalStorageState()
                    .equals(Environment.MEDIA_MOUNTED)) {
                File file = new File("/sdcard/meishan/crash/");
                if (!file.exists()) {
                    file.mkdirs();
                }
                FileOutputStream fos = new FileOutputStream("/sdcard/meishan/crash/" + fileName);
                fos.write(sb.toString().getBytes());
                fos.close();
            }
            return fileName;
        } catch (Exception e) {
            LogUtils.LOGE("DEBUG", "an error occured while writing file...:" + e);
        }
        // null means an exception occurred while building the name or writing the file.
        return null;
    }

    public void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A null versionName is stored as the text "null", and versionCode is stored as
                // decimal text.
                String versionName = pi.versionName == null ? "null"
                        : pi.versionName;
                String versionCode = pi.versionCode + "";
                infos.put("versionName", versionName);
                infos.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.LOGE("DEBUG", "an error occured when collect package info:" + e);
        }
        // Reads every declared Build field by reflection; a field whose read fails or whose value
        // is null throws inside the try and is logged and skipped.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                infos.put(field.getName(), field.get(null).toString());
                LogUtils.LOGD("DEBUG", field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                LogUtils.LOGE("DEBUG", "an error occured when collect crash info:" + e);
            }
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // A null throwable skips collection and logging but still leads to the restart and exit.
        if (ex != null) {
            ex.printStackTrace();
            collectDeviceInfo(context);
            writeCrashLog(ex);
        }
        Intent intent = new Intent(context.getApplicationContext(),
                WelcomeActivity.class);
        intent.putExtra("crash", true);
        // The activity starts in a new task with the old task cleared, which an intent launched
        // from outside an Activity needs.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_ONE_SHOT allows the pending intent to be sent only once.
        PendingIntent restartIntent = PendingIntent.getActivity(
                context.getApplicationContext(), 0, intent,
                PendingIntent.FLAG_ONE_SHOT);
        // 退出程序
        AlarmManager mgr = (AlarmManager) context.getApplicationContext()
                .getSystemService(Context.ALARM_SERVICE);
        // The RTC alarm fires 100 ms after now by wall-clock time, and System.exit(2) then ends
        // the process, so the alarm relaunches the app.
        mgr.set(AlarmManager.RTC,
                System.currentTimeMillis() + 100, restartIntent);
        System.exit(2);
    }
}
