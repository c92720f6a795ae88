/*
 * Builds the services screen and sends each tap through onViewClick, which chooses a path by view
 * id. Most paths first check storage and camera permissions, then login, then whether
 * getLiveAcStatus returns 1; if a check fails, the user is sent to a dialog, a permission request,
 * LoginForPhoneActivity or SfzyzActivity. The three payment buttons start an SM2 PKCS#7 signature
 * through MskApiTool. CaSignCallback then posts that signature to API_USER_CA_YQ, and onSuccess
 * opens SelectPayLevelActivity for the kind kept in opType. The fragment is itself the ApiCallback
 * for the requests it starts, and it creates its two helper objects lazily and keeps them in
 * fields.
 */
package com.weltevex.meishan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.torromex.sdk.msk.CallBack;
import cn.com.torromex.sdk.msk.MskApiTool;
import cn.com.torromex.sdk.msk.enums.KeyType;
import cn.com.torromex.sdk.msk.module.ErrorInfo;

import com.ccb.companybank.CcbMainActivity;
import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.ComingSoonActivity;
import com.weltevex.meishan.activity.LoginForPhoneActivity;
import com.weltevex.meishan.activity.WebViewActivity;
import com.weltevex.meishan.activity.sbjg.BelleRenActivity;
import com.weltevex.meishan.activity.shbx.CanBaoxzcxActivity;
import com.weltevex.meishan.activity.shbx.CzqyzgbxcxActivity;
import com.weltevex.meishan.activity.shbx.GsbxcxActivity;
import com.weltevex.meishan.activity.shbx.SelectPayLevelActivity;
import com.weltevex.meishan.activity.shbx.SybxcxActivity;
import com.weltevex.meishan.activity.shbx.SyebxcxActivity;
import com.weltevex.meishan.activity.shbx.YlbxcxActivity;
import com.weltevex.meishan.activity.smrz.SfyzActivity;
import com.weltevex.meishan.activity.smrz.SfzyzActivity;
import com.weltevex.meishan.modal.BaseEntity;
import com.weltevex.meishan.modal.ResponesCcbData;

import app.brarara.EsscController;
import app.brarara.SignFlow;
import app.ui.listeners.MyServiceFirstClickListener;
import app.ui.listeners.MyServiceSecondClickListener;
import app.ui.listeners.MyServiceThirdClickListener;
import app.ui.listeners.MyServiceFourthClickListener;
import app.ui.listeners.MyServiceFifthClickListener;
import app.ui.listeners.MyServiceSixthClickListener;
import app.ui.listeners.MyServiceSeventhClickListener;
import app.ui.listeners.MyServiceHospitalCallback;
import app.api.ApiCallback;
import app.api.ApiEndpoint;
import app.util.AppConstants;
import app.util.AppUtils;
import app.util.LogUtils;
import app.dialog.ConfirmDialog;
import app.dialog.LoadingDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Implementing ApiCallback lets every request built here with this fragment as the callback report
 * back to onStart, onSuccess and onError below.
 */
public class MyServiceFragment extends HomeBaseFragment implements ApiCallback {

    /**
     * Stays null until the first call to startCaSign shows a dialog. Both branches of
     * CaSignCallback dismiss it, so the spinner ends whether signing succeeds or fails.
     */
    public LoadingDialog loadingDialog;
    /**
     * Payment kind picked in startCaSign (0, 1 or 2) and read later in onSuccess for
     * API_USER_CA_YQ. It must survive the asynchronous sign and request round trip, so a second
     * tap before the reply overwrites it.
     */
    public int opType = 0;

    /**
     * The layout must be set before bindClickListeners runs, because findView looks up every
     * button id in yqh_business.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        setContentLayout(R.layout.yqh_business);
        setTitleText("服务");
        bindClickListeners();
        setupExtra();
    }

    @Override
    public void onViewClick(View v) {
        // Created once for the whole switch. The qyqh_my_tc branch fills this instance, while most
        // other branches replace it with a new Intent before starting it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.yqh_ba_sl:
                // All three payment buttons check in the same order: if storage is granted, sign
                // at once; if the user has permanently denied it, show a dialog that points to the
                // settings; otherwise ask for it. For example, a tap on yqh_mi_sl with storage
                // granted calls startCaSign(1), which later leads to selfPayType "380".
                if (AppUtils.checkPermissions(getActivity(), Permission.Group.STORAGE)) {
                    startCaSign(0);
                } else if (AndPermission.hasAlwaysDeniedPermission(this, Permission.Group.STORAGE)) {
                    // permission was denied before: explain it and let the user open the settings
                    ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                    confirmDialog.builder();
                    confirmDialog.setMessage("眉山人社需要使用存储权限,请前往'设置-权限管理'中开启");
                    confirmDialog.setCancelable(false);
                    // The dialog cannot be dismissed, so the user must confirm. The listener
                    // receives this fragment, and each button uses its own listener class.
                    confirmDialog.setPositiveButton("确定", new MyServiceFirstClickListener(this));
                    confirmDialog.show();
                } else {
                    // No result callback is attached here, so the click ends after asking and the
                    // user has to tap again once access is granted.
                    AndPermission.with(getActivity()).permission(Permission.Group.STORAGE).start();
                }
                break;
            case R.id.yqh_mi_sl:
                if (AppUtils.checkPermissions(getActivity(), Permission.Group.STORAGE)) {
                    startCaSign(1);
                } else if (AndPermission.hasAlwaysDeniedPermission(this, Permission.Group.STORAGE)) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                    confirmDialog.builder();
                    confirmDialog.setMessage("眉山人社需要使用存储权限,请前往'设置-权限管理'中开启");
                    confirmDialog.setCancelable(false);
                    confirmDialog.setPositiveButton("确定", new MyServiceSecondClickListener(this));
                    confirmDialog.show();
                } else {
                    AndPermission.with(getActivity()).permission(Permission.Group.STORAGE).start();
                }
                break;
            case R.id.yqh_gq_sl:
                if (AppUtils.checkPermissions(getActivity(), Permission.Group.STORAGE)) {
                    startCaSign(2);
                } else if (AndPermission.hasAlwaysDeniedPermission(this, Permission.Group.STORAGE)) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                    confirmDialog.builder();
                    confirmDialog.setMessage("眉山人社需要使用存储权限,请前往'设置-权限管理'中开启");
                    confirmDialog.setCancelable(false);
                    confirmDialog.setPositiveButton("确定", new MyServiceThirdClickListener(this));
                    confirmDialog.show();
                } else {
                    AndPermission.with(getActivity()).permission(Permission.Group.STORAGE).start();
                }
                break;
            case R.id.qyqh_my_tc:
                // Opens the placeholder screen and passes the button's title in the titleKey
                // extra.
                intent.setClass(getActivity(), ComingSoonActivity.class);
                intent.putExtra(AppConstants.titleKey, "城乡居民养老保险缴费");
                startActivity(intent);
                break;
            case R.id.tv_khfw:
                // The type code "01" to "04" tells BelleRenActivity which list to show. Each of
                // the four buttons passes its own code.
                intent = new Intent(getActivity(), BelleRenActivity.class).putExtra("type", "01");
                startActivity(intent);
                break;
            case R.id.tv_rzfw:
                intent = new Intent(getActivity(), BelleRenActivity.class).putExtra("type", "02");
                startActivity(intent);
                break;
            case R.id.tv_qlryzfw:
                intent = new Intent(getActivity(), BelleRenActivity.class).putExtra("type", "03");
                startActivity(intent);
                break;
            case R.id.tv_syzlgl:
                intent = new Intent(getActivity(), BelleRenActivity.class).putExtra("type", "04");
                startActivity(intent);
                break;
            case R.id.qyqh_my_chx:
                // Type 1 does not use SignFlow: handleCertAction opens CanBaoxzcxActivity, or
                // SfzyzActivity when getLiveAcStatus is not 1.
                if (AppUtils.isLoggedIn(getActivity())) {
                    handleCertAction(1);

                } else {
                    intent = new Intent(getActivity(), LoginForPhoneActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.yqh_mysb:
                // The five insurance buttons map to startInsuranceQuery codes as follows: yqh_mysb
                // is 1, yqh_czqygrbx is 2, yqh_gs_bx is 3, qyqh_sybx is 4 and yqh_syebx is 5. Each
                // code picks one query screen.
                if (AppUtils.isLoggedIn(getActivity())) {
                    startInsuranceQuery(1);
                } else {
                    intent = new Intent(getActivity(), LoginForPhoneActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.yqh_syebx:
                if (AppUtils.isLoggedIn(getActivity())) {
                    startInsuranceQuery(5);
                } else {
                    intent = new Intent(getActivity(), LoginForPhoneActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.qyqh_sybx:
                if (AppUtils.isLoggedIn(getActivity())) {
                    startInsuranceQuery(4);
                } else {
                    intent = new Intent(getActivity(), LoginForPhoneActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.yqh_czqygrbx:
                if (AppUtils.isLoggedIn(getActivity())) {
                    startInsuranceQuery(2);
                } else {
                    intent = new Intent(getActivity(), LoginForPhoneActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.yqh_gs_bx:
                if (AppUtils.isLoggedIn(getActivity())) {
                    startInsuranceQuery(3);
                } else {
                    intent = new Intent(getActivity(), LoginForPhoneActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.yqh_cz_jf:
                if (AppUtils.isLoggedIn(getActivity().getApplicationContext())) {
                    // The EsscController is built on the first tap and reused on later taps. The
                    // query uses the ID card number read from the application context.
                    if (ccbHelper == null) {
                        ccbHelper = new EsscController(getActivity());
                    }
                    String cardId = AppUtils.getCardId(getActivity().getApplicationContext());
                    ccbHelper.queryByIdCard(cardId);
                } else {
                    intent = new Intent(getActivity(), LoginForPhoneActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.yqh_ba_cx:
                // bindClickListeners hides this button, so this branch runs only if the view is
                // made visible again.
                if (AppUtils.isLoggedIn(getActivity().getApplicationContext())) {
                    handleCertAction(2);
                } else {
                    intent = new Intent(getActivity(), LoginForPhoneActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.yqh_ddbx_jf:
                // Storage is checked before camera, and the login check runs only when both are
                // granted. The first missing permission ends the click with either a dialog or a
                // request.
                if (!AppUtils.checkPermissions(getActivity(), Permission.Group.STORAGE)) {
                    if (AndPermission.hasAlwaysDeniedPermission(this, Permission.Group.STORAGE)) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                        confirmDialog.builder();
                        confirmDialog.setMessage("眉山人社需要使用存储权限,请前往'设置-权限管理'中开启");
                        confirmDialog.setCancelable(false);
                        confirmDialog.setPositiveButton("确定", new MyServiceSixthClickListener(this));
                        confirmDialog.show();
                    } else {
                        AndPermission.with(getActivity()).permission(Permission.Group.STORAGE).start();

                    }
                } else if (!AppUtils.checkPermissions(getActivity(), Permission.Group.CAMERA)) {
                    if (AndPermission.hasAlwaysDeniedPermission(this, Permission.Group.CAMERA)) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                        confirmDialog.builder();
                        confirmDialog.setMessage("眉山人社需要使用 相机 权限,请前往'设置-权限管理'中开启");
                        confirmDialog.setCancelable(false);
                        confirmDialog.setPositiveButton("确定", new MyServiceSeventhClickListener(this));
                        confirmDialog.show();
                    } else {
                        AndPermission.with(getActivity()).permission(Permission.Group.CAMERA).start();
                    }
                } else if (AppUtils.isLoggedIn(getActivity())) {


                    // Only status 1 goes on to the URL request. Any other status sends the user to
                    // SfzyzActivity first.
                    if (AppUtils.getLiveAcStatus(getActivity()) == 1) {
                        Map<String, String> params = new HashMap<>();
                        if (!params.isEmpty())
                            params.clear();
                        params.put("name", AppUtils.getRealName(getActivity()));
                        params.put("sfzno", AppUtils.getCardId(getActivity()));
                        params.put("userid", AppUtils.getUserId(getActivity()));
                        // The request carries the stored real name, ID card number, user id and
                        // the fixed deviceType "02". The reply is handled in onSuccess under
                        // API_CCB_URL.
                        params.put("deviceType", "02");
                        ApiEndpoint.API_CCB_URL.newRequest(params, getActivity(), this).execute();
                    } else {
                        intent = new Intent(getActivity(), SfzyzActivity.class);
                        startActivity(intent);
                    }
                } else {
                    intent = new Intent(getActivity(), LoginForPhoneActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.yqh_hx:
                // Uses the same storage-then-camera gate as yqh_ddbx_jf but with separate listener
                // classes. Once both permissions are granted and the user is logged in, it opens a
                // fixed page in WebViewActivity.
                if (!AppUtils.checkPermissions(getActivity(), Permission.Group.STORAGE)) {
                    if (AndPermission.hasAlwaysDeniedPermission(this, Permission.Group.STORAGE)) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                        confirmDialog.builder();
                        confirmDialog.setMessage("眉山人社需要使用存储权限,请前往'设置-权限管理'中开启");
                        confirmDialog.setCancelable(false);
                        confirmDialog.setPositiveButton("确定", new MyServiceFourthClickListener(this));
                        confirmDialog.show();
                    } else {
                        AndPermission.with(getActivity()).permission(Permission.Group.STORAGE).start();

                    }
                } else if (!AppUtils.checkPermissions(getActivity(), Permission.Group.CAMERA)) {
                    if (AndPermission.hasAlwaysDeniedPermission(this, Permission.Group.CAMERA)) {
                        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
                        confirmDialog.builder();
                        confirmDialog.setMessage("眉山人社需要使用 相机 权限,请前往'设置-权限管理'中开启");
                        confirmDialog.setCancelable(false);
                        confirmDialog.setPositiveButton("确定", new MyServiceFifthClickListener(this));
                        confirmDialog.show();
                    } else {
                        AndPermission.with(getActivity()).permission(Permission.Group.CAMERA).start();
                    }
                } else if (AppUtils.isLoggedIn(getActivity())) {
                    intent = new Intent();
                    intent.setClass(getActivity(), WebViewActivity.class);
                    intent.putExtra(AppConstants.titleKey, "ETC");
                    intent.putExtra(AppConstants.webUrlKey, "https://etc.ccbjrfw.com/etc?jg=510697200&yg=65382583&fx=65382583renshe");
                    startActivity(intent);
                } else {
                    intent = new Intent(getActivity(), LoginForPhoneActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Set on the first yqh_cz_jf tap and kept for the life of the fragment.
     */
    public EsscController ccbHelper;

    /**
     * Set on the first handleCertAction(2) call. Its listener is replaced on every call.
     */
    public SignFlow certHelper;

    /**
     * Runs last in initData and currently does nothing.
     */
    public final void setupExtra() {
    }

    /**
     * Receives the result of signPkcs7. On success it sends the signature to API_USER_CA_YQ, and
     * the reply is handled in onSuccess or onError.
     */
    private class CaSignCallback implements CallBack<String> {
        @Override
        public void onSuccess(String s) {
            // Logs the text that was signed and then the returned signature string.
            LogUtils.logDebug("CA", "签名成功－－：" + AppUtils.getName(getActivity()) + AppUtils.getName(getActivity()));
            LogUtils.logDebug("CA", "签名成功－－：" + s);
            // Dismissed before the request is sent, so the spinner shown in startCaSign does not
            // wait for the server reply.
            loadingDialog.dismiss();

            Map<String, String> params = new HashMap<>();
            params.put("projectId", "MSRS");
            // toSign is built by the same concatenation whose UTF-8 bytes were signed in
            // startCaSign, and signedData is the signature s returned by the SDK.
            params.put("toSign", AppUtils.getName(getActivity()) + AppUtils.getName(getActivity()));
            params.put("signedData", s);
            params.put("version", "1");
            params.put("opType", "申报缴费");

            // reqId is the current timestamp from AppUtils, so two requests made at the same
            // moment can get the same id.
            params.put("reqId", AppUtils.currentTimestamp());
            ApiEndpoint.API_USER_CA_YQ.newRequest(params, getActivity(), MyServiceFragment.this).execute();
        }

        @Override
        public void onError(ErrorInfo errorInfo) {
            loadingDialog.dismiss();
            LogUtils.logDebug("CA", "签名状态:onError--" + errorInfo.getErrorInfo() + ":" + errorInfo.getDescription() + "---" + errorInfo.getErrorCode());
            // Any signing error leads to a generic toast. opType keeps its value until the next
            // startCaSign call.
            AppUtils.showToastText(getActivity(), "服务器异常，请重试");
        }
    }

    /**
     * Only the logged-in, status-1 path returns early after starting the asynchronous signature.
     * Every other path falls through to the single startActivity call with either the login screen
     * or SfzyzActivity.
     */
    public void startCaSign(int type) {
        Intent intent = null;
        if (AppUtils.isLoggedIn(this.getActivity())) {
            if (AppUtils.getLiveAcStatus(getActivity()) == 1) {
                // The dialog is shown before the asynchronous call, and opType is stored at the
                // same point. A later tap with a different type therefore replaces both before the
                // reply arrives.
                loadingDialog = AppUtils.showLoadingDialog(getActivity(), true);
                opType = type;
                try {
                    // The data to sign is the user's name twice, encoded as UTF-8. UTF-8 is a
                    // charset that every Java platform must support, so the catch branch is not
                    // expected to run.
                    byte[] data = (AppUtils.getName(getActivity()) + AppUtils.getName(getActivity())).getBytes("UTF-8");
                    // The CA user id is passed twice with the SM2_256 key type. The result arrives
                    // in a new CaSignCallback for each call.
                    MskApiTool.getApi().signPkcs7(AppUtils.getCaUserId(getActivity()), getActivity(), KeyType.SM2_256, AppUtils.getCaUserId(getActivity()), data, new CaSignCallback());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                return;
            } else {
                intent = new Intent(getActivity(), SfzyzActivity.class);
            }


        } else {
            intent = new Intent(getActivity(), LoginForPhoneActivity.class);

        }
        startActivity(intent);

    }

    /**
     * Codes 1 to 5 each open one query screen when getLiveAcStatus is 1, and SfzyzActivity
     * otherwise. Any other code returns early, so startActivity never receives a null intent.
     */
    public final void startInsuranceQuery(int type) {
        Intent intent = null;
        switch (type) {
            case 1:

                if (AppUtils.getLiveAcStatus(getActivity()) == 1) {
                    intent = new Intent();
                    intent.setClass(getActivity(), YlbxcxActivity.class);
                } else {
                    intent = new Intent(getActivity(), SfzyzActivity.class);
                }

                break;
            case 2:

                intent = new Intent();

                if (AppUtils.getLiveAcStatus(getActivity()) == 1) {
                    intent.setClass(getActivity(), CzqyzgbxcxActivity.class);
                    // Only the type 2 screen receives the "where" extra, with the value 1.
                    intent.putExtra("where", 1);
                } else {
                    // Replaces the intent created above, so the "where" extra is not sent to
                    // SfzyzActivity.
                    intent = new Intent(getActivity(), SfzyzActivity.class);
                }

                break;
            case 3:

                if (AppUtils.getLiveAcStatus(getActivity()) == 1) {
                    intent = new Intent(getActivity(), GsbxcxActivity.class);
                } else {
                    intent = new Intent(getActivity(), SfzyzActivity.class);
                }


                break;
            case 4:

                if (AppUtils.getLiveAcStatus(getActivity()) == 1)
                    intent = new Intent(getActivity(), SybxcxActivity.class);

                else
                    intent = new Intent(getActivity(), SfzyzActivity.class);


                break;
            case 5:


                if (AppUtils.getLiveAcStatus(getActivity()) == 1) {
                    intent = new Intent(getActivity(), SyebxcxActivity.class);
                } else {
                    intent = new Intent(getActivity(), SfzyzActivity.class);
                }
                break;
            default:
                return;
        }


        startActivity(intent);
    }

    public final void handleCertAction(int type) {
        // Only 2 takes the SignFlow path. Every other value, including the 1 used by qyqh_my_chx,
        // opens a screen directly.
        if (type == 2) {
            if (certHelper == null) {
                certHelper = new SignFlow(getActivity());
            }
            // A fresh MyServiceHospitalCallback is set before each query, so the result reaches
            // this fragment even when the SignFlow was built earlier.
            certHelper.setListener(new MyServiceHospitalCallback(this));

            String cardId = AppUtils.getCardId(getActivity().getApplicationContext());

            certHelper.queryByIdCard(cardId);
        } else {
            Intent intent = null;
            if (AppUtils.getLiveAcStatus(getActivity()) != 1) {
                intent = new Intent(getActivity(), SfzyzActivity.class);
            } else {
                intent = new Intent(getActivity(), CanBaoxzcxActivity.class);
            }
            startActivity(intent);
        }
    }

    /**
     * This override and the two below it only call the superclass.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onStart(ApiEndpoint api) {

    }

    @Override
    public void onSuccess(ApiEndpoint api, BaseEntity request) {
        Intent intent = new Intent();

        switch (api) {
            case API_CCB_URL:
                // Assumes the body of this endpoint's reply is a ResponesCcbData.
                ResponesCcbData.DATA data = ((ResponesCcbData) request.body).getDATA();

                // TextUtils.isEmpty already returns true for null, so the two checks together
                // reject a null or empty URL. In that case a toast is shown and nothing is opened.
                if (data.getUrl() != null && !TextUtils.isEmpty(data.getUrl()))
                    intent = new Intent(getActivity(), CcbMainActivity.class).putExtra("URL", data.getUrl());
                else {
                    AppUtils.showToastText(getActivity(), "请稍后重试");
                    return;
                }
                startActivity(intent);

                break;
            case API_USER_CA_YQ:

                // The opType stored by startCaSign chooses the paid item: 0 sends selfPayType
                // "150", 1 sends "380" and 2 sends "390", each with its own title. Any other value
                // opens nothing.
                if (opType == 0) {
                    intent.setClass(getActivity(), SelectPayLevelActivity.class);
                    intent.putExtra("selfPayType", "150");
                    intent.putExtra(AppConstants.titleKey, "城镇职工养老保险缴费");
                    startActivity(intent);
                } else if (opType == 1) {
                    intent.setClass(getActivity(), SelectPayLevelActivity.class);
                    intent.putExtra("selfPayType", "380");
                    intent.putExtra(AppConstants.titleKey, "城镇职工医疗保险缴费");
                    startActivity(intent);
                } else if (opType == 2) {

                    intent.setClass(getActivity(), SelectPayLevelActivity.class);
                    intent.putExtra("selfPayType", "390");
                    intent.putExtra(AppConstants.titleKey, "城乡居民医疗保险缴费");

                    startActivity(intent);
                }

                break;
        }
    }

    @Override
    public boolean onError(ApiEndpoint api, int errorCode, String message) {
        switch (api) {
            case API_USER_CA_YQ:
                // Only code 1002 opens SfyzActivity and returns true. Any other code, and all
                // other endpoints, return false.
                if (errorCode == 1002) {
                    // Code 1002 sends the user to SfyzActivity.
                    Intent intent = new Intent(getActivity(), SfyzActivity.class);
                    startActivity(intent);
                    return true;
                }
                break;
        }

        return false;
    }

    /**
     * Every id here must exist in yqh_business as a TextView, or the cast fails. Each click
     * arrives in onViewClick.
     */
    public final void bindClickListeners() {
        ((TextView) findView(R.id.yqh_mysb)).setOnClickListener(this);
        ((TextView) findView(R.id.yqh_czqygrbx)).setOnClickListener(this);
        ((TextView) findView(R.id.yqh_gs_bx)).setOnClickListener(this);
        ((TextView) findView(R.id.qyqh_sybx)).setOnClickListener(this);
        ((TextView) findView(R.id.yqh_syebx)).setOnClickListener(this);
        ((TextView) findView(R.id.yqh_ba_sl)).setOnClickListener(this);
        ((TextView) findView(R.id.qyqh_my_tc)).setOnClickListener(this);
        ((TextView) findView(R.id.yqh_mi_sl)).setOnClickListener(this);
        ((TextView) findView(R.id.yqh_gq_sl)).setOnClickListener(this);
        ((TextView) findView(R.id.qyqh_my_chx)).setOnClickListener(this);
        ((TextView) findView(R.id.tv_khfw)).setOnClickListener(this);
        ((TextView) findView(R.id.tv_qlryzfw)).setOnClickListener(this);
        ((TextView) findView(R.id.tv_syzlgl)).setOnClickListener(this);
        ((TextView) findView(R.id.yqh_ddbx_jf)).setOnClickListener(this);
        ((TextView) findView(R.id.yqh_hx)).setOnClickListener(this);
        ((TextView) findView(R.id.tv_rzfw)).setOnClickListener(this);
        ((TextView) findView(R.id.yqh_cz_jf)).setOnClickListener(this);
        // The button still gets a listener but is set to GONE, so it takes no taps until it is
        // made visible. Once visible, it reaches handleCertAction(2) through onViewClick.
        TextView tr = ((TextView) findView(R.id.yqh_ba_cx));
        tr.setOnClickListener(this);
        tr.setVisibility(View.GONE);
    }
}
