package app.api;

import android.content.Context;
import android.widget.Toast;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * Hands a failed request to its callback; a message the callback does not handle is shown as a
 * toast.
 */
public class ApiErrorHandler {

    /** No connection, timeout or other transport failure. */
    public static final int CODE_NETWORK = 12;

    public static void handleError(Context context, ApiEndpoint endpoint, ApiCallback callback,
                                   int code, String message) {
        if ((callback == null || !callback.onError(endpoint, code, message)) && context != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public static void handleHeadError(Context context, ApiEndpoint endpoint, ApiCallback callback,
                                       int code, String message) {
        handleError(context, endpoint, callback, code, message);
    }

    public static void handleException(Context context, ApiEndpoint endpoint, ApiCallback callback,
                                       Throwable e) {
        if (e instanceof HttpException) {
            handleError(context, endpoint, callback, ((HttpException) e).code(), "服务器异常(" + ((HttpException) e).code() + ")");
        } else if (e instanceof IOException) {
            handleError(context, endpoint, callback, CODE_NETWORK, "网络连接失败，请检查网络");
        } else {
            handleError(context, endpoint, callback, 11, e.getMessage() == null ? e.toString() : e.getMessage());
        }
    }
}
