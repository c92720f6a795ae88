package com.weltevex.meishan.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.weltevex.meishan.R;

/**
 * 扫描结果: the scanned text is no code of this app; it is shown as it was read.
 */
public class IllegalQRCodeActivity extends BaseActivity {

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_illegal_qrcode);
        initTitleBar();
        setTitle("扫描结果");
        ((TextView) findViewById(R.id.tv_error_qrcode)).setText(getIntent().getStringExtra("errorQRcode"));
    }
}
