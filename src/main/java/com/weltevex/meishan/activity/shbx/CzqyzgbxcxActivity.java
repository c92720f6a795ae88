/*
 * Hub screen for urban employee pension and medical insurance queries, with both groups in one
 * layout. onInit binds the views and registers click handlers. Each onResume re-reads the int
 * extra "where" into insuranceType, shows the pension or the medical group to match, and hides the
 * retirement entries when the work status is "在职". Most entries pass the same gate: a logged-out
 * user goes to LoginActivity, a logged-in user with auth status other than 1 goes to
 * SfzyzActivity, and only status 1 reaches the query screen. Two entries skip the gate and open
 * ComingSoonActivity with a title.
 */
package com.weltevex.meishan.activity.shbx;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;
import com.weltevex.meishan.activity.ComingSoonActivity;
import com.weltevex.meishan.activity.LoginActivity;
import com.weltevex.meishan.activity.WebViewActivity;
import com.weltevex.meishan.activity.smrz.SfzyzActivity;
import app.util.AppUtils;
import app.util.AppConstants;

/**
 * 社会保险查询界面
 * 
 */
public class CzqyzgbxcxActivity extends BaseActivity {

	private LinearLayout pensionLayout;// 城镇职工养老
	private LinearLayout ybzhbgLayout;// 养老保险账户变更明细查询
	private LinearLayout jfjlLayout;// 交费记录查询
	private LinearLayout grqyLayout;// 个人权益查询
	/**
	 * Hidden or shown on each onResume according to the stored work status.
	 */
	private LinearLayout retiredLayout;// 退休职员布局

	/**
	 * updateInsuranceView makes exactly one of this and medicalInsuranceLayout visible, but only
	 * when insuranceType is 0 or 1.
	 */
	private LinearLayout pensionInsuranceLayout;// 养老保险
	private LinearLayout medicalInsuranceLayout;// 医疗保险
	/**
	 * Overwritten from the "where" extra on every onResume. The default -1 means neither group is
	 * switched.
	 */
	private int insuranceType = -1;// 用来区分是养老还是医疗-养老(0) 医疗(1)

	@Override
	protected void onInit(Bundle savedInstanceState) {
		// No title or title bar is set here; updateInsuranceView sets both from onResume, once the
		// type has been read.
		setContentView(R.layout.activity_ylbxcx);
		bindViews();
	}

	/**
	 * 绑定控件
	 */
	private void bindViews() {
		// Only layouts needed later for visibility or reuse are kept in fields. The rest are
		// looked up just to attach this activity as click listener.
		retiredLayout = (LinearLayout) findViewById(R.id.ll_tuixiu);
		((LinearLayout) findViewById(R.id.ll_ylzrxxcx)).setOnClickListener(this);
		((LinearLayout) findViewById(R.id.ll_txylzhcx)).setOnClickListener(this);
		// Kept only for visibility switching; neither this nor the medical layout gets a click
		// listener.
		pensionInsuranceLayout = (LinearLayout) findViewById(R.id.ll_yanglaobxcx);
		((LinearLayout) findViewById(R.id.ll_txdyffxxcx)).setOnClickListener(this);
		((LinearLayout) findViewById(R.id.ll_txdytzxxcx)).setOnClickListener(this);
		medicalInsuranceLayout = (LinearLayout) findViewById(R.id.ll_yiliaobxcx);// 医疗

		pensionLayout = (LinearLayout) findViewById(R.id.ll_czzgyl);// 城镇职工养老
		pensionLayout.setOnClickListener(this);
		ybzhbgLayout = (LinearLayout) findViewById(R.id.ll_ybzhbg);
		ybzhbgLayout.setOnClickListener(this);
		grqyLayout = (LinearLayout) findViewById(R.id.ll_grqycx);
		grqyLayout.setOnClickListener(this);
		jfjlLayout = (LinearLayout) findViewById(R.id.ll_jfjlcx);
		jfjlLayout.setOnClickListener(this);
		((LinearLayout) findViewById(R.id.ll_czzgzzylzhcx)).setOnClickListener(this);
		((LinearLayout) findViewById(R.id.ll_ylbxjfxxcx)).setOnClickListener(this);// 医疗保险缴费信息查询.
		((LinearLayout) findViewById(R.id.ll_ylbxgrzhcx)).setOnClickListener(this);// 医疗保险个人账户查询.
		((LinearLayout) findViewById(R.id.ll_ylbxjscx)).setOnClickListener(this);// 医疗保险结算查询.
		((LinearLayout) findViewById(R.id.ll_ylbxbaxxcx)).setOnClickListener(this);// 医疗保险备案信息查询.
		((LinearLayout) findViewById(R.id.ll_yxbxjdcx)).setOnClickListener(this);
	}

	/**
	 * 改变界面显示，主要区分是医疗保险还是养老保险
	 */
	private void updateInsuranceView() {
		// For any other value, such as -1 when the extra is missing, neither group's visibility
		// changes and no title is set, but initTitleBar still runs.
		if (insuranceType == 0) { // 养老保险
			setTitle("城镇职工养老保险查询");
			pensionInsuranceLayout.setVisibility(View.VISIBLE);
			medicalInsuranceLayout.setVisibility(View.GONE);
		} else if (insuranceType == 1) {// 医疗保险
			setTitle("医疗保险查询");
			pensionInsuranceLayout.setVisibility(View.GONE);
			medicalInsuranceLayout.setVisibility(View.VISIBLE);
		}
		initTitleBar();
	}

	@Override
	public void onClick_(View v) {
		// One Intent serves the query targets. Cases that open LoginActivity or SfzyzActivity
		// build a fresh Intent instead and leave this one unused.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.ll_ybzhbg:// 养老保险账户变更明细查询
			// Gate repeated in most cases below: a logged-out user is sent to LoginActivity, a
			// logged-in user whose auth status is not exactly 1 to SfzyzActivity, and only status
			// 1 reaches the query.
			if (AppUtils.isLoggedIn(this)) {
				if (AppUtils.getAuthStatus(this) == 1) {
					intent.setClass(this, YbzhbgmxcxActivity.class);
					// Entries that open YbzhbgmxcxActivity from this screen send WHERE values 0 to
					// 5. That int is the only thing that tells these entries apart.
					intent.putExtra("WHERE", 0);// 城镇保险
					startActivity(intent);
				} else {
					startActivity(new Intent(this, SfzyzActivity.class));
				}
			} else {
				startActivity(new Intent(this, LoginActivity.class));
			}
			break;
		case R.id.ll_jfjlcx:// 交费信息查询
			if (AppUtils.isLoggedIn(this)) {
				if (AppUtils.getAuthStatus(this) == 1) {
					intent.setClass(this, YbzhbgmxcxActivity.class);
					intent.putExtra("WHERE", 1);// 城镇保险
					startActivity(intent);
				} else {
					startActivity(new Intent(this, SfzyzActivity.class));
				}
			} else {
				startActivity(new Intent(this, LoginActivity.class));
			}
			break;
		case R.id.ll_grqycx:// 个人权益查询
			if (AppUtils.isLoggedIn(this)) {
				if (AppUtils.getAuthStatus(this) == 1) {
					intent.setClass(this, WebViewActivity.class);
					// WebViewActivity receives TYPE 1 and its page title through
					// AppConstants.EXTRA_TITLE.
					intent.putExtra("TYPE", 1);
					intent.putExtra(AppConstants.EXTRA_TITLE, "城镇职工基本医疗保险个人权益查询");
					startActivity(intent);
				} else {
					startActivity(new Intent(this, SfzyzActivity.class));
				}
			} else {
				startActivity(new Intent(this, LoginActivity.class));
			}
			break;
		case R.id.ll_czzgyl:// 城镇职工养老查询
			if (AppUtils.isLoggedIn(this)) {
				if (AppUtils.getAuthStatus(this) == 1) {
					intent.setClass(this, YbzhbgmxcxActivity.class);
					intent.putExtra("WHERE", 2);// 城镇保险
					startActivity(intent);
				} else {
					startActivity(new Intent(this, SfzyzActivity.class));
				}
			} else {
				startActivity(new Intent(this, LoginActivity.class));
			}
			break;
		case R.id.ll_ylbxjfxxcx:// 医疗保险缴费信息查询
			if (AppUtils.isLoggedIn(this)) {
				if (AppUtils.getAuthStatus(this) == 1) {
					intent.setClass(this, YbzhbgmxcxActivity.class);
					// Sends the same WHERE value 1 as the payment-record entry above, so both
					// entries start YbzhbgmxcxActivity with an identical Intent.
					intent.putExtra("WHERE", 1);// 城镇保险
					startActivity(intent);
				} else {
					startActivity(new Intent(this, SfzyzActivity.class));
				}
			} else {
				startActivity(new Intent(this, LoginActivity.class));
			}
			break;
		case R.id.ll_ylbxgrzhcx:// 个人账户查询
			if (AppUtils.isLoggedIn(this)) {
				if (AppUtils.getAuthStatus(this) == 1) {
					intent.setClass(this, YiLiaobxgrzhcxActivity.class);
					startActivity(intent);
				} else {
					startActivity(new Intent(this, SfzyzActivity.class));
				}
			} else {
				startActivity(new Intent(this, LoginActivity.class));
			}
			break;
		case R.id.ll_ylbxjscx:// 结算查询
			if (AppUtils.isLoggedIn(this)) {
				if (AppUtils.getAuthStatus(this) == 1) {
					intent.setClass(this, YbzhbgmxcxActivity.class);
					intent.putExtra("WHERE", 5);// 城镇保险
					startActivity(intent);
				} else {
					startActivity(new Intent(this, SfzyzActivity.class));
				}
			} else {
				startActivity(new Intent(this, LoginActivity.class));
			}
			break;
		case R.id.ll_ylbxbaxxcx:// 备案信息查询
			// Not gated by login or auth status. It opens ComingSoonActivity with only a title
			// extra, as the pension transfer-in entry does.
			intent.setClass(this, ComingSoonActivity.class);
			intent.putExtra(AppConstants.EXTRA_TITLE, "医疗保险备案信息查询");
			startActivity(intent);
			break;
		case R.id.ll_txylzhcx:// 退休养老账户查询
			if (AppUtils.isLoggedIn(this)) {
				if (AppUtils.getAuthStatus(this) == 1) {
					startActivity(new Intent(this, TuiXiuylzhcxActivity.class));
				} else {
					startActivity(new Intent(this, SfzyzActivity.class));
				}
			} else {
				startActivity(new Intent(this, LoginActivity.class));
			}
			break;
		case R.id.ll_czzgzzylzhcx:// 城镇职工基本养老账户查询
			if (AppUtils.isLoggedIn(this)) {
				if (AppUtils.getAuthStatus(this) == 1) {
					intent.setClass(this, CzzgzzylzhcxActivity.class);
					startActivity(intent);
				} else {
					startActivity(new Intent(this, SfzyzActivity.class));
				}
			} else {
				startActivity(new Intent(this, LoginActivity.class));
			}
			break;
		case R.id.ll_ylzrxxcx:// 养老保险转入信息查询
			intent.setClass(this, ComingSoonActivity.class);
			intent.putExtra(AppConstants.EXTRA_TITLE, "养老保险转入信息查询");
			startActivity(intent);
			break;
		case R.id.ll_txdyffxxcx:// 退休待遇发放信息查询
			if (AppUtils.isLoggedIn(this)) {
				if (AppUtils.getAuthStatus(this) == 1) {
					intent.setClass(this, YbzhbgmxcxActivity.class);
					intent.putExtra("WHERE", 3);// 城镇保险
					startActivity(intent);
				} else {
					startActivity(new Intent(this, SfzyzActivity.class));
				}
			} else {
				startActivity(new Intent(this, LoginActivity.class));
			}
			break;
		case R.id.ll_txdytzxxcx:// 退休待遇调整信息查询
			if (AppUtils.isLoggedIn(this)) {
				if (AppUtils.getAuthStatus(this) == 1) {
					intent.setClass(this, YbzhbgmxcxActivity.class);
					intent.putExtra("WHERE", 4);// 城镇保险
					startActivity(intent);
				} else {
					startActivity(new Intent(this, SfzyzActivity.class));
				}
			} else {
				startActivity(new Intent(this, LoginActivity.class));
			}
			break;
		// Gated like the others, then opens LxbxjdcxActivity with no extras.
		case R.id.ll_yxbxjdcx:
			if (AppUtils.isLoggedIn(this)) {
				if (AppUtils.getAuthStatus(this) == 1) {
					startActivity(new Intent(this, LxbxjdcxActivity.class));
				} else {
					startActivity(new Intent(this, SfzyzActivity.class));
				}
			} else {
				startActivity(new Intent(this, LoginActivity.class));
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 在职用户隐藏退休相关查询
		if (!TextUtils.isEmpty(AppUtils.getWorkStatus(this)) && TextUtils.equals("在职", AppUtils.getWorkStatus(this))) {
			retiredLayout.setVisibility(View.GONE);
		} else {
			retiredLayout.setVisibility(View.VISIBLE);
		}

		Intent intent = getIntent();
		if (intent != null) {
			// The key read here is lowercase "where", separate from the "WHERE" extra this screen
			// sends onward. A missing extra gives -1, and a null intent keeps the previous value.
			insuranceType = intent.getIntExtra("where", -1);
		}
		updateInsuranceView();
	}
}
