package com.weltevex.meishan.activity;

import android.os.Bundle;

/**
 * 选择医院. Hospital selection for the electronic card is not in this build yet, so it shows the
 * coming-soon page.
 */
public class SelectHospitalActivity extends ComingSoonActivity {

    @Override
    protected void onCreate_(Bundle savedInstanceState) {
        super.onCreate_(savedInstanceState);
        setTitle("选择医院");
    }
}
