/*
 * Shows the urban employee basic pension account for the logged-in user. The header gets the
 * masked name and ID number, then one query is sent, and its first record fills the status,
 * balance and yearly employer and personal fields. Tapping the ll_kz row toggles a detail section
 * and swaps the arrow icon, and the refresh control resends the same query. initViews must run
 * before requestAccount because the result callback writes into the views it binds.
 */
package com.weltevex.meishan.activity.shbx;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;
import com.weltevex.meishan.modal.BaseEntity;
import com.weltevex.meishan.modal.CzzgzzylzhcxData;
import app.api.ApiEndpoint;
import app.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 城镇职工基本养老账户查询界面
 */
public class CzzgzzylzhcxActivity extends BaseActivity {

	private TextView nameView;// 姓名
	private TextView idNumberView;// 身份证
	private TextView statusView;// 账户状态
	private TextView balanceView;// 账户余额

	private TextView currentYearEmployerView;// 本年单位划入
	private TextView currentYearPersonalView;// 本年个人缴纳
	private TextView lastYearEmployerView;// 上年单位划入
	private TextView lastYearPersonalView;// 上年个人缴纳

	/**
	 * Shows SNJZLX, or "---" when it is empty.
	 */
	private TextView lastPaymentTypeView;
	/**
	 * Shows DNCSLX, or "---" when it is empty.
	 */
	private TextView currentPaymentTypeView;
	private TextView arrowView;// 展开收回箭头
	private LinearLayout detailLayout;// 展开收回布局

	/**
	 * Sent as the pageIndex parameter. Nothing in this class changes it, so each request asks for
	 * page 1.
	 */
	private int pageIndex = 1;// 默认第一页

	@Override
	protected void onInit(Bundle savedInstanceState) {
		setContentView(R.layout.activity_czzgylzhcx);
		setTitle("养老保险个人账户查询");
		initTitleBar();
		initViews();
		requestAccount();
	}

	@Override
	public void onClick_(View v) {
		super.onClick_(v);
		switch (v.getId()) {
		case R.id.ll_kz:// 展开
			// The section's current visibility decides the direction. GONE opens it and sets the
			// icon_shouhui arrow; any other state closes it and sets icon_zhankai, drawn on the
			// left at its intrinsic size.
			if (detailLayout.getVisibility() == View.GONE) {
				arrowView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_shouhui, 0, 0, 0);
				detailLayout.setVisibility(View.VISIBLE);
			} else {
				arrowView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_zhankai, 0, 0, 0);
				detailLayout.setVisibility(View.GONE);
			}
			break;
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
		case API_USER_CZZGZZYLZHCX:// 城镇职工基本养老保险账户查询
			CzzgzzylzhcxData data = (CzzgzzylzhcxData) response.body;
			// When AppUtils.isEmpty reports the body empty, or DATA has no records, the empty view
			// is shown. Otherwise only the first record is used.
			if (!AppUtils.isEmpty(data)) {
				if (!data.getDATA().isEmpty()) {
					CzzgzzylzhcxData.DATA item = data.getDATA().get(0);
					// Every field is overwritten here, and an empty value becomes "---". A refresh
					// therefore never leaves stale text, unlike the resident account screen, which
					// skips blank values.
					statusView.setText(TextUtils.isEmpty(item.getZHZT()) ? "---" : item.getZHZT());// 账户状态
					balanceView.setText(TextUtils.isEmpty(item.getDQZHYE()) ? "---" : item.getDQZHYE());// 当前账户余额
					currentYearEmployerView.setText(TextUtils.isEmpty(item.getBNDWHR()) ? "---" : item.getBNDWHR());// 本年单位划入
					currentYearPersonalView.setText(TextUtils.isEmpty(item.getBNGRJN()) ? "---" : item.getBNGRJN());// 本年个人缴纳
					lastYearEmployerView.setText(TextUtils.isEmpty(item.getLNDWHR()) ? "---" : item.getLNDWHR());// 上年单位划入
					lastYearPersonalView.setText(TextUtils.isEmpty(item.getLNGRJN()) ? "---" : item.getLNGRJN());// 上年个人缴纳
					lastPaymentTypeView.setText(TextUtils.isEmpty(item.getSNJZLX()) ? "---" : item.getSNJZLX());
					currentPaymentTypeView.setText(TextUtils.isEmpty(item.getDNCSLX()) ? "---" : item.getDNCSLX());
				} else {
					showEmptyView(R.drawable.icon_wjl, R.string.no_data);
				}
			} else {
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

	private void initViews() {
		nameView = (TextView) findViewById(R.id.tv_name);
		idNumberView = (TextView) findViewById(R.id.tv_sfzh);
		statusView = (TextView) findViewById(R.id.tv_zhzt);
		balanceView = (TextView) findViewById(R.id.tv_zhye);
		((LinearLayout) findViewById(R.id.ll_kz)).setOnClickListener(this);
		arrowView = (TextView) findViewById(R.id.tv_jiant);
		detailLayout = (LinearLayout) findViewById(R.id.ll_kz_);
		currentYearEmployerView = (TextView) findViewById(R.id.tv_bndwhr);
		currentYearPersonalView = (TextView) findViewById(R.id.tv_bngrjn);
		lastYearEmployerView = (TextView) findViewById(R.id.tv_lndwhr);
		lastYearPersonalView = (TextView) findViewById(R.id.tv_lngrjn);
		lastPaymentTypeView = (TextView) findViewById(R.id.tv_snjzlx);
		currentPaymentTypeView = (TextView) findViewById(R.id.tv_bncslx);

		// 填充姓名和身份证号信息（打码显示）
		nameView.setText(AppUtils.maskText(AppUtils.getUserName(this), 1, 0));
		idNumberView.setText(AppUtils.maskIdNumber(AppUtils.getIdCardNum(this)));

	}

	/**
	 * 发起养老保险账户查询请求
	 */
	private void requestAccount() {
		Map<String, String> params = new HashMap<String, String>();
		if (!params.isEmpty()) {
			params.clear();
		}
		params.put("terminalnum", AppUtils.getTerminalNum(this));// 设备号
		params.put("deviceType", "02");// 设备类型
		// deviceName carries the user's name, the same value that cardname carries below.
		params.put("deviceName", AppUtils.getUserName(this));
		// 无社保卡编号时使用身份证号码
		String cardNumber = TextUtils.isEmpty(AppUtils.getCardNo(this)) ? AppUtils.getIdCardNum(this) : AppUtils.getCardNo(this);
		params.put("cardno", cardNumber);
		params.put("cardid", AppUtils.getIdCardNum(this));// 身份证号码
		params.put("cardname", AppUtils.getUserName(this));// 用户姓名
		// 个人社保编号，为空时使用身份证号码
		String personalNumber = TextUtils.isEmpty(AppUtils.getPersonalNum(this)) ? AppUtils.getIdCardNum(this) : AppUtils.getPersonalNum(this);
		params.put("personalnum", personalNumber);
		params.put("pageIndex", pageIndex + "");// 页码
		// The result comes back through onApiResult under API_USER_CZZGZZYLZHCX. This activity is
		// passed for both of the last two arguments.
		ApiEndpoint.API_USER_CZZGZZYLZHCX.newRequest(params, this, this).execute();
	}

}
