/* Stand-in for the CA certificate SDK's result callback (see README: stubs). */
package cn.com.torromex.sdk.msk;

import cn.com.torromex.sdk.msk.module.ErrorInfo;

public interface CallBack<T> {

    void onSuccess(T data);

    void onError(ErrorInfo errorInfo);
}
