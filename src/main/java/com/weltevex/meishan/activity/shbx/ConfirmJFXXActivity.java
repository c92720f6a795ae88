/*
 * Shows the payment details passed in by the previous screen and, on confirmation, runs a chain of
 * three asynchronous steps before the payment screen opens. The confirm tap signs the user ID
 * joined to itself with the CA signing SDK. SignCallback sends that signature to API_USER_CA_YQ,
 * and a successful reply there calls requestPay. A payment reply carrying DATA then opens
 * PayCentreActivity with figures taken from that reply. The values initViews reads from the Intent
 * feed both the screen and the payment request. loadingDialog is created by the tap and closed by
 * whichever signing callback runs.
 */
package com.weltevex.meishan.activity.shbx;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.torromex.sdk.msk.CallBack;
import cn.com.torromex.sdk.msk.MskApiTool;
import cn.com.torromex.sdk.msk.enums.KeyType;
import cn.com.torromex.sdk.msk.module.ErrorInfo;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;
import com.weltevex.meishan.activity.smrz.SfyzActivity;
import com.weltevex.meishan.modal.BaseEntity;
import com.weltevex.meishan.modal.ResponesJF_OneData;
import app.api.ApiEndpoint;
import app.util.AppUtils;
import app.util.LogUtils;
import app.dialog.ConfirmDialog;
import app.dialog.LoadingDialog;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 确认缴费信息
 */
public class ConfirmJFXXActivity extends BaseActivity {

    /**
     * Holds the identity values taken from the Intent extras SFZH, NAME and cardNo; they go
     * unchanged into the payment request and on to the payment screen.
     */
    private String idNumber;
    private String name;
    private String cardNo;
    /**
     * Holds one character cut from idNumber in initViews; it stays null when the ID is empty or 15
     * characters or shorter.
     */
    private String sex;
    private String personalNum;
    private String politicalNum;
    // 缴费险种
    private String jfxzCode;
    // 缴费档次
    private String jfdcCode;
    /**
     * Holds the year, insured type and grade display texts exactly as received; jfnd is also sent
     * as begindate once any "年" is stripped.
     */
    private String jfnd;
    private String jfxz;
    private String jfdc;

    private TextView nameView;
    private TextView cardView;
    private TextView jfxzView;
    private TextView jfndView;

    /**
     * Holds the dialog opened on each confirm tap; it is dismissed in both SignCallback.onError
     * and onSigned.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_zxcontent);
        initWindow();
        initTitle();
        initViews();
    }

    private void initTitle() {
        setTitle("确认缴费信息");
        initTitleBar();
    }

    private void initViews() {
        nameView = (TextView) findViewById(R.id.tv_name);
        cardView = (TextView) findViewById(R.id.tv_sdcard);
        jfxzView = (TextView) findViewById(R.id.tv_jfxz);
        jfndView = (TextView) findViewById(R.id.tv_jfnd);
        // The grade text is written only once, below, so its view is kept as a local rather than a
        // field.
        final TextView jfdcView = (TextView) findViewById(R.id.tv_jfdc);

        ((TextView) findViewById(R.id.tv_sure_pay)).setOnClickListener(this);

        Intent intent = getIntent();
        // When the Intent is null nothing is read, and every field and view keeps its default.
        if (intent != null) {
            idNumber = intent.getStringExtra("SFZH");
            name = intent.getStringExtra("NAME");
            cardNo = intent.getStringExtra("cardNo");
            // For an 18-character ID this takes the character at index 16; IDs of 15 characters or
            // fewer leave sex null.
            if (!TextUtils.isEmpty(idNumber) && idNumber.length() > 15) {
                sex = String.valueOf(idNumber.charAt(idNumber.length() - 2));
            }
            personalNum = intent.getStringExtra("personalnum");
            politicalNum = intent.getStringExtra("politicalnum");
            jfxzCode = intent.getStringExtra("jfxzCode");
            jfdcCode = intent.getStringExtra("jfdcCode");

            jfnd = intent.getStringExtra("JFND");
            jfxz = intent.getStringExtra("JFXZ");
            jfdc = intent.getStringExtra("JFDC");

            // String.valueOf turns a missing extra into the text "null" instead of throwing.
            jfndView.setText(String.valueOf(jfnd));
            jfxzView.setText(String.valueOf(jfxz));
            jfdcView.setText(String.valueOf(jfdc));

            // 如果能从请求过来的信息中获取 根据 返回的身份证 显示
            // 不能 显示用户 userinfo 中的身份证
            String idCard = idNumber;
            // Falls back to the logged-in user's stored ID number when the Intent carried none.
            if (!TextUtils.isEmpty(idCard)) {
                cardView.setText(AppUtils.maskIdCard(idCard));
            } else {
                cardView.setText(AppUtils.maskIdCard(AppUtils.getIdCardNo(this)));
            }

            // The name is read from the extra again rather than from the name field; both hold the
            // same value.
            nameView.setText(AppUtils.maskText(intent.getStringExtra("NAME"), 1, 0));
        }
    }

    @Override
    public void onClick_(View v) {
        super.onClick_(v);
        switch (v.getId()) {
            case R.id.tv_sure_pay:
                // The dialog opened here is closed only from SignCallback, once the signing SDK
                // answers.
                loadingDialog = AppUtils.showLoadingDialog(this, true);
                try {
                    // The text to sign is the user ID twice in a row; onSigned sends the same
                    // concatenation as toSign alongside the signature.
                    String toSign = AppUtils.getUserId(this) + AppUtils.getUserId(this);
                    // UTF-8 is a charset every Java platform must support, so the catch branch
                    // below is not expected to run.
                    byte[] bytes = toSign.getBytes("UTF-8");
                    // The CA user ID is passed as both the first and the fourth argument; signing
                    // uses an SM2 256-bit key and reports back through a new SignCallback.
                    MskApiTool.getApi().signPkcs7(AppUtils.getCaUserId(this), this, KeyType.SM2_256,
                            AppUtils.getCaUserId(this), bytes, new SignCallback());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 请求缴费
     */
    private void requestPay() {
        // Called only from onResponse after API_USER_CA_YQ succeeds; values come from the Intent
        // fields or stored user data, and the reply returns under API_SURE_PAY_FEES.
        Map<String, String> params = new HashMap<>();
        params.put("terminalnum", AppUtils.getTerminalNum(this));
        params.put("deviceType", "02");
        params.put("cardid", idNumber);
        params.put("cardname", name);
        params.put("cardno", cardNo);
        params.put("cardsex", sex);
        params.put("personalnum", personalNum);
        params.put("politicalnum", politicalNum);
        params.put("Insurancetype", jfxzCode);
        // A missing grade code is sent as an empty string rather than null.
        params.put("paydangci", TextUtils.isEmpty(jfdcCode) ? "" : jfdcCode);
        // Every "年" in the display year is removed, so a year written with that suffix is sent as
        // bare digits; text without it is sent unchanged.
        params.put("begindate", jfnd.contains("年") ? jfnd.replace("年", "") : jfnd);
        params.put("sscountname", "收款银行账户名");
        params.put("sscount", "收款银行账户");
        params.put("hospitalnum", "127.0.0.1");
        params.put("deviceName", "Android");
        params.put("yhbianma", "888");
        params.put("cardtype", "1");
        params.put("phone", AppUtils.getPhone(this));
        // 经办人（登录用户）身份证号码
        params.put("agentIdcardNo", AppUtils.getIdCardNo(this));
        // 经办人（登录用户）姓名
        params.put("agentName", AppUtils.getUserName(this));

        ApiEndpoint.API_SURE_PAY_FEES.newRequest(params, this, this).execute();
    }

    @Override
    public void onRequestFinished(ApiEndpoint apiType) {
    }

    @Override
    public boolean onFailure(ApiEndpoint apiType, int errorCode, String error) {
        // Returning true marks the failure as handled here. Every API returns true only for
        // code 1002.
        boolean dealWithFailure = true;
        switch (apiType) {
            case API_USER_CA_YQ:
                // 错误码1002时跳转到实名认证
                if (errorCode == 1002) {
                    startActivity(new Intent(this, SfyzActivity.class));
                } else {
                    dealWithFailure = false;
                }
                break;
            // Any other endpoint shows the server message in a confirm dialog for code 1002; other
            // codes return false, so the failure counts as not handled here.
            default:
                if (errorCode == 1002) {
                    new ConfirmDialog(this).build().setMessage(error).show();
                } else {
                    dealWithFailure = false;
                }
                break;
        }
        return dealWithFailure;
    }

    @Override
    public void onResponse(ApiEndpoint apiType, BaseEntity response) {
        // These two cases finish the chain: a signature-check reply starts requestPay, and a
        // payment reply leads to PayCentreActivity.
        switch (apiType) {
            case API_USER_CA_YQ:
                requestPay();
                break;
            case API_SURE_PAY_FEES:
                ResponesJF_OneData jfResponse = (ResponesJF_OneData) response.body;
                // When DATA is present, AAC001 is passed twice, as personalnum and as JFBH, while
                // the trading number comes from the top level of the reply.
                if (jfResponse.getDATA() != null) {
                    Intent intent = new Intent(this, PayCentreActivity.class);
                    intent.putExtra("cardId", idNumber);
                    intent.putExtra("cardName", name);
                    intent.putExtra("cardNo", cardNo);
                    intent.putExtra("personalnum", jfResponse.getDATA().getAAC001());
                    intent.putExtra("paymoney",
                            jfResponse.getDATA().getAac095());
                    intent.putExtra("paymentnumber", jfResponse.getDATA().getAae076());
                    intent.putExtra("yhbussnumber", jfResponse.getTRADENUMBER());
                    // 缴费编号
                    intent.putExtra("JFBH", jfResponse.getDATA().getAAC001());
                    // The year and insured type are read back from the views, which hold the text
                    // set in initViews.
                    intent.putExtra("JFND", jfndView.getText().toString().trim());
                    intent.putExtra("NAME", name);
                    intent.putExtra("SFZH", idNumber);
                    intent.putExtra("JFXZ", jfxzView.getText().toString().trim());
                    startActivity(intent);
                } else {
                    // 数据异常 弹出提示
                    AppUtils.showToast(this, TextUtils.isEmpty(response.INFO) ? "返回数据出错，请稍后再试" : response.INFO);
                }
                break;
        }
    }

    /**
     * 签名回调
     */
    private class SignCallback implements CallBack {

        @Override
        public void onError(ErrorInfo errorinfo) {
            // Closes the dialog from the confirm tap, logs the SDK error and shows a generic retry
            // toast; no further request is sent.
            loadingDialog.dismiss();

            LogUtils.log("CA", "签名状态:onError--"
                    + errorinfo.getErrorInfo() + ":" + errorinfo.getDescription() + "---" + errorinfo.getErrorCode());
            AppUtils.showToast(ConfirmJFXXActivity.this, "服务器异常，请重试");
        }

        @Override
        public void onSuccess(Object result) {
            // The SDK hands the signature back as an Object, so it is cast to String here.
            onSigned((String) result);
        }

        public void onSigned(String result) {
            // Logs the signed text and then the signature, both under the "CA" tag.
            LogUtils.log("CA", "签名成功－－：" + (AppUtils.getUserId(ConfirmJFXXActivity.this) + AppUtils.getUserId(ConfirmJFXXActivity.this)));
            LogUtils.log("CA", "签名成功－－：" + result);

            loadingDialog.dismiss();

            // The signature and its source text go to API_USER_CA_YQ with a fresh request ID; the
            // success reply in onResponse is what calls requestPay.
            Map<String, String> params = new HashMap<>();
            params.put("projectId", "MSRS");
            params.put("toSign", AppUtils.getUserId(ConfirmJFXXActivity.this) + AppUtils.getUserId(ConfirmJFXXActivity.this));
            params.put("signedData", result);
            params.put("version", "1");
            params.put("opType", "申报缴费");
            params.put("reqId", AppUtils.createRequestId());
            ApiEndpoint.API_USER_CA_YQ.newRequest(params, ConfirmJFXXActivity.this, ConfirmJFXXActivity.this).execute();
        }
    }
}
