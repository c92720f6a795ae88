/*
 * Copies a bundled asset to a target path, first moving aside and deleting any existing file, or
 * else creating missing parent directories.
 */
package com.sensetime.library.finance.common.util;

import android.content.Context;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileUtil {
    /**
     * 拷贝 assets 文件夹中的文件到指定路径
     *
     * @param context
     * @param filename
     * @param filepath
     */
    public static void copyAssetsToFile(Context context, String filename, String filepath) {
        try {
            File desFile = new File(filepath);
            if (desFile.exists()) {
                // The old file is renamed with an uptime suffix, e.g. model.bin becomes
                // model.bin12345, then deleted; a failed delete aborts, but a failed rename still
                // lets the copy overwrite.
                long now = SystemClock.uptimeMillis();
                File renameFile = new File(desFile.getAbsolutePath() + now);
                if (desFile.renameTo(renameFile)) {
                    if (!renameFile.delete()) {
                        return;
                    }
                }
            } else {
                File parent = desFile.getParentFile();
                if (parent != null && !parent.exists()) {
                    // Returns without copying if the directories cannot be created.
                    if (!parent.mkdirs()) {
                        return;
                    }
                }
            }

            try (InputStream in = context.getApplicationContext().getAssets().open(filename);
                 FileOutputStream out = new FileOutputStream(filepath)) {
                byte[] temp = new byte[1024];
                int count = 0;
                // Copies in 1024-byte chunks until read stops returning data; try-with-resources
                // closes both streams.
                while ((count = in.read(temp)) > 0) {
                    out.write(temp, 0, count);
                }
            }
        } catch (IOException e) {
            // Errors are only printed, so callers cannot tell whether the copy succeeded.
            e.printStackTrace();
        }
    }

}
