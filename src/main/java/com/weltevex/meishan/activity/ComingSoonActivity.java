package com.weltevex.meishan.activity;

import android.os.Bundle;

import com.weltevex.meishan.R;
import app.util.AppConstants;

/**
 * 即将上线
 */
public class ComingSoonActivity extends BaseActivity {

    @Override
    protected void onCreate_(Bundle savedInstanceState) {
        setContentView(R.layout.activity_coming_soon);
        initTitle();
    }

    private void initTitle() {
        initTitleBar();
        // The title comes from the caller's AppConstants.EXTRA_TITLE extra; it is null when the extra
        // is absent.
        setTitle(getIntent().getStringExtra(AppConstants.EXTRA_TITLE));
    }
}
