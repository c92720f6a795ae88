/*
 * Shows one resident's personal account. On start it masks the logged-in user's name and ID number
 * into the header, then sends the account query built from identity values read through AppUtils.
 * The result callback fills the account fields from the first returned record, or shows the empty
 * view when nothing comes back. The refresh control repeats the same request. initViews must run
 * before requestAccount because the callback writes into the views it binds.
 */
package com.weltevex.meishan.activity.shbx;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;
import com.weltevex.meishan.modal.BaseEntity;
import com.weltevex.meishan.modal.ResponesCxjmgrzhData;
import app.api.ApiEndpoint;
import app.util.AppUtils;
import app.util.AppConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * 城乡居民个人账户查询页
 */
public class CxjmgrzhActivity extends BaseActivity {

	@Override
	protected void onInit(Bundle savedInstanceState) {
		setContentView(R.layout.activity_cxjmgrzh);
		setTitle("城乡居民个人账户查询");
		initTitleBar();
		initViews();
		requestAccount();
	}

	@Override
	public void onClick_(View v) {
		super.onClick_(v);
		switch (v.getId()) {
		case R.id.tv_refresh:// 重新加载
			requestAccount();
			break;
		default:
			break;
		}
	}

	@Override
	public void onApiStart(ApiEndpoint type) {
		super.onApiStart(type);
	}

	@Override
	public void onApiResult(ApiEndpoint type, BaseEntity response) {
		super.onApiResult(type, response);

		switch (type) {
		case API_CX_CJBGRZH:
			// Only the first record of DATA is shown and any later records are ignored. A null
			// body and an empty list both lead to the empty view.
			ResponesCxjmgrzhData pr = ((ResponesCxjmgrzhData) response.body);
			if (pr != null && !AppUtils.isEmpty(pr.getDATA())) {
				ResponesCxjmgrzhData.DATA item = pr.getDATA().get(0);

				// Each field is set only when its value is non-empty. A blank value leaves
				// whatever the view already shows, including text left from an earlier refresh.
				if (!TextUtils.isEmpty(item.getAae100())) {
					statusView.setText(item.getAae100());
				}
				if (!TextUtils.isEmpty(item.getAaa119())) {
					accountTypeView.setText(item.getAaa119());
				}
				if (!TextUtils.isEmpty(item.getAae206())) {
					// Only this value goes through AppUtils.formatDate; the others are shown as
					// received.
					lastPaymentMonthView.setText(AppUtils.formatDate(item.getAae206()));
				}
				if (!TextUtils.isEmpty(item.getAae240())) {
					balanceView.setText(item.getAae240());
				}
				if (!TextUtils.isEmpty(item.getAae237())) {
					lastPaymentDateView.setText(item.getAae237());
				}
				if (!TextUtils.isEmpty(item.getAac062())) {
					paymentReasonView.setText(item.getAac062());
				}
			} else {// 暂无数据
				showEmptyView(R.drawable.icon_wjl, R.string.no_data);
			}
			break;
		default:
			break;
		}

	}

	@Override
	public boolean onApiError(ApiEndpoint type, int error, String message) {
		return super.onApiError(type, error, message);
	}

	/**
	 * 发起城乡居民个人账户查询请求
	 */
	private void requestAccount() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("terminalnum", AppUtils.getTerminalNum(this));// 设备号
		params.put("deviceType", "02");// 设备类型
		params.put("deviceName", "Android");
		// 无社保卡编号时使用身份证号码
		String cardNumber = TextUtils.isEmpty(AppUtils.getCardNo(this)) ? AppUtils.getIdCardNum(this) : AppUtils.getCardNo(this);
		params.put("cardno", cardNumber);
		// cardid always carries the ID number, so when no card number is stored, cardno and cardid
		// hold the same value.
		params.put("cardid", AppUtils.getIdCardNum(this));// 身份证号码
		params.put("cardname", AppUtils.getUserName(this));// 用户姓名
		ApiEndpoint.API_CX_CJBGRZH.newRequest(params, this, this).execute();
	}

	private void initViews() {
		nameView = (TextView) findViewById(R.id.tv_name);
		idNumberView = (TextView) findViewById(R.id.tv_sfzh);
		statusView = (TextView) findViewById(R.id.tv_zhzt);
		accountTypeView = (TextView) findViewById(R.id.tv_zhlx);
		lastPaymentMonthView = (TextView) findViewById(R.id.tv_zhjlny);
		balanceView = (TextView) findViewById(R.id.tv_zhje);
		lastPaymentDateView = (TextView) findViewById(R.id.tv_zhzjrq);
		paymentReasonView = (TextView) findViewById(R.id.tv_zhjlyy);
		// 填充姓名+身份证（部分打码）
		if (!TextUtils.isEmpty(AppUtils.getUserName(this))) {
			String cardName = AppUtils.getUserName(this);
			// Only names of two to four characters are masked, keeping the first character and
			// starring the rest; a three-character name becomes its first character plus "**". A
			// name of any other length leaves the view's text unchanged.
			if (cardName.length() == 2) {
				nameView.setText(cardName.substring(0, 1) + "*");
			} else if (cardName.length() == 3) {
				nameView.setText(cardName.substring(0, 1) + "**");
			} else if (cardName.length() == 4) {
				nameView.setText(cardName.substring(0, 1) + "***");
			}
		} else {
			nameView.setText(AppConstants.EMPTY_TEXT);
		}
		if (!TextUtils.isEmpty(AppUtils.getIdCardNum(this))) {
			// The first three and last three characters stay visible and the stars fill the
			// middle, so the masked text keeps its original length: 15 = 3 + 9 + 3 and 18 = 3 + 12
			// + 3. Any other length leaves the view unchanged.
			String start = AppUtils.getIdCardNum(this).substring(0, 3);
			String allString = AppUtils.getIdCardNum(this).substring(AppUtils.getIdCardNum(this).length() - 3, AppUtils.getIdCardNum(this).length());
			if (AppUtils.getIdCardNum(this).length() == 15) {
				idNumberView.setText(start + "*********" + allString);
			}
			if (AppUtils.getIdCardNum(this).length() == 18) {
				idNumberView.setText(start + "************" + allString);
			}
		} else {
			idNumberView.setText(AppConstants.EMPTY_TEXT);
		}
	}

	private TextView nameView;// 姓名
	private TextView idNumberView;// 身份证号码
	private TextView statusView;// 账户状态
	private TextView accountTypeView;// 账户类型
	/**
	 * Shows aae206 after date formatting.
	 */
	private TextView lastPaymentMonthView;
	private TextView balanceView;// 账户金额

	/**
	 * Shows aae237 as received.
	 */
	private TextView lastPaymentDateView;
	/**
	 * Shows aac062 as received.
	 */
	private TextView paymentReasonView;

}
