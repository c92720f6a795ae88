/*
 * Static file helpers. getStorageDir returns the app's external files directory when external
 * storage is mounted, or the internal files directory otherwise. saveBitmap writes a bitmap to a
 * path as PNG.
 */
package app.monitor.agent;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public class FileUtils {

	public static String getStorageDir(Context context) {
		if (null == context) {
			throw new NullPointerException("context is null point");
		}
		File cacheDir = FileUtils.isExternalStorageAvailable()?context.getExternalFilesDir(""):context.getFilesDir();
		return cacheDir.getAbsolutePath();
	}

	public static void saveBitmap(String path, Bitmap bitmap) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(path);
			// PNG is lossless, so the quality value of 100 has no effect on the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
		} catch (Exception e) {
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
				}
			}
		}
	}

	public static boolean isExternalStorageAvailable() {
		return Environment.getExternalStorageState() != null
				&& Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED);
	}

}
