/*
 * Runs one of several insurance record queries in a single scrolling list. The query is picked
 * once in initViews from pageType, which also fills the year, month and day option lists and
 * writes a default date range into the filter header. The pickers opened by showPicker change the
 * header texts and the index fields that tell each picker where to open. The confirm button checks
 * that the start is not after the end, empties every result list, resets pageIndex to 1 and calls
 * requestData. onResponse appends the returned rows, shows and scrolls to the masked person header
 * on the first page, and raises pageIndex so onLoadMore can fetch later pages.
 */
package com.weltevex.meishan.activity.shbx;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtevo.CustomRecyclerView;
import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;
import com.weltevex.meishan.adapter.ShebaocxAdapter;
import com.weltevex.meishan.modal.BaseEntity;
import com.weltevex.meishan.modal.ResponesCxjmbgmxcxData;
import com.weltevex.meishan.modal.ResponesCxjmdyffxxcxData;
import com.weltevex.meishan.modal.ResponesCxjmylbxjfmxcxData;
import com.weltevex.meishan.modal.GsbxjfxxData;
import com.weltevex.meishan.bean.ProvinceBean;
import com.weltevex.meishan.modal.DataModel;
import com.weltevex.meishan.modal.ResponesJgbyljffmxcxData;
import com.weltevex.meishan.modal.ResponesCxnjjfmxcxData;
import com.weltevex.meishan.modal.SyebxjfxxData;
import com.weltevex.meishan.modal.SybxjfxxData;
import com.weltevex.meishan.modal.TuiXiudyffxxData;
import com.weltevex.meishan.modal.TuiXiudytzxxData;
import com.weltevex.meishan.modal.YangLaojfxxData;
import com.weltevex.meishan.modal.ResponesCxjmjbylbxcxData;
import com.weltevex.meishan.modal.ResponesYbzhbgmxcxData;
import com.weltevex.meishan.modal.YlbxjscxData;
import app.api.ApiEndpoint;
import app.util.AppUtils;
import com.lvfq.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One screen serves fourteen query pages, chosen by the int extra "WHERE" and kept in pageType.
 * Each pageType fixes the title, which filters are visible, which date format the pickers use,
 * which list the adapter shows and which ApiEndpoint is requested. String concatenation in setText is
 * used throughout, so the SetTextI18n lint check is suppressed for the whole class.
 */
@SuppressLint("SetTextI18n")
public class YbzhbgmxcxActivity extends BaseActivity implements CustomRecyclerView.LoadingListener {

	/**
	 * Holds headView as its header and the result rows below it. It reports load-more to
	 * onLoadMore, and handler message 1 scrolls it.
	 */
	private CustomRecyclerView recyclerView;
	/**
	 * Only onLoadMore makes this visible. onResponse, onRequestFinish and onRequestError each hide
	 * it again, and onLoadMore reads its visibility as the sign that a page is already being
	 * fetched.
	 */
	private TextView loadingText;
	/**
	 * Built once in initViews for the current pageType. Pages 0 and 10 build it without a list and
	 * hand it incomeList or changeIncomeList through setData when their first page arrives; every
	 * other page passes its list to the constructor.
	 */
	private ShebaocxAdapter adapter;

	/**
	 * Filter header inflated from item_selector_head and given to the adapter as its header.
	 * Because of this, personInfoLayout's y position is measured inside the list, and that is what
	 * the scroll in handler uses.
	 */
	private View headView;

	/**
	 * ylbLayout is hidden on every page except 0, 10 and 12, which are the pages with a type
	 * choice. personInfoLayout stays hidden until the first non-empty page of a query arrives.
	 * endTimeLayout is hidden only on page 4.
	 */
	private LinearLayout ylbLayout, personInfoLayout, startTimeLayout, endTimeLayout;
	/**
	 * Hidden together with endTimeLayout on page 4, where only a start year is chosen.
	 */
	private View divider;
	/**
	 * requestData and the confirm check read startTimeText and endTimeText, not the index fields,
	 * so those texts decide what is sent. rightText shows the chosen type and opens the type
	 * picker. leftText is relabelled on pages 10 and 12, and leftText1 on page 4.
	 */
	private TextView leftText1, leftText, rightText, confirmText, nameText, idText, startTimeText, endTimeText;

	/**
	 * Each of these fourteen lists gathers the rows of one page across all fetched pages.
	 * Responses only append to them, and the confirm button clears all of them before a new query.
	 * Both page 0 endpoints append to incomeList; setData then passes mode 0 or mode 5 depending
	 * on which endpoint answered.
	 */
	private List<ResponesYbzhbgmxcxData.DATA> incomeList = new ArrayList<>();
	/**
	 * Page 1 rows. The adapter is built with this list and mode 1, so responses only append and
	 * notify.
	 */
	private List<ResponesCxjmjbylbxcxData.DATA> payList = new ArrayList<>();
	/**
	 * Page 2 rows, adapter mode 2.
	 */
	private List<YangLaojfxxData.DATA> pensionList = new ArrayList<>();
	/**
	 * Page 3 rows, adapter mode 3, filled by API_USER_TXDYFFXXCX responses.
	 */
	private List<TuiXiudyffxxData.DATA> deferredList = new ArrayList<>();
	/**
	 * Page 4 rows, adapter mode 4. This page is queried by a single year.
	 */
	private List<TuiXiudytzxxData.DATA> adjustList = new ArrayList<>();
	/**
	 * Page 5 rows, adapter mode 7. The request for this page asks for 15 rows per page.
	 */
	private List<YlbxjscxData.DATA> medicalCompList = new ArrayList<>();
	/**
	 * Page 6 rows, adapter mode 8.
	 */
	private List<GsbxjfxxData.DATA> companyPayList = new ArrayList<>();
	/**
	 * Page 7 rows, adapter mode 9, filled by API_CX_SYJFXX responses.
	 */
	private List<SybxjfxxData.DATA> unemployPayList = new ArrayList<>();
	/**
	 * Page 8 rows, adapter mode 10, filled by API_CX_SYEJFXX responses.
	 */
	private List<SyebxjfxxData.DATA> unemployDetailList = new ArrayList<>();
	/**
	 * Page 9 rows, requested by start and end year in windows of ten rows computed from pageIndex.
	 * Adapter mode 11.
	 */
	private List<ResponesCxjmylbxjfmxcxData.DATA> residentPayList = new ArrayList<>();
	/**
	 * Page 10 rows. Income and expense responses both append here; the first page sets adapter
	 * mode 12 or 13 through setData.
	 */
	private List<ResponesCxjmbgmxcxData.DATA> changeIncomeList = new ArrayList<>();
	/**
	 * Page 11 rows, adapter mode 14.
	 */
	private List<ResponesCxjmdyffxxcxData.DATA> changeDyList = new ArrayList<>();
	/**
	 * Page 12 rows, adapter mode 15. They are filtered by the xztype sent from the selected type's
	 * description.
	 */
	private List<ResponesCxnjjfmxcxData.DATA> njList = new ArrayList<>();
	/**
	 * Page 13 rows, adapter mode 16.
	 */
	private List<ResponesJgbyljffmxcxData.DATA> jgbyList = new ArrayList<>();

	/**
	 * Each showPicker call replaces this with a new picker, so only the latest one is referenced.
	 */
	private OptionsPickerView pickerView;

	/**
	 * 页面值的来源
	 */
	private int pageType;

	/**
	 * Built with no looper argument, so it uses the looper of the thread that creates the
	 * activity, which is the main thread. That lets the callback move views. onResponse posts
	 * message 1 200 ms after making personInfoLayout visible, so getY is read only after that
	 * delay.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message message) {
			// Only message 1 has a case; any other what value falls through and returns false.
			switch (message.what) {
				case 1:
					// Scrolls so the person header lands just below the top. If personInfoLayout's
					// y is 300 and AppUtils.dip2px returns 60 for 20, the list scrolls down by
					// 240.
					recyclerView.smoothScrollBy(0, (int) (personInfoLayout.getY() - AppUtils.dip2px(YbzhbgmxcxActivity.this, 20.0F)));
					break;
			}
			// Returning false lets Handler also run its own handleMessage, which this anonymous
			// Handler leaves as the default.
			return false;
		}
	});

	/**
	 * pageType, the option lists, the default dates and the adapter exist only after initViews has
	 * run from here. Pickers, clicks and responses all depend on them.
	 */
	@Override
	protected void initLayout(Bundle savedInstanceState) {
		setContentView(R.layout.activity_ybzhbgmxcx);
		initViews();
	}

	/**
	 * 初始化界面
	 */
	private void initViews() {
		recyclerView = (CustomRecyclerView) findViewById(R.id.recycler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		// The activity is the load-more listener. onRefresh and onRefreshComplete are empty, so
		// only onLoadMore does any work.
		recyclerView.setLoadingListener(this);

		loadingText = (TextView) findViewById(R.id.tv_loading);

		// Inflated with no parent; adapter.setHeaderView below is what places it in the list.
		headView = View.inflate(this, R.layout.item_selector_head, null);
		leftText1 = (TextView) headView.findViewById(R.id.tv_left1);
		startTimeLayout = (LinearLayout) headView.findViewById(R.id.ll_startTime);
		divider = headView.findViewById(R.id.v_diver);
		endTimeLayout = (LinearLayout) headView.findViewById(R.id.ll_endTime);
		ylbLayout = (LinearLayout) headView.findViewById(R.id.ll_yllb);
		personInfoLayout = (LinearLayout) headView.findViewById(R.id.ll_grxx);
		// Hidden until a first page with rows arrives. The confirm button hides it again for each
		// new query.
		personInfoLayout.setVisibility(View.GONE);
		nameText = (TextView) headView.findViewById(R.id.tv_name);
		idText = (TextView) headView.findViewById(R.id.tv_sfzh);
		startTimeText = (TextView) headView.findViewById(R.id.tv_starttime);
		// The four clickable header views register the activity as their click listener; onClick_
		// below switches on their ids.
		startTimeText.setOnClickListener(this);
		endTimeText = (TextView) headView.findViewById(R.id.tv_endtime);
		endTimeText.setOnClickListener(this);
		leftText = (TextView) headView.findViewById(R.id.tv_left);
		rightText = (TextView) headView.findViewById(R.id.tv_right);
		// Default label for pages 0 and 10, where selectedTypeIndex 0 is the "收入" option added
		// first. Page 12 overwrites it with its own first option.
		rightText.setText("收入");
		rightText.setOnClickListener(this);
		confirmText = (TextView) headView.findViewById(R.id.btn_confirm);
		confirmText.setOnClickListener(this);

		// Without an intent, pageType keeps its field default of 0. Every branch below depends on
		// this value, and pageType is not changed anywhere after this point.
		Intent intent = getIntent();
		if(intent != null) {
			pageType = intent.getIntExtra("WHERE", -1);
		}
		// Page 0 queries by year-month with an income or expense type. Its adapter gets no list
		// until onResponse.
		if(pageType == 0) {
			setTitle("医疗保险账户变更明细查询");
			// Fills yearOptions and, for each year, its month list. The code below always indexes
			// these lists from the end and takes the last year as the default end year.
			DataModel.initTime(yearOptions, monthOptions);
			// Cleared before adding, so typeOptions holds exactly these two choices. requestData
			// and refreshDateText compare their descriptions with "0" and "5".
			if(typeOptions != null && typeOptions.size() > 0) {
				typeOptions.clear();
			}
			typeOptions.add(new ProvinceBean(0, "收入"));
			typeOptions.add(new ProvinceBean(5, "支出"));
			// The default start is itemsPerGroup entries before the end, counting both ends. If
			// the last year has 7 month entries, 7 / 4 = 1, so the start is index 7 - 4 = 3 of
			// that year and the end is index 6.
			if(monthOptions.get(yearOptions.size() - 1).size()/itemsPerGroup >= 1) {
				startTimeText.setText(yearOptions.get(yearOptions.size() - 1).getPickerViewText() + "-" + monthOptions.get(yearOptions.size() - 1).get(monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup).getPickerViewText());
				// The indexes are set together with the text, so the start picker opens on the
				// month the text shows.
				startGroupIndex = yearOptions.size() - 1;
				startItemIndex = monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup;
			} else {
				// This branch covers a last year with fewer than four entries. With 2 entries, 2 /
				// 4 = 0, so the start moves back one year: if that year has 12 entries, the index
				// is 12 - |2 - 4| = 10. Entries 10 and 11 there plus 0 and 1 of the last year make
				// four. This needs at least two years in yearOptions.
				startTimeText.setText(yearOptions.get(yearOptions.size() - 2).getPickerViewText() + "-" + monthOptions.get(yearOptions.size() - 2).get(monthOptions.get(yearOptions.size() - 2).size() - Math.abs(monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup)).getPickerViewText());
				startGroupIndex = yearOptions.size() - 2;
				startItemIndex = monthOptions.get(yearOptions.size() - 2).size() - Math.abs(monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup);
			}
			// The end text is the last month entry of the last year.
			endTimeText.setText(yearOptions.get(yearOptions.size() - 1).getPickerViewText() + "-" + monthOptions.get(yearOptions.size() - 1).get(monthOptions.get(yearOptions.size() - 1).size() - 1).getPickerViewText());
			endGroupIndex = yearOptions.size() - 1;
			endItemIndex = monthOptions.get(yearOptions.size() - 1).size();
			// Constructed without a list. onResponse calls setData with incomeList and mode 0 or 5
			// on the first page.
			adapter = new ShebaocxAdapter(this);
			adapter.setHeaderView(headView);
			recyclerView.setAdapter(adapter);
		} else if(pageType == 1) {
			// Page 1 has no type choice, so ylbLayout is hidden and the default month range is
			// computed the same way as on page 0.
			setTitle("医疗保险缴费信息查询");
			DataModel.initTime(yearOptions, monthOptions);
			ylbLayout.setVisibility(View.GONE);
			// Same four-entry default start as page 0, with the same fallback into the previous
			// year.
			if(monthOptions.get(yearOptions.size() - 1).size()/itemsPerGroup >= 1) {
				startTimeText.setText(yearOptions.get(yearOptions.size() - 1).getPickerViewText() + "-" + monthOptions.get(yearOptions.size() - 1).get(monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup).getPickerViewText());
				startGroupIndex = yearOptions.size() - 1;
				startItemIndex = monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup;
			} else {
				startTimeText.setText(yearOptions.get(yearOptions.size() - 2).getPickerViewText() + "-" + monthOptions.get(yearOptions.size() - 2).get(monthOptions.get(yearOptions.size() - 2).size() - Math.abs(monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup)).getPickerViewText());
				startGroupIndex = yearOptions.size() - 2;
				startItemIndex = monthOptions.get(yearOptions.size() - 2).size() - Math.abs(monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup);
			}
			endTimeText.setText(yearOptions.get(yearOptions.size() - 1).getPickerViewText() + "-" + monthOptions.get(yearOptions.size() - 1).get(monthOptions.get(yearOptions.size() - 1).size() - 1).getPickerViewText());
			endGroupIndex = yearOptions.size() - 1;
			endItemIndex = monthOptions.get(yearOptions.size() - 1).size();
			// Mode 1 with payList, so the API_YB_JFXXCX case in onResponse only needs to append
			// and notify.
			adapter = new ShebaocxAdapter(this, payList, 1);
			adapter.setHeaderView(headView);
			recyclerView.setAdapter(adapter);
		} else if(pageType == 2) {
			// Page 2 uses the month range and no type choice.
			setTitle("养老保险缴费信息查询");
			DataModel.initTime(yearOptions, monthOptions);
			ylbLayout.setVisibility(View.GONE);
			if(monthOptions.get(yearOptions.size() - 1).size()/itemsPerGroup >= 1) {
				startTimeText.setText(yearOptions.get(yearOptions.size() - 1).getPickerViewText() + "-" + monthOptions.get(yearOptions.size() - 1).get(monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup).getPickerViewText());
				startGroupIndex = yearOptions.size() - 1;
				startItemIndex = monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup;
			} else {
				startTimeText.setText(yearOptions.get(yearOptions.size() - 2).getPickerViewText() + "-" + monthOptions.get(yearOptions.size() - 2).get(monthOptions.get(yearOptions.size() - 2).size() - Math.abs(monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup)).getPickerViewText());
				startGroupIndex = yearOptions.size() - 2;
				startItemIndex = monthOptions.get(yearOptions.size() - 2).size() - Math.abs(monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup);
			}
			endTimeText.setText(yearOptions.get(yearOptions.size() - 1).getPickerViewText() + "-" + monthOptions.get(yearOptions.size() - 1).get(monthOptions.get(yearOptions.size() - 1).size() - 1).getPickerViewText());
			endGroupIndex = yearOptions.size() - 1;
			endItemIndex = monthOptions.get(yearOptions.size() - 1).size();
			// pensionList with mode 2; rows arrive through API_USER_YANGLAOJFXXCX.
			adapter = new ShebaocxAdapter(this, pensionList, 2);
			adapter.setHeaderView(headView);
			recyclerView.setAdapter(adapter);
		} else if (pageType == 3) {
			// Page 3 uses the month range and no type choice.
			setTitle("退休职工待遇发放信息查询");
			DataModel.initTime(yearOptions, monthOptions);
			ylbLayout.setVisibility(View.GONE);
			if(monthOptions.get(yearOptions.size() - 1).size()/itemsPerGroup >= 1) {
				startTimeText.setText(yearOptions.get(yearOptions.size() - 1).getPickerViewText() + "-" + monthOptions.get(yearOptions.size() - 1).get(monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup).getPickerViewText());
				startGroupIndex = yearOptions.size() - 1;
				startItemIndex = monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup;
			} else {
				startTimeText.setText(yearOptions.get(yearOptions.size() - 2).getPickerViewText() + "-" + monthOptions.get(yearOptions.size() - 2).get(monthOptions.get(yearOptions.size() - 2).size() - Math.abs(monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup)).getPickerViewText());
				startGroupIndex = yearOptions.size() - 2;
				startItemIndex = monthOptions.get(yearOptions.size() - 2).size() - Math.abs(monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup);
			}
			endTimeText.setText(yearOptions.get(yearOptions.size() - 1).getPickerViewText() + "-" + monthOptions.get(yearOptions.size() - 1).get(monthOptions.get(yearOptions.size() - 1).size() - 1).getPickerViewText());
			endGroupIndex = yearOptions.size() - 1;
			endItemIndex = monthOptions.get(yearOptions.size() - 1).size();
			// deferredList with mode 3; rows arrive through API_USER_TXDYFFXXCX.
			adapter = new ShebaocxAdapter(this, deferredList, 3);
			adapter.setHeaderView(headView);
			recyclerView.setAdapter(adapter);
		} else if (pageType == 4) {
			// Page 4 is year-only. Only the start year is shown, and requestData sends it as
			// "year".
			setTitle("退休职工待遇调整信息查询");
			ylbLayout.setVisibility(View.GONE);
			leftText1.setText("年份");
			// Fills only yearOptions; monthOptions stays empty on this page, so the month pickers
			// are never opened here.
			DataModel.initYears(yearOptions);
			// On this page endGroupIndex, not startGroupIndex, holds the start year's index,
			// because showPicker(4) opens at it and its listener writes startTimeText from it.
			endGroupIndex = yearOptions.size() - 1;
			startTimeText.setText(yearOptions.get(endGroupIndex).getPickerViewText());
			// The hidden end keeps the last year, so the confirm button's start/end check has a number.
			endTimeText.setText(startTimeText.getText());
			endTimeLayout.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
			// adjustList with mode 4. The confirm check still reads endTimeText, which is hidden
			// but still holds text.
			adapter = new ShebaocxAdapter(this, adjustList, 4);
			adapter.setHeaderView(headView);
			recyclerView.setAdapter(adapter);
		} else if (pageType == 5) {
			// Page 5 uses the month range. Its request also sends a page size of 15.
			setTitle("医疗保险结算查询");
			DataModel.initTime(yearOptions, monthOptions);
			ylbLayout.setVisibility(View.GONE);
			if(monthOptions.get(yearOptions.size() - 1).size()/itemsPerGroup >= 1) {
				startTimeText.setText(yearOptions.get(yearOptions.size() - 1).getPickerViewText() + "-" + monthOptions.get(yearOptions.size() - 1).get(monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup).getPickerViewText());
				startGroupIndex = yearOptions.size() - 1;
				startItemIndex = monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup;
			} else {
				startTimeText.setText(yearOptions.get(yearOptions.size() - 2).getPickerViewText() + "-" + monthOptions.get(yearOptions.size() - 2).get(monthOptions.get(yearOptions.size() - 2).size() - Math.abs(monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup)).getPickerViewText());
				startGroupIndex = yearOptions.size() - 2;
				startItemIndex = monthOptions.get(yearOptions.size() - 2).size() - Math.abs(monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup);
			}
			endTimeText.setText(yearOptions.get(yearOptions.size() - 1).getPickerViewText() + "-" + monthOptions.get(yearOptions.size() - 1).get(monthOptions.get(yearOptions.size() - 1).size() - 1).getPickerViewText());
			endGroupIndex = yearOptions.size() - 1;
			endItemIndex = monthOptions.get(yearOptions.size() - 1).size();
			// medicalCompList goes with mode 7; the adapter mode number differs from pageType from
			// this page on.
			adapter = new ShebaocxAdapter(this, medicalCompList, 7);
			adapter.setHeaderView(headView);
			recyclerView.setAdapter(adapter);
		} else if (pageType == 6) {
			// Page 6 uses the month range and no type choice.
			setTitle("工伤保险缴费信息查询");
			DataModel.initTime(yearOptions, monthOptions);
			ylbLayout.setVisibility(View.GONE);
			if(monthOptions.get(yearOptions.size() - 1).size()/itemsPerGroup >= 1) {
				startTimeText.setText(yearOptions.get(yearOptions.size() - 1).getPickerViewText() + "-" + monthOptions.get(yearOptions.size() - 1).get(monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup).getPickerViewText());
				startGroupIndex = yearOptions.size() - 1;
				startItemIndex = monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup;
			} else {
				startTimeText.setText(yearOptions.get(yearOptions.size() - 2).getPickerViewText() + "-" + monthOptions.get(yearOptions.size() - 2).get(monthOptions.get(yearOptions.size() - 2).size() - Math.abs(monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup)).getPickerViewText());
				startGroupIndex = yearOptions.size() - 2;
				startItemIndex = monthOptions.get(yearOptions.size() - 2).size() - Math.abs(monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup);
			}
			endTimeText.setText(yearOptions.get(yearOptions.size() - 1).getPickerViewText() + "-" + monthOptions.get(yearOptions.size() - 1).get(monthOptions.get(yearOptions.size() - 1).size() - 1).getPickerViewText());
			endGroupIndex = yearOptions.size() - 1;
			endItemIndex = monthOptions.get(yearOptions.size() - 1).size();
			// companyPayList with mode 8, filled by API_CX_GSJFXX.
			adapter = new ShebaocxAdapter(this, companyPayList, 8);
			adapter.setHeaderView(headView);
			recyclerView.setAdapter(adapter);
		} else if (pageType == 7) {
			// Page 7 uses the month range and no type choice.
			setTitle("生育保险缴费信息查询");
			DataModel.initTime(yearOptions, monthOptions);
			ylbLayout.setVisibility(View.GONE);
			if(monthOptions.get(yearOptions.size() - 1).size()/itemsPerGroup >= 1) {
				startTimeText.setText(yearOptions.get(yearOptions.size() - 1).getPickerViewText() + "-" + monthOptions.get(yearOptions.size() - 1).get(monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup).getPickerViewText());
				startGroupIndex = yearOptions.size() - 1;
				startItemIndex = monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup;
			} else {
				startTimeText.setText(yearOptions.get(yearOptions.size() - 2).getPickerViewText() + "-" + monthOptions.get(yearOptions.size() - 2).get(monthOptions.get(yearOptions.size() - 2).size() - Math.abs(monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup)).getPickerViewText());
				startGroupIndex = yearOptions.size() - 2;
				startItemIndex = monthOptions.get(yearOptions.size() - 2).size() - Math.abs(monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup);
			}
			endTimeText.setText(yearOptions.get(yearOptions.size() - 1).getPickerViewText() + "-" + monthOptions.get(yearOptions.size() - 1).get(monthOptions.get(yearOptions.size() - 1).size() - 1).getPickerViewText());
			endGroupIndex = yearOptions.size() - 1;
			endItemIndex = monthOptions.get(yearOptions.size() - 1).size();
			// unemployPayList with mode 9, filled by API_CX_SYJFXX.
			adapter = new ShebaocxAdapter(this, unemployPayList, 9);
			adapter.setHeaderView(headView);
			recyclerView.setAdapter(adapter);
		} else if (pageType == 8) {
			// Page 8 uses the month range and no type choice.
			setTitle("失业保险缴费信息查询");
			DataModel.initTime(yearOptions, monthOptions);
			ylbLayout.setVisibility(View.GONE);
			if(monthOptions.get(yearOptions.size() - 1).size()/itemsPerGroup >= 1) {
				startTimeText.setText(yearOptions.get(yearOptions.size() - 1).getPickerViewText() + "-" + monthOptions.get(yearOptions.size() - 1).get(monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup).getPickerViewText());
				startGroupIndex = yearOptions.size() - 1;
				startItemIndex = monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup;
			} else {
				startTimeText.setText(yearOptions.get(yearOptions.size() - 2).getPickerViewText() + "-" + monthOptions.get(yearOptions.size() - 2).get(monthOptions.get(yearOptions.size() - 2).size() - Math.abs(monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup)).getPickerViewText());
				startGroupIndex = yearOptions.size() - 2;
				startItemIndex = monthOptions.get(yearOptions.size() - 2).size() - Math.abs(monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup);
			}
			endTimeText.setText(yearOptions.get(yearOptions.size() - 1).getPickerViewText() + "-" + monthOptions.get(yearOptions.size() - 1).get(monthOptions.get(yearOptions.size() - 1).size() - 1).getPickerViewText());
			endGroupIndex = yearOptions.size() - 1;
			endItemIndex = monthOptions.get(yearOptions.size() - 1).size();
			// unemployDetailList with mode 10, filled by API_CX_SYEJFXX.
			adapter = new ShebaocxAdapter(this, unemployDetailList, 10);
			adapter.setHeaderView(headView);
			recyclerView.setAdapter(adapter);
		} else if (pageType == 9) {
			// Page 9 is queried by a start year and an end year, both shown, with no month or
			// type.
			setTitle("城乡居民养老保险缴费明细查询");
			ylbLayout.setVisibility(View.GONE);
			DataModel.initYears(yearOptions);
			// Both ends default to the last year, so the first query covers one year.
			startTimeText.setText(yearOptions.get(yearOptions.size() - 1).getPickerViewText());
			endTimeText.setText(yearOptions.get(yearOptions.size() - 1).getPickerViewText());
			// The index roles are crossed on this page. endGroupIndex backs the start picker
			// (showPicker 4) and startItemIndex backs the end picker (showPicker 6), because those
			// listeners write startTimeText and endTimeText from them.
			endGroupIndex = yearOptions.size() - 1;
			startItemIndex = yearOptions.size() - 1;
			// residentPayList with mode 11. Requests use startrow and endrow windows instead of a
			// pageIndex field.
			adapter = new ShebaocxAdapter(this, residentPayList, 11);
			adapter.setHeaderView(headView);
			recyclerView.setAdapter(adapter);
		} else if (pageType == 10) {
			// Page 10 has a type choice that switches the dates between day and month precision.
			setTitle("城乡居民变更明细查询");
			// The three-argument form also fills dayOptions; page 10 is the only page that does.
			DataModel.initTime(yearOptions, monthOptions, dayOptions);
			leftText.setText("变更类型");
			if(typeOptions != null && typeOptions.size() > 0) {
				typeOptions.clear();
			}
			typeOptions.add(new ProvinceBean(0, "收入"));
			typeOptions.add(new ProvinceBean(5, "支出"));
			// Writes the default range for the selected type. The day-precision branch runs when
			// the type's description is "0".
			refreshDateText();
			// Constructed without a list. onResponse supplies changeIncomeList with mode 12 or 13
			// on the first page.
			adapter = new ShebaocxAdapter(this);
			adapter.setHeaderView(headView);
			recyclerView.setAdapter(adapter);
		} else if (pageType == 11) {
			// Page 11 uses the month range and no type choice.
			setTitle("城乡居民待遇发放信息查询");
			DataModel.initTime(yearOptions, monthOptions);
			ylbLayout.setVisibility(View.GONE);
			if(monthOptions.get(yearOptions.size() - 1).size()/itemsPerGroup >= 1) {
				startTimeText.setText(yearOptions.get(yearOptions.size() - 1).getPickerViewText() + "-" + monthOptions.get(yearOptions.size() - 1).get(monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup).getPickerViewText());
				startGroupIndex = yearOptions.size() - 1;
				startItemIndex = monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup;
			} else {
				startTimeText.setText(yearOptions.get(yearOptions.size() - 2).getPickerViewText() + "-" + monthOptions.get(yearOptions.size() - 2).get(monthOptions.get(yearOptions.size() - 2).size() - Math.abs(monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup)).getPickerViewText());
				startGroupIndex = yearOptions.size() - 2;
				startItemIndex = monthOptions.get(yearOptions.size() - 2).size() - Math.abs(monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup);
			}
			endTimeText.setText(yearOptions.get(yearOptions.size() - 1).getPickerViewText() + "-" + monthOptions.get(yearOptions.size() - 1).get(monthOptions.get(yearOptions.size() - 1).size() - 1).getPickerViewText());
			endGroupIndex = yearOptions.size() - 1;
			endItemIndex = monthOptions.get(yearOptions.size() - 1).size();
			// changeDyList with mode 14, filled by API_CX_CJDYFFCX.
			adapter = new ShebaocxAdapter(this, changeDyList, 14);
			adapter.setHeaderView(headView);
			recyclerView.setAdapter(adapter);
		} else if (pageType == 12) {
			// Page 12 has a type choice whose description is sent as xztype. Its dates stay at
			// month precision.
			setTitle("机关或职业年金缴费明细查询");
			DataModel.initTime(yearOptions, monthOptions);
			leftText.setText("险种类型");
			if(typeOptions != null && typeOptions.size() > 0) {
				typeOptions.clear();
			}
			// These two options replace the income and expense pair used on pages 0 and 10.
			typeOptions.add(new ProvinceBean(120, "机关保"));
			typeOptions.add(new ProvinceBean(180, "职业年金"));
			// Shows the option at selectedTypeIndex, which is 0 at this point, so the label
			// matches what requestData will send.
			rightText.setText(typeOptions.get(selectedTypeIndex).getPickerViewText());
			if(monthOptions.get(yearOptions.size() - 1).size()/itemsPerGroup >= 1) {
				startTimeText.setText(yearOptions.get(yearOptions.size() - 1).getPickerViewText() + "-" + monthOptions.get(yearOptions.size() - 1).get(monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup).getPickerViewText());
				startGroupIndex = yearOptions.size() - 1;
				startItemIndex = monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup;
			} else {
				startTimeText.setText(yearOptions.get(yearOptions.size() - 2).getPickerViewText() + "-" + monthOptions.get(yearOptions.size() - 2).get(monthOptions.get(yearOptions.size() - 2).size() - Math.abs(monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup)).getPickerViewText());
				startGroupIndex = yearOptions.size() - 2;
				startItemIndex = monthOptions.get(yearOptions.size() - 2).size() - Math.abs(monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup);
			}
			endTimeText.setText(yearOptions.get(yearOptions.size() - 1).getPickerViewText() + "-" + monthOptions.get(yearOptions.size() - 1).get(monthOptions.get(yearOptions.size() - 1).size() - 1).getPickerViewText());
			endGroupIndex = yearOptions.size() - 1;
			endItemIndex = monthOptions.get(yearOptions.size() - 1).size();
			// njList with mode 15, filled by API_CX_NJJFMX.
			adapter = new ShebaocxAdapter(this, njList, 15);
			adapter.setHeaderView(headView);
			recyclerView.setAdapter(adapter);
		} else if (pageType == 13) {
			// Page 13 uses the month range and no type choice.
			setTitle("机关养老金发放明细查询");
			DataModel.initTime(yearOptions, monthOptions);
			ylbLayout.setVisibility(View.GONE);
			if(monthOptions.get(yearOptions.size() - 1).size()/itemsPerGroup >= 1) {
				startTimeText.setText(yearOptions.get(yearOptions.size() - 1).getPickerViewText() + "-" + monthOptions.get(yearOptions.size() - 1).get(monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup).getPickerViewText());
				startGroupIndex = yearOptions.size() - 1;
				startItemIndex = monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup;
			} else {
				startTimeText.setText(yearOptions.get(yearOptions.size() - 2).getPickerViewText() + "-" + monthOptions.get(yearOptions.size() - 2).get(monthOptions.get(yearOptions.size() - 2).size() - Math.abs(monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup)).getPickerViewText());
				startGroupIndex = yearOptions.size() - 2;
				startItemIndex = monthOptions.get(yearOptions.size() - 2).size() - Math.abs(monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup);
			}
			endTimeText.setText(yearOptions.get(yearOptions.size() - 1).getPickerViewText() + "-" + monthOptions.get(yearOptions.size() - 1).get(monthOptions.get(yearOptions.size() - 1).size() - 1).getPickerViewText());
			endGroupIndex = yearOptions.size() - 1;
			endItemIndex = monthOptions.get(yearOptions.size() - 1).size();
			// jgbyList with mode 16, filled by API_CX_JGBYLJFFMX.
			adapter = new ShebaocxAdapter(this, jgbyList, 16);
			adapter.setHeaderView(headView);
			recyclerView.setAdapter(adapter);
		}
	}

	/**
	 * 开始时间默认比结束时间向前推的月数
	 */
	private int itemsPerGroup = 4;

	/**
	 * Page to request next. It starts at 1, grows by one for each page that returns rows, and is
	 * reset to 1 by the confirm button and by a change of type.
	 */
	private int pageIndex = 1;

	/**
	 * 开始时间
	 */
	private int startGroupIndex = 0, startItemIndex = 0, startSubIndex = 0;

	/**
	 * 结束时间
	 */
	private int endGroupIndex = 0, endItemIndex = 0, endSubIndex = 0;

	/**
	 * Index into typeOptions of the chosen type. It starts at 0, the first option initViews adds.
	 * requestData, refreshDateText and onClick_ read that option's description.
	 */
	private int selectedTypeIndex = 0;

	private int spareIndex = 0;

	/**
	 * 选项数据集
	 */
	private ArrayList<ProvinceBean> typeOptions = new ArrayList<>();

	/**
	 * Years, the first column of every picker. Year-only pages 4 and 9 use this list alone, and
	 * the last entry is the default end year.
	 */
	private ArrayList<ProvinceBean> yearOptions = new ArrayList<>();

	/**
	 * monthOptions.get(i) lists the months of yearOptions.get(i). The last year's list may hold
	 * fewer than four entries, which the default-start branches handle.
	 */
	private ArrayList<ArrayList<ProvinceBean>> monthOptions = new ArrayList<>();

	/**
	 * Third picker column, filled only on page 10. dayOptions.get(i).get(j) lists the days of
	 * month j of year i.
	 */
	private ArrayList<ArrayList<ArrayList<ProvinceBean>>> dayOptions = new ArrayList<>();

	/**
	 * 根据所选类型刷新起止日期
	 */
	public void refreshDateText() {
		// Changes the dates only in two cases: page 10 with type "0", or any page whose selected
		// description is "5". In every other case, for example page 0 with type "0", the texts and
		// indexes are left as they are.
		if(pageType == 10 && typeOptions.get(selectedTypeIndex).getDescription().equals("0")) {
			// Index of the final day of the final month of the last year. The end text below uses
			// that same day.
			int maxDayIndex = dayOptions.get(yearOptions.size() - 1).get(monthOptions.get(yearOptions.size() - 1).size() - 1).size() - 1;
			if(monthOptions.get(yearOptions.size() - 1).size()/itemsPerGroup >= 1) {
				// The start day is the smaller of maxDayIndex and the start month's own last
				// index, so the day position carries over but stays within a shorter month. With
				// maxDayIndex 14 and a start month whose last index is 29, the start gets index
				// 14; with maxDayIndex 30, it gets 29.
				if(dayOptions.get(yearOptions.size() - 1).get(monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup).size() - 1 < maxDayIndex) {
					startTimeText.setText(yearOptions.get(yearOptions.size() - 1).getPickerViewText() + "-" + monthOptions.get(yearOptions.size() - 1).get(monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup).getPickerViewText() + "-" + dayOptions.get(yearOptions.size() - 1).get(monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup).get(dayOptions.get(yearOptions.size() - 1).get(monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup).size() - 1).getPickerViewText());
					startSubIndex = dayOptions.get(yearOptions.size() - 1).get(monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup).size() - 1;
				} else {
					startTimeText.setText(yearOptions.get(yearOptions.size() - 1).getPickerViewText() + "-" + monthOptions.get(yearOptions.size() - 1).get(monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup).getPickerViewText() + "-" + dayOptions.get(yearOptions.size() - 1).get(monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup).get(maxDayIndex).getPickerViewText());
					startSubIndex = maxDayIndex;
				}
				startGroupIndex = yearOptions.size() - 1;
				startItemIndex = monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup;
			} else {
				// Same smaller-index rule for a start month that falls in the year before the last
				// one.
				if(dayOptions.get(yearOptions.size() - 2).get(monthOptions.get(yearOptions.size() - 2).size() - Math.abs(monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup)).size() - 1 < maxDayIndex) {
					startTimeText.setText(yearOptions.get(yearOptions.size() - 2).getPickerViewText() + "-" + monthOptions.get(yearOptions.size() - 2).get(monthOptions.get(yearOptions.size() - 2).size() - Math.abs(monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup)).getPickerViewText() + "-" + dayOptions.get(yearOptions.size() - 2).get(monthOptions.get(yearOptions.size() - 2).size() - Math.abs(monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup)).get(dayOptions.get(yearOptions.size() - 2).get(monthOptions.get(yearOptions.size() - 2).size() - Math.abs(monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup)).size() - 1).getPickerViewText());
					startSubIndex = dayOptions.get(yearOptions.size() - 2).get(monthOptions.get(yearOptions.size() - 2).size() - Math.abs(monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup)).size() - 1;
				} else {
					startTimeText.setText(yearOptions.get(yearOptions.size() - 2).getPickerViewText() + "-" + monthOptions.get(yearOptions.size() - 2).get(monthOptions.get(yearOptions.size() - 2).size() - Math.abs(monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup)).getPickerViewText() + "-" + dayOptions.get(yearOptions.size() - 2).get(monthOptions.get(yearOptions.size() - 2).size() - Math.abs(monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup)).get(maxDayIndex).getPickerViewText());
					startSubIndex = maxDayIndex;
				}
				startGroupIndex = yearOptions.size() - 2;
				startItemIndex = monthOptions.get(yearOptions.size() - 2).size() - Math.abs(monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup);
			}
			// The end moves to the last day of the last month. The exact indexes below let picker
			// 5 open on it.
			endTimeText.setText(yearOptions.get(yearOptions.size() - 1).getPickerViewText() + "-" + monthOptions.get(yearOptions.size() - 1).get(monthOptions.get(yearOptions.size() - 1).size() - 1).getPickerViewText() + "-" + dayOptions.get(yearOptions.size() - 1).get(monthOptions.get(yearOptions.size() - 1).size() - 1).get(dayOptions.get(yearOptions.size() - 1).get(monthOptions.get(yearOptions.size() - 1).size() - 1).size() - 1).getPickerViewText());
			endGroupIndex = yearOptions.size() - 1;
			endItemIndex = monthOptions.get(yearOptions.size() - 1).size() - 1;
			endSubIndex = dayOptions.get(yearOptions.size() - 1).get(monthOptions.get(yearOptions.size() - 1).size() - 1).size() - 1;
		} else if(typeOptions.get(selectedTypeIndex).getDescription().equals("5")) {
			if(monthOptions.get(yearOptions.size() - 1).size()/itemsPerGroup >= 1) {
				startTimeText.setText(yearOptions.get(yearOptions.size() - 1).getPickerViewText() + "-" + monthOptions.get(yearOptions.size() - 1).get(monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup).getPickerViewText());
				startGroupIndex = yearOptions.size() - 1;
				startItemIndex = monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup;
			} else {
				startTimeText.setText(yearOptions.get(yearOptions.size() - 2).getPickerViewText() + "-" + monthOptions.get(yearOptions.size() - 2).get(monthOptions.get(yearOptions.size() - 2).size() - Math.abs(monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup)).getPickerViewText());
				startGroupIndex = yearOptions.size() - 2;
				startItemIndex = monthOptions.get(yearOptions.size() - 2).size() - Math.abs(monthOptions.get(yearOptions.size() - 1).size() - itemsPerGroup);
			}
			endTimeText.setText(yearOptions.get(yearOptions.size() - 1).getPickerViewText() + "-" + monthOptions.get(yearOptions.size() - 1).get(monthOptions.get(yearOptions.size() - 1).size() - 1).getPickerViewText());
			endGroupIndex = yearOptions.size() - 1;
			endItemIndex = monthOptions.get(yearOptions.size() - 1).size();
		}
	}

	/**
	 * 点击事件处理
	 */
	@Override
	public void onClick_(View view) {
		// Picks a picker type from pageType and, on page 10, from the selected type's description,
		// then runs the confirm check on btn_confirm.
		switch (view.getId()) {
			case R.id.tv_starttime:
				// Every month-precision page opens picker 0, preselected at startGroupIndex and
				// startItemIndex. Page 0 keeps month precision for both of its types.
				if(pageType == 0 || pageType == 1 || pageType == 2 || pageType == 3 || pageType == 5 || pageType == 6 || pageType == 7 || pageType == 8 || pageType == 11 || pageType == 12 || pageType == 13) {
					showPicker(0);
				} else if(pageType == 10) {
					if(typeOptions.get(selectedTypeIndex).getDescription().equals("0")) {
						showPicker(3);
					} else if(typeOptions.get(selectedTypeIndex).getDescription().equals("5")) {
						showPicker(0);
					}
				} else if (pageType == 4 || pageType == 9) {
					showPicker(4);
				}
				break;
			case R.id.tv_endtime:
				// End date: picker 5 or 1 on page 10 by type, picker 6 for page 9's end year, and
				// picker 1 for every other page.
				if(pageType == 10) {
					if(typeOptions.get(selectedTypeIndex).getDescription().equals("0")) {
						showPicker(5);
					} else if(typeOptions.get(selectedTypeIndex).getDescription().equals("5")) {
						showPicker(1);
					}
				} else if (pageType == 9) {
					showPicker(6);
				} else {
					showPicker(1);
				}
				break;
			// The type picker opens for any page; its choice resets pageIndex and reruns
			// refreshDateText.
			case R.id.tv_right:
				showPicker(2);
				break;
			case R.id.btn_confirm:
				// Compares the two texts as ints after removing "-". Equal values pass; only a
				// start after the end is refused. If the texts read 2019-11 and 2020-02, 201911 is
				// compared with 202002. An eight-digit day value such as 20200105 still fits in an
				// int.
				if((Integer.parseInt(startTimeText.getText().toString().trim().replace("-", "")) > Integer.parseInt(endTimeText.getText().toString().trim().replace("-", "")))) {
					AppUtils.showToast(getApplicationContext(),"开始时间大于结束时间，请重新选择");
				} else {
					// All lists are cleared whatever the page, so no rows from an earlier query
					// stay in the list the adapter shows.
					if(incomeList != null && incomeList.size() > 0) {
						incomeList.clear();
					}
					if(payList != null && payList.size() > 0) {
						payList.clear();
					}
					if(pensionList != null && pensionList.size() > 0) {
						pensionList.clear();
					}
					if(deferredList != null && deferredList.size() > 0) {
						deferredList.clear();
					}
					if(adjustList != null && adjustList.size() > 0) {
						adjustList.clear();
					}
					if(medicalCompList != null && medicalCompList.size() > 0) {
						medicalCompList.clear();
					}
					if(companyPayList != null && companyPayList.size() > 0) {
						companyPayList.clear();
					}
					if(unemployPayList != null && unemployPayList.size() > 0) {
						unemployPayList.clear();
					}
					if(unemployDetailList != null && unemployDetailList.size() > 0) {
						unemployDetailList.clear();
					}
					if(residentPayList != null && residentPayList.size() > 0) {
						residentPayList.clear();
					}
					if(changeIncomeList != null && changeIncomeList.size() > 0) {
						changeIncomeList.clear();
					}
					if(changeDyList != null && changeDyList.size() > 0) {
						changeDyList.clear();
					}
					if(njList != null && njList.size() > 0) {
						njList.clear();
					}
					if(jgbyList != null && jgbyList.size() > 0) {
						jgbyList.clear();
					}
					// With pageIndex back at 1, requestData asks for the first page, and
					// onLoadMore stays blocked until a first page with rows arrives.
					pageIndex = 1;
					// Hidden so the first page of the new result fills it again and scrolls to it.
					personInfoLayout.setVisibility(View.GONE);
					adapter.notifyDataSetChanged();
					// Sent straight away; loadingText is not shown on this path, only on
					// load-more.
					requestData();
				}
				break;
		}
	}

	/**
	 * 弹出日期或类型选择器
	 */
	public void showPicker(final int pickerType) {
		// A new picker each time, so the columns always reflect the current option lists and index
		// fields.
		pickerView = new OptionsPickerView<>(this);
		// Picker types: 0 start month, 1 end month, 2 type, 3 start day, 4 a year picker opened at
		// endGroupIndex, 5 end day, 6 a year picker opened at startItemIndex.
		if(pickerType == 0) {
			// Years linked to their months. The preselection uses the start indexes, which are
			// always set together with startTimeText.
			pickerView.setPicker(yearOptions, monthOptions, true);
			pickerView.setSelectOptions(startGroupIndex, startItemIndex);
			pickerView.setLabels("年", "月");
		} else if(pickerType == 1) {
			pickerView.setPicker(yearOptions, monthOptions, true);
			pickerView.setSelectOptions(endGroupIndex, endItemIndex);
			pickerView.setLabels("年", "月");
		} else if(pickerType == 2) {
			// A single column of typeOptions, opened at the current type.
			pickerView.setPicker(typeOptions);
			pickerView.setSelectOptions(selectedTypeIndex);
		} else if(pickerType == 3) {
			// Three linked columns from dayOptions; used only on page 10 with type "0".
			pickerView.setPicker(yearOptions, monthOptions, dayOptions, true);
			pickerView.setSelectOptions(startGroupIndex, startItemIndex, startSubIndex);
			pickerView.setLabels("年", "月", "日");
		} else if(pickerType == 4) {
			// Opens at endGroupIndex, which pages 4 and 9 use for the start year.
			pickerView.setPicker(yearOptions);
			pickerView.setSelectOptions(endGroupIndex);
			pickerView.setLabels("年");
		} else if(pickerType == 5) {
			pickerView.setPicker(yearOptions, monthOptions, dayOptions, true);
			pickerView.setSelectOptions(endGroupIndex, endItemIndex, endSubIndex);
			pickerView.setLabels("年", "月", "日");
		} else if(pickerType == 6) {
			// Page 9's end year opens at startItemIndex, the field this page uses for it.
			pickerView.setPicker(yearOptions);
			pickerView.setSelectOptions(startItemIndex);
			pickerView.setLabels("年");
		}
		pickerView.setCyclic(false);
		pickerView.setTextSize(16.0F);
		// Writes the chosen indexes back into the same fields the picker opened at, and rebuilds
		// the matching text from the option lists.
		pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3) {
				try {
					// Start month: both index fields and the "year-month" text are replaced.
					if(pickerType == 0) {
						startGroupIndex = options1;
						startItemIndex = option2;
						startTimeText.setText(yearOptions.get(options1).getPickerViewText() +
								"-" +
								monthOptions.get(options1).get(option2).getPickerViewText());
					} else if(pickerType == 1) {
						endGroupIndex = options1;
						endItemIndex = option2;
						endTimeText.setText(yearOptions.get(options1).getPickerViewText() +
								"-" +
								monthOptions.get(options1).get(option2).getPickerViewText());
					} else if(pickerType == 2) {
						// A new type resets pageIndex and rebuilds the dates, but it neither
						// clears the lists nor sends a request; the confirm button does both.
						// Until then onLoadMore stays blocked because pageIndex is 1.
						selectedTypeIndex = options1;
						pageIndex = 1;
						rightText.setText(typeOptions.get(options1).getPickerViewText());
						refreshDateText();
					} else if (pickerType == 3) {
						// Start day for page 10, written as "year-month-day" from all three
						// columns.
						startGroupIndex = options1;
						startItemIndex = option2;
						startSubIndex = options3;
						startTimeText.setText(yearOptions.get(options1).getPickerViewText() +
								"-" +
								monthOptions.get(options1).get(option2).getPickerViewText() +
								"-" +
								dayOptions.get(options1).get(option2).get(options3).getPickerViewText());
					} else if(pickerType == 4) {
						// Start year for pages 4 and 9, stored in endGroupIndex so picker 4
						// reopens at it.
						endGroupIndex = options1;
						startTimeText.setText(yearOptions.get(options1).getPickerViewText());
					} else if (pickerType == 5) {
						// End day for page 10; all three end indexes follow the chosen wheels.
						endGroupIndex = options1;
						endItemIndex = option2;
						endSubIndex = options3;
						endTimeText.setText(yearOptions.get(options1).getPickerViewText() +
								"-" +
								monthOptions.get(options1).get(option2).getPickerViewText() +
								"-" +
								dayOptions.get(options1).get(option2).get(options3).getPickerViewText());
					} else if(pickerType == 6) {
						// Page 9's end year, stored in startItemIndex so picker 6 reopens at it.
						startItemIndex = options1;
						endTimeText.setText(yearOptions.get(options1).getPickerViewText());
					}
				} catch (IndexOutOfBoundsException iob) {
					// Reached when a chosen index falls outside its list. Any index fields
					// assigned before the failing get keep their new values, while the text stays
					// unchanged.
					AppUtils.showToast(getApplicationContext(), "请重新选择");
				}
			}
		});
		pickerView.show();
	}

	/**
	 * Pull-to-refresh does nothing; data changes only through the confirm button and onLoadMore.
	 */
	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		// Loading more is allowed only after a first page has succeeded. pageIndex becomes 2 after
		// the first non-empty response, and confirming a new query resets it to 1. While the
		// loading text shows, a page is out: it is not asked for again.
		if(pageIndex != 1 && loadingText.getVisibility() != View.VISIBLE) {
			loadingText.setVisibility(View.VISIBLE);
			requestData();
		}
	}

	@Override
	public void onRefreshComplete() {

	}

	@Override
	protected void onResume() {
		super.onResume();
		refreshOnResume();
	}

	/**
	 * Each case casts response.body to the type its endpoint returns and appends the rows to that
	 * page's list. The branch is chosen by the endpoint alone, not by pageType.
	 */
	@Override
	public void onResponse(ApiEndpoint type, BaseEntity response) {
		// Clears the loading flag first, so a later onLoadMore may fetch again whichever branch
		// runs.
		loadingText.setVisibility(View.GONE);
		switch (type) {
			// Page 0 income rows.
			case API_USER_YBZHMXCX_SR:		// 收入
				ResponesYbzhbgmxcxData srResponse = (ResponesYbzhbgmxcxData)response.body;
				// When AppUtils.isEmpty reports the body empty, the same toasts as for an empty
				// list are shown.
				if(!AppUtils.isEmpty(srResponse)) {
					List<ResponesYbzhbgmxcxData.DATA> list = srResponse.getDATA();
					if(!AppUtils.isEmpty(list)) {
						// Rows are appended, so each later page extends the list that is already
						// shown.
						incomeList.addAll(list);
						adapter.notifyDataSetChanged();
						// pageIndex 1 means this is the first page with rows for a new query: the
						// person header is filled, shown and scrolled to.
						if(pageIndex == 1) {
							// Only now does the adapter get incomeList, with mode 0; the same
							// adapter is then set on the list again.
							adapter.setData(incomeList, 0);
							recyclerView.setAdapter(adapter);
							// Name and id number are passed through AppUtils masking before they
							// are displayed.
							nameText.setText(AppUtils.maskText(AppUtils.getUserName(this), 1, 0));
							idText.setText(AppUtils.maskIdNumber(AppUtils.getIdNumber(this)));
							personInfoLayout.setVisibility(View.VISIBLE);
							// Delayed by 200 ms; handler message 1 then scrolls by
							// personInfoLayout's y.
							handler.sendEmptyMessageDelayed(1, 200);
						}
						// pageIndex rises only after a page with rows, so the next request asks
						// for the following page.
						pageIndex++;
					} else {
						// An empty page leaves pageIndex unchanged. On page 1 onLoadMore stays
						// blocked; after that, a further load-more asks for the same page again.
						if(pageIndex == 1) {
							AppUtils.showToast(this, "暂无数据");
						} else {
							AppUtils.showToast(this, "暂无更多");
						}
					}
				} else {
					// Same toasts for an empty body, chosen by whether this was the first page.
					if(pageIndex == 1) {
						AppUtils.showToast(this, "暂无数据");
					} else {
						AppUtils.showToast(this, "暂无更多");
					}
				}
				break;
			// Page 0 expense rows. They share incomeList with income rows, and the first page
			// switches the adapter to mode 5 instead of 0.
			case API_USER_YBZHMXCX_ZC:		// 支出
				ResponesYbzhbgmxcxData srResponse1 = (ResponesYbzhbgmxcxData)response.body;
				if(!AppUtils.isEmpty(srResponse1)) {
					List<ResponesYbzhbgmxcxData.DATA> list = srResponse1.getDATA();
					if(!AppUtils.isEmpty(list)) {
						incomeList.addAll(list);
						adapter.notifyDataSetChanged();
						if(pageIndex == 1) {
							adapter.setData(incomeList, 5);
							recyclerView.setAdapter(adapter);
							nameText.setText(AppUtils.maskText(AppUtils.getUserName(this), 1, 0));
							idText.setText(AppUtils.maskIdNumber(AppUtils.getIdNumber(this)));
							personInfoLayout.setVisibility(View.VISIBLE);
							handler.sendEmptyMessageDelayed(1, 200);
						}
						pageIndex++;
					} else {
						if(pageIndex == 1) {
							AppUtils.showToast(this, "暂无数据");
						} else {
							AppUtils.showToast(this, "暂无更多");
						}
					}
				} else {
					if(pageIndex == 1) {
						AppUtils.showToast(this, "暂无数据");
					} else {
						AppUtils.showToast(this, "暂无更多");
					}
				}
				break;
			// Page 1. The adapter was built around payList, so this case and the cases after it
			// need no setData.
			case API_YB_JFXXCX:		// 医保缴费
				ResponesCxjmjbylbxcxData yjResponse = (ResponesCxjmjbylbxcxData)response.body;
				if(!AppUtils.isEmpty(yjResponse)) {
					List<ResponesCxjmjbylbxcxData.DATA> list = yjResponse.getDATA();
					if(!AppUtils.isEmpty(list)) {
						payList.addAll(list);
						adapter.notifyDataSetChanged();
						if(pageIndex == 1) {
							nameText.setText(AppUtils.maskText(AppUtils.getUserName(this), 1, 0));
							idText.setText(AppUtils.maskIdNumber(AppUtils.getIdNumber(this)));
							personInfoLayout.setVisibility(View.VISIBLE);
							handler.sendEmptyMessageDelayed(1, 200);
						}
						pageIndex++;
					} else {
						if(pageIndex == 1) {
							AppUtils.showToast(this, "暂无数据");
						} else {
							AppUtils.showToast(this, "暂无更多");
						}
					}
				} else {
					if(pageIndex == 1) {
						AppUtils.showToast(this, "暂无数据");
					} else {
						AppUtils.showToast(this, "暂无更多");
					}
				}
				break;
			// Page 2 rows, appended to pensionList.
			case API_USER_YANGLAOJFXXCX:	// 养老缴费
				YangLaojfxxData pensionResponse = (YangLaojfxxData) response.body;
				if(!AppUtils.isEmpty(pensionResponse)) {
					List<YangLaojfxxData.DATA> list = pensionResponse.getDATA();
					if(!AppUtils.isEmpty(list)) {
						pensionList.addAll(list);
						adapter.notifyDataSetChanged();
						if(pageIndex == 1) {
							nameText.setText(AppUtils.maskText(AppUtils.getUserName(this), 1, 0));
							idText.setText(AppUtils.maskIdNumber(AppUtils.getIdNumber(this)));
							personInfoLayout.setVisibility(View.VISIBLE);
							handler.sendEmptyMessageDelayed(1, 200);
						}
						pageIndex++;
					} else {
						if(pageIndex == 1) {
							AppUtils.showToast(this, "暂无数据");
						} else {
							AppUtils.showToast(this, "暂无更多");
						}
					}
				} else {
					if(pageIndex == 1) {
						AppUtils.showToast(this, "暂无数据");
					} else {
						AppUtils.showToast(this, "暂无更多");
					}
				}
				break;
			// Page 3 rows, appended to deferredList.
			case API_USER_TXDYFFXXCX:		// 退休待遇发放信息
				TuiXiudyffxxData tdResponse = (TuiXiudyffxxData) response.body;
				if(!AppUtils.isEmpty(tdResponse)) {
					List<TuiXiudyffxxData.DATA> list = tdResponse.getDATA();
					if(!AppUtils.isEmpty(list)) {
						deferredList.addAll(list);
						adapter.notifyDataSetChanged();
						if(pageIndex == 1) {
							nameText.setText(AppUtils.maskText(AppUtils.getUserName(this), 1, 0));
							idText.setText(AppUtils.maskIdNumber(AppUtils.getIdNumber(this)));
							personInfoLayout.setVisibility(View.VISIBLE);
							handler.sendEmptyMessageDelayed(1, 200);
						}
						pageIndex++;
					} else {
						if(pageIndex == 1) {
							AppUtils.showToast(this, "暂无数据");
						} else {
							AppUtils.showToast(this, "暂无更多");
						}
					}
				} else {
					if(pageIndex == 1) {
						AppUtils.showToast(this, "暂无数据");
					} else {
						AppUtils.showToast(this, "暂无更多");
					}
				}
				break;
			// Page 4 rows for the single year sent.
			case API_USER_TXDYTZXXCX:		// 退休待遇调整
				TuiXiudytzxxData ttResponse = (TuiXiudytzxxData) response.body;
				if(!AppUtils.isEmpty(ttResponse)) {
					List<TuiXiudytzxxData.DATA> list = ttResponse.getDATA();
					if(!AppUtils.isEmpty(list)) {
						adjustList.addAll(list);
						adapter.notifyDataSetChanged();
						if(pageIndex == 1) {
							nameText.setText(AppUtils.maskText(AppUtils.getUserName(this), 1, 0));
							idText.setText(AppUtils.maskIdNumber(AppUtils.getIdNumber(this)));
							personInfoLayout.setVisibility(View.VISIBLE);
							handler.sendEmptyMessageDelayed(1, 200);
						}
						pageIndex++;
					} else {
						if(pageIndex == 1) {
							AppUtils.showToast(this, "暂无数据");
						} else {
							AppUtils.showToast(this, "暂无更多");
						}
					}
				} else {
					if(pageIndex == 1) {
						AppUtils.showToast(this, "暂无数据");
					} else {
						AppUtils.showToast(this, "暂无更多");
					}
				}
				break;
			// Page 5 rows, requested 15 per page.
			case API_YLBXJFXXCX:		// 医疗保险结算
				YlbxjscxData mcResponse = (YlbxjscxData) response.body;
				if(!AppUtils.isEmpty(mcResponse)) {
					List<YlbxjscxData.DATA> list = mcResponse.getDATA();
					if(!AppUtils.isEmpty(list)) {
						medicalCompList.addAll(list);
						adapter.notifyDataSetChanged();
						if(pageIndex == 1) {
							nameText.setText(AppUtils.maskText(AppUtils.getUserName(this), 1, 0));
							idText.setText(AppUtils.maskIdNumber(AppUtils.getIdNumber(this)));
							personInfoLayout.setVisibility(View.VISIBLE);
							handler.sendEmptyMessageDelayed(1, 200);
						}
						pageIndex++;
					} else {
						if(pageIndex == 1) {
							AppUtils.showToast(this, "暂无数据");
						} else {
							AppUtils.showToast(this, "暂无更多");
						}
					}
				} else {
					if(pageIndex == 1) {
						AppUtils.showToast(this, "暂无数据");
					} else {
						AppUtils.showToast(this, "暂无更多");
					}
				}
				break;
			// Page 6 rows, appended to companyPayList.
			case API_CX_GSJFXX:		// 工伤缴费
				GsbxjfxxData cpResponse = (GsbxjfxxData) response.body;
				if(!AppUtils.isEmpty(cpResponse)) {
					List<GsbxjfxxData.DATA> list = cpResponse.getDATA();
					if(!AppUtils.isEmpty(list)) {
						companyPayList.addAll(list);
						adapter.notifyDataSetChanged();
						if(pageIndex == 1) {
							nameText.setText(AppUtils.maskText(AppUtils.getUserName(this), 1, 0));
							idText.setText(AppUtils.maskIdNumber(AppUtils.getIdNumber(this)));
							personInfoLayout.setVisibility(View.VISIBLE);
							handler.sendEmptyMessageDelayed(1, 200);
						}
						pageIndex++;
					} else {
						if(pageIndex == 1) {
							AppUtils.showToast(this, "暂无数据");
						} else {
							AppUtils.showToast(this, "暂无更多");
						}
					}
				} else {
					if(pageIndex == 1) {
						AppUtils.showToast(this, "暂无数据");
					} else {
						AppUtils.showToast(this, "暂无更多");
					}
				}
				break;
			// Page 7 rows, appended to unemployPayList.
			case API_CX_SYJFXX:		// 生育缴费
				SybxjfxxData upResponse = (SybxjfxxData) response.body;
				if(!AppUtils.isEmpty(upResponse)) {
					List<SybxjfxxData.DATA> list = upResponse.getDATA();
					if(!AppUtils.isEmpty(list)) {
						unemployPayList.addAll(list);
						adapter.notifyDataSetChanged();
						if(pageIndex == 1) {
							nameText.setText(AppUtils.maskText(AppUtils.getUserName(this), 1, 0));
							idText.setText(AppUtils.maskIdNumber(AppUtils.getIdNumber(this)));
							personInfoLayout.setVisibility(View.VISIBLE);
							handler.sendEmptyMessageDelayed(1, 200);
						}
						pageIndex++;
					} else {
						if(pageIndex == 1) {
							AppUtils.showToast(this, "暂无数据");
						} else {
							AppUtils.showToast(this, "暂无更多");
						}
					}
				} else {
					if(pageIndex == 1) {
						AppUtils.showToast(this, "暂无数据");
					} else {
						AppUtils.showToast(this, "暂无更多");
					}
				}
				break;
			// Page 8 rows, appended to unemployDetailList.
			case API_CX_SYEJFXX:		// 失业缴费
				SyebxjfxxData unemployResponse = (SyebxjfxxData) response.body;
				if(!AppUtils.isEmpty(unemployResponse)) {
					List<SyebxjfxxData.DATA> list = unemployResponse.getDATA();
					if(!AppUtils.isEmpty(list)) {
						unemployDetailList.addAll(list);
						adapter.notifyDataSetChanged();
						if(pageIndex == 1) {
							nameText.setText(AppUtils.maskText(AppUtils.getUserName(this), 1, 0));
							idText.setText(AppUtils.maskIdNumber(AppUtils.getIdNumber(this)));
							personInfoLayout.setVisibility(View.VISIBLE);
							handler.sendEmptyMessageDelayed(1, 200);
						}
						pageIndex++;
					} else {
						if(pageIndex == 1) {
							AppUtils.showToast(this, "暂无数据");
						} else {
							AppUtils.showToast(this, "暂无更多");
						}
					}
				} else {
					if(pageIndex == 1) {
						AppUtils.showToast(this, "暂无数据");
					} else {
						AppUtils.showToast(this, "暂无更多");
					}
				}
				break;
			// Page 9 rows for the startrow and endrow window that requestData computed from
			// pageIndex.
			case API_CX_CXJMYLBXJFMX:	// 城乡居民养老保险缴费
				ResponesCxjmylbxjfmxcxData rpResponse = (ResponesCxjmylbxjfmxcxData) response.body;
				if(!AppUtils.isEmpty(rpResponse)) {
					List<ResponesCxjmylbxjfmxcxData.DATA> list = rpResponse.getDATA();
					if(!AppUtils.isEmpty(list)) {
						residentPayList.addAll(list);
						adapter.notifyDataSetChanged();
						if(pageIndex == 1) {
							nameText.setText(AppUtils.maskText(AppUtils.getUserName(this), 1, 0));
							idText.setText(AppUtils.maskIdNumber(AppUtils.getIdNumber(this)));
							personInfoLayout.setVisibility(View.VISIBLE);
							handler.sendEmptyMessageDelayed(1, 200);
						}
						pageIndex++;
					} else {
						if(pageIndex == 1) {
							AppUtils.showToast(this, "暂无数据");
						} else {
							AppUtils.showToast(this, "暂无更多");
						}
					}
				} else {
					if(pageIndex == 1) {
						AppUtils.showToast(this, "暂无数据");
					} else {
						AppUtils.showToast(this, "暂无更多");
					}
				}
				break;
			// Page 10 income rows. The first page hands changeIncomeList to the adapter with mode
			// 12.
			case API_CX_CJCXBGMXCX_SR:	// 城居变更收入
				ResponesCxjmbgmxcxData bcResponse = (ResponesCxjmbgmxcxData) response.body;
				if(!AppUtils.isEmpty(bcResponse)) {
					List<ResponesCxjmbgmxcxData.DATA> list = bcResponse.getDATA();
					if(!AppUtils.isEmpty(list)) {
						changeIncomeList.addAll(list);
						adapter.notifyDataSetChanged();
						if(pageIndex == 1) {
							// setData runs only on the first page; later pages reach the adapter
							// through the same list and notifyDataSetChanged.
							adapter.setData(changeIncomeList, 12);
							recyclerView.setAdapter(adapter);
							nameText.setText(AppUtils.maskText(AppUtils.getUserName(this), 1, 0));
							idText.setText(AppUtils.maskIdNumber(AppUtils.getIdNumber(this)));
							personInfoLayout.setVisibility(View.VISIBLE);
							handler.sendEmptyMessageDelayed(1, 200);
						}
						pageIndex++;
					} else {
						if(pageIndex == 1) {
							AppUtils.showToast(this, "暂无数据");
						} else {
							AppUtils.showToast(this, "暂无更多");
						}
					}
				} else {
					if(pageIndex == 1) {
						AppUtils.showToast(this, "暂无数据");
					} else {
						AppUtils.showToast(this, "暂无更多");
					}
				}
				break;
			// Page 10 expense rows share changeIncomeList; the first page sets mode 13.
			case API_CX_CJCXBGMXCX_ZC:	// 城居变更支出
				ResponesCxjmbgmxcxData bpResponse = (ResponesCxjmbgmxcxData) response.body;
				if(!AppUtils.isEmpty(bpResponse)) {
					List<ResponesCxjmbgmxcxData.DATA> list = bpResponse.getDATA();
					if(!AppUtils.isEmpty(list)) {
						changeIncomeList.addAll(list);
						adapter.notifyDataSetChanged();
						if(pageIndex == 1) {
							adapter.setData(changeIncomeList, 13);
							recyclerView.setAdapter(adapter);
							nameText.setText(AppUtils.maskText(AppUtils.getUserName(this), 1, 0));
							idText.setText(AppUtils.maskIdNumber(AppUtils.getIdNumber(this)));
							personInfoLayout.setVisibility(View.VISIBLE);
							handler.sendEmptyMessageDelayed(1, 200);
						}
						pageIndex++;
					} else {
						if(pageIndex == 1) {
							AppUtils.showToast(this, "暂无数据");
						} else {
							AppUtils.showToast(this, "暂无更多");
						}
					}
				} else {
					if(pageIndex == 1) {
						AppUtils.showToast(this, "暂无数据");
					} else {
						AppUtils.showToast(this, "暂无更多");
					}
				}
				break;
			// Page 11 rows, appended to changeDyList.
			case API_CX_CJDYFFCX:		// 城乡居民待遇发放
				ResponesCxjmdyffxxcxData dyResponse = (ResponesCxjmdyffxxcxData) response.body;
				if(!AppUtils.isEmpty(dyResponse)) {
					List<ResponesCxjmdyffxxcxData.DATA> list = dyResponse.getDATA();
					if(!AppUtils.isEmpty(list)) {
						changeDyList.addAll(list);
						adapter.notifyDataSetChanged();
						if(pageIndex == 1) {
							nameText.setText(AppUtils.maskText(AppUtils.getUserName(this), 1, 0));
							idText.setText(AppUtils.maskIdNumber(AppUtils.getIdNumber(this)));
							personInfoLayout.setVisibility(View.VISIBLE);
							handler.sendEmptyMessageDelayed(1, 200);
						}
						pageIndex++;
					} else {
						if(pageIndex == 1) {
							AppUtils.showToast(this, "暂无数据");
						} else {
							AppUtils.showToast(this, "暂无更多");
						}
					}
				} else {
					if(pageIndex == 1) {
						AppUtils.showToast(this, "暂无数据");
					} else {
						AppUtils.showToast(this, "暂无更多");
					}
				}
				break;
			// Page 12 rows for the xztype that was sent.
			case API_CX_NJJFMX:		// 年金缴费
				ResponesCxnjjfmxcxData njResponse = (ResponesCxnjjfmxcxData) response.body;
				if(!AppUtils.isEmpty(njResponse)) {
					List<ResponesCxnjjfmxcxData.DATA> list = njResponse.getDATA();
					if(!AppUtils.isEmpty(list)) {
						njList.addAll(list);
						adapter.notifyDataSetChanged();
						if(pageIndex == 1) {
							nameText.setText(AppUtils.maskText(AppUtils.getUserName(this), 1, 0));
							idText.setText(AppUtils.maskIdNumber(AppUtils.getIdNumber(this)));
							personInfoLayout.setVisibility(View.VISIBLE);
							handler.sendEmptyMessageDelayed(1, 200);
						}
						pageIndex++;
					} else {
						if(pageIndex == 1) {
							AppUtils.showToast(this, "暂无数据");
						} else {
							AppUtils.showToast(this, "暂无更多");
						}
					}
				} else {
					if(pageIndex == 1) {
						AppUtils.showToast(this, "暂无数据");
					} else {
						AppUtils.showToast(this, "暂无更多");
					}
				}
				break;
			// Page 13 rows, appended to jgbyList.
			case API_CX_JGBYLJFFMX:		// 机关发放
				ResponesJgbyljffmxcxData jgResponse = (ResponesJgbyljffmxcxData) response.body;
				if(!AppUtils.isEmpty(jgResponse)) {
					List<ResponesJgbyljffmxcxData.DATA> list = jgResponse.getDATA();
					if(!AppUtils.isEmpty(list)) {
						jgbyList.addAll(list);
						adapter.notifyDataSetChanged();
						if(pageIndex == 1) {
							nameText.setText(AppUtils.maskText(AppUtils.getUserName(this), 1, 0));
							idText.setText(AppUtils.maskIdNumber(AppUtils.getIdNumber(this)));
							personInfoLayout.setVisibility(View.VISIBLE);
							handler.sendEmptyMessageDelayed(1, 200);
						}
						pageIndex++;
					} else {
						if(pageIndex == 1) {
							AppUtils.showToast(this, "暂无数据");
						} else {
							AppUtils.showToast(this, "暂无更多");
						}
					}
				} else {
					if(pageIndex == 1) {
						AppUtils.showToast(this, "暂无数据");
					} else {
						AppUtils.showToast(this, "暂无更多");
					}
				}
				break;
		}
	}

	/**
	 * Called alongside the response callbacks; hiding the flag here as well keeps onLoadMore
	 * usable after any outcome.
	 */
	@Override
	public void onRequestFinish(ApiEndpoint type) {
		loadingText.setVisibility(View.GONE);
	}

	/**
	 * A failed page leaves pageIndex as it was, so the next load-more asks for the same page.
	 */
	@Override
	public boolean onRequestError(ApiEndpoint type, int errorCode, String error) {
		loadingText.setVisibility(View.GONE);
		return false;
	}

	/**
	 * 请求数据
	 */
	private void requestData() {
		// Builds a fresh map on each call from the header texts, pageIndex and AppUtils user
		// values. The endpoint and the field set depend on pageType and, on pages 0 and 10, on the
		// selected type's description. The endpoints sent here are the cases that onResponse
		// handles.
		Map<String, String> params = new HashMap<>();
		if(!params.isEmpty()) {
			params.clear();
		}
		// Page 0 sends the income endpoint for "0" and the expense endpoint for "5". Both use the
		// same fields.
		if(pageType == 0) {
			if(typeOptions.get(selectedTypeIndex).getDescription().equals("0")) {
				params.put("terminalnum", AppUtils.getTerminalNum(this));
				// deviceType is "02" on every page. deviceName is the user name on pages 0 to 8
				// and the literal "Android" on pages 9 to 13.
				params.put("deviceType", "02");
				params.put("deviceName", AppUtils.getUserName(this));
				// cardno falls back to the id number when AppUtils has no card number;
				// TextUtils.isEmpty is true for both null and "".
				params.put("cardno", TextUtils.isEmpty(AppUtils.getCardNo(this)) ? AppUtils.getIdNumber(this) : AppUtils.getCardNo(this));
				params.put("cardid", AppUtils.getIdNumber(this));
				params.put("cardname", AppUtils.getUserName(this));
				// personalnum uses the same id-number fallback. It is sent only on pages 0 to 8.
				params.put("personalnum", TextUtils.isEmpty(AppUtils.getPersonalNum(this)) ? AppUtils.getIdNumber(this) : AppUtils.getPersonalNum(this));
				// Pages 0 to 8 send pageIndex directly; pages 9 to 13 send a row window instead.
				params.put("pageIndex", String.valueOf(pageIndex));
				// Dashes are removed, so a text of 2020-03 is sent as "202003".
				params.put("startTime", startTimeText.getText().toString().trim().replace("-", ""));
				params.put("endTime", endTimeText.getText().toString().trim().replace("-", ""));
				ApiEndpoint.API_USER_YBZHMXCX_SR.newRequest(params, this, this).execute();
			} else if(typeOptions.get(selectedTypeIndex).getDescription().equals("5")) {
				params.put("terminalnum", AppUtils.getTerminalNum(this));
				params.put("deviceType", "02");
				params.put("deviceName", AppUtils.getUserName(this));
				params.put("cardno", TextUtils.isEmpty(AppUtils.getCardNo(this)) ? AppUtils.getIdNumber(this) : AppUtils.getCardNo(this));
				params.put("cardid", AppUtils.getIdNumber(this));
				params.put("cardname", AppUtils.getUserName(this));
				params.put("personalnum", TextUtils.isEmpty(AppUtils.getPersonalNum(this)) ? AppUtils.getIdNumber(this) : AppUtils.getPersonalNum(this));
				params.put("pageIndex", String.valueOf(pageIndex));
				params.put("startTime", startTimeText.getText().toString().trim().replace("-", ""));
				params.put("endTime", endTimeText.getText().toString().trim().replace("-", ""));
				ApiEndpoint.API_USER_YBZHMXCX_ZC.newRequest(params, this, this).execute();
			}
		} else if(pageType == 1) {
			params.put("terminalnum", AppUtils.getTerminalNum(this));
			params.put("deviceType", "02");
			params.put("deviceName", AppUtils.getUserName(this));
			params.put("cardno", TextUtils.isEmpty(AppUtils.getCardNo(this)) ? AppUtils.getIdNumber(this) : AppUtils.getCardNo(this));
			params.put("cardid", AppUtils.getIdNumber(this));
			params.put("cardname", AppUtils.getUserName(this));
			params.put("personalnum", TextUtils.isEmpty(AppUtils.getPersonalNum(this)) ? AppUtils.getIdNumber(this) : AppUtils.getPersonalNum(this));
			params.put("pageIndex", String.valueOf(pageIndex));
			params.put("startTime", startTimeText.getText().toString().trim().replace("-", ""));
			params.put("endTime", endTimeText.getText().toString().trim().replace("-", ""));
			ApiEndpoint.API_YB_JFXXCX.newRequest(params, this, this).execute();
		} else if(pageType == 2) {
			params.put("terminalnum", AppUtils.getTerminalNum(this));
			params.put("deviceType", "02");
			params.put("deviceName", AppUtils.getUserName(this));
			params.put("cardno", TextUtils.isEmpty(AppUtils.getCardNo(this)) ? AppUtils.getIdNumber(this) : AppUtils.getCardNo(this));
			params.put("cardid", AppUtils.getIdNumber(this));
			params.put("cardname", AppUtils.getUserName(this));
			params.put("personalnum", TextUtils.isEmpty(AppUtils.getPersonalNum(this)) ? AppUtils.getIdNumber(this) : AppUtils.getPersonalNum(this));
			params.put("pageIndex", String.valueOf(pageIndex));
			params.put("startTime", startTimeText.getText().toString().trim().replace("-", ""));
			params.put("endTime", endTimeText.getText().toString().trim().replace("-", ""));
			ApiEndpoint.API_USER_YANGLAOJFXXCX.newRequest(params, this, this).execute();
		} else if (pageType == 3) {
			params.put("terminalnum", AppUtils.getTerminalNum(this));
			params.put("deviceType", "02");
			params.put("deviceName", AppUtils.getUserName(this));
			params.put("cardno", TextUtils.isEmpty(AppUtils.getCardNo(this)) ? AppUtils.getIdNumber(this) : AppUtils.getCardNo(this));
			params.put("cardid", AppUtils.getIdNumber(this));
			params.put("cardname", AppUtils.getUserName(this));
			params.put("personalnum", TextUtils.isEmpty(AppUtils.getPersonalNum(this)) ? AppUtils.getIdNumber(this) : AppUtils.getPersonalNum(this));
			params.put("pageIndex", String.valueOf(pageIndex));
			params.put("startTime", startTimeText.getText().toString().trim().replace("-", ""));
			params.put("endTime", endTimeText.getText().toString().trim().replace("-", ""));
			ApiEndpoint.API_USER_TXDYFFXXCX.newRequest(params, this, this).execute();
		} else if (pageType == 4) {
			params.put("terminalnum", AppUtils.getTerminalNum(this));
			params.put("deviceType", "02");
			params.put("deviceName", AppUtils.getUserName(this));
			params.put("cardno", TextUtils.isEmpty(AppUtils.getCardNo(this)) ? AppUtils.getIdNumber(this) : AppUtils.getCardNo(this));
			params.put("cardid", AppUtils.getIdNumber(this));
			params.put("cardname", AppUtils.getUserName(this));
			params.put("personalnum", TextUtils.isEmpty(AppUtils.getPersonalNum(this)) ? AppUtils.getIdNumber(this) : AppUtils.getPersonalNum(this));
			params.put("pageIndex", String.valueOf(pageIndex));
			params.put("year", startTimeText.getText().toString().trim());
			ApiEndpoint.API_USER_TXDYTZXXCX.newRequest(params, this, this).execute();
		} else if (pageType == 5) {
			params.put("terminalnum", AppUtils.getTerminalNum(this));
			params.put("deviceType", "02");
			params.put("deviceName", AppUtils.getUserName(this));
			params.put("cardno", TextUtils.isEmpty(AppUtils.getCardNo(this)) ? AppUtils.getIdNumber(this) : AppUtils.getCardNo(this));
			params.put("cardid", AppUtils.getIdNumber(this));
			params.put("cardname", AppUtils.getUserName(this));
			params.put("personalnum", TextUtils.isEmpty(AppUtils.getPersonalNum(this)) ? AppUtils.getIdNumber(this) : AppUtils.getPersonalNum(this));
			params.put("pageIndex", String.valueOf(pageIndex));
			params.put("pageSize", "15");
			params.put("startTime", startTimeText.getText().toString().trim().replace("-", ""));
			params.put("endTime", endTimeText.getText().toString().trim().replace("-", ""));
			ApiEndpoint.API_YLBXJFXXCX.newRequest(params, this, this).execute();
		} else if (pageType == 6) {
			params.put("terminalnum", AppUtils.getTerminalNum(this));
			params.put("deviceType", "02");
			params.put("deviceName", AppUtils.getUserName(this));
			params.put("cardno", TextUtils.isEmpty(AppUtils.getCardNo(this)) ? AppUtils.getIdNumber(this) : AppUtils.getCardNo(this));
			params.put("cardid", AppUtils.getIdNumber(this));
			params.put("cardname", AppUtils.getUserName(this));
			params.put("personalnum", TextUtils.isEmpty(AppUtils.getPersonalNum(this)) ? AppUtils.getIdNumber(this) : AppUtils.getPersonalNum(this));
			params.put("pageIndex", String.valueOf(pageIndex));
			params.put("pageSize", "15");
			params.put("startTime", startTimeText.getText().toString().trim().replace("-", ""));
			params.put("endTime", endTimeText.getText().toString().trim().replace("-", ""));
			ApiEndpoint.API_CX_GSJFXX.newRequest(params, this, this).execute();
		} else if (pageType == 7) {
			params.put("terminalnum", AppUtils.getTerminalNum(this));
			params.put("deviceType", "02");
			params.put("deviceName", AppUtils.getUserName(this));
			params.put("cardno", TextUtils.isEmpty(AppUtils.getCardNo(this)) ? AppUtils.getIdNumber(this) : AppUtils.getCardNo(this));
			params.put("cardid", AppUtils.getIdNumber(this));
			params.put("cardname", AppUtils.getUserName(this));
			params.put("personalnum", TextUtils.isEmpty(AppUtils.getPersonalNum(this)) ? AppUtils.getIdNumber(this) : AppUtils.getPersonalNum(this));
			params.put("pageIndex", String.valueOf(pageIndex));
			params.put("pageSize", "15");
			params.put("startTime", startTimeText.getText().toString().trim().replace("-", ""));
			params.put("endTime", endTimeText.getText().toString().trim().replace("-", ""));
			ApiEndpoint.API_CX_SYJFXX.newRequest(params, this, this).execute();
		} else if (pageType == 8) {
			params.put("terminalnum", AppUtils.getTerminalNum(this));
			params.put("deviceType", "02");
			params.put("deviceName", AppUtils.getUserName(this));
			params.put("cardno", TextUtils.isEmpty(AppUtils.getCardNo(this)) ? AppUtils.getIdNumber(this) : AppUtils.getCardNo(this));
			params.put("cardid", AppUtils.getIdNumber(this));
			params.put("cardname", AppUtils.getUserName(this));
			params.put("personalnum", TextUtils.isEmpty(AppUtils.getPersonalNum(this)) ? AppUtils.getIdNumber(this) : AppUtils.getPersonalNum(this));
			params.put("pageIndex", String.valueOf(pageIndex));
			params.put("pageSize", "15");
			params.put("startTime", startTimeText.getText().toString().trim().replace("-", ""));
			params.put("endTime", endTimeText.getText().toString().trim().replace("-", ""));
			ApiEndpoint.API_CX_SYEJFXX.newRequest(params, this, this).execute();
		} else if (pageType == 9) {
			params.put("terminalnum", AppUtils.getTerminalNum(this));
			params.put("deviceType", "02");
			params.put("deviceName", "Android");
			params.put("cardno", TextUtils.isEmpty(AppUtils.getCardNo(this)) ? AppUtils.getIdNumber(this) : AppUtils.getCardNo(this));
			params.put("cardid", AppUtils.getIdNumber(this));
			params.put("cardname", AppUtils.getUserName(this));
			params.put("startYear", startTimeText.getText().toString().trim());
			params.put("endYear", endTimeText.getText().toString().trim());
			// Windows of ten rows: pageIndex 1 asks for rows 1 to 10, and pageIndex 3 for rows 21
			// to 30.
			params.put("startrow", String.valueOf((pageIndex - 1) * 10 + 1));
			params.put("endrow", String.valueOf(pageIndex * 10));
			ApiEndpoint.API_CX_CXJMYLBXJFMX.newRequest(params, this, this).execute();
		} else if (pageType == 10) {
			if(typeOptions.get(selectedTypeIndex).getDescription().equals("0")) {
				params.put("terminalnum", AppUtils.getTerminalNum(this));
				params.put("deviceType", "02");
				params.put("deviceName", "Android");
				params.put("cardno", TextUtils.isEmpty(AppUtils.getCardNo(this)) ? AppUtils.getIdNumber(this) : AppUtils.getCardNo(this));
				params.put("cardid", AppUtils.getIdNumber(this));
				params.put("cardname", AppUtils.getUserName(this));
				params.put("startTime", startTimeText.getText().toString().trim().replace("-", ""));
				params.put("endTime", endTimeText.getText().toString().trim().replace("-", ""));
				params.put("startrow", String.valueOf((pageIndex - 1) * 10 + 1));
				params.put("endrow", String.valueOf(pageIndex * 10));
				ApiEndpoint.API_CX_CJCXBGMXCX_SR.newRequest(params, this, this).execute();
			} else if(typeOptions.get(selectedTypeIndex).getDescription().equals("5")) {
				params.put("terminalnum", AppUtils.getTerminalNum(this));
				params.put("deviceType", "02");
				params.put("deviceName", "Android");
				params.put("cardno", TextUtils.isEmpty(AppUtils.getCardNo(this)) ? AppUtils.getIdNumber(this) : AppUtils.getCardNo(this));
				params.put("cardid", AppUtils.getIdNumber(this));
				params.put("cardname", AppUtils.getUserName(this));
				params.put("startTime", startTimeText.getText().toString().trim().replace("-", ""));
				params.put("endTime", endTimeText.getText().toString().trim().replace("-", ""));
				params.put("startrow", String.valueOf((pageIndex - 1) * 10 + 1));
				params.put("endrow", String.valueOf(pageIndex * 10));
				ApiEndpoint.API_CX_CJCXBGMXCX_ZC.newRequest(params, this, this).execute();
			}
		} else if (pageType == 11) {
			params.put("terminalnum", AppUtils.getTerminalNum(this));
			params.put("deviceType", "02");
			params.put("deviceName", "Android");
			params.put("cardno", TextUtils.isEmpty(AppUtils.getCardNo(this)) ? AppUtils.getIdNumber(this) : AppUtils.getCardNo(this));
			params.put("cardid", AppUtils.getIdNumber(this));
			params.put("cardname", AppUtils.getUserName(this));
			params.put("startTime", startTimeText.getText().toString().trim().replace("-", ""));
			params.put("endTime", endTimeText.getText().toString().trim().replace("-", ""));
			params.put("startrow", String.valueOf((pageIndex - 1) * 10 + 1));
			params.put("endrow", String.valueOf(pageIndex * 10));
			ApiEndpoint.API_CX_CJDYFFCX.newRequest(params, this, this).execute();
		} else if (pageType == 12) {
			params.put("terminalnum", AppUtils.getTerminalNum(this));
			params.put("deviceType", "02");
			params.put("deviceName", "Android");
			params.put("cardno", TextUtils.isEmpty(AppUtils.getCardNo(this)) ? AppUtils.getIdNumber(this) : AppUtils.getCardNo(this));
			params.put("cardid", AppUtils.getIdNumber(this));
			params.put("cardname", AppUtils.getUserName(this));
			// The selected option's description is sent as the type filter, so the label in
			// rightText and the value sent come from the same option.
			params.put("xztype", typeOptions.get(selectedTypeIndex).getDescription());	// 根据选择的险种类型查询
			params.put("startTime", startTimeText.getText().toString().trim().replace("-", ""));
			params.put("endTime", endTimeText.getText().toString().trim().replace("-", ""));
			params.put("startrow", String.valueOf((pageIndex - 1) * 10 + 1));
			params.put("endrow", String.valueOf(pageIndex * 10));
			ApiEndpoint.API_CX_NJJFMX.newRequest(params, this, this).execute();
		} else if (pageType == 13) {
			params.put("terminalnum", AppUtils.getTerminalNum(this));
			params.put("deviceType", "02");
			params.put("deviceName", "Android");
			params.put("cardno", TextUtils.isEmpty(AppUtils.getCardNo(this)) ? AppUtils.getIdNumber(this) : AppUtils.getCardNo(this));
			params.put("cardid", AppUtils.getIdNumber(this));
			params.put("cardname", AppUtils.getUserName(this));
			params.put("startTime", startTimeText.getText().toString().trim().replace("-", ""));
			params.put("endTime", endTimeText.getText().toString().trim().replace("-", ""));
			params.put("startrow", String.valueOf((pageIndex - 1) * 10 + 1));
			params.put("endrow", String.valueOf(pageIndex * 10));
			ApiEndpoint.API_CX_JGBYLJFFMX.newRequest(params, this, this).execute();
		}
	}

	// accessors for the picker and scroll handlers of app.payment.ui
	public void queryData() { refreshDateText(); }
	/**
	 * These static helpers take the activity as an argument. The start and end TextViews they
	 * return are the texts that requestData and the confirm check read.
	 */
	public static TextView getFirstSelectView(YbzhbgmxcxActivity a) { return a.startTimeText; }
	public static TextView getSecondSelectView(YbzhbgmxcxActivity a) { return a.endTimeText; }
	public static TextView getTypeSelectView(YbzhbgmxcxActivity a) { return a.rightText; }
	/**
	 * The live option lists are returned, not copies, so a caller's changes are seen by showPicker
	 * and refreshDateText.
	 */
	public static ArrayList<ProvinceBean> getTypeItems(YbzhbgmxcxActivity a) { return a.typeOptions; }
	public static ArrayList<ProvinceBean> getOptions1Items(YbzhbgmxcxActivity a) { return a.yearOptions; }
	public static ArrayList<ArrayList<ProvinceBean>> getOptions2Items(YbzhbgmxcxActivity a) { return a.monthOptions; }
	public static ArrayList<ArrayList<ArrayList<ProvinceBean>>> getOptions3Items(YbzhbgmxcxActivity a) { return a.dayOptions; }
	/**
	 * The setters write only index fields, which decide where showPicker opens. They leave the
	 * texts alone, and requests read the texts.
	 */
	public static void setFirstOption1(YbzhbgmxcxActivity a, int index) { a.startGroupIndex = index; }
	public static void setFirstOption2(YbzhbgmxcxActivity a, int index) { a.startItemIndex = index; }
	public static void setFirstOption3(YbzhbgmxcxActivity a, int index) { a.startSubIndex = index; }
	/**
	 * On pages 4 and 9, setSecondOption1 sets the index that picker 4 uses for the start year, and
	 * setFirstOption2 on page 9 sets the end year's index.
	 */
	public static void setSecondOption1(YbzhbgmxcxActivity a, int index) { a.endGroupIndex = index; }
	public static void setSecondOption2(YbzhbgmxcxActivity a, int index) { a.endItemIndex = index; }
	public static void setSecondOption3(YbzhbgmxcxActivity a, int index) { a.endSubIndex = index; }
	/**
	 * Changing the type this way neither refreshes the dates nor resets pageIndex; queryData runs
	 * refreshDateText for the dates.
	 */
	public static void setTypeSelectIndex(YbzhbgmxcxActivity a, int index) { a.selectedTypeIndex = index; }
	/**
	 * Return the list and personInfoLayout, the same pair handler message 1 uses to scroll.
	 */
	public static CustomRecyclerView getScrollView(YbzhbgmxcxActivity a) { return a.recyclerView; }
	public static View getTargetView(YbzhbgmxcxActivity a) { return a.personInfoLayout; }
}
