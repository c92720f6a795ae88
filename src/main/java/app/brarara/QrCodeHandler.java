/*
 * Routes a scanned QR string. JSON with qrType "01" or "02" runs a SignFlow check on the stored
 * card id, and VerifyResultHandler turns its result into the authorized-login or select-hospital
 * screen. Anything unparsable or lacking qrType opens the illegal-code screen. Each screen opener
 * starts its activity in a new task and finishes the host, so context must be an Activity.
 */
package app.brarara;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.weltevex.meishan.activity.IllegalQRCodeActivity;
import com.weltevex.meishan.activity.SelectHospitalActivity;
import com.weltevex.meishan.essc.authorizedlogin.AuthorizedLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import app.util.AppUtils;

import network.instrument.JsonObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class QrCodeHandler {

    public Context context;
    public final String qrTypeNone = "00";
    public final String qrTypeLogin = "01";
    public final String qrTypeSelectHospital = "02";
    /**
     * Created once and reused across scans; only its listener is replaced on each verifyAndLogin.
     */
    public SignFlow verifyTask;

    public QrCodeHandler(Context context) {
        this.context = context;
    }

    /**
     * Static entries so VerifyResultHandler can open screens after verification.
     */
    public static void triggerOpenSelectHospital(QrCodeHandler handler) {
        handler.openSelectHospital();
    }

    public static void triggerAuthorizedLogin(QrCodeHandler handler, String codedContent, String deviceId) {
        handler.openAuthorizedLogin(codedContent, deviceId);
    }

    public final void openSelectHospital() {
        Intent intent = new Intent(context.getApplicationContext(), SelectHospitalActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    public final void verifyAndLogin(int verifyType, String uuid, String deviceId) {
        if (verifyTask == null) {
            // The 1 passed here is the same for every scan type; the scan type travels in
            // VerifyResultHandler instead.
            verifyTask = new SignFlow(context, 1);
        }
        verifyTask.setListener(new VerifyResultHandler(this, verifyType, uuid, deviceId));
        verifyTask.queryByIdCard(AppUtils.getCardId(context.getApplicationContext()));
    }

    public final void openIllegalQrCode(String qrCodeContent) {
        Intent intent = new Intent(context.getApplicationContext(), IllegalQRCodeActivity.class);
        intent.putExtra("errorQRcode", qrCodeContent);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

    public final void openAuthorizedLogin(String codedContent, String deviceId) {
        Intent intent = new Intent(context.getApplicationContext(), AuthorizedLoginActivity.class);
        intent.putExtra("codedContent", codedContent);
        intent.putExtra("deviceId", deviceId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        ((Activity) context).finish();
    }


    public void handleQrCode(String result) {
        // Null or empty input does nothing, not even the illegal-code screen.
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject demo = JsonObjectInstrumentation.parseJsonObject(result);
                if (demo.has("qrType")) {
                    String qrType = demo.optString("qrType");
                    // optString gives an empty string for a missing key, so {"qrType":"01"} calls
                    // verifyAndLogin(1, "", "").
                    String uuid = demo.optString("UUID");
                    String deviceId = demo.optString("DEVICEID");
                    if (TextUtils.equals(qrTypeLogin, qrType)) {
                        verifyAndLogin(1, uuid, deviceId);
                    } else if (TextUtils.equals(qrTypeSelectHospital, qrType)) {
                        // Hospital selection needs no UUID or device id; any other qrType value,
                        // such as "00", does nothing.
                        verifyAndLogin(3, null, null);
                    }
                } else {
                    openIllegalQrCode(result);
                }
            } catch (JSONException e) {
                // Text that is not JSON is treated the same as JSON without qrType.
                e.printStackTrace();
                openIllegalQrCode(result);
            }
        }
    }
}
