/*
 * Ties the camera to the preview surface: the preview starts when the surface is created, the
 * preview view is rescaled to the surface size on each change, and the camera is released when the
 * surface is destroyed.
 */
package app.auth.reset;

import android.view.SurfaceHolder;

import com.weltevex.meishan.activity.smrz.PerFacePic;

public class PerFacePicSurfaceCallback implements SurfaceHolder.Callback {
    public final PerFacePic pic;

    public PerFacePicSurfaceCallback(PerFacePic pic) {
        this.pic = pic;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        PerFacePic.startPreview(pic);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Example: a 1080x1920 surface over a 720x1280 preview gives a scale of 1.5 on both axes;
        // with float division a zero preview size yields infinity rather than an exception.
        float scaleX = (float) width / PerFacePic.getPreviewWidth(pic);
        float scaleY = (float) height / PerFacePic.getPreviewHeight(pic);
        PerFacePic.getPreviewView(pic).setScale(scaleX, scaleY);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        PerFacePic.releaseCamera(pic);
    }
}
