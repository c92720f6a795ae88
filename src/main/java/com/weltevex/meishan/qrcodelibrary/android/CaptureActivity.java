/*
 * Runs one QR scan per visit to the screen. onResume either reads a still picture from a file path
 * or opens the camera and starts preview, with this activity as the frame callback. Each frame, or
 * the picture, goes through decode, which feeds ZXing's QRCodeReader. The first successful read
 * closes the camera before the text is handed on, and a failed read only redraws the viewfinder.
 * onPause closes the camera, and the next onResume opens it again.
 */
package com.weltevex.meishan.qrcodelibrary.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;
import com.weltevex.meishan.qrcodelibrary.view.ViewfinderView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import app.brarara.QrCodeHandler;
import app.module.scan.qrcode.camera.CameraManager;

/**
 * 扫一扫: decodes the QR code in the camera's preview frames, or in the picture that the system
 * property meishan.qr.picture names, and hands its text to QrCodeHandler, which opens the page for
 * it and closes this one.
 */
public class CaptureActivity extends BaseActivity implements Camera.PreviewCallback {
    public CameraManager cameraManager;
    public ViewfinderView viewfinderView;

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_capture);
        initTitleBar();
        setTitle("扫一扫");
        // cameraManager has to be set here, because onResume, onPause and onPreviewFrame all read
        // it. The viewfinder is given this same instance.
        cameraManager = new CameraManager(this);
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        viewfinderView.setCameraManager(cameraManager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the property is set, the picture path wins and the camera is not opened during this
        // resume.
        String picture = System.getProperty("meishan.qr.picture");
        if (picture != null) {
            Bitmap bitmap;
            try (InputStream in = new FileInputStream(picture)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                // An unreadable file stops the screen with an IllegalArgumentException whose
                // message is the path. It does not fall back to the camera.
                throw new IllegalArgumentException(picture, e);
            }
            // This holds one ARGB int per pixel, in rows with a stride equal to the width; for
            // example, a 640 by 480 picture gives 307200 entries. RGBLuminanceSource reduces these
            // to grey levels.
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            decode(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels));
        } else if (cameraManager.openDriver(((SurfaceView) findViewById(R.id.preview_view)).getHolder())) {
            cameraManager.startPreview(this);
        }
    }

    @Override
    protected void onPause() {
        // This runs on every pause, whichever branch onResume took, so the camera is reopened on
        // the next resume.
        cameraManager.closeDriver();
        super.onPause();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The frame bytes are read using the size CameraManager holds for the preview, so the data
        // has to match those dimensions.
        Camera.Size size = cameraManager.previewSize;
        // The crop starts at 0,0 and covers the whole frame, not just the viewfinder box, and
        // false means the image is not mirrored.
        decode(new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false));
    }

    /** A frame without a readable code waits for the next one. */
    public final void decode(LuminanceSource source) {
        try {
            // NotFoundException, ChecksumException and FormatException all extend ReaderException,
            // so every kind of failed read reaches the catch below.
            String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            // The camera is closed before the text is handed on, so the scan ends with this read.
            cameraManager.closeDriver();
            new QrCodeHandler(this).handleQrCode(text);
        } catch (ReaderException e) {
            // Only the overlay is redrawn. With the still picture, no further attempt follows.
            viewfinderView.invalidate();
        }
    }
}
