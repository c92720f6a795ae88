package com.weltevex.meishan.activity;

/**
 * 选择医院. Hospital selection for the electronic card is not in this build yet, so it shows the
 * coming-soon page.
 */
public class SelectHospitalActivity extends ComingSoonActivity {
}
