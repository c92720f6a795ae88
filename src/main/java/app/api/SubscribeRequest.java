/*
 * Bundles an observable with the context, callback, request and endpoint it belongs to, so the
 * request can be started later through subscribe. Each call to subscribe attaches a new
 * ApiSubscriber, which shows the loading dialog and handles the response; with a null observable
 * it does nothing. The loading flag is passed to ApiSubscriber as its cancelable argument.
 */
package app.api;

import android.content.Context;

import app.request.ApiRequest;

import rx.Observable;

public class SubscribeRequest implements RequestAction {
    @SuppressWarnings("rawtypes")
    public SubscribeRequest(Observable observable,
                            @SuppressWarnings("rawtypes") Class modelClass, Context context,
                            ApiCallback callback, ApiEndpoint apiType,
                            boolean loading) {
        // This shorter constructor leaves request null.
        this(observable, modelClass, context, callback, null, apiType, loading);
    }

    @SuppressWarnings("rawtypes")
    public SubscribeRequest(Observable observable,
                            @SuppressWarnings("rawtypes") Class modelClass, Context context,
                            ApiCallback callback, ApiRequest request,
                            ApiEndpoint apiType, boolean loading) {
        this.observable = observable;
        this.context = context;
        this.callback = callback;
        this.request = request;
        this.apiType = apiType;
        this.modelClass = modelClass;
        this.showDialog = loading;
    }

    public Observable observable;
    public Context context;
    public boolean showDialog;
    public ApiCallback callback;
    public ApiRequest request;
    public ApiEndpoint apiType;
    @SuppressWarnings("rawtypes")
    public Class modelClass;
    @SuppressWarnings("unchecked")
    @Override
    public void subscribe() {
        if (observable != null) {
            observable.subscribe(new ApiSubscriber(context, modelClass, callback,
                    request, apiType, showDialog));
        }
    }

}
