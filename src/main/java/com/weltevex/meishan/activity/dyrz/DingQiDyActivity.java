/*
 * Routes a logged-in user into one of two certification flows from two clickable text views. Both
 * clicks first require login and send a logged-out user to LoginActivity. With real-name status 1,
 * the tv_zkjd path sends a check request whose success opens FaceSwipActivity. The tv_ztcx path
 * shows an agreement dialog whose confirm button opens RegistYzActivity. Any other status sends
 * either click to SfzyzActivity with "where" set to 1. Static helpers let outside code replay
 * either click path on a given instance.
 */
package com.weltevex.meishan.activity.dyrz;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;
import com.weltevex.meishan.activity.LoginActivity;
import com.weltevex.meishan.activity.mine.RegistYzActivity;
import com.weltevex.meishan.activity.smrz.FaceSwipActivity;
import com.weltevex.meishan.activity.smrz.SfzyzActivity;
import com.weltevex.meishan.modal.BaseEntity;
import app.api.ApiEndpoint;
import app.util.AppUtils;
import app.dialog.MessageDialog;

import java.util.HashMap;
import java.util.Map;

public class DingQiDyActivity extends BaseActivity {
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dqdy);
        ((TextView) findViewById(R.id.tv_zkjd)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_ztcx)).setOnClickListener(this);
    }


    /**
     * Builds the parameters for the real-name check; the outcome comes back through onSuccess or
     * onError of this activity.
     */
    private void checkRealName() {
        Map<String, String> map = new HashMap<>();
        if (!map.isEmpty())
            map.clear();
        map.put("terminalnum", AppUtils.getTerminalNum(this));
        map.put("deviceType", "02");
        map.put("deviceName", "Android");
        // The stored card number is preferred; when it is empty the ID card number is sent as
        // cardno, so cardno and cardid can carry the same value.
        map.put("cardno", TextUtils.isEmpty(AppUtils.getCardNo(this)) ? AppUtils.getIdCardNo(this) : AppUtils.getCardNo(this));
        map.put("cardname", AppUtils.getUserName(this));
        map.put("cardid", AppUtils.getIdCardNo(this));
        ApiEndpoint.API_USER_CHECK_SCRZ.newRequest(map, this, this).send();
    }


    /**
     * Only the real-name check endpoint is handled, and the response body is never read: any
     * successful answer opens face verification with the stored name, ID number and "where" 0.
     */
    @Override
    public void onSuccess(ApiEndpoint apiType, BaseEntity response) {
        switch (apiType) {
            case API_USER_CHECK_SCRZ:
                Intent intent = new Intent();
                intent.setClass(this, FaceSwipActivity.class);
                intent.putExtra("name", AppUtils.getUserName(this));
                intent.putExtra("sfzh", AppUtils.getIdCardNo(this));
                intent.putExtra("where", 0);
                startActivity(intent);
                break;
        }


    }

    /**
     * Returns false without calling BaseActivity.onError, unlike the two list screens, which both
     * delegate to super.
     */
    @Override
    public boolean onError(ApiEndpoint apiType, int errorCode, String error) {
        return false;
    }

    @Override
    public void onClick_(View v) {
        super.onClick_(v);
        // One Intent serves the whole click; the dialog's confirm listener captures this same
        // object and fills it only when the button is pressed.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_zkjd:
                // The return skips the real-name check entirely, so a logged-out user only ever
                // reaches the login screen.
                if (!AppUtils.isLoggedIn(this)) {
                    startActivity(new Intent(DingQiDyActivity.this, LoginActivity.class));
                    return;
                }
                // Status 1 sends the check request; every other value, including a missing status,
                // goes to ID verification with "where" 1.
                if (AppUtils.getRealNameStatus(this) == 1) {
                    checkRealName();
                } else {
                    intent.setClass(DingQiDyActivity.this, SfzyzActivity.class);
                    intent.putExtra("where", 1);
                    startActivity(intent);

                }
                break;
            case R.id.tv_ztcx:
                if (!AppUtils.isLoggedIn(this)) {
                    startActivity(new Intent(DingQiDyActivity.this, LoginActivity.class));
                    return;
                }
                if (AppUtils.getRealNameStatus(this) == 1) {
                    // The dialog body is loaded from a bundled asset page. The cancel button has a
                    // null listener, so declining opens nothing.
                    new MessageDialog(this)
                            .build()
                            .setUrl("file:///android_asset/dyrz_xy_dialog.html")
                            .setCancelButton("不同意", null)
                            .setConfirmButton("同意", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Uses "where" 0 here, while the ID-verification fallback
                                    // below uses 1, so the target screen can tell the two entry
                                    // points apart.
                                    intent.setClass(DingQiDyActivity.this, RegistYzActivity.class);
                                    intent.putExtra("name", AppUtils.getUserName(DingQiDyActivity.this));
                                    intent.putExtra("sfzh", AppUtils.getIdCardNo(DingQiDyActivity.this));
                                    intent.putExtra("where", 0);
                                    startActivity(intent);
                                }
                            })
                            .setTitle("定期待遇认证业务应用须知")
                            .show();
                } else {
                    intent.setClass(DingQiDyActivity.this, SfzyzActivity.class);
                    intent.putExtra("where", 1);
                    startActivity(intent);

                }
                break;
        }
    }

    /** The picker of the two certifications (DingQiPickerListener): 0 oneself, 1 another person. */
    private int selectedIndex;

    public static void setSelectedIndex(DingQiDyActivity activity, int index) {
        activity.selectedIndex = index;
    }

    /**
     * Goes through the same onClick_ as a real tap, including the login and status checks; the
     * layout from initView must already be set, or findViewById returns null.
     */
    public static void onFirstOptionSelected(DingQiDyActivity activity) {
        activity.onClick_(activity.findViewById(R.id.tv_zkjd));
    }

    public static void onSecondOptionSelected(DingQiDyActivity activity) {
        activity.onClick_(activity.findViewById(R.id.tv_ztcx));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The title bar and title are set on every resume rather than once in initView.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initTitleBar();
        setTitle("定期待遇认证");
    }
}
