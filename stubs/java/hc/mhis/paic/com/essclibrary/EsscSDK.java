/**
 * Stand-in for the Ping An e-social-security-card (ESSC) SDK entry point: it opens no SDK screen
 * and never calls back (see README).
 */
package hc.mhis.paic.com.essclibrary;

import android.app.Application;
import android.content.Context;

import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

public final class EsscSDK {
    private static final EsscSDK INSTANCE = new EsscSDK();

    /** The server address given to {@link #init}. */
    public static String baseUrl = "";

    private EsscSDK() {
    }

    public static void init(Application application, String url) {
        baseUrl = url == null ? "" : url;
    }

    public static EsscSDK getInstance() {
        return INSTANCE;
    }

    public void setTitleColor(String color) {
    }

    public void startSdk(Context context, String url, ESSCCallBack callBack) {
    }

    public void closeSDK() {
    }
}
