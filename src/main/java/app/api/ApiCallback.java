package app.api;

import com.weltevex.meishan.modal.BaseEntity;

/**
 * Callback of one API request: start, success, error and cancel.
 */
public interface ApiCallback {

    void onStart(ApiEndpoint endpoint);

    void onSuccess(ApiEndpoint endpoint, BaseEntity entity);

    /**
     * @return true when the error is handled here; otherwise ApiErrorHandler shows the message
     */
    boolean onError(ApiEndpoint endpoint, int code, String message);

    /**
     * ApiSubscriber delivers every parsed response here.
     */
    default void onResult(ApiEndpoint endpoint, BaseEntity entity) {
        onSuccess(endpoint, entity);
    }

    default void onCancelled(ApiEndpoint endpoint) {
    }
}
