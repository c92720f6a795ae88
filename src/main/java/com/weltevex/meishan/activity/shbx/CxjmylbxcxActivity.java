/*
 * Menu page for resident pension queries, where each of five entries opens its own screen when
 * tapped. Three entries share YbzhbgmxcxActivity and differ only in the int extra WHERE they pass
 * (9, 10 or 11). The other two open their own screens without extras.
 */
package com.weltevex.meishan.activity.shbx;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;

/**
 * 城乡居民养老保险查询
 */
public class CxjmylbxcxActivity extends BaseActivity {

	@Override
	protected void onInit(Bundle savedInstanceState) {
		setContentView(R.layout.activity_cxjmylbxcx);
		setTitle("城乡居民养老保险查询");
		initTitleBar();
		initViews();
	}

	@Override
	public void onClick_(View v) {
		// One Intent is built before the switch, and each case fills in its target and extras. A
		// view id outside the five leaves it unused.
		Intent intent = new Intent();
		super.onClick_(v);
		switch (v.getId()) {
		case R.id.tv_cxjmylbxjfmxcx:// 居民保险缴费信息查询
			intent.setClass(this, YbzhbgmxcxActivity.class);
			intent.putExtra("WHERE", 9);// 城乡
			startActivity(intent);
			break;
		case R.id.tv_cxjmbgmxcx:// 居民账户变更明细查询
			intent.setClass(this, YbzhbgmxcxActivity.class);
			intent.putExtra("WHERE", 10);// 城乡
			startActivity(intent);
			break;
		case R.id.tv_cxjmgrzhcx:// 居民个人账户查询
			intent.setClass(this, CxjmgrzhActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_cxjmdyxxcx:// 居民待遇信息查询
			intent.setClass(this, CxjmdyxxcxActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_cxjmdyffxxcx:// 居民待遇发放信息查询
			intent.setClass(this, YbzhbgmxcxActivity.class);
			intent.putExtra("WHERE", 11);// 城乡
			startActivity(intent);
			break;
		default:
			break;
		}

	}

	/**
	 * Registers this activity as the click listener for all five entries so their taps reach
	 * onClick_.
	 */
	private void initViews() {
		((TextView) findViewById(R.id.tv_cxjmylbxjfmxcx)).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_cxjmbgmxcx)).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_cxjmgrzhcx)).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_cxjmdyxxcx)).setOnClickListener(this);
		((TextView) findViewById(R.id.tv_cxjmdyffxxcx)).setOnClickListener(this);
	}

}
