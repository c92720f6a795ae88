/**
 * Stand-in for the Ping An e-social-security-card (ESSC) SDK entry point. It opens no SDK screen:
 * it records each start in public static fields, so a test can inspect the call and answer
 * through {@link #lastCallback} (see README).
 */
package hc.mhis.paic.com.essclibrary;

import android.app.Application;
import android.content.Context;

import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

public final class EsscSDK {
    private static final EsscSDK INSTANCE = new EsscSDK();

    /** The server address given to {@link #init}. */
    public static String baseUrl = "";
    /** The title bar colour given to {@link #setTitleColor}. */
    public static String titleColor;
    /** The url, context and callback of the last {@link #startSdk} call. */
    public static String lastUrl;
    public static Context lastContext;
    public static ESSCCallBack lastCallback;
    /** True between {@link #startSdk} and {@link #closeSDK}. */
    public static boolean started;

    private EsscSDK() {
    }

    public static void init(Application application, String url) {
        baseUrl = url == null ? "" : url;
    }

    public static EsscSDK getInstance() {
        return INSTANCE;
    }

    public void setTitleColor(String color) {
        titleColor = color;
    }

    public void startSdk(Context context, String url, ESSCCallBack callBack) {
        lastContext = context;
        lastUrl = url;
        lastCallback = callBack;
        started = true;
    }

    public void closeSDK() {
        started = false;
    }
}
