package app.module.scan.qrcode.camera;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The back camera of the QR scanner: opens it, hands its preview frames on, and places the
 * viewfinder's frame, a centred square of 5/8 of the screen's shorter side, on the screen and in
 * the preview.
 */
public class CameraManager {
    public final Context context;
    public Camera camera;
    public Camera.Size previewSize;
    public Rect framingRect;

    public CameraManager(Context context) {
        this.context = context;
    }

    /** False when the device has no camera to open. */
    public boolean openDriver(SurfaceHolder holder) {
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            return false;
        }
        previewSize = camera.getParameters().getPreviewSize();
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }

    public void startPreview(Camera.PreviewCallback callback) {
        camera.setPreviewCallback(callback);
        camera.startPreview();
    }

    public void closeDriver() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public Rect getFramingRect() {
        if (framingRect == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int side = Math.min(metrics.widthPixels, metrics.heightPixels) * 5 / 8;
            int left = (metrics.widthPixels - side) / 2;
            int top = (metrics.heightPixels - side) / 2;
            framingRect = new Rect(left, top, left + side, top + side);
        }
        return framingRect;
    }

    /** The frame in preview pixels; null before the camera is open. */
    public Rect getFramingRectInPreview() {
        if (previewSize == null) {
            return null;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Rect frame = getFramingRect();
        return new Rect(frame.left * previewSize.width / metrics.widthPixels,
                frame.top * previewSize.height / metrics.heightPixels,
                frame.right * previewSize.width / metrics.widthPixels,
                frame.bottom * previewSize.height / metrics.heightPixels);
    }
}
