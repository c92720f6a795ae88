/**
 * Stand-in for the UnionPay payment plug-in. It never pays: it starts the given plug-in activity
 * for a result; the stand-in
 * {@link com.unionpay.uppay.PayActivity} answers "pay_result" = "cancel". Only a test may answer
 * otherwise, by replying to that started activity itself (see README).
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public final class UPPayAssistEx {
    /** The request code the plug-in's result comes back with. */
    public static final int REQUEST_CODE = 10;

    private UPPayAssistEx() {
    }

    public static void startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider,
                                     String tn, String mode) {
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
