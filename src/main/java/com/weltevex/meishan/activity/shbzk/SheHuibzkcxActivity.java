/*
 * Shows a social security card query for the stored user, in one of two layouts chosen by the
 * where extra: production progress with a notice, or card status. Each onResume sets the title and
 * rows, then sends the query with stored identity data, and the refresh view sends it again. The
 * response fills the masked id and name, the organisation name and the code-mapped status labels,
 * or shows an empty view when no data comes back.
 */
package com.weltevex.meishan.activity.shbzk;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;
import com.weltevex.meishan.modal.BaseEntity;
import com.weltevex.meishan.modal.ResponesTestData;
import com.weltevex.meishan.modal.DataModel;
import app.api.ApiEndpoint;
import app.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class SheHuibzkcxActivity extends BaseActivity {
	private TextView nameText;
	private TextView idText;
	private TextView orgText;
	private LinearLayout sbkStatusLayout;
	private TextView sbkStatusText;
	private LinearLayout cardStatusLayout;
	private TextView cardStatusText;
	private LinearLayout noticeLayout;
	private TextView noticeText;
	private View noticeDivider;
	/**
	 * Read from the where extra: 0 selects production progress and 1 card status. -1, when the
	 * extra is missing, leaves the layout's own row visibility but still sends the query.
	 */
	private int queryType = -1;

	/**
	 * Identity number and name come from stored user data. Each call sends a fresh request, so a
	 * refresh while one is pending issues a second.
	 */
	private void requestCardStatus() {
		Map<String, String> map = new HashMap<>();
		if (!map.isEmpty()) {
			map.clear();
		}
		map.put("terminalnum", AppUtils.getTerminalNum(this));
		map.put("deviceType", "02");
		map.put("cardtype", "1");
		map.put("cardid", AppUtils.getIdCard(SheHuibzkcxActivity.this));
		map.put("cardname", AppUtils.getUserName(SheHuibzkcxActivity.this));
		map.put("hospitalnum", "127.0.0.1");
		map.put("deviceName", AppUtils.getUserName(SheHuibzkcxActivity.this));
		map.put("yhbianma", "888");
		ApiEndpoint.API_SBK_ZKJDCX.newRequest(map, SheHuibzkcxActivity.this,
                SheHuibzkcxActivity.this).a();
	}
	@Override
	protected void onCreate2(Bundle savedInstanceState) {
		setContentView(R.layout.activity_shbzkcx);
		if (getIntent() != null) {
			queryType = getIntent().getIntExtra("where", -1);
		}
		nameText = (TextView) findViewById(R.id.tv_name);
		idText = (TextView) findViewById(R.id.tv_sfz);
		orgText = (TextView) findViewById(R.id.tv_sbjg);
		cardStatusLayout = (LinearLayout) findViewById(R.id.ll_zkzt);
		sbkStatusLayout = (LinearLayout) findViewById(R.id.ll_sbkzt);
		sbkStatusText = (TextView) findViewById(R.id.tv_sbkzt);
		cardStatusText = (TextView) findViewById(R.id.tv_zkzt);
		noticeDivider = findViewById(R.id.v_xxsm);
		noticeLayout = (LinearLayout) findViewById(R.id.ll_xxsm);
		noticeText = (TextView) findViewById(R.id.tv_xxsm);
	}


	@Override
	public void onRequestBegin(ApiEndpoint apiType) {
		super.onRequestBegin(apiType);
	}

	@Override
	public void onApiResponse(ApiEndpoint apiType, BaseEntity apiResponse) {
		super.onApiResponse(apiType, apiResponse);
		switch (apiType) {
		case API_SBK_ZKJDCX:
			// Only the DATA part of the body is checked; when it is empty, an empty view replaces
			// the results.
			ResponesTestData body = (ResponesTestData) apiResponse.body;

			if (!AppUtils.isEmpty(body.getDATA())) {
				// The id number is masked through maskMiddle and the name through maskText before
				// display; the organisation code becomes a name through DataModel only when it is
				// non-empty.
				idText.setText(AppUtils.maskMiddle(body.getDATA().getAKC147()));
				nameText.setText(AppUtils.maskText(body.getDATA().getAAC003(), 1, 0));
				if (!TextUtils.isEmpty(body.getDATA().getAAZ400()))
					orgText.setText(DataModel.getJG_Name(body.getDATA().getAAZ400()));
				if (!TextUtils.isEmpty(body.getDATA().getKPZT()))
					switch (body.getDATA().getKPZT()) {
					case "0":
						cardStatusText.setText("未进入制卡流程");
						break;
					case "1":
						cardStatusText.setText("已进入制卡流程");
						break;
					case "2":
						cardStatusText.setText("制卡完成等待领取");
						break;
					case "3":
						cardStatusText.setText("已领卡");
						break;
					}
				if (!TextUtils.isEmpty(body.getDATA().getAAE013()))
					noticeText.setText(body.getDATA().getAAE013());
				if (!TextUtils.isEmpty(body.getDATA().getAAZ502()))
					switch (body.getDATA().getAAZ502()) {
					case "0":
						sbkStatusText.setText("封存");
						break;
					case "1":
						sbkStatusText.setText("正常");
						break;
					case "2":
						sbkStatusText.setText("挂失");
						break;
					case "3":
						sbkStatusText.setText("应用锁定");
						break;
					case "4":
						sbkStatusText.setText("临时挂失");
						break;
					case "9":
						sbkStatusText.setText("注销");
						break;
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
	public boolean onApiFailure(ApiEndpoint apiType, int resultCode,
                                String errorMessage) {
		return super.onApiFailure(apiType, resultCode, errorMessage);
	}

	@Override
	public void onClick_(View view) {
		super.onClick_(view);
		switch (view.getId()) {
		// The refresh view sends the same query again without touching the layout.
		case R.id.tv_refresh:
			requestCardStatus();
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on each return to the screen: the title and visible rows follow queryType, then the
		// status is fetched again.
		resetTitleBar();
		if (queryType == 0) {
			setTitle("社保卡制卡进度查询");
			cardStatusLayout.setVisibility(View.VISIBLE);
			noticeDivider.setVisibility(View.VISIBLE);
			noticeLayout.setVisibility(View.VISIBLE);
			sbkStatusLayout.setVisibility(View.GONE);

		} else if (queryType == 1) {
			setTitle("社会保障卡状态查询");
			sbkStatusLayout.setVisibility(View.VISIBLE);
			noticeDivider.setVisibility(View.GONE);
			noticeLayout.setVisibility(View.GONE);
			cardStatusLayout.setVisibility(View.GONE);
		}
		requestCardStatus();
	}

}
