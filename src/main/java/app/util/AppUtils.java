package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import app.dialog.LoadingDialog;
import com.weltevex.meishan.util.ValidateUtils;

/**
 * Static helpers: the signed-in user's store (SharedPreferences), JSON, toasts, click debounce and
 * formatting. Several screens name the same stored field differently; each name reads one key.
 */
public class AppUtils {

    /** Survives logout: visited pages and the device id. The user's fields are in SpHelper's store. */
    private static final String APP = "app";

    private static long lastClickTime;

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(APP, Context.MODE_PRIVATE);
    }

    private static String get(Context context, String key) {
        return SpHelper.getString(context, key, "");
    }

    private static void put(Context context, String key, Object value) {
        SpHelper.putString2(context, key, value == null ? "" : String.valueOf(value));
    }

    private static int getInt(Context context, String key) {
        String value = get(context, key);
        return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
    }

    // ---------------------------------------------------------------- user store

    public static void saveToken(Context context, String value) { put(context, "token", value); }
    public static String getToken(Context context) { return get(context, "token"); }

    public static void saveUserId(Context context, String value) { put(context, "userId", value); }
    public static String getUserId(Context context) { return get(context, "userId"); }

    public static void saveAccount(Context context, String value) { put(context, "account", value); }
    public static String getAccount(Context context) { return get(context, "account"); }
    /** The CA certificate is registered under the account. */
    public static String getCaUserId(Context context) { return getAccount(context); }

    public static void saveName(Context context, String value) { put(context, "name", value); }
    public static String getName(Context context) { return get(context, "name"); }
    public static String getUserName(Context context) { return getName(context); }
    public static String getRealName(Context context) { return getName(context); }
    public static String getCardName(Context context) { return getName(context); }

    public static void savePhone(Context context, String value) { put(context, "phone", value); }
    public static String getPhone(Context context) { return get(context, "phone"); }
    public static String getMobile(Context context) { return getPhone(context); }
    public static String getInitTel(Context context) { return getPhone(context); }

    public static void saveIdcardNo(Context context, String value) { put(context, "idcardNo", value); }
    public static void saveIdCardNo(Context context, String value) { saveIdcardNo(context, value); }
    public static String getIdCardNo(Context context) { return get(context, "idcardNo"); }
    public static String getIdCard(Context context) { return getIdCardNo(context); }
    public static String getIdcardNo(Context context) { return getIdCardNo(context); }
    public static String getIdCardNum(Context context) { return getIdCardNo(context); }
    public static String getIdCardNumber(Context context) { return getIdCardNo(context); }
    public static String getIdNumber(Context context) { return getIdCardNo(context); }
    public static String getCardId(Context context) { return getIdCardNo(context); }

    /** 社保卡号 */
    public static void saveSBKH(Context context, String value) { put(context, "sbkh", value); }
    public static void saveSbkh(Context context, String value) { saveSBKH(context, value); }
    public static void saveCardNo(Context context, String value) { saveSBKH(context, value); }
    public static String getCardNo(Context context) { return get(context, "sbkh"); }
    public static String getSocialCardNumber(Context context) { return getCardNo(context); }

    /** AAC001 个人编号 */
    public static void saveAAC001(Context context, String value) { put(context, "aac001", value); }
    public static void saveAac001(Context context, String value) { saveAAC001(context, value); }
    public static void savePersonNo(Context context, String value) { saveAAC001(context, value); }
    public static String getPersonalNum(Context context) { return get(context, "aac001"); }

    /** AAC004 性别 */
    public static void saveAAC004(Context context, String value) { put(context, "aac004", value); }
    public static void saveAac004(Context context, String value) { saveAAC004(context, value); }
    public static void saveSex(Context context, String value) { saveAAC004(context, value); }
    public static String getSex(Context context) { return get(context, "aac004"); }

    public static void saveAAC027(Context context, String value) { put(context, "aac027", value); }
    public static void saveAac027(Context context, String value) { saveAAC027(context, value); }

    /** Real-name authentication status: 1 authenticated, 0 not. */
    public static void saveIsAuth(Context context, int value) { put(context, "isAuth", value); }
    public static void saveAuthState(Context context, int value) { saveIsAuth(context, value); }
    public static int getIsAuth(Context context) { return getInt(context, "isAuth"); }
    public static int getAuthState(Context context) { return getIsAuth(context); }
    public static int getAuthStatus(Context context) { return getIsAuth(context); }
    public static int getRealNameStatus(Context context) { return getIsAuth(context); }
    public static int getLiveAcStatus(Context context) { return getIsAuth(context); }

    public static void saveWorkerType(Context context, String value) { put(context, "workerType", value); }
    public static String getWorkStatus(Context context) { return get(context, "workerType"); }

    public static void saveProvince(Context context, String value) { put(context, "province", value); }
    public static String getProvince(Context context) { return get(context, "province"); }
    public static void saveCity(Context context, String value) { put(context, "city", value); }
    public static String getCity(Context context) { return get(context, "city"); }
    public static void saveDistrict(Context context, String value) { put(context, "district", value); }
    public static void saveCounty(Context context, String value) { saveDistrict(context, value); }
    public static String getDistrict(Context context) { return get(context, "district"); }
    public static void saveStreet(Context context, String value) { put(context, "street", value); }
    public static String getStreet(Context context) { return get(context, "street"); }
    public static void saveAddress(Context context, String value) { put(context, "address", value); }
    public static void saveDetailAddress(Context context, String value) { saveStreet(context, value); }
    public static void saveArea(Context context, String value) { put(context, "area", value); }
    public static void saveWorksCity(Context context, String value) { put(context, "worksCity", value); }
    public static void saveWorksAdd(Context context, String value) { put(context, "worksAdd", value); }
    public static void saveWorksCountry(Context context, String value) { put(context, "worksCountry", value); }

    public static String getIcon(Context context) { return get(context, "icon"); }

    public static void setSignNo(Context context, String value) { put(context, "signNo", value); }
    public static void setSignValidateTime(Context context, String value) { put(context, "signValidateTime", value); }
    public static String getSignValidateTime(Context context) { return get(context, "signValidateTime"); }
    public static void setYdData(Context context, String value) { put(context, "ydData", value); }
    public static void saveLoginState(Context context, String value) { put(context, "loginState", value); }

    /** A user is logged in while a token is stored. */
    public static boolean isLoggedIn(Context context) { return !TextUtils.isEmpty(getToken(context)); }
    public static boolean isLogin(Context context) { return isLoggedIn(context); }
    public static boolean checkState(Context context) { return isLoggedIn(context); }

    public static void clearUserData(Context context) { SpHelper.clearAll(context); }
    public static void clearUserInfo(Context context) { clearUserData(context); }
    public static void clearLoginInfo(Context context) { clearUserData(context); }
    public static void logout(Context context) { clearUserData(context); }

    public static void saveVisited(Context context, String page) {
        prefs(context).edit().putBoolean(page, true).apply();
    }

    public static boolean isVisited(Context context, String page) {
        return prefs(context).getBoolean(page, false);
    }

    // ---------------------------------------------------------------- device and app

    /** A stable id of this installation, sent as terminal number and device name. */
    public static String getDeviceId(Context context) {
        SharedPreferences app = prefs(context);
        String id = app.getString("deviceId", "");
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
            }
            app.edit().putString("deviceId", id).apply();
        }
        return id;
    }
    public static String getTerminalNum(Context context) { return getDeviceId(context); }
    public static String getTerminalNumber(Context context) { return getDeviceId(context); }
    public static String getTerminalnum(Context context) { return getDeviceId(context); }
    public static String getDeviceName(Context context) { return getDeviceId(context); }

    public static String getVersionCode(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    public static boolean checkPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // ---------------------------------------------------------------- UI

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
    public static void showToast(Context context, int resId) { showToast(context, context.getString(resId)); }
    public static void showToastText(Context context, String text) { showToast(context, text); }
    public static void showMessage(Context context, String text) { showToast(context, text); }

    public static LoadingDialog createLoadingDialog(Activity activity, boolean cancelable) {
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    public static LoadingDialog showLoadingDialog(Activity activity, boolean cancelable) {
        LoadingDialog dialog = createLoadingDialog(activity, cancelable);
        dialog.show();
        return dialog;
    }
    public static LoadingDialog showLoading(Activity activity, boolean cancelable) { return showLoadingDialog(activity, cancelable); }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
    public static int dp2px(Context context, float dp) { return dip2px(context, dp); }
    public static int dipToPx(Context context, float dp) { return dip2px(context, dp); }

    /** Drops a click that follows the previous one within 500 ms. */
    public static boolean isFastClick() {
        long now = SystemClock.uptimeMillis();
        boolean fast = now >= lastClickTime && now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }
    public static boolean isFastDoubleClick() { return isFastClick(); }

    // ---------------------------------------------------------------- checks

    public static boolean isEmpty(Object value) {
        if (value == null) {
            return true;
        }
        if (value instanceof CharSequence) {
            return ((CharSequence) value).length() == 0;
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        }
        if (value instanceof Map) {
            return ((Map<?, ?>) value).isEmpty();
        }
        return false;
    }
    public static boolean isObjectEmpty(Object value) { return isEmpty(value); }
    public static boolean isNull(Object value) { return value == null; }

    /** Mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhoneNumber(String phone) { return phone != null && phone.matches("1\\d{10}"); }
    public static boolean isMobileNumber(String phone) { return isPhoneNumber(phone); }
    public static boolean isValidPhone(String phone) { return isPhoneNumber(phone); }

    /** 5 to 15 characters with both letters and digits, as the password hints say. */
    public static boolean isValidPassword(String password) {
        return password != null && password.matches("(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{5,15}");
    }

    /** 4 to 16 letters, digits or underscores, starting with a letter. */
    public static boolean isValidUserName(String name) {
        return name != null && name.matches("[A-Za-z][A-Za-z0-9_]{3,15}");
    }

    public static boolean isIdCardFormat(String idCard) { return ValidateUtils.isValidIdCard(idCard); }

    // ---------------------------------------------------------------- formatting

    /**
     * Keeps start characters at the front and end at the back and stars the rest; a value too short
     * for both keeps at most a third of it at each end, so its middle still hides. Null gives "".
     */
    public static String maskString(String value, int start, int end) {
        if (value == null) {
            return "";
        }
        int hidden = value.length() - start - end;
        if (hidden <= 0) {
            start = Math.min(start, value.length() / 3);
            end = Math.min(end, value.length() / 3);
            hidden = value.length() - start - end;
        }
        StringBuilder builder = new StringBuilder(value.substring(0, start));
        for (int i = 0; i < hidden; i++) {
            builder.append('*');
        }
        return builder.append(value.substring(value.length() - end)).toString();
    }
    public static String maskText(String value, int start, int end) { return maskString(value, start, end); }
    public static String mask(String value, int start, int end) { return maskString(value, start, end); }
    public static String formatText(String value, int start, int end) { return maskString(value, start, end); }
    /** Phone numbers and personal numbers: the middle is hidden. */
    public static String maskText(String value) { return maskString(value, 3, 4); }
    public static String maskMiddle(String value) { return maskString(value, 3, 4); }
    /** ID card numbers: region code and the last four stay. */
    public static String maskIdCard(String value) { return maskString(value, 6, 4); }
    public static String maskIdNumber(String value) { return maskIdCard(value); }
    public static String maskNumber(String value) { return maskIdCard(value); }
    public static String maskSensitive(String value) { return maskIdCard(value); }
    public static String formatIdCard(String value) { return maskIdCard(value); }

    /** yyyyMMdd becomes yyyy-MM-dd and yyyyMM becomes yyyy-MM; anything else is shown as it is. */
    public static String formatDate(String value) {
        if (value == null) {
            return "";
        }
        if (value.matches("\\d{8}")) {
            return value.substring(0, 4) + "-" + value.substring(4, 6) + "-" + value.substring(6);
        }
        if (value.matches("\\d{6}")) {
            return value.substring(0, 4) + "-" + value.substring(4);
        }
        return value;
    }

    /** yyyyMMddHHmmss as yyyy-MM-dd HH:mm:ss. */
    public static String formatTime(String value) {
        if (value == null || !value.matches("\\d{14}")) {
            return value;
        }
        return formatDate(value.substring(0, 8)) + " " + value.substring(8, 10) + ":" + value.substring(10, 12) + ":" + value.substring(12);
    }

    /** An amount in yuan with two decimals. */
    public static String formatMoney(String value) {
        return TextUtils.isEmpty(value) ? "0.00" : String.format(Locale.CHINA, "%.2f", Double.parseDouble(value));
    }

    /** Now as yyyyMMddHHmmss. */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date(System.currentTimeMillis()));
    }

    public static String currentTimestamp() { return String.valueOf(System.currentTimeMillis()); }

    public static String newRequestId() { return UUID.randomUUID().toString().replace("-", ""); }
    public static String createReqId() { return newRequestId(); }
    public static String createRequestId() { return newRequestId(); }

    // ---------------------------------------------------------------- data

    public static String mapToJson(Map<String, String> map) { return JSON.toJSONString(map); }
    public static String toJsonString(Object value) { return JSON.toJSONString(value); }

    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
    public static String bitmapToString(Bitmap bitmap) { return bitmapToBase64(bitmap); }

    /** The text of an asset file, or "" when it cannot be read. */
    public static String readAsset(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
    public static String readString(Context context, String name) { return readAsset(context, name); }
    public static String getJsonData(Context context, String name) { return readAsset(context, name); }
}
