/** Stand-in for the CloudWalk liveness SDK's front-camera result callback (see README). */
package cn.cloudwalk.libproject.callback;

public interface FrontLiveCallback {
    void onFrontLivessFinished(byte[] bestFace, String bestInfo, byte[] nextFace, String nextInfo, byte[] fileData, boolean live);
}
