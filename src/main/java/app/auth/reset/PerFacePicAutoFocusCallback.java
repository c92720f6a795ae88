/*
 * Auto-focus callback for PerFacePic that cancels the focus run as soon as a result arrives,
 * whether it succeeded or not.
 */
package app.auth.reset;

import android.hardware.Camera;

import com.weltevex.meishan.activity.smrz.PerFacePic;

public class PerFacePicAutoFocusCallback implements Camera.AutoFocusCallback {
    public final PerFacePic pic;

    public PerFacePicAutoFocusCallback(PerFacePic pic) {
        this.pic = pic;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        camera.cancelAutoFocus();
    }
}
