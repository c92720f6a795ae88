/*
 * A menu of institution pension queries. initViews registers the activity on four text entries,
 * and onClick_ opens a query screen for each one. Two of the entries open YbzhbgmxcxActivity and
 * differ only in the WHERE extra, 12 or 13.
 */
package com.weltevex.meishan.activity.shbx;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;

/**
 * 机关事业单位养老保险查询
 */
public class JgsydwylbxcxActivity extends BaseActivity {

    /**
     * The four ids registered here are exactly the ones that onClick_ switches on. A new entry
     * needs both a listener here and a case there.
     */
    private void initViews() {
        ((TextView) findViewById(R.id.tv_jfmxcx)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_zhmxcx)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_zgmxcx)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_ffmxcx)).setOnClickListener(this);
    }

    @Override
    protected void initActivity(Bundle savedInstanceState) {
        setContentView(R.layout.activity_jgsydwylbxcx);
        setTitle("机关事业单位养老保险查询");
        initTitleBar();

        initViews();
    }

    @Override
    public void onClick_(View v) {
        final Intent intent = new Intent();
        // The base class's click handling runs for every click before this screen's own switch.
        super.onClick_(v);

        switch (v.getId()) {
            case R.id.tv_jfmxcx://缴费明细查询
                intent.setClass(JgsydwylbxcxActivity.this, YbzhbgmxcxActivity.class);
                // The WHERE value 12 here and 13 for the payout entry below choose the query that
                // YbzhbgmxcxActivity runs.
                intent.putExtra("WHERE", 12);
                startActivity(intent);
                break;
            case R.id.tv_zhmxcx://账户明细查询
                intent.setClass(JgsydwylbxcxActivity.this, CxjgblnzhmxActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_zgmxcx:// 职工明细查询
                intent.setClass(JgsydwylbxcxActivity.this, ZglnzhmxActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_ffmxcx:// 发放明细查询
                intent.setClass(JgsydwylbxcxActivity.this, YbzhbgmxcxActivity.class);
                intent.putExtra("WHERE", 13);
                startActivity(intent);
                break;
        }
    }
}
