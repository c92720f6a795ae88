package com.weltevex.meishan.qrcodelibrary.android;

import android.os.Bundle;

import com.weltevex.meishan.activity.ComingSoonActivity;

/**
 * 扫一扫. The scanner and the pages it routes to are not in this build yet, so it shows the
 * coming-soon page.
 */
public class CaptureActivity extends ComingSoonActivity {

    @Override
    protected void onCreate_(Bundle savedInstanceState) {
        super.onCreate_(savedInstanceState);
        setTitle("扫一扫");
    }
}
