/*
 * Copies each camera preview frame into the picture's preview buffer and, when a capture was
 * requested, clears the flag and saves that same frame.
 */
package app.auth.reset;

import android.hardware.Camera;

import com.weltevex.meishan.activity.smrz.PerFacePic;

public class PerFacePicPreviewCallback implements Camera.PreviewCallback {
    public final PerFacePic pic;

    public PerFacePicPreviewCallback(PerFacePic pic) {
        this.pic = pic;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The buffer must hold at least data.length bytes, or arraycopy throws
        // IndexOutOfBoundsException.
        System.arraycopy(data, 0, PerFacePic.getPreviewBuffer(pic), 0, data.length);
        if (pic.captureRequested == 1) {
            // Clearing the flag before saving means one click saves exactly one frame.
            pic.captureRequested = 0;
            pic.saveCaptureResult(data);
        }
    }
}
