/*
 * Runs the payment step of a payment flow: it reads the card and payment details from the
 * launching intent, shows the payment number and amount, and offers a one-row list of pay methods.
 * The pay button needs a selected method code. It then signs the CA user id with the CA SDK (SM2
 * key) and posts the signature to API_USER_CA_YQ. A successful reply opens SelectYHActivity with
 * the amount, the business number, the method name and the pass-through extras. Code 1002 opens
 * SfyzActivity instead. The back key, the title back button and cancelling the password dialog all
 * ask before abandoning, which finishes the flow's activities.
 */
package com.weltevex.meishan.activity.shbx;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.torromex.sdk.msk.CallBack;
import cn.com.torromex.sdk.msk.MskApiTool;
import cn.com.torromex.sdk.msk.enums.KeyType;
import cn.com.torromex.sdk.msk.module.ErrorInfo;

import com.baseadapter.CommonAdapter;
import com.baseadapter.DividerItemDecoration;
import com.baseadapter.base.ViewHolder;
import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;
import com.weltevex.meishan.activity.smrz.SfyzActivity;
import com.weltevex.meishan.modal.BaseEntity;
import com.weltevex.meishan.modal.PayTypeData;
import app.api.ApiEndpoint;
import app.util.AppUtils;
import app.util.LogUtils;
import app.dialog.LoadingDialog;
import app.dialog.PasswordDialog;
import app.dialog.ConfirmDialog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付中心
 */
public class PayCentreActivity extends BaseActivity implements PasswordDialog.PasswordListener {

    private TextView paymentNumberView, payAmountView, payButton;
    private RecyclerView payTypeRecyclerView;
    private CommonAdapter<PayTypeData> payTypeAdapter;

    private List<PayTypeData> payTypes;

    /**
     * Filled from the launching intent in initActivity; if there is no intent they stay null.
     * payMoneyText holds the same value as payMoney and is used only for the amount label.
     */
    private String cardId,cardName,cardNo, personalNum, payMoney, paymentNumber,yhBussNumber,payMoneyText;
    /**
     * Written by the list adapter's convert() for a selected row and set to "" when a row is
     * unchecked. onClick_ treats null or "" as no choice.
     */
    private String selectedPayType; // 支付方式编号 支付宝70002, 微信70003, 银联70001
    private String payMethodName;

    /**
     * Built again on every pay click with this activity as its listener. The "continue" button in
     * onCancel reshows it with show2(), so it is null until the first pay click.
     */
    private PasswordDialog progressDialog;

    private LoadingDialog loadingDialog;

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_centre);
        setupWindow();

        setupTitle();
        initViews();

        Intent _intent = getIntent();
        if (_intent != null) {
            cardId = _intent.getStringExtra("cardId");
            cardName = _intent.getStringExtra("cardName");
            cardNo = _intent.getStringExtra("cardNo");
            personalNum = _intent.getStringExtra("personalnum");

            payMoney = _intent.getStringExtra("paymoney");
            paymentNumber = _intent.getStringExtra("paymentnumber");
            yhBussNumber = _intent.getStringExtra("yhbussnumber");

            // The amount label gets the suffix only when there is a value; for example "25" shows
            // "25元", and an empty value leaves the layout text as it is.
            payMoneyText = payMoney;
            paymentNumberView.setText(paymentNumber);
            if (!TextUtils.isEmpty(payMoneyText)) {
                payAmountView.setText(payMoneyText + "元");
            }

        }

        // Must run after initViews, because it sets its adapter on payTypeRecyclerView.
        initPayTypes();
    }

    private void setupTitle() {
        setTitle("支付中心");
        showBackButton();
    }

    private void initViews() {
        paymentNumberView = findViewById(R.id.tv_jfbh);
        payAmountView = findViewById(R.id.tv_jfje);
        payButton = findViewById(R.id.tv_pay);
        payTypeRecyclerView = findViewById(R.id.recyclerview);
        payTypeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        payTypeRecyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        payButton.setOnClickListener(this);
    }

    private void initPayTypes() {

        // Only the UnionPay entry (code 70001, created selected) is added. The list therefore
        // shows one row, and the first bind already sets selectedPayType to "70001".
        payTypes = new ArrayList<>();

        PayTypeData payType1 = new PayTypeData(R.drawable.icon_wx_pay, "微信支付", "推荐微信用户使用", "70003", false);
        PayTypeData payType2 = new PayTypeData(R.drawable.icon_zfb_pay, "支付宝支付", "支付宝用户使用", "70002", false);
        PayTypeData payType3 = new PayTypeData(R.drawable.icon_yl_pay, "银联支付", "银行卡用户使用", "70001", true);
        payTypes.add(payType3);

        payTypeAdapter = new CommonAdapter<PayTypeData>(this, R.layout.layout_pay_type, payTypes) {
            @Override
            protected void convert(ViewHolder holder, PayTypeData item, int position) {
                ImageView imageView = holder.getView(R.id.iv_icon);
                TextView payTypeView = holder.getView(R.id.tv_pay_type);
                TextView tvPayTips = holder.getView(R.id.tv_pay_tips);
                CheckBox checkBox = holder.getView(R.id.cb_select);
                imageView.setImageResource(item.getDrawable());
                payTypeView.setText(item.getPayType());
                tvPayTips.setText(item.getPayTips());
                checkBox.setChecked(item.isSelected());
                // Touch does not toggle the box. setChecked above runs while a recycled holder may
                // still carry the previous bind's listener, and the isPressed() check below stops
                // such programmatic changes from running the selection logic.
                checkBox.setClickable(false);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (buttonView.isPressed()) {
                            // Checking a row makes it the only selected one; with three rows,
                            // pressing position 0 sets rows 1 and 2 to false. The rebind from
                            // notifyDataSetChanged then writes that row's code into
                            // selectedPayType.
                            if (isChecked) {
                                item.setSelected(isChecked);
                                int size = mDatas.size();
                                for (int i = 0; i < size; i ++) {
                                    if (i == position) {
                                        mDatas.get(i).setSelected(true);
                                    } else {
                                        mDatas.get(i).setSelected(false);
                                    }
                                }
                            } else {
                                item.setSelected(isChecked);
                                // Clearing the code makes the next pay click show the "choose a
                                // method" toast instead of signing.
                                selectedPayType = "";
                            }
                            payTypeAdapter.notifyDataSetChanged();
                        }
                    }
                });
                // Only selected rows write the field, so binding unselected rows never clears a
                // code set elsewhere.
                if (item.isSelected()) {
                    selectedPayType = item.getCttype();
                }
            }
        };
        payTypeRecyclerView.setAdapter(payTypeAdapter);
    }

    @Override
    public void onClick_(View v) {
        super.onClick_(v);
        switch (v.getId()) {
            case R.id.tv_pay:
                if (TextUtils.isEmpty(selectedPayType)) {
                    AppUtils.showToast(this, "请选择支付方式");
                    return;
                }
                // 支付方式编号 支付宝70002, 微信70003, 银联70001
                progressDialog = new PasswordDialog(this).build();
                // onPasswordComplete and onCancel of this activity receive the dialog's results.
                progressDialog.listener = this;

                // Reset on each click. Codes other than the three listed leave it "", and that
                // value is forwarded as PAY_METHOD.
                payMethodName = "";
                if (selectedPayType.equals("70003")) {
                    payMethodName = "微信支付";
                } else if (selectedPayType.equals("70002")) {
                    payMethodName = "支付宝支付";
                } else if (selectedPayType.equals("70001")) {
                    payMethodName = "银联支付";
                }

                //通过电子证书 托管签名的方式对数据进行签名
                loadingDialog = AppUtils.showLoading(this, true);
                byte[] signData;
                try {
                    // The signed bytes are the CA user id written twice, in UTF-8.
                    // handleSignResult sends the same doubled string as toSign, so both must be
                    // built the same way.
                    signData = (AppUtils.getCaUserId(this)+AppUtils.getCaUserId(this)).getBytes("UTF-8");
                    // The result arrives later in SignCallback, either onSuccess or onError. Both
                    // paths dismiss the loading dialog shown above.
                    MskApiTool.getApi().signPkcs7(AppUtils.getCaUserId(this), PayCentreActivity.this, KeyType.SM2_256, AppUtils.getCaUserId(this),  signData, new SignCallback());
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    //CA签名回调
    private class SignCallback implements CallBack {
        @Override
        public void onSuccess(Object object) {
            // The SDK result is cast to String, so any other result type throws ClassCastException
            // here.
            String signPkcs7 = (String) object;
            handleSignResult(signPkcs7);
        }

        //签名成功
        public void handleSignResult(String signPkcs7) {
            LogUtils.log("CA","签名成功－－："+AppUtils.getCaUserId(PayCentreActivity.this)+AppUtils.getCaUserId(PayCentreActivity.this));
            LogUtils.log("CA","签名成功－－："+signPkcs7);
            loadingDialog.dismiss();

            // toSign carries the original text next to its PKCS#7 signature, and each request gets
            // a fresh reqId.
            Map map = new HashMap();
            map.put("projectId", "MSRS");
            map.put("toSign", AppUtils.getCaUserId(PayCentreActivity.this)+AppUtils.getCaUserId(PayCentreActivity.this)); //待签名原文
            map.put("signedData", signPkcs7);//签名结果值
            map.put("version", "1");
            map.put("opType", "申报缴费");
            map.put("reqId", AppUtils.newRequestId());

            // The reply is handled below under API_USER_CA_YQ: success moves on to bank selection,
            // and failure code 1002 goes to identity verification.
            ApiEndpoint.API_USER_CA_YQ.newRequest(map,PayCentreActivity.this, PayCentreActivity.this).execute();
        }

        //签名失败
        @Override
        public void onError(ErrorInfo errorInfo) {
            loadingDialog.dismiss();
            LogUtils.log("CA","签名状态:onError--"+errorInfo.getErrorInfo()+":"+errorInfo.getDescription()+"---"+errorInfo.getErrorCode());
            AppUtils.showToast(PayCentreActivity.this,"服务器异常，请重试");
        }
    }

    @Override
    public void onRequestError(ApiEndpoint api) {

    }

    @Override
    public void onRequestSuccess(ApiEndpoint api, BaseEntity response) {
        switch (api) {
            //跳转到选择银行页面
            case API_USER_CA_YQ:
                // Carries the same extras as goToSelectYh(); JFXZ, SFZH, NAME and JFND are copied
                // unchanged from this activity's own launching intent.
                Intent intent = new Intent(PayCentreActivity.this, SelectYHActivity.class);
                intent.putExtra("paymoney", payMoney);
                intent.putExtra("yhbussnumber", yhBussNumber);
                intent.putExtra("PAY_METHOD", payMethodName);
                intent.putExtra("JFXZ", getIntent().getStringExtra("JFXZ"));
                intent.putExtra("SFZH", getIntent().getStringExtra("SFZH"));
                intent.putExtra("NAME", getIntent().getStringExtra("NAME"));
                intent.putExtra("JFND", getIntent().getStringExtra("JFND"));
                startActivity(intent);

                break;
        }
    }

    @Override
    public boolean onRequestFail(ApiEndpoint api, int code, String msg) {
        switch (api) {
            case API_USER_CA_YQ:
                // Code 1002 sends the user to SfyzActivity and returns true. Any other code, and
                // any other request, returns false.
                if (code == 1002) {
                    startActivity(new Intent(this, SfyzActivity.class));
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public void onPasswordComplete(String password) {
        goToSelectYh();
    }

    private void goToSelectYh() {
        Intent intent = new Intent(PayCentreActivity.this, SelectYHActivity.class);
        intent.putExtra("paymoney", payMoney);
        intent.putExtra("yhbussnumber", yhBussNumber);
        intent.putExtra("PAY_METHOD", payMethodName);
        intent.putExtra("JFXZ", getIntent().getStringExtra("JFXZ"));
        intent.putExtra("SFZH", getIntent().getStringExtra("SFZH"));
        intent.putExtra("NAME", getIntent().getStringExtra("NAME"));
        intent.putExtra("JFND", getIntent().getStringExtra("JFND"));
        startActivity(intent);
    }

    private void getAbandonDialog() {
        // The negative button's handler is empty, so choosing to continue leaves the user on this
        // page.
        ConfirmDialog dialog = new ConfirmDialog(PayCentreActivity.this);
        dialog.builder().setTitle("是否放弃支付").setPositiveButton("放弃支付", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                abandonPayment();
            }
        }).setNegativeButton("继续缴费", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            getAbandonDialog();
        }
        // super.onKeyDown is not called and every key returns false; the back key only opens the
        // abandon dialog.
        return false;
    }

    @Override
    public void onCancel() {
        // Unlike getAbandonDialog(), this dialog cannot be dismissed by cancelling, and "continue"
        // reopens the password dialog.
        ConfirmDialog dialog = new ConfirmDialog(PayCentreActivity.this);
        dialog.builder().setTitle("是否放弃支付").setPositiveButton("放弃支付", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                abandonPayment();
            }
        }).setNegativeButton("继续缴费", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (progressDialog != null) progressDialog.show2();
            }
        }).setCancelable(false).show();
    }

    @Override
    public boolean onBackClick(View view) {
        // Returning true reports the title back click as handled after opening the abandon dialog.
        getAbandonDialog();
        return true;
    }

    public void abandonPayment() {
        List<String> activities = new ArrayList();
        if (activities != null && activities.size() > 0) activities.clear();

        // Activities are named by fully qualified class name, so renaming any of these classes
        // means updating these strings. finish() then closes this instance as well.
        activities.add("com.weltevex.meishan.activity.shbx.SelectPayLevelActivity");
        activities.add("com.weltevex.meishan.activity.shbx.PayCentreActivity");
        activities.add("com.weltevex.meishan.activity.shbx.ConfirmJFXXActivity");
        finishActivities(activities);

        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // for the pay handlers of app.payment.ui
    public void startPay() { onClick_(payButton); }
    /**
     * Sets the code without touching the list; a later bind of a selected row overwrites it with
     * that row's code.
     */
    public static void setSelectedCttype(PayCentreActivity a, String cttype) { a.selectedPayType = cttype; }
    public static CommonAdapter<PayTypeData> getPayTypeAdapter(PayCentreActivity a) { return a.payTypeAdapter; }
}
