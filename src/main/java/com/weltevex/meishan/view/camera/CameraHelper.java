package com.weltevex.meishan.view.camera;

import android.app.Activity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes the picture for a screen that implements PhotoCallback. There is no camera here: the
 * picture is the image file named by the system property "camera.picture" (set by a test or at
 * start). It is copied into the app's cache directory and that copy's path is reported. Without
 * the setting, or when the file cannot be read, the result is a failure.
 */
public class CameraHelper {

    private static final CameraHelper INSTANCE = new CameraHelper();

    public static CameraHelper getInstance() {
        return INSTANCE;
    }

    public void takePicture(Activity activity) {
        PhotoCallback callback = (PhotoCallback) activity;
        String source = System.getProperty("camera.picture");
        if (source == null || !new File(source).isFile()) {
            callback.onPhotoResult(false, null);
            return;
        }
        File photo = new File(activity.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(photo)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            callback.onPhotoResult(false, null);
            return;
        }
        callback.onPhotoResult(true, photo.getAbsolutePath());
    }
}
