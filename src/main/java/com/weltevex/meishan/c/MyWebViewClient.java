/*
 * Forwards a WebView's URL loading, page start, page finish and error events to an optional
 * WebViewListener, always calling the superclass first where it has one.
 */
package com.weltevex.meishan.c;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.weltevex.meishan.d.WebViewListener;

/**
 * Passes the page events of a WebView on to its listener.
 */
public class MyWebViewClient extends WebViewClient {

    private WebViewListener listener;

    public void setListener(WebViewListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Without a listener this returns false, so the WebView loads every URL itself; with one,
        // the listener decides.
        return listener != null && listener.shouldOverrideUrl(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (listener != null) {
            listener.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (listener != null) {
            // Each finished page triggers two calls in a fixed order, onPageFinished then
            // onPageLoaded, with the same view and url.
            listener.onPageFinished(view, url);
            listener.onPageLoaded(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // This overload receives the error code, description and failing URL as separate values
        // and passes all of them to the listener unchanged.
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (listener != null) {
            listener.onReceivedError(view, errorCode, description, failingUrl);
        }
    }
}
