/*
 * Collects the details for online social security card activation and, once all four fields are
 * filled, passes them to FaceSwipActivity with an int "where" of 2. Nothing is sent to the server
 * from this screen. Validation is only a non-empty check on each trimmed field.
 */
package com.weltevex.meishan.activity.shbzk;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;
import com.weltevex.meishan.activity.smrz.FaceSwipActivity;
import app.util.AppUtils;

/**
 * 社会保障卡在线激活
 */
public class SheHuiBZKzxjhActivity extends BaseActivity {

    private EditText ed_name;
    private EditText ed_card;
    private EditText ed_yh;
    private EditText ed_card_;


    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_zxjh);
        initBaseViews();
        setTitle("社会保障卡在线激活");
        refreshData();
        initViews();
    }


    private void initViews() {
        ed_name = findViewById(R.id.ed_name);
        ed_card = findViewById(R.id.ed_card);
        ed_yh = findViewById(R.id.ed_yh);
        ed_card_ = findViewById(R.id.ed_card_);
        TextView tv_next = findViewById(R.id.tv_next);
        tv_next.setOnClickListener(this);
    }

    @Override
    public void onClick_(View v) {
        super.onClick_(v);
        switch (v.getId()) {
            case R.id.tv_next:
                // Fields are checked in the order name, social security number, bank card number,
                // card number, and only the first empty one gets a toast; whitespace-only input
                // such as "  " trims to empty and fails.
                if (TextUtils.isEmpty(ed_name.getText().toString().trim())) {
                    AppUtils.showToast(this, "姓名不能为空");
                } else if (TextUtils.isEmpty(ed_card.getText().toString().trim())) {
                    AppUtils.showToast(this, "社会保障号码不能为空");
                } else if (TextUtils.isEmpty(ed_yh.getText().toString().trim())) {
                    AppUtils.showToast(this, "银行卡号不能为空");
                } else if (TextUtils.isEmpty(ed_card_.getText().toString().trim())) {
                    AppUtils.showToast(this, "社会保障卡号不能为空");
                } else {
                    Intent intent = new Intent(this, FaceSwipActivity.class);
                    intent.putExtra("where", 2);
                    // Values are passed trimmed, and name, sfzh and sscardNo are the same keys
                    // that ShStatusActivity's activation branch reads.
                    intent.putExtra("name", ed_name.getText().toString().trim());
                    intent.putExtra("sfzh", ed_card.getText().toString().trim());
                    intent.putExtra("sscardNo", ed_card_.getText().toString().trim());
                    intent.putExtra("bankNo", ed_yh.getText().toString().trim());
                    startActivity(intent);
                }
                break;
        }
    }
}
