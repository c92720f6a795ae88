/*
 * Shows one contribution-payment record handed over in intent extras and lets the user submit that
 * payment again. onInitialize reads every extra into fields before showDetail runs, because
 * showDetail builds the whole screen from those fields. The status code picks which rows are
 * visible and how the amount is labelled, while the name and ID number are shown masked. Tapping
 * the pay-again view posts the stored record fields as API_SURE_PAY_FEES. A response carrying DATA
 * opens PayCentreActivity with the returned payment numbers and closes this screen, and error code
 * 1002 is shown in a dialog.
 */
package com.weltevex.meishan.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;
import com.weltevex.meishan.activity.shbx.PayCentreActivity;
import com.weltevex.meishan.modal.BaseEntity;
import com.weltevex.meishan.modal.ResponesJF_OneData;
import com.weltevex.meishan.modal.DataModel;
import app.api.ApiEndpoint;
import app.util.AppUtils;
import app.util.AppConstants;
import app.dialog.ConfirmDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * The fields keep the extras exactly as received, and masking happens only in the text views. The
 * pay-again request and the PayCentreActivity hand-off reuse these raw values, so they must not be
 * overwritten with masked text.
 */
public class JFJLDetailActivity extends BaseActivity {

    private String payStatus;
    private String payMode;
    private String personName;
    private String idCardNo;
    private String insuranceType;
    private String insuranceYear;
    private String payBatch;
    /**
     * A missing JFJE extra leaves this at 0.
     */
    private double payAmount;
    private String payNo;
    private String payMethod;
    private String payTime;
    private String submitTime;
    private String cardNo;
    private String personalNo;
    private String regionCode;
    private String sex;
    /**
     * Filled from the extra sbyy and written into the failure-reason text even when the status
     * hides that row.
     */
    private String failReason;
    private LinearLayout bottomLayout;


    @Override
    protected void onInitialize(Bundle savedInstanceState) {
        setContentView(R.layout.activity_jfjldetail);
        setTitle("缴费详情");
        initTitleBar();
        // Extras must be read before showDetail, which only reads the fields; swapping these two
        // calls would render every row from null values.
        readIntentExtras();
        showDetail();
    }

    //显示详情
    public void showDetail() {
        //缴费失败原因下面的view
        View sbyyView = findViewById(R.id.v_sbyy);
        TextView tvTkLeft = (TextView) findViewById(R.id.tv_tk_left);
        TextView tvTkRight = (TextView) findViewById(R.id.tv_tk_right);
        LinearLayout llYtk = (LinearLayout) findViewById(R.id.ll_ytk);//退款的时候显示
        TextView tvJfsjLeft = (TextView) findViewById(R.id.tv_jfsj_left);//缴费时间
        View vTjsj = findViewById(R.id.v_tjsj);//提交时间下面的view
        LinearLayout llTjsj = (LinearLayout) findViewById(R.id.ll_tjsj);//提交时间
        //缴费失败的原因
        LinearLayout llSbyy = (LinearLayout) findViewById(R.id.ll_sbyy);
        TextView tvSbyy = (TextView) findViewById(R.id.tv_sbyy);
        tvSbyy.setText(failReason);
        TextView tvJfjeLeft = (TextView) findViewById(R.id.tv_jfje_left);
        TextView tvpayAgain = (TextView) findViewById(R.id.tv_pay_again);

        // The pay-again view is registered with this activity as its click listener, and its id is
        // handled in onClick_, which resubmits the payment.
        tvpayAgain.setOnClickListener(this);
        //底部布局
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        TextView tvjfzt = (TextView) findViewById(R.id.tv_jfzt);
        // Four status codes are handled: "1" success, "2" failure, "0" shows 已退款, and "3" shows 退款
        // with an added contact hint. Any other non-empty code changes no visibility and leaves
        // the layout defaults.
        if (!TextUtils.isEmpty(payStatus)) {
            if (payStatus.equals("1")) {
                tvjfzt.setText("缴费成功");
                //实际缴费金额
                tvJfjeLeft.setText("实际缴费:");
                //缴费成功时显示底部布局，不显示提交时间和缴费失败原因
                bottomLayout.setVisibility(View.VISIBLE);
                llTjsj.setVisibility(View.GONE);
                vTjsj.setVisibility(View.GONE);
                llSbyy.setVisibility(View.GONE);
                sbyyView.setVisibility(View.GONE);
            } else if (payStatus.equals("2")) {
                // This branch leaves the submit-time row and its divider as the layout sets them,
                // whereas the other three branches hide them.
                tvjfzt.setText("缴费失败");
                //应缴金额
                tvJfjeLeft.setText("应缴金额:");
                //如果缴费状态是缴费失败，显示缴费失败原因，隐藏底部布局
                bottomLayout.setVisibility(View.GONE);
                llSbyy.setVisibility(View.VISIBLE);
                sbyyView.setVisibility(View.VISIBLE);

            } else if (payStatus.equals("0")) {
                //实际缴纳
                tvJfjeLeft.setText("实际缴纳:");

                //已退款
                llYtk.setVisibility(View.VISIBLE);
                tvTkLeft.setText("已退款");
                tvTkRight.setText("1-7个工作日退回到原支付方");

                //已退款时显示底部布局，不显示提交时间和失败原因，并把缴费时间改成支付时间
                bottomLayout.setVisibility(View.VISIBLE);
                llTjsj.setVisibility(View.GONE);

                // For both refund codes the status text is hidden, and the outcome is stated only
                // by the refund row.
                tvjfzt.setVisibility(View.GONE);

                llSbyy.setVisibility(View.GONE);
                sbyyView.setVisibility(View.GONE);
                vTjsj.setVisibility(View.GONE);
                tvJfsjLeft.setText("支付时间");

            } else if (payStatus.equals("3")) {
                //实际缴纳
                tvJfjeLeft.setText("实际缴纳:");

                //退款
                llYtk.setVisibility(View.VISIBLE);
                tvTkLeft.setText("退款");
                tvTkRight.setText("1-7个工作日退回到原支付方,若有疑问请联系社保局");

                //退款时显示底部布局，不显示提交时间和失败原因，并把缴费时间改成支付时间
                bottomLayout.setVisibility(View.VISIBLE);
                llTjsj.setVisibility(View.GONE);
                tvjfzt.setVisibility(View.GONE);

                llSbyy.setVisibility(View.GONE);
                sbyyView.setVisibility(View.GONE);
                vTjsj.setVisibility(View.GONE);
                tvJfsjLeft.setText("支付时间");
            }
        } else {
            // finish() only schedules closing, so execution continues and the rows below are still
            // filled.
            finish();
        }

        //缴费形式
        TextView tvjfxs = (TextView) findViewById(R.id.tv_jfxs);
        tvjfxs.setText(TextUtils.isEmpty(payMode) ? AppConstants.EMPTY_TEXT : payMode);
        //姓名
        TextView tvXm = (TextView) findViewById(R.id.tv_xm);
        // Keeps the first character and puts one * for each remaining one. For example, a
        // three-character name becomes its first character plus **. Only lengths 2 to 4 are
        // handled here.
        if (!TextUtils.isEmpty(personName)) {
            if (personName.length() == 2) {
                String name = personName.substring(0, 1) + "*";
                tvXm.setText(name);
            } else if (personName.length() == 3) {
                String name = personName.substring(0, 1) + "**";
                tvXm.setText(name);
            } else if (personName.length() == 4) {
                String name = personName.substring(0, 1) + "***";
                tvXm.setText(name);
            }
        } else {
            tvXm.setText(AppConstants.EMPTY_TEXT);
        }

        //身份证号
        TextView tvSfzh = (TextView) findViewById(R.id.tv_sfzh);
        // The first three and last three characters stay visible, and the stars keep the original
        // length: 18 characters give 3 + 12 + 3, and 15 give 3 + 9 + 3. Both substrings need at
        // least three characters.
        if (!TextUtils.isEmpty(idCardNo)) {
            String head = idCardNo.substring(0, 3);
            String finish = idCardNo.substring(idCardNo.length() - 3, idCardNo.length());
            if (idCardNo.length() == 15) {
                tvSfzh.setText(head + "*********" + finish);
            }
            if (idCardNo.length() == 18) {
                tvSfzh.setText(head + "************" + finish);
            }
        } else {
            tvSfzh.setText(AppConstants.EMPTY_TEXT);
        }

        //缴费险种
        TextView tvJfxz = (TextView) findViewById(R.id.tv_jfxz);
        // The code is shown as the name DataModel.getBXName returns, while the raw code stays in
        // insuranceType for the request.
        tvJfxz.setText(TextUtils.isEmpty(insuranceType) ? AppConstants.EMPTY_TEXT : DataModel.getBXName(insuranceType));

        //缴费年度
        TextView tvJfns = (TextView) findViewById(R.id.tv_jfnd);
        tvJfns.setText(insuranceYear + " 年");

        TextView tvJfdc = (TextView) findViewById(R.id.tv_jfdc);
        //当险种是'310','330','350','315'缴费档次一直显示-
        if (!TextUtils.isEmpty(insuranceType)) {
            if (insuranceType.equals("350") || insuranceType.equals("310") || insuranceType.equals("330") || insuranceType.equals("315")) {
                tvJfdc.setText("---");
            } else {
                // Other insurance types show the batch only when one was passed; otherwise, and
                // when insuranceType is empty, the view keeps its layout text.
                if (!TextUtils.isEmpty(payBatch)) {
                    tvJfdc.setText(payBatch);
                }
            }
        }

        //缴费金额
        TextView tvJfje = (TextView) findViewById(R.id.tv_jfje);
        // Concatenating a double always yields number text such as "0.0", so the amount is always
        // shown followed by 元. A missing JFJE extra therefore appears as 0.0元.
        tvJfje.setText(TextUtils.isEmpty(payAmount + "") ? AppConstants.EMPTY_TEXT : payAmount + "元");

        //缴费编号
        TextView tvJfbh = (TextView) findViewById(R.id.tv_jfbh);
        tvJfbh.setText(payNo);

        //支付方式
        TextView tvZffs = (TextView) findViewById(R.id.tv_zffs);
        if (!TextUtils.isEmpty(payMethod)) {
            // Codes 04, 05 and 06 map to WeChat, Alipay and UnionPay. Any other non-empty code
            // leaves the view as the layout set it.
            if (payMethod.equals("04")) {
                tvZffs.setText("微信支付");
            } else if (payMethod.equals("05")) {
                tvZffs.setText("支付宝支付");
            } else if (payMethod.equals("06")) {
                tvZffs.setText("银联支付");
            }
        } else {
            tvZffs.setText(AppConstants.EMPTY_TEXT);
        }

        //缴费时间
        TextView tvJfsj = (TextView) findViewById(R.id.tv_jfsj);
        tvJfsj.setText(payTime);

        //提交时间
        TextView tvTjsj = (TextView) findViewById(R.id.tv_tjsj);
        tvTjsj.setText(submitTime);
    }


    @Override
    public void onRequestFinished(ApiEndpoint apiType) {
        super.onRequestFinished(apiType);
    }

    @Override
    public void onRequestSuccess(ApiEndpoint apiType, BaseEntity result) {
        super.onRequestSuccess(apiType, result);
        // Only API_SURE_PAY_FEES, sent from the pay-again click, is handled here. A null result
        // returns without any message.
        switch (apiType) {
            case API_SURE_PAY_FEES:
                if (null == result) {
                    return;
                } else {
                    // The body is cast to ResponesJF_OneData. The hand-off needs its DATA, so a
                    // response without it shows result.INFO, or a generic retry message when INFO
                    // is empty.
                    ResponesJF_OneData jfResponse = (ResponesJF_OneData) result.body;
                    if (null != jfResponse.getDATA()) {
                        Intent intent = new Intent(this, PayCentreActivity.class);
                        // PayCentreActivity gets the raw, unmasked record fields plus the personal
                        // number, amount and serial numbers from the response DATA. The amount
                        // comes from the server, not from payAmount.
                        intent.putExtra("cardId",idCardNo);//身份证号
                        intent.putExtra("cardName",personName);//身份证姓名
                        intent.putExtra("cardNo",cardNo);//社保卡号
                        intent.putExtra("personalnum", jfResponse.getDATA().getAAC001());//个人社保编号
                        intent.putExtra("paymoney", jfResponse.getDATA().getAac095());//缴费金额
                        intent.putExtra("paymentnumber", jfResponse.getDATA().getAae076());//流水号
                        intent.putExtra("yhbussnumber", jfResponse.getDATA().getYhh002());//YHH002	银行业务流水号
                        // JFBH carries this record's own payment number.
                        intent.putExtra("JFBH", payNo);//缴费编号
                        intent.putExtra("JFND", insuranceYear);//缴费年度
                        intent.putExtra("NAME", personName);//姓名
                        intent.putExtra("SFZH", idCardNo);//身份证号
                        // JFXZ is passed on as the insurance name, not as the code this screen
                        // received under the same key.
                        intent.putExtra("JFXZ", DataModel.getBXName(insuranceType));//缴费险种

                        startActivity(intent);
                        // Closing this screen after starting the payment keeps back navigation
                        // from returning to the old record.
                        finish();
                    } else {
                        AppUtils.showToast(this, TextUtils.isEmpty(result.INFO) ? "返回数据出错，请稍后再试" : result.INFO);
                    }
                }
                break;
        }
    }

    @Override
    public boolean onRequestError(ApiEndpoint apiType, int code, String message) {
        // Returns true only for code 1002, after showing the server message in a ConfirmDialog.
        // Every other code returns false, and this method never calls the superclass.
        boolean result = false;
        switch (code) {
            case 1002:
                new ConfirmDialog(this)
                        .builder()
                        .setMessage(message)
                        .show();
                result = true;
                break;
        }
        return result;
    }

    /**
     * 获取意图传过来的值
     */
    public void readIntentExtras() {
        // Each extra is read once, and missing string extras stay null. A null payStatus makes
        // showDetail close the screen.
        if (null != getIntent()) {
            Intent intent = getIntent();
            payStatus = intent.getStringExtra("JFZT");
            payMode = intent.getStringExtra("JFXS");//缴费形式
            personName = intent.getStringExtra("XM");//姓名
            idCardNo = intent.getStringExtra("SFZH");//身份证号
            insuranceType = intent.getStringExtra("JFXZ");//缴费险种
            insuranceYear = intent.getStringExtra("JFND");//缴费年度
            payBatch = intent.getStringExtra("JFDC");//缴费档次
            payAmount = intent.getDoubleExtra("JFJE", 0);//缴费金额
            payNo = intent.getStringExtra("JFBH");//缴费编号
            payMethod = intent.getStringExtra("ZFFS");//支付方式
            payTime = intent.getStringExtra("JFSJ");//缴费时间
            submitTime = intent.getStringExtra("TJSJ");//提交时间

            // None of these five fills a row of its own. cardNo, personalNo, regionCode and sex go
            // into the pay-again request, cardNo also goes into the PayCentreActivity hand-off,
            // and sbyy fills the failure-reason text.
            cardNo = intent.getStringExtra("SBKBH");//"社保卡编号"
            personalNo = intent.getStringExtra("GRSBBH");//"个人社保编号"
            regionCode = intent.getStringExtra("XZQHDM");
            sex = intent.getStringExtra("SEX");//"性别"
            failReason = intent.getStringExtra("sbyy");//"失败原因"
        }
    }

    @Override
    public void onClick_(View v) {
        super.onClick_(v);
        switch (v.getId()) {
            case R.id.tv_pay_again:
                //重新提交缴费
                Map<String, String> params = new HashMap<>();
                params.put("terminalnum", AppUtils.getTerminalNum(this));
                params.put("deviceType", "02");
                params.put("cardid", idCardNo);
                params.put("cardname", personName);
                params.put("cardno", cardNo);
                params.put("cardsex", sex);
                params.put("personalnum", personalNo);
                params.put("politicalnum", regionCode);
                params.put("Insurancetype", insuranceType);
                params.put("paydangci", TextUtils.isEmpty(payBatch) ? "" : payBatch);
                params.put("begindate", insuranceYear);
                params.put("sscountname", "收款银行账户名");
                params.put("sscount", "收款银行账户");
                params.put("hospitalnum", "127.0.0.1");
                params.put("deviceName", "Android");
                params.put("yhbianma", "888");
                params.put("cardtype", "1");
                params.put("phone", AppUtils.getPhone(this));
                params.put("agentIdcardNo", AppUtils.getIdCardNo(this));
                params.put("agentName", AppUtils.getUserName(this));

                // The answer arrives in onRequestSuccess under API_SURE_PAY_FEES, and a failure
                // arrives in onRequestError.
                ApiEndpoint.API_SURE_PAY_FEES.newRequest(params, this, this).send();

                break;
        }
    }
}
