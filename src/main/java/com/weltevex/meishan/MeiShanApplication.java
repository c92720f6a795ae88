/*
 * Sets up process-wide services when the application starts: multidex and tracer hooks while the
 * base context is attached, then EsscSDK, a default crash handler, crash reporting, the map SDK, a
 * shared OkHttp builder and the MSK API client in onCreate. The static instance and the static
 * builder give other code access to this state once onCreate has run.
 */
package com.weltevex.meishan;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDex;

import cn.com.torromex.sdk.msk.Config;
import cn.com.torromex.sdk.msk.MskApiTool;
import cn.com.torromex.sdk.msk.exception.ApiInitError;

import com.baidu.mapapi.SDKInitializer;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.bugly.crashreport.CrashReport;

import lib.app.core.api.http.ApiInterceptor;
import app.crash.CrashHandler;
import app.util.AppConstants;
import lib.trace.agent.core.instrument.AppTracer;
import lib.trace.agent.core.instrument.HttpClientFactory;

import hc.mhis.paic.com.essclibrary.EsscSDK;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

@NBSInstrumented
public class MeiShanApplication extends Application {

    /**
     * Assigned at the start of onCreate and null before that.
     */
    public static MeiShanApplication instance;

    /**
     * 管理Activity（堆栈）
     */
    public List<Activity> activities = new LinkedList<>();

    public static String appKey = "YOUR_APP_KEY";
    public static String appCode = "YOUR_APP_CODE";

    @Override
    public void attachBaseContext(Context base) {

        AppTracer.onAttachBaseContext(base);

        super.attachBaseContext(base);
        // Installing here lets classes in secondary dex files load before onCreate runs.
        MultiDex.install(this);

        AppTracer.onAttached();
    }

    @Override
    public void onCreate() {

        AppTracer.onCreateStart();

        // Set before the CrashHandler is built, since the handler receives instance.
        instance = this;

        EsscSDK.init(this,"https://ssc.mohrss.gov.cn");
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(instance));
        EsscSDK.getInstance()
                .setTitleColor("#00A0E8");

        MultiDex.install(this);

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        //初始化百度地图sdk
        SDKInitializer.initialize(getApplicationContext());

        super.onCreate();

        initHttpClient(this);

        try {
            Config config = new Config();
            config.setCompanyId("YOUR_COMPANY_ID");
            config.setAppId("YOUR_APP_ID");
            config.setAppSecret("YOUR_APP_SECRET");
            MskApiTool.init(config);
        } catch (ApiInitError e) {
            // An init failure is only printed; startup continues without the MSK client.
            e.printStackTrace();
        }

        AppTracer.onCreateEnd();
    }

    /**
     * 判断是否为小米设备
     */
    public static boolean isXiaomiDevice() {
        // The literal comes first, so a null manufacturer yields false; case is ignored.
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Only a request; the runtime may skip the collection.
        System.gc();
    }

    /**
     * http请求客户端
     */
    public static OkHttpClient.Builder httpClientBuilder;

    /**
     * Throws a RuntimeException until initHttpClient has run; afterwards it returns the one shared
     * builder, so changes a caller makes to it reach every later caller.
     */
    public static OkHttpClient.Builder getHttpClientBuilder() {
        if (httpClientBuilder == null) {
            throw new RuntimeException("请先初始化OkHttpClient.Builder");
        }
        return httpClientBuilder;
    }

    /**
     * 初始化http请求客户端
     */
    public synchronized static void initHttpClient(Context context) {

        // Double-checked creation: the builder is built once and later calls change nothing; each
        // timeout is 60 seconds and failed connections are not retried.
        if (httpClientBuilder == null) {
            synchronized (AppConstants.class) {
                if (httpClientBuilder == null) {
                    httpClientBuilder = HttpClientFactory.createBuilder()
                            .addInterceptor(new ApiInterceptor());
                    httpClientBuilder.connectTimeout(60, TimeUnit.SECONDS);
                    httpClientBuilder.writeTimeout(60, TimeUnit.SECONDS);
                    httpClientBuilder.readTimeout(60, TimeUnit.SECONDS);
                    httpClientBuilder.retryOnConnectionFailure(false);
                }
            }
        }
    }



}
