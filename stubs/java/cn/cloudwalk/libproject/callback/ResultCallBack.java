/** Stand-in for the CloudWalk liveness SDK's check result callback (see README). */
package cn.cloudwalk.libproject.callback;

import java.util.HashMap;

public interface ResultCallBack {
    void result(boolean livnessResult, boolean liveInited, String imageQuality, double liveValue, int action, byte[] featureData, byte[] faceImage, HashMap<Integer, byte[]> video);
}
