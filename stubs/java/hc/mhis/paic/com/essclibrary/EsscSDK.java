/**
 * Stand-in for the Ping An e-social-security-card (ESSC) SDK entry point (see README). It opens no
 * SDK screen: startSdk reports to the callback, on the main thread, what the page it was started
 * on answers when the user acts there. The user's action is the system property essc.action (an
 * actionType such as "001" sign, "003" cancel the card, "006" or "111" close, "007" pay); without
 * it the user signs a card that the page's address does not show as live, closes the page of a
 * live one, and shows the code on the pay-code page (whether it is paid, the backend says: its
 * store holds no payment, only a test adds one). The card's fields come from the address, which
 * the card host (the backend stand-in's sign) wrote from its record for the person.
 */
package hc.mhis.paic.com.essclibrary;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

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

    public void startSdk(Context context, String url, final ESSCCallBack callBack) {
        Uri page = Uri.parse(url);
        boolean live = "0".equals(page.getQueryParameter("islogout"));
        String action = System.getProperty("essc.action",
                url.contains("/payCode") ? "007" : live ? "006" : "001");
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        Calendar valid = Calendar.getInstance();
        valid.add(Calendar.YEAR, 10);
        final JSONObject result = new JSONObject();
        try {
            result.put("actionType", action);
            for (String key : new String[]{"signNo", "signSeq", "signLevel", "aab301", "aac067", "channelNo"}) {
                result.put(key, page.getQueryParameter(key) == null ? "" : page.getQueryParameter(key));
            }
            result.put("signDate", day.format(Calendar.getInstance().getTime()));
            result.put("validDate", day.format(valid.getTime()));
            result.put("historyFlag", "0");
            result.put("regionName", "眉山市");
            result.put("signFlag", "1");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.onESSCResult(result.toString());
            }
        });
    }

    public void closeSDK() {
    }
}
