/*
 * Reacts to a liveness result only when it failed; a passing result does nothing here. The
 * reaction follows the activity's liveness state as in FrontLivenessCallback, except that state 1
 * also shows a toast before restarting and state 2 shows 活体检测失败 instead of 认证失败.
 */
package app.auth.reset;

import cn.cloudwalk.libproject.callback.ResultCallBack;

import com.weltevex.meishan.activity.smrz.FaceSwipActivity;

import java.util.HashMap;

import app.util.AppUtils;

/**
 * 活体检测结果
 */
public class LivenessResultCallback implements ResultCallBack {
    public final FaceSwipActivity activity;

    public LivenessResultCallback(FaceSwipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void result(boolean livnessResult, boolean liveInited, String imageQuality, double liveValue, int action, byte[] featureData, byte[] faceImage, HashMap<Integer, byte[]> video) {
        if (!livnessResult) {
            if (FaceSwipActivity.getLivenessState(activity) == 1) {
                AppUtils.showToastText(activity, "活体检测失败");
                activity.restartLiveness();
            } else if (FaceSwipActivity.getLivenessState(activity) == 0) {
                FaceSwipActivity.getTipView(activity).setText("活体检测失败，请重新检测");
                FaceSwipActivity.getActionView(activity).setText("重新认证");
            } else if (FaceSwipActivity.getLivenessState(activity) == 2) {
                AppUtils.showToastText(activity, "活体检测失败");
                FaceSwipActivity.getActionView(activity).setText("重新认证");
            }
        }
    }
}
