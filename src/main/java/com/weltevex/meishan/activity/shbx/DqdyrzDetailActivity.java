/*
 * Shows the details of one certification record that arrive as Intent string extras. initActivity
 * sets the layout and title bar, then loadExtras copies nine extras into fields, and initViews
 * finds the views and writes those fields into them. loadExtras must run before initViews, because
 * initViews only reads the fields that loadExtras fills. Names and ID or card numbers are shown
 * through AppUtils masking, and the status and device-type codes are turned into Chinese labels.
 */
package com.weltevex.meishan.activity.shbx;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;
import app.util.AppUtils;

/**
 * 定期待遇认证详情
 */
public class DqdyrzDetailActivity extends BaseActivity {

    private TextView tv_rzzt;   // 认证状态    0：成功
    private TextView tv_xm;     // 姓名
    private TextView tv_sfzh;   // 身份证号码
    private TextView tv_sbkh;   // 社保卡号
    private TextView tv_rzsj;   // 认证时间
    private TextView tv_zdlx;   // 终端类型
    private TextView tv_czrxm;  // 认证操作员姓名
    private TextView tv_czridcard;  // 认证操作员身份证号
    private TextView tv_zdbh;   // 终端编号


    /**
     * These fields are set only by loadExtras. A field stays null when the Intent lacks its key or
     * when there is no Intent.
     */
    private String certStatus;                      // 认证状态    0：成功
    private String name;                      // 姓名
    private String idNumber;                      // 身份证号码
    private String cardNumber;                        // 社保卡号
    private String certTime;                      // 认证时间
    private String deviceType;                      // 终端类型
    private String operatorName;                    // 认证操作员姓名
    private String operatorIdCard;                  // 认证操作员身份证号
    private String deviceNo;                    // 终端编号


    /**
     * 加载传递来的数据
     */
    private void loadExtras() {
        // Keys must match the ones DqdyrzcxActivity.onItemClick puts. A renamed key on either
        // side leaves the field null, and the matching view then keeps its layout text.
        final Intent intent = getIntent();
        if (intent != null) {
            certStatus = intent.getStringExtra("RZZT");
            name = intent.getStringExtra("XM");
            idNumber = intent.getStringExtra("SFZH");
            cardNumber = intent.getStringExtra("SBKH");
            certTime = intent.getStringExtra("RZSJ");
            deviceType = intent.getStringExtra("ZDLX");
            operatorName = intent.getStringExtra("CZRXM");
            operatorIdCard = intent.getStringExtra("CZRIDCARD");
            deviceNo = intent.getStringExtra("ZDBH");
        }
    }

    private void initViews() {
        tv_rzzt = (TextView) findViewById(R.id.tv_rzzt);
        tv_xm = (TextView) findViewById(R.id.tv_xm);
        tv_sfzh = (TextView) findViewById(R.id.tv_sfzh);
        tv_sbkh = (TextView) findViewById(R.id.tv_sbkh);
        tv_rzsj = (TextView) findViewById(R.id.tv_rzsj);
        tv_zdlx = (TextView) findViewById(R.id.tv_zdlx);
        tv_czrxm = (TextView) findViewById(R.id.tv_czrxm);
        tv_czridcard = (TextView) findViewById(R.id.tv_czridcard);
        tv_zdbh = (TextView) findViewById(R.id.tv_zdbh);


        // A status of "0" shows success, and any other non-empty code, such as "1", shows failure.
        // A null or empty status skips the call, so tv_rzzt keeps its layout text.
        if (!TextUtils.isEmpty(certStatus)) {
            if (certStatus.equals("0")) {
                tv_rzzt.setText("认证成功");
            } else {
                tv_rzzt.setText("认证失败");
            }
        }

        // The name and operator name both go through maskText with 1 and 0, and the ID and card
        // numbers go through maskNumber. Unlike the plain fields, these calls have no emptiness
        // guard, so a null field is passed straight to AppUtils.
        tv_xm.setText(AppUtils.maskText(name, 1, 0));
        tv_sfzh.setText(AppUtils.maskNumber(idNumber));
        tv_sbkh.setText(AppUtils.maskNumber(cardNumber));
        if (!TextUtils.isEmpty(certTime)) {
            tv_rzsj.setText(certTime);
        }

        // Only the codes "01", "02" and "03" get a label. Any other code, for example "04", sets
        // nothing, and the view keeps its layout text. "02" is the deviceType value that the query
        // screens send.
        if (!TextUtils.isEmpty(deviceType)) {
            if (deviceType.equals("01")) {
                tv_zdlx.setText("一体机");
            } else if (deviceType.equals("02")) {
                tv_zdlx.setText("手机");
            } else if (deviceType.equals("03")) {
                tv_zdlx.setText("桌面终端");
            }
        }

        tv_czrxm.setText(AppUtils.maskText(operatorName, 1, 0));
        tv_czridcard.setText(AppUtils.maskNumber(operatorIdCard));
        // The terminal number is shown as received, without masking; an empty value leaves the
        // layout text.
        if (!TextUtils.isEmpty(deviceNo)) {
            tv_zdbh.setText(deviceNo);
        }
    }

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        // The layout must be set first, because every findViewById call in initViews looks up
        // views in it.
        setContentView(R.layout.activity_dqdyrzdetail);
        setTitle("定期待遇认证详情");
        initTitleBar();

        // This order is required: initViews reads the fields that loadExtras has just filled.
        loadExtras();
        initViews();
    }
}
