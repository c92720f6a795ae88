/*
 * Receives the outcome of the front two-eye liveness check. If any of the three byte arrays or two
 * strings is missing, or either string is empty, it reacts by the activity's liveness state: 1
 * restarts detection, 0 shows a retry tip and relabels the action view, 2 shows a failure toast
 * and relabels it. Otherwise it decodes the captured image, displays it and stores it
 * Base64-encoded on the activity.
 */
package app.auth.reset;

import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.cloudwalk.libproject.callback.FrontLiveCallback;

import com.weltevex.meishan.activity.smrz.FaceSwipActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import lib.network.agent.impl.instrument.BitmapDecoder;

import app.util.AppUtils;

/**
 * 前置双眼活体回调
 */
@NBSInstrumented
public class FrontLivenessCallback implements FrontLiveCallback {
    public final FaceSwipActivity activity;

    public FrontLivenessCallback(FaceSwipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFrontLivessFinished(byte[] bytes, String s, byte[] bytes2, String s2, byte[] fileData, boolean b) {
        // The boolean argument is never checked, and a liveness state other than 0, 1 or 2 gets no
        // reaction on failure.
        if (null == bytes || null == s || TextUtils.isEmpty(s) || null == bytes2 || null == s2 || TextUtils.isEmpty(s2) || null == fileData) {
            if (FaceSwipActivity.getLivenessState(activity) == 1) {
                activity.restartLiveness();
            } else if (FaceSwipActivity.getLivenessState(activity) == 0) {
                FaceSwipActivity.getTipView(activity).setText("活体检测失败，请重新检测");
                FaceSwipActivity.getActionView(activity).setText("重新认证");
            } else if (FaceSwipActivity.getLivenessState(activity) == 2) {
                AppUtils.showToastText(activity, "认证失败");
                FaceSwipActivity.getActionView(activity).setText("重新认证");
            }
        } else {
            // 展示抓拍图
            Bitmap bitmap = BitmapDecoder.decodeByteArray(fileData, 0, fileData.length);
            FaceSwipActivity.getFaceImageView(activity).setImageBitmap(bitmap);
            FaceSwipActivity.saveFaceImage(activity, AppUtils.bitmapToBase64(bitmap));
        }

    }
}
