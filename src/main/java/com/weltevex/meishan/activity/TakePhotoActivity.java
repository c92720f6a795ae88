/*
 * Shows a camera preview with a mask sized by the caller's TYPE extra, and returns the shot's file
 * path. The shutter asks the CameraHelper singleton to take a picture, with this activity as the
 * PhotoCallback. The callback returns the path with result code 12306, and back or cancel return
 * 10204.
 */
package com.weltevex.meishan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.weltevex.meishan.R;
import app.util.AppUtils;
import com.weltevex.meishan.view.camera.CameraHelper;
import com.weltevex.meishan.view.camera.PhotoCallback;
import com.weltevex.meishan.view.view.MaskSurfaceView;

/**
 * 拍照页面
 */
public class TakePhotoActivity extends BaseActivity implements PhotoCallback {

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_take_ph);
        /*获取当前屏幕宽高*/
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        // The display is read here only for its width, used by the TYPE "1" mask size.
        final Display display = wm.getDefaultDisplay();

        MaskSurfaceView surfaceView = (MaskSurfaceView) findViewById(R.id.camera_surfaceview);

        ImageButton shutterBtn = (ImageButton) findViewById(R.id.btn_shutter);
        shutterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**拍照*/
                CameraHelper.getInstance().takePicture(TakePhotoActivity.this);
            }
        });

        Intent intent = getIntent();
        // Without a TYPE extra, or with a value other than "0" or "1", no mask size is set here.
        if (intent != null && intent.hasExtra("TYPE")) {
            String type = intent.getStringExtra("TYPE");//类型
            if (type.equals("0")) {
                /*遮罩尺寸 (宽,高)*/
                surfaceView.setMaskSize(AppUtils.dp2px(this, 180), AppUtils.dp2px(this, 220));
            } else if (type.equals("1")) {
                /*按屏幕宽度设置遮罩尺寸*/
                surfaceView.setMaskSize(display.getWidth() - AppUtils.dp2px(this, 40), display.getWidth() / 2 + AppUtils.dp2px(this, 20));
            }
        }
    }

    @Override
    public void onPhotoResult(boolean success, String path) {
        //创建返回意图对象
        Intent intent = new Intent();
        // A failed save returns an empty IMAGE_PATH rather than leaving the extra out, so callers
        // always find the key.
        if (!success) {
            /*保存照片失败*/
            intent.putExtra("IMAGE_PATH", "");
        } else {
            intent.putExtra("IMAGE_PATH", path);
        }
        /*返回结果并关闭界面*/
        setResult(12306, intent);
        finish();
    }

    @Override
    public boolean onCancelClick(View view) {
        // Sets 10204 before the base cancel handling runs.
        setResult(10204);
        return super.onCancelClick(view);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sets 10204 on every key press, before the base key handling.
        setResult(10204);
        return super.onKeyDown(keyCode, event);
    }
}
