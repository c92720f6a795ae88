/*
 * Forwards each progress change of a WebView to an optional WebViewListener after the default
 * handling has run.
 */
package com.weltevex.meishan.c;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.weltevex.meishan.d.WebViewListener;

/**
 * Passes the loading progress of a WebView on to its listener.
 */
public class MyWebChromeClient extends WebChromeClient {

    private WebViewListener listener;

    public void setListener(WebViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // With no listener set, progress changes get only the default handling.
        if (listener != null) {
            listener.onProgress(view, newProgress);
        }
    }
}
