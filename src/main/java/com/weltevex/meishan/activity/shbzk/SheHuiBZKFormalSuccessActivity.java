package com.weltevex.meishan.activity.shbzk;

import android.os.Bundle;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;
import app.ui.shbzk.SheHuiBZKFormalSuccessListener;

/**
 * After a formal loss report: the signed-in data no longer holds, so the only way on is to log in
 * again (SheHuiBZKFormalSuccessListener).
 */
public class SheHuiBZKFormalSuccessActivity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shbzk_formal_success);
        setTitle("社会保障卡正式挂失");
        initTitleBar();
        findViewById(R.id.btn_next).setOnClickListener(new SheHuiBZKFormalSuccessListener(this));
    }
}
