/*
 * Success delivers an untyped object, which implementations cast to the response form they expect.
 */
package m.a.a.a.a.callbacks;

/**
 * 响应回调接口。
 * 统一异步操作的成功/失败回调。
 */
public interface ResponseCallback {
    void onSuccess(Object data);
    void onFailure(String error);
}
