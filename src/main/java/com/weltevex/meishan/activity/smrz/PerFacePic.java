/*
 * Shows a live camera preview and returns one frame from it as a JPEG to the activity that
 * launched it. The capture button only sets a flag. The next preview callback sees the flag,
 * converts that NV21 frame to JPEG and puts it on the launching intent. It then sets result code
 * 12 or 13, releases the camera and finishes. The camera opens when the preview surface is
 * created, or on resume if the surface is already valid. It is released on surface destruction,
 * pause and destroy. A transparent surface stacked on top handles long presses for autofocus.
 */
package com.weltevex.meishan.activity.smrz;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weltevex.meishan.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PerFacePic extends Activity {

	/**
	 * Holds the JPEG bytes from the last capture, which are also sent back in the result intent.
	 */
	byte[] capturedJpeg;
	/**
	 * 需要使用的相机 ID
	 */
	private int cameraId = 0;
	/**
	 * 实景相机宽度
	 */
	private int previewWidth = 640;
	/**
	 * 实景相机高度
	 */
	private int previewHeight = 480;
	/**
	 * 需要使用的相机
	 */
	private Camera camera;
	/**
	 * 实景预览
	 */
	private SurfaceView previewSurfaceView;
	private SurfaceView faceSurfaceView;
	
	/**
	 * 相机数据回调用
	 */
	private byte[] previewFrame;
	private byte[] backBuffer;
	private Matrix previewMatrix = new Matrix();
	private SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			// The preview is rotated 90 degrees, so surface width is divided by preview height and
			// surface height by preview width; a 1080x1440 surface gives a scale of 2.25 on both
			// axes.
			previewMatrix.setScale((float) width / previewHeight, (float) height / previewWidth);
		}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			// Opening here guarantees setPreviewDisplay gets a live surface; onResume covers the
			// case where the surface already exists.
			PerFacePic.this.openCamera();
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			PerFacePic.this.releaseCamera();
		}
	};
	
	
	/**
	 * 页面背景
	 */
	private ImageView backgroundImage;
	/**
	 * 拍照按钮
	 */
	private TextView captureButton;
	/**
	 * 标题
	 */
	private TextView titleText;
	/**
	 * 返回按钮
	 */
	private ImageView backButton;
	
	/**
	 * 提示信息
	 */
	private Toast toast;
	
	/**
	 * 用于记录在人脸框中第一次触摸的时间
	 */
	private long touchDownTime;
	
	private int captureMode = 1;
	
	/**
	 * 根据预览控件调整预览控件的比例
	 */
	private void adjustPreviewLayout() {
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int width = metrics.widthPixels;
		// Width and height are swapped for the rotated preview: with a 1080-pixel-wide screen,
		// 640*1080/480 = 1440, a 3:4 portrait frame.
		int height = (int) ((float) (this.previewWidth * width) / this.previewHeight);

		RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(width, height);
		layoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		previewSurfaceView.setLayoutParams(layoutParam);
		// Both surfaces get the same size and position so the overlay exactly covers the preview.
		faceSurfaceView.setLayoutParams(layoutParam);
	}

	/**
	 * 显示 Toast 消息
	 * 
	 * @param str
	 */
	private void showToast(String str) {
		this.toast.setText(str);
		this.toast.show();
	}

	/**
	 * 初始化控件
	 */
	@SuppressLint("ShowToast")
	private void initViews() {
		// A single Toast is reused, so a new message replaces the shown text rather than queueing
		// another toast.
		this.toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
		backgroundImage=(ImageView) findViewById(R.id.img_bj);
		titleText = (TextView) findViewById(R.id.ht_title);
		captureButton = (TextView) findViewById(R.id.btn_face_ljjc);
		captureButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only raises the flag; the frame is grabbed by the preview callback in
				// openCamera.
				captureRequested = 1;
			}
		});
		
		backButton = (ImageView) findViewById(R.id.tltle_fh);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PerFacePic.this.finish();
			}
		});
		
		this.previewSurfaceView = (SurfaceView) this.findViewById(R.id.sfv_preview);
		this.faceSurfaceView = (SurfaceView) this.findViewById(R.id.sfv_face);
		this.previewSurfaceView.getHolder().addCallback(this.surfaceCallback);
		this.previewSurfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		this.previewSurfaceView.getHolder().setKeepScreenOn(true);
		// Keeping this surface on top and transparent lets it receive touches without hiding the
		// preview beneath it.
		this.faceSurfaceView.setZOrderOnTop(true);
		this.faceSurfaceView.getHolder().setFormat(PixelFormat.TRANSPARENT);
		this.faceSurfaceView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					PerFacePic.this.touchDownTime = System.currentTimeMillis();
					break;
				case MotionEvent.ACTION_UP:
					// A press held longer than 500 ms starts autofocus and consumes the event;
					// shorter presses return false.
					if ((System.currentTimeMillis() - PerFacePic.this.touchDownTime) > 500 && PerFacePic.this.camera != null) {
						// 长按对焦
						PerFacePic.this.camera.autoFocus(null);
						return true;
					}
					break;
				case MotionEvent.ACTION_MOVE:
					break;
				}
				return false;
			}
		});
		
		/*** 根据相机比例显示控件的大小 **/
		this.adjustPreviewLayout();
	}

	private boolean cameraBlocked;

	/**
	 * 打开相机并初始化
	 */
	private void openCamera() {
		// Makes the call harmless when both surfaceCreated and onResume try to open the camera.
		if (this.camera != null) {
			return;
		}
		if (!this.hasCameraPermission()) {
			this.showToast("\u6444\u50cf\u5934\u6743\u9650\u672a\u6253\u5f00\uff0c\u8bf7\u6253\u5f00\u540e\u518d\u8bd5");
			this.cameraBlocked = true;
			return;
		}
		// With a single camera, id 0 is used whatever the launch extra asked for.
		if (Camera.getNumberOfCameras() == 1) {
			// 只有一个摄像头的情况下
			this.cameraId = 0;
		}

		try {
			this.camera = Camera.open(this.cameraId);
		} catch (Exception ex) {
			ex.printStackTrace();
			// Camera stays null after a failed open, so a later surfaceCreated or onResume can try
			// again.
			this.releaseCamera();
			return;
		}

		Camera.Parameters param = this.camera.getParameters();
		param.setPreviewFormat(ImageFormat.NV21);
		param.setPreviewSize(this.previewWidth, this.previewHeight);
		param.setPictureSize(this.previewWidth, this.previewHeight);
		this.camera.setParameters(param);
		// This 90-degree rotation is why surfaceChanged and adjustPreviewLayout swap width and
		// height.
		this.camera.setDisplayOrientation(90);
		this.camera.setPreviewCallback(new Camera.PreviewCallback() {
			@Override
			public void onPreviewFrame(byte[] data, Camera camera) {
				// Keeps the newest frame for getPreviewBuffer; the buffer is 640*480*2 bytes,
				// larger than an NV21 frame of 640*480*3/2 = 460800 bytes.
				System.arraycopy(data, 0, PerFacePic.this.previewFrame, 0, data.length);
					// 抓拍
					if (captureRequested == 1) {
						// Clearing the flag first means the following frame does not trigger a
						// second capture.
						captureRequested = 0;
						PerFacePic.this.saveCaptureResult(data);	
					}
			}
		});

		try {
			this.camera.setPreviewDisplay(this.previewSurfaceView.getHolder());
			this.camera.startPreview();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 释放摄像头
	 */
	private void releaseCamera() {
		if (this.camera != null) {
			// The callback is removed before stopping so no frame is delivered while the camera is
			// being released.
			this.camera.setPreviewCallback(null);
			this.camera.stopPreview();
			this.camera.release();
			this.camera = null;
		}
	}
	
	/**
	 * 是否有摄像头权限
	 * 
	 * @return true: 有权限，false: 无权限
	 */
	private boolean hasCameraPermission() {
		int pid = android.os.Process.myPid();
		int uid = android.os.Process.myUid();
		return this.checkPermission(Manifest.permission.CAMERA, pid, uid) == PackageManager.PERMISSION_GRANTED;
	}
	
	/**
	 * 保存拍照结果
	 */
	public void saveCaptureResult(byte[] data) {	
		// Reads the size from the open camera, so releaseCamera must come after this.
		Camera.Size size = this.camera.getParameters().getPreviewSize(); // 获取预览大小
	    new BitmapFactory.Options().inJustDecodeBounds = true;
	    final int w = size.width; // 宽度
	    final int h = size.height;
	    final YuvImage image = new YuvImage(data, ImageFormat.NV21, w, h,null);
	    ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // 压缩为 JPEG
	    image.compressToJpeg(new Rect(0, 0, w, h), 100, stream);
	    this.capturedJpeg  = stream.toByteArray();
	    Intent intent = getIntent();
	    //将打开相机的拍照结果，保存在resultString中
	    intent.putExtra("resultString",capturedJpeg );
        // The default of 10 means a missing extra yields result code 13.
        if (getIntent().getIntExtra("mCameraId", 10) == 0) {
        	setResult(12,intent);	 		
		}else {
			setResult(13,intent);	 		
		}
	    this.releaseCamera();
		this.finish();
	}
	
	/**
	 * These static helpers let other code start or stop the preview and read the frame, size and
	 * scale of a given instance.
	 */
	public static void startPreview(PerFacePic pic) {
		pic.openCamera();
	}

	public static void releaseCamera(PerFacePic pic) {
		pic.releaseCamera();
	}

	/**
	 * Returns the live buffer itself, which the next preview frame overwrites.
	 */
	public static byte[] getPreviewBuffer(PerFacePic pic) {
		return pic.previewFrame;
	}

	public static int getPreviewWidth(PerFacePic pic) {
		return pic.previewWidth;
	}

	public static int getPreviewHeight(PerFacePic pic) {
		return pic.previewHeight;
	}

	/** The preview's scale, which the surface's size sets. */
	public static Matrix getPreviewView(PerFacePic pic) {
		return pic.previewMatrix;
	}

	/**
	 * 1 means a capture is pending; set by the button and cleared by the preview callback.
	 */
	public int captureRequested = 0;
	int frameCounter = 0;
	boolean running = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preface_pic);

		// 控件 初始化，并根据屏幕尺寸调整比例
		this.initViews();
		
		// Extra 0 shows the background and picks camera 0; any other value, or none, hides it and
		// picks camera 1.
		if (getIntent().getIntExtra("mCameraId", 10) == 0) {
			backgroundImage.setVisibility(View.VISIBLE);
			cameraId=0;
		} else {
			backgroundImage.setVisibility(View.GONE);
			cameraId=1;
		}

		// Allocated before any preview callback can copy into it.
		this.previewFrame = new byte[this.previewWidth * this.previewHeight * 2];
		this.backBuffer = new byte[this.previewWidth * this.previewHeight * 2];
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.releaseCamera();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Releasing on pause frees the camera; onResume or surfaceCreated reopens it.
		this.releaseCamera();
		this.cameraBlocked = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// setPreviewDisplay needs a valid surface; otherwise surfaceCreated will open the camera
		// later.
		if (this.previewSurfaceView.getHolder().getSurface().isValid()) {
			this.openCamera();
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 当触摸时，将对焦
		if (camera != null) camera.autoFocus(new Camera.AutoFocusCallback() {
			@Override
			public void onAutoFocus(boolean success, Camera focusedCamera) {
				focusedCamera.cancelAutoFocus();
			}
		});
		return super.onTouchEvent(event);
	}
}
