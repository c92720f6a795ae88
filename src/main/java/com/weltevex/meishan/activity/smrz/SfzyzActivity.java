/*
 * Shows an intro screen for real-name verification. Its start button opens RegistYzActivity and
 * closes this screen.
 */
package com.weltevex.meishan.activity.smrz;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;
import com.weltevex.meishan.activity.mine.RegistYzActivity;

public class SfzyzActivity extends BaseActivity {
    private TextView realNameButton;

    private void bindViews() {
        realNameButton = (TextView) findViewById(R.id.tv_ksrz);
        realNameButton.setOnClickListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        setContentView(R.layout.activity_sfzyz);
        bindViews();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_ksrz:
                startActivity(new Intent(this, RegistYzActivity.class));
                // Finishing removes this screen from the back stack.
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onResume() {
        // The title bar and title are set on every resume rather than once in initViews.
        super.onResume();
        initTitleBar();
        setTitle("实名认证");
    }
}
