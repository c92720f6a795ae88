/*
 * Writes a plain-text debug log to a file, and the static enabled flag gates every file operation;
 * it must be true before construction, or no file is opened. The constructor recreates the file
 * and writes a header with the app version, device model and Android release. write then appends
 * one timestamped entry per call and flushes it. println sends a message to logcat and to the file
 * when the message passes the tag filter, and the static log goes through the shared instance,
 * which must be set before log runs while logging is enabled.
 */
package com.brivono.ocrlib.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DebugConfig {

    /**
     * Read by the constructor, log, write and close; while it is false they do nothing.
     */
    public static boolean enabled;
    /**
     * Dereferenced by log whenever enabled is true.
     */
    public static DebugConfig instance;
    /**
     * A null tag lets every message through println; otherwise only messages with exactly this tag
     * pass.
     */
    public String tag;
    public FileOutputStream stream;
    public BufferedWriter writer;

    public DebugConfig(final File file) {
        if (!DebugConfig.enabled) {
            return;
        }
        try {
            // Creates any missing parent folders; getParentFile() must be non-null, or the
            // resulting exception ends the constructor with no writer.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            // Deleting first means each instance starts with an empty file, even though the stream
            // below opens in append mode.
            if (file.exists()) {
                file.delete();
            }
            this.stream = new FileOutputStream(file, true);
            this.writer = new BufferedWriter(new OutputStreamWriter(this.stream));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Header failures are swallowed; the writer stays open for later entries.
        try {
            final String versionName = getVersionName(Logger.getContext());
            final StringBuilder sb = new StringBuilder();
            final String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
            // Milliseconds within the current second; for example, a clock value ending in 1234567
            // gives 567, and one ending in 5 is printed by the format below as 005.
            final long n = System.currentTimeMillis() % 1000L;
            sb.append(format);
            sb.append(".");
            sb.append(String.format(Locale.US, "%03d", n));
            Log.i("TDRVERSION", versionName);
            this.writer.append("\n[" + sb.toString() + "][I][VERSION]" + versionName + "\n");
            this.writer.append("[" + sb.toString() + "][I][MODEL]" + Build.MODEL + "\n");
            this.writer.append("[" + sb.toString() + "][I][ANDROID]" + Build.VERSION.RELEASE + "\n");
            this.writer.flush();
        } catch (Exception ex) {
        }
    }

    public DebugConfig(final String pathname) {
        // Builds the path as the external storage root, then the tdrLog folder, then the given
        // name.
        this(new File(String.valueOf(Environment.getExternalStorageDirectory().getPath()) + File.separatorChar + "tdrLog" + File.separatorChar + pathname));
    }

    /**
     * Returns an empty name when the package lookup throws.
     */
    public static String getVersionName(final Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception ex) {
            ex.printStackTrace();

        }
        return "";
    }

    /**
     * Maps android.util.Log priorities (VERBOSE 2 to ASSERT 7) to one-letter labels; any other
     * value is labelled I, the same as INFO.
     */
    public static String levelName(final int n) {
        switch (n) {
            default: {
                return "I";
            }
            case 2: {
                return "V";
            }
            case 3: {
                return "D";
            }
            case 4: {
                return "I";
            }
            case 5: {
                return "W";
            }
            case 6: {
                return "E";
            }
            case 7: {
                return "A";
            }
        }
    }

    public static void log(final String s) {
        if (!DebugConfig.enabled) {
            return;
        }
        DebugConfig.instance.write(s);
    }

    /**
     * Private, so the tag filter can only be set from inside this class.
     */
    private void setTag(final String tag) {
        this.tag = tag;
    }

    /**
     * Closes the writer first so its buffered text reaches the stream, then the stream; close
     * errors are ignored.
     */
    public void close() {
        if (!DebugConfig.enabled) {
            return;
        }
        if (this.writer != null) {
            try {
                this.writer.close();
            } catch (Exception ex) {
            }
        }
        if (this.stream != null) {
            try {
                this.stream.close();
            } catch (IOException e) {
            }
        }
    }

    public void println(final int n, final String s, final String s2) {
        // The logcat output does not depend on enabled; only the file copy does, through write.
        if (this.tag == null || this.tag.equals(s)) {
            Log.println(n, s, s2);
            this.write(String.format("[%s][%s] %s", levelName(n), s, s2));
        }
    }

    public void write(final String s) {
        if (!DebugConfig.enabled) {
            return;
        }
        if (this.writer != null) {
            try {
                // Each entry gets its own timestamp in the form date-time.millis inside brackets.
                final String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
                final long n = System.currentTimeMillis() % 1000L;
                final BufferedWriter writer = this.writer;
                final StringBuilder append = new StringBuilder("\n[");
                // The leading and trailing newlines leave a blank line between entries.
                final StringBuilder append2 = append.append(format).append(".").append(String.format(Locale.US, "%03d", n)).append("]").append(s);
                writer.append(append2.append("\n").toString());
                // Flushing after every entry keeps the file current if the process dies.
                writer.flush();
            } catch (Exception ex) {
            }
        }
    }

}
