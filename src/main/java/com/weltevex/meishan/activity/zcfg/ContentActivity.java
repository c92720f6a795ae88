/*
 * Shows one document picked by the "id" intent extra as a PDF, in two network steps. loadContent
 * asks API_ZCFG_CONTENT for the record, and onRequestSuccess joins the returned FILEURL to a host.
 * It then downloads that URL with OkHttp off the main thread and hands the body stream to showPdf
 * on the UI thread. The activity is also the PDFView listener: loadComplete hides the progress bar
 * and onError shows the network error view. The stream kept in inputStream and the last
 * OkHttpClient are released in onDestroy.
 */
package com.weltevex.meishan.activity.zcfg;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;
import com.weltevex.meishan.modal.BaseEntity;
import com.weltevex.meishan.modal.ShbxContentResultData;
import app.api.ApiEndpoint;
import app.util.AppUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@SuppressLint("HandlerLeak")
public class ContentActivity extends BaseActivity implements OnErrorListener, OnLoadCompleteListener, OnPageChangeListener  {

    private ProgressBar progressBar;
    private PDFView pdfView;
    private OkHttpClient httpClient;
    Request request;
    /**
     * Body stream of the latest successful download; it is written on the OkHttp callback thread
     * and read on the UI thread in loadComplete and onDestroy.
     */
    private InputStream inputStream;
    private String fileUrl;
    
    /**
     * Static access to the stream: readStream replaces the stored field without rendering,
     * getContent returns it, and setContent renders the given stream without storing it.
     */
    public static void readStream(ContentActivity a, InputStream in) { a.inputStream = in; }
    public static InputStream getContent(ContentActivity a) { return a.inputStream; }
    public static void setContent(ContentActivity a, InputStream in) { a.showPdf(in); }

    @Override
    protected void initContent(Bundle bundle) {
        setContentView(R.layout.activity_content);
        pdfView = (PDFView) findViewById(R.id.pdfView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        setTitle("资讯详情");
        showTitleBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only after creation, so coming back to this screen repeats
        // both the lookup and the download and reloads the PDF.
        loadContent();
    }
    
    /**
     * 加载内容
     */
    private void loadContent(){
        Map<String, String> params = new HashMap<>();
        if (!params.isEmpty())
            params.clear();
        params.put("terminalnum", AppUtils.getTerminalNumber(this));
        params.put("deviceType", "02");
        params.put("deviceName", "");
        // The record id comes from the "id" extra; if the extra is absent, HashMap stores null for
        // this key.
        params.put("zcfgid", getIntent().getStringExtra("id"));
        // The reply for this endpoint is handled by the API_ZCFG_CONTENT case in onRequestSuccess.
        ApiEndpoint.API_ZCFG_CONTENT.newRequest(params, this, this).execute();
    }

    /**
     * pdf展示
     */
    private void showPdf(InputStream inputStream){
        // PDFView reads the stream itself. It must be called on the UI thread, which is why the
        // download callback posts it through runOnUiThread. It shows vertical scrolling with page
        // 0 first, double-tap zoom, no annotations, no password and no scroll handle.
        pdfView.fromStream(inputStream)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .enableAnnotationRendering(false)
                .password((String)null)
                .scrollHandle((ScrollHandle)null)
                .onPageChange((OnPageChangeListener) this)
                .onLoad((OnLoadCompleteListener) this)
                .onError((OnErrorListener) this)
                .load();
    }
    
    @Override
    public void onRequestStart(ApiEndpoint apiType) {
        super.onRequestStart(apiType);
    }

    @Override
    public void onRequestSuccess(ApiEndpoint apiType, BaseEntity apiResponse) {
        super.onRequestSuccess(apiType, apiResponse);
        switch (apiType){
            case API_ZCFG_CONTENT:
                if (apiResponse != null){
                    // The cast assumes this endpoint's body is ShbxContentResultData; a null
                    // apiResponse falls through to break and shows nothing.
                    ShbxContentResultData body = (ShbxContentResultData) apiResponse.body;
                    if (body.getDATA() != null){
                        final String fileurl = body.getDATA().getFILEURL();
                        if (!TextUtils.isEmpty(fileurl)){
                            progressBar.setVisibility(View.VISIBLE);
                            // FILEURL is used as a path relative to the host and joined with no
                            // separator, so any slash between them must already be in one of the
                            // two strings.
                            fileUrl = ApiEndpoint.hostFor(ApiEndpoint.getHost(0)) + fileurl;
                            // A new client is made for each download, and the field keeps only the
                            // latest one, which is the one whose calls onDestroy cancels.
                            httpClient = new OkHttpClient();
                            request = new Request.Builder().url(fileUrl).build();
                            // enqueue calls back on an OkHttp worker thread, so every view change
                            // below is posted with runOnUiThread.
                            httpClient.newCall(request).enqueue(new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    // Also reached when onDestroy cancels the call, because OkHttp
                                    // reports a cancelled call through onFailure.
                                    Log.d("h_bl","onFailure");
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showErrorView(R.drawable.icon_wsj, R.string.net_error_);
                                        }
                                    });
                                }
                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    if (response.isSuccessful()){
                                        try {
                                            // The response is left open so PDFView can read the
                                            // stream later; keeping it in the field lets onDestroy
                                            // close it.
                                            final InputStream stream = response.body().byteStream();
                                            inputStream = stream;
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    showPdf(stream);
                                                }
                                            });
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    showErrorView(R.drawable.icon_wsj, R.string.net_error_);
                                                }
                                            });
                                        }
                                    } else {
                                        // For a non-2xx reply the body is closed at once, because
                                        // nothing will read it, and the error view is shown.
                                        response.body().close();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                showErrorView(R.drawable.icon_wsj, R.string.net_error_);
                                            }
                                        });
                                    }
                                }
                            });
                        } else {
                            // An empty file URL counts as "no data" and uses the empty icon, not
                            // the network error icon.
                            showErrorView(R.drawable.icon_wjl, R.string.no_data);
                        }
                    } else {
                        showErrorView(R.drawable.icon_wjl, R.string.no_data);
                    }
                }
                break;
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // PDFView failed to parse or render the stream: the spinner is hidden and the network
        // error view is shown.
        progressBar.setVisibility(View.GONE);
        showErrorView(R.drawable.icon_wsj, R.string.net_error_);
    }

    @Override
    public boolean onRequestError(ApiEndpoint apiType, int statusCode, String message) {
        return super.onRequestError(apiType, statusCode, message);
    }

    @Override
    public void onClick_(View view) {
        super.onClick_(view);
        switch (view.getId()){
            case R.id.tv_refresh:
                // Refresh starts the whole chain again from the record lookup, not just the
                // download.
                loadContent();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消所有请求
        if (httpClient != null){
            // Stops a download that is still running on the most recent client.
            httpClient.dispatcher().cancelAll();
        }
        try {
            // Closes the kept response stream, which also releases its connection.
            if (inputStream != null)
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageChanged(int i, int i1) {
        
    }

    @Override
    public void loadComplete(int i) {
        // The first page is ready, so the spinner goes away. reset tries to rewind the kept
        // stream; streams without mark support throw IOException, which is only printed.
        progressBar.setVisibility(View.GONE);
        try {
            if (inputStream != null)
                inputStream.reset();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
