/*
 * Shows content in a WebView, taken from an intent URL, from HTML fetched by one of two query
 * endpoints, or from HTML passed in the intent. initViews reads the title and finds the views.
 * initWebView then reads the URL, type and return flag, installs clients that report back through
 * WebViewListener, adds the "obj" JavaScript bridge, and starts loading. Progress, error and API
 * callbacks switch a progress bar and an error tip, and loadFailed keeps the tip up after a failed
 * load. Back navigation walks the WebView history first, and when it runs out can open
 * MainActivity.
 */
package com.weltevex.meishan.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weltevex.meishan.R;
import com.weltevex.meishan.c.MyWebChromeClient;
import com.weltevex.meishan.c.MyWebViewClient;
import com.weltevex.meishan.d.WebViewListener;
import com.weltevex.meishan.modal.BaseEntity;
import com.weltevex.meishan.modal.ResponesTestData;
import app.api.ApiCallback;
import app.api.ApiEndpoint;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for both custom WebView clients and as the callback for its own API
 * requests.
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener, WebViewListener, ApiCallback {

    /**
     * 要显示的页面
     */
    private WebView webView;
    /**
     * 进度条
     */
    private ProgressBar progressBar;
    /**
     * 页面标题
     */
    private String pageTitle;
    /**
     * 要显示的页面地址
     */
    private String url;
    /**
     * 页面是否加载失败
     */
    private boolean loadFailed = false;
    /**
     * 错误信息提示view
     */
    private TextView errorView;
    /**
     * 页面布局
     */
    private FrameLayout rootLayout;
    /**
     * 页面类型
     */
    private int type;
    /**
     * 是否返回主页
     */
    private boolean returnToMain;

    /**
     * Exposed to page scripts under the name "obj". Its method is called from the WebView's
     * JavaScript thread, not the UI thread.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public class JsBridge {

        /**
         * Parses the argument as JSON and reads android.activity. A parse failure is printed and
         * ignored, and only the "BannerActImmeBuyDrug" value has a branch.
         */
        @JavascriptInterface
        public void funFromApp(String json) {
            if (!TextUtils.isEmpty("" + json)) {
                StringBuilder text = new StringBuilder("");
                text.append(json);
                try {
                    JSONObject jsonObject = new JSONObject(text.toString());
                    // isNull is true both for a missing key and for a JSON null, so either case
                    // skips the lookup.
                    if (!jsonObject.isNull("android")) {
                        JSONObject jsonChild = jsonObject.getJSONObject("android");
                        String type = jsonChild.isNull("activity") ? "" : jsonChild.getString("activity");
                        if ("BannerActImmeBuyDrug".equals(type)) {// 立即购药


                            return;
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 初始化数据
     */
    private void initWebView() {
        // Reads the intent extras: type defaults to -1 when absent, and only 0, 1 or 2 lead to any
        // content.
        url = getIntent().getStringExtra(AppConstants.KEY_URL);
        type = getIntent().getIntExtra("TYPE", -1);
        returnToMain = getIntent().getBooleanExtra("isToMain", false);

        MyWebViewClient mWebViewClient = new MyWebViewClient();// 监控页面
        mWebViewClient.setListener(this);
        webView.setWebViewClient(mWebViewClient);
        MyWebChromeClient mWebChromeClient = new MyWebChromeClient();// 使进度监控生效
        mWebChromeClient.setListener(this);
        webView.setWebChromeClient(mWebChromeClient);
        final WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");// 设置网页编码
        webSettings.setJavaScriptEnabled(true);// 支持js
        webSettings.setDomStorageEnabled(true);
        // Each load goes to the network rather than the cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 设置缓存
        webView.addJavascriptInterface(new JsBridge(), "obj");
        // 加载需要显示的网页如果非空
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            loadContent(type);
        }
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        pageTitle = getIntent().getStringExtra(AppConstants.KEY_TITLE);
        setTitle(pageTitle);
        single();

        rootLayout = (FrameLayout) findViewById(R.id.fl_root);
        webView = (WebView) findViewById(R.id.webview_activity);
        progressBar = (ProgressBar) findViewById(R.id.pb);
    }

    /**
     * 按页面类型加载不同的内容
     *
     * @param type
     */
    public void loadContent(int type) {
        // Switches on the field, not the parameter; both callers pass the field, so they agree.
        switch (this.type) {
            // Types 0 and 1 send the same parameter set to two different endpoints, and both
            // responses are handled together in onApiResult.
            case 0:
                Map<String, String> map = new HashMap<>();
                if (!map.isEmpty()) {
                    map.clear();
                }
                map.put("terminalnum", AppUtils.getTerminalNum(WebViewActivity.this));
                map.put("deviceType", "02");
                map.put("deviceName", AppUtils.getCardName(WebViewActivity.this));
                map.put("cardtype", "1");
                map.put("cardid", AppUtils.getCardId(WebViewActivity.this));
                map.put("cardname", AppUtils.getCardName(WebViewActivity.this));
                map.put("begindate", "2016");
                map.put("hospitalnum", "127.0.0.1");
                map.put("yhbianma", "888");
                // 获取数据
                ApiEndpoint.API_SB_CZZGYLBXJFXXCX.newRequest(map, this, this).send();
                break;
            case 1:
                Map<String, String> map1 = new HashMap<>();
                if (!map1.isEmpty()) {
                    map1.clear();
                }
                map1.put("terminalnum", AppUtils.getTerminalNum(WebViewActivity.this));
                map1.put("deviceType", "02");
                map1.put("deviceName", AppUtils.getCardName(WebViewActivity.this));
                map1.put("cardtype", "1");
                map1.put("cardid", AppUtils.getCardId(WebViewActivity.this));
                map1.put("cardname", AppUtils.getCardName(WebViewActivity.this));
                map1.put("begindate", "2016");
                map1.put("hospitalnum", "127.0.0.1");
                map1.put("yhbianma", "888");
                // 获取数据
                ApiEndpoint.API_SB_CZZGJBYLBXGRQYCX.newRequest(map1, this, this).send();
                break;
            case 2:
                // Type 2 renders HTML handed over in the DATA extra, with no base URL.
                String str = getIntent().getStringExtra("DATA");
                webView.loadDataWithBaseURL(null, str, "text/html", "UTF-8", null);
                break;
        }
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_webview);
        // initViews must run first, because initWebView uses the webView and progressBar it finds.
        initViews();
        initWebView();
    }

    @Override
    public void onProgress(WebView webView, int progress) {
        // At 100% the bar is hidden, and the error tip is hidden as well only when no failure has
        // been recorded for this load.
        if (progressBar != null) {
            progressBar.setProgress(progress);// 设置加载进度条
            // 加载完成
            if (progress == 100) {
                progressBar.setVisibility(View.GONE);
                if (!loadFailed) {
                    hideTipView();// 隐藏错误提示
                }
            }
        }
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        if (this.webView != null) {
            // -2 is WebViewClient.ERROR_HOST_LOOKUP and gets the no-network tip; every other code
            // gets the generic network-error tip.
            if (errorCode == -2) {// 没有网络
                errorView = showTipView(R.drawable.icon_wl, R.string.no_wl);
            } else {
                errorView = showTipView(R.drawable.icon_wsj, R.string.net_error_);
            }
            // Keeps the tip visible when onProgress reaches 100 for the failed page.
            loadFailed = true;
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        LogUtils.log("TAG", webView.getTitle() + "==" + url);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        // The bar is shown at every page start and hidden again by onProgress at 100.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onApiError(ApiEndpoint type) {
        super.onApiError(type);
    }

    @Override
    public void onApiResult(ApiEndpoint type, BaseEntity res) {
        super.onApiResult(type, res);
        switch (type) {
            case API_SB_CZZGYLBXJFXXCX:
            case API_SB_CZZGJBYLBXGRQYCX:
                // Both endpoints return the same response shape, with the page HTML in DATA's
                // filecontent.
                ResponesTestData.DATA result = ((ResponesTestData) res.body).getDATA();
                if (result != null) {
                    if (!TextUtils.isEmpty(result.getFilecontent())) {
                        // Non-empty file content is rendered directly as UTF-8 HTML.
                        webView.loadDataWithBaseURL(null, result.getFilecontent(), "text/html", "UTF-8", null);
                    } else {
                        // With empty content the no-data tip is shown and loadFailed is set, so it
                        // stays up, and a blank page replaces whatever was shown before.
                        errorView = showTipView(R.drawable.icon_wjl, R.string.no_data);
                        loadFailed = true;
                        webView.loadDataWithBaseURL("about:blank", "", "text/html", "UTF-8", null);
                    }
                } else {
                    errorView = showTipView(R.drawable.icon_wjl, R.string.no_data);
                }
                break;
        }
    }

    @Override
    public boolean onBackKey(View v) {
        // Steps back through WebView history while possible. Otherwise, when returnToMain is set,
        // it opens MainActivity and finishes, then defers to the base handling.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            if (returnToMain) {
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();
            }
            return super.onBackKey(v);
        }
        return true;
    }

    @Override
    public boolean onApiFailure(ApiEndpoint type, int errCode, String msg) {
        return super.onApiFailure(type, errCode, msg);
    }

    @Override
    public boolean shouldOverrideUrl(WebView view, String url) {
        boolean override = true;
        if (url.endsWith(".apk")) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } else if (!url.startsWith("mailto:") && !url.startsWith("geo:")
                && !url.startsWith("tel:")) {
            override = false;
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }
        return override;
    }

    @Override
    public void onPageLoaded(WebView view, String url) {
    }

    @Override
    public void onClick_(View v) {
        switch (v.getId()) {
            // Refresh reloads the URL, or re-sends the type's request when there is no URL.
            // Clearing loadFailed lets the tip hide at the next 100% unless a new error arrives.
            case R.id.tv_refresh:// 刷新
                if (webView != null) {
                    if (!TextUtils.isEmpty(url)) {
                        webView.reload();
                    } else {
                        loadContent(type);
                    }
                    loadFailed = false;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is emptied and cleared, then detached from its parent before destroy, and
        // the field is set to null so later null checks skip it.
        super.onDestroy();
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            webView.clearFormData();
            webView.clearMatches();
            webView.clearCache(true);
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back go straight to super. For back, history is walked first; when none
        // is left and returnToMain is set, MainActivity is opened and this activity finished
        // before the key still passes to super.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            if (returnToMain) {
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The WebView is paused and resumed along with the activity.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

}
