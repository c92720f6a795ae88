package com.weltevex.meishan.view.camera;

/**
 * Told by CameraHelper whether the picture was saved, and where.
 */
public interface PhotoCallback {
    void onPhotoResult(boolean success, String path);
}
