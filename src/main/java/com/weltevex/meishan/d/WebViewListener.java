package com.weltevex.meishan.d;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * Page events passed on by MyWebViewClient and MyWebChromeClient.
 */
public interface WebViewListener {

    void onPageStarted(WebView webView, String url, Bitmap favicon);

    void onPageFinished(WebView webView, String url);

    void onPageLoaded(WebView webView, String url);

    void onProgress(WebView webView, int progress);

    void onReceivedError(WebView webView, int errorCode, String description, String failingUrl);

    /**
     * @return true when the listener has handled the url itself
     */
    boolean shouldOverrideUrl(WebView webView, String url);
}
