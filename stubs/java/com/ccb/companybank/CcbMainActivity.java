/**
 * Stand-in for the China Construction Bank (CCB) SDK's main screen, which the app opens with an
 * Intent carrying "URL": it pays nothing and only shows the address and parameters it was given
 * (see README).
 */
package com.ccb.companybank;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class CcbMainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("建设银行缴费页\n" + getIntent().getStringExtra("URL"));
        setContentView(text);
    }
}
