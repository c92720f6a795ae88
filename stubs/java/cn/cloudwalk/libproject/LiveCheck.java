/**
 * Stand-in for the CloudWalk liveness SDK (a camera and vendor service; see README): a check
 * "captures" the picture file that the system property stub.face names. A readable picture is a
 * live face and is reported to both callbacks; no setting or no such file is a failed check.
 */
package cn.cloudwalk.libproject;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import cn.cloudwalk.libproject.callback.FrontLiveCallback;
import cn.cloudwalk.libproject.callback.ResultCallBack;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

public final class LiveCheck {
    private LiveCheck() {
    }

    public static void start(final FrontLiveCallback front, final ResultCallBack result) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                byte[] picture = capture();
                if (picture == null) {
                    result.result(false, true, null, 0, 0, null, null, new HashMap<Integer, byte[]>());
                    return;
                }
                result.result(true, true, "good", 1.0, 0, null, picture, new HashMap<Integer, byte[]>());
                front.onFrontLivessFinished(picture, "best", picture, "next", picture, true);
            }
        });
    }

    private static byte[] capture() {
        String path = System.getProperty("stub.face");
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        try {
            byte[] bytes = Files.readAllBytes(new File(path).toPath());
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length) == null ? null : bytes;
        } catch (Exception e) {
            return null;
        }
    }
}
