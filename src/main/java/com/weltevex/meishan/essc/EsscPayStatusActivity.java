/*
 * Shows one payment result, chosen from the "pay_status" extra: an icon, a status line, and either
 * the amount and time or a message.
 */
package com.weltevex.meishan.essc;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;

/**
 * 电子社保卡支付结果: pay_status "1" paid (pay_num, pay_time), "2" failed and "3" closed (pay_msg).
 */
public class EsscPayStatusActivity extends BaseActivity {

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_essc_pay_status);
        initTitleBar();
        setTitle("支付结果");
        // Only "1" counts as paid; any other value, or a missing extra, gets the fail icon.
        boolean paid = "1".equals(getIntent().getStringExtra("pay_status"));
        ((ImageView) findViewById(R.id.iv_pay_status)).setImageResource(paid ? R.drawable.icon_pay_success : R.drawable.icon_pay_fail);
        ((TextView) findViewById(R.id.tv_pay_status)).setText(paid ? "支付成功" : "2".equals(getIntent().getStringExtra("pay_status")) ? "支付失败" : "支付已关闭");
        ((TextView) findViewById(R.id.tv_pay_detail)).setText(paid
                ? "支付金额：" + getIntent().getStringExtra("pay_num") + "元\n支付时间：" + getIntent().getStringExtra("pay_time")
                : getIntent().getStringExtra("pay_msg"));
    }
}
