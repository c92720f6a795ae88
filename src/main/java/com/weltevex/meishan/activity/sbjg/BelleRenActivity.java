/*
 * Lists service points page by page, filtered by a category, a name search and an area: nearby
 * coordinates with an optional distance, the whole city, or one district. initView wires up the
 * list, search box, pull-to-refresh and pickers, then starts location. Pulls, searches and picker
 * choices reset the page and call loadServiceNets, and onApiSuccess appends its reply to
 * serviceNets and advances page. A second request fetches the category list, whose reply builds
 * typePopup. The static accessors let code outside the class read and change private fields, such
 * as the coordinates, area items and selections.
 */
package com.weltevex.meishan.activity.sbjg;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obtevo.CustomRecyclerView;
import com.weltevex.meishan.R;
import com.weltevex.meishan.bean.AppZdcxBean;
import com.weltevex.meishan.activity.BaseActivity;
import com.weltevex.meishan.adapter.NormalAdapter;
import com.weltevex.meishan.modal.BaseEntity;
import com.weltevex.meishan.modal.ResponesWdcxData;
import app.api.ApiEndpoint;
import app.util.AppUtils;
import app.dialog.LoadingDialog;
import app.dialog.PickerPopup;
import app.belleren.listener.BelleRenCityItemListener;
import app.belleren.listener.BelleRenDistrictItemListener;
import app.belleren.listener.BelleRenLocationListener;
import app.belleren.listener.BelleRenPopupDismissListener;

import com.baidu.location.LocationClient;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务网点列表
 */
public class BelleRenActivity extends BaseActivity implements View.OnFocusChangeListener, CustomRecyclerView.LoadingListener, NormalAdapter.OnItemClickListener {

	private PtrClassicFrameLayout ptrLayout;
	private CustomRecyclerView recyclerView;
	private NormalAdapter adapter;
	private EditText searchEdit;
	private ImageView clearButton;
	private TextView loadingText;
	private LinearLayout bottomLayout;
	private LinearLayout searchLayout;
	private Button typeButton;
	private PickerPopup typePopup;
	/**
	 * Read by checkCanDoRefresh, so a pull starts a refresh only while this is true; enableRefresh
	 * and disableRefresh switch it.
	 */
	private boolean refreshEnabled = true;
	/**
	 * onApiSuccess fills this with a "全部" item of empty value first, then the fetched categories.
	 * While it is empty, a tap on the category button fetches the list instead of opening the
	 * popup.
	 */
	private List<AppZdcxBean.DATA> types = new ArrayList<>();
	/**
	 * Lets onResume add the TextWatcher just once, however often the activity resumes.
	 */
	private boolean searchWatcherAdded = false;
	/**
	 * Value of the chosen category, sent as "type"; empty means no category filter.
	 */
	private String selectedType = "";
	private List<ResponesWdcxData.DATA> serviceNets = new ArrayList<>();
	/**
	 * Next page to request, starting at 1. A refresh sets it to 1 and each reply with rows adds 1,
	 * so after two such replies it is 3; an empty reply leaves it unchanged.
	 */
	private int page = 1;
	/**
	 * Where to look: "附近" (around the location, within the distance districtName, if any),
	 * "眉山市" (the whole city) or one district. The items come with the location fix.
	 */
	private TextView cityText;
	private PickerPopup<String> cityPopup;
	/**
	 * Empty until setCityItems stores items; while empty, a tap on the area text does nothing.
	 */
	private String[] cityItems = new String[0];
	/**
	 * Distances offered next to the areas; loadServiceNets strips "km" and multiplies the number
	 * by 1000.
	 */
	private final String[] districtItems = {"1km", "3km", "5km", "10km"};
	private String selectedName = "附近";
	/**
	 * One of districtItems, or empty, in which case no distance is sent.
	 */
	private String districtName = "";
	/**
	 * Double.MIN_VALUE until setLatitude and setLongitude store values; loadServiceNets sends
	 * whatever is held while the area is "附近".
	 */
	private double latitude = Double.MIN_VALUE, longitude = Double.MIN_VALUE;
	private LocationClient locationClient;
	private LoadingDialog loadingDialog;
	public View emptyView;

	public static TextView getCategoryText(BelleRenActivity a) { return a.typeButton; }
	public static List<AppZdcxBean.DATA> getZdcxList(BelleRenActivity a) { return a.types; }
	public static PickerPopup getZdcxPopup(BelleRenActivity a) { return a.typePopup; }
	public static void setCategoryId(BelleRenActivity a, String id) { a.selectedType = id; }
	public static void setPage(BelleRenActivity a, int page) { a.page = page; }
	public static List<ResponesWdcxData.DATA> getDataList(BelleRenActivity a) { return a.serviceNets; }
	public static NormalAdapter getListAdapter(BelleRenActivity a) { return a.adapter; }
	public static boolean isRefreshEnabled(BelleRenActivity a) { return a.refreshEnabled; }
	public static ImageView getSearchClearIcon(BelleRenActivity a) { return a.clearButton; }
	public static View getPopupContainer(BelleRenActivity a) { return a.bottomLayout; }
	public static TextView getCityText(BelleRenActivity a) { return a.cityText; }
	public static PickerPopup getCategoryPopup(BelleRenActivity a) { return a.cityPopup; }
	public static String[] getCategoryItems(BelleRenActivity a) { return a.cityItems; }
	public static String[] getDistrictItems(BelleRenActivity a) { return a.districtItems; }
	/**
	 * Drops the built popup so that the next tap on the area text builds a new one from these
	 * items.
	 */
	public static void setCityItems(BelleRenActivity a, String[] items) { a.cityItems = items; a.cityPopup = null; }
	/**
	 * Keeps the field and the shown label in step.
	 */
	public static void setSelectedName(BelleRenActivity a, String name) { a.selectedName = name; a.cityText.setText(name); }
	public static String getSelectedCategory(BelleRenActivity a) { return a.selectedName; }
	public static String getSelectedCity(BelleRenActivity a) { return a.districtName; }
	public static void setDistrictName(BelleRenActivity a, String name) { a.districtName = name; }
	public static double getLatitude(BelleRenActivity a) { return a.latitude; }
	public static double getLongitude(BelleRenActivity a) { return a.longitude; }
	public static void setLatitude(BelleRenActivity a, double latitude) { a.latitude = latitude; }
	public static void setLongitude(BelleRenActivity a, double longitude) { a.longitude = longitude; }
	public static LocationClient getLocationClient(BelleRenActivity a) { return a.locationClient; }
	public static LoadingDialog getLoadingDialog(BelleRenActivity a) { return a.loadingDialog; }

	/**
	 * Requests the page held in page with the current filters, without resetting page or the list,
	 * so new rows append after those already shown.
	 */
	public void loadData() {
		loadServiceNets();
	}

	@Override
	public void enableRefresh() {
		refreshEnabled = true;
	}

	@Override
	public void onItemClick(int type, int position) {
		// 0.纬度 latitude 1.经度 longitude 2.地址 address 3.名称 name 4.手机 mobile
		String[] info = new String[]{serviceNets.get(position).getLatitude(), serviceNets.get(position).getLongitude(), serviceNets.get(position).getAddress(), serviceNets.get(position).getName(), serviceNets.get(position).getMobile()};
		// These extra keys must match the ones read by BelleRenDetailActivity. Note that the
		// mobile field travels as "phone".
		Intent intent = new Intent(BelleRenActivity.this, BelleRenDetailActivity.class);
		intent.putExtra("latitude", info[0]);
		intent.putExtra("longitude", info[1]);
		intent.putExtra("address", info[2]);
		intent.putExtra("name", info[3]);
		intent.putExtra("phone", info[4]);

		startActivity(intent);
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_belleren);
		setTitle("人社服务网点查询");

		initTitleBar();

		recyclerView = (CustomRecyclerView) findViewById(R.id.recycler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setLoadingListener(this);
		// The adapter is given serviceNets, which the refresh and reply paths change in place
		// before calling notifyDataSetChanged.
		adapter = new NormalAdapter(this, serviceNets, 1);
		recyclerView.setAdapter(adapter);
		adapter.setListener(this);

		loadingText = (TextView) findViewById(R.id.tv_loading);

		searchEdit = (EditText) findViewById(R.id.ed_xx);
		searchEdit.setOnFocusChangeListener(this);
		clearButton = (ImageView) findViewById(R.id.iv_clearzh);
		clearButton.setOnClickListener(this);
		ImageView searchButton = (ImageView) findViewById(R.id.img_sousuo);
		searchButton.setOnClickListener(this);
		typeButton = (Button) findViewById(R.id.btn_leibie);
		typeButton.setOnClickListener(this);
		// A services-tab row opens on its category ("type" "01" to "04"); the category list names the button.
		if (getIntent().getStringExtra("type") != null) {
			selectedType = getIntent().getStringExtra("type");
			loadTypes();
		}

		bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
		bottomLayout.setOnClickListener(this);
		searchLayout = (LinearLayout) findViewById(R.id.ll_search);
		cityText = (TextView) findViewById(R.id.tv_area);
		cityText.setOnClickListener(this);
		emptyView = progressView;

		ptrLayout = (PtrClassicFrameLayout) findViewById(R.id.ptr);
		ptrLayout.disableWhenHorizontalMove(true);
		ptrLayout.setLastUpdateTimeRelateObject(this);
		ptrLayout.setPtrHandler(new PtrHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// A new query starts over: page goes back to 1 and the old rows are cleared before
				// the request, so the reply fills an empty list.
				page = 1;
				if (serviceNets != null && serviceNets.size() > 0) {
					serviceNets.clear();
				}
				adapter.notifyDataSetChanged();
				loadServiceNets();
			}

			@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// A pull is allowed only when the list is scrolled to its top, progressView is
				// hidden and refreshEnabled is true.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) && progressView.getVisibility() == View.GONE && refreshEnabled;
			}
		});
		ptrLayout.setResistance(1.7f);
		ptrLayout.setRatioOfHeaderHeightToRefresh(1.0f);
		ptrLayout.setDurationToClose(200);
		ptrLayout.setDurationToCloseHeader(500);
		// With pull-to-refresh off, the refresh starts on release rather than as soon as the pull
		// passes the header height.
		ptrLayout.setPullToRefresh(false);
		ptrLayout.setKeepHeaderWhenRefresh(false);
		// The first load follows the location fix (BelleRenLocationListener).
		loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(new BelleRenLocationListener(this));
		locationClient.start();
	}

	@Override
	public void onApiError(ApiEndpoint api) {
		// Both error paths only stop the refresh header and hide the loading text; page and
		// serviceNets stay as they were.
		ptrLayout.refreshComplete();
		loadingText.setVisibility(View.GONE);
	}

	@Override
	public void onApiSuccess(ApiEndpoint api, BaseEntity response) {
		ptrLayout.refreshComplete();
		loadingText.setVisibility(View.GONE);

		switch (api) {
			case API_APP_ZDCX:
				AppZdcxBean bankList = (AppZdcxBean) response.body;
				// An empty reply leaves types unchanged, so the next tap on the category button
				// fetches the list again.
				if (AppUtils.isEmpty(bankList) || AppUtils.isEmpty(bankList.getDATA())) {
					break;
				}
				types.clear();
				AppZdcxBean.DATA bankItem = new AppZdcxBean.DATA();
				bankItem.setName("全部");
				bankItem.setValue("");
				types.add(bankItem);

				types.addAll(bankList.getDATA());
				// Rebuilt on each reply from the refilled types.
				typePopup = new PickerPopup<>(BelleRenActivity.this, types, onTypeItemClick);
				typePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						bottomLayout.setVisibility(View.GONE);
						typeButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_xiala, 0);
					}
				});
				// The list fetched for the opening category only names the button.
				if (!TextUtils.isEmpty(selectedType)) {
					for (AppZdcxBean.DATA type : types) {
						if (selectedType.equals(type.getValue())) {
							typeButton.setText(type.getName());
						}
					}
					break;
				}
				// Without an opening category, the list was asked for by a tap on the button, so
				// the popup opens at once, the same way onClick_ opens it.
				typeButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_shangla, 0);
				typePopup.setWidth(AppUtils.dip2px(BelleRenActivity.this, 100.0f));
				bottomLayout.setVisibility(View.VISIBLE);
				typePopup.setPrimarySelected(typeButton.getText().toString().trim());
				typePopup.showAsDropDown(typeButton, -AppUtils.dip2px(BelleRenActivity.this, 25.0f), AppUtils.dip2px(BelleRenActivity.this, 12.0f));

				break;
			case API_SBK_JGLIST:
				ResponesWdcxData belleRenListResponse = (ResponesWdcxData) response.body;

				if (AppUtils.isEmpty(belleRenListResponse)) {// 无数据
					break;
				}

				List<ResponesWdcxData.DATA> belleRenList = belleRenListResponse.getDATA();

				if (AppUtils.isEmpty(belleRenList)) {// 无数据
					// A page above 1 means earlier pages came back, so an empty reply marks the
					// end of the list rather than no results.
					if (page != 1) {
						AppUtils.showToast(BelleRenActivity.this, "暂无更多");
					} else {
						AppUtils.showToast(BelleRenActivity.this, "暂无数据");
					}
					break;
				}

				serviceNets.addAll(belleRenList);
				adapter.notifyDataSetChanged();
				// Advanced only here, after rows were added, so a failed or empty load asks for
				// the same page next time.
				page++;
				break;
			default:
				break;
		}
	}

	@Override
	public boolean onApiFailure(ApiEndpoint api, int code, String errMsg) {
		ptrLayout.refreshComplete();
		loadingText.setVisibility(View.GONE);
		return false;
	}

	@Override
	public void onRequestStart() {
		loadServiceNets();
		loadingText.setVisibility(View.VISIBLE);
	}

	@Override
	public void disableRefresh() {
		refreshEnabled = false;
	}

	void loadServiceNets() {
		Map<String, String> params = new HashMap<>();
		if (!params.isEmpty()) {
			params.clear();
		}
		params.put("terminalnum", AppUtils.getTerminalNum(this));
		params.put("deviceType", "02");
		// The type filter is sent only for a category ("全部" has the empty value), also before the
		// category list has named the button.
		if (!TextUtils.isEmpty(selectedType)) {
			params.put("type", selectedType);
		}
		params.put("name", searchEdit.getText().toString().trim());
		// Nearby: nearest first from the location, within the chosen distance; else one district.
		if ("附近".equals(selectedName)) {
			params.put("latitude", String.valueOf(latitude));
			params.put("longitude", String.valueOf(longitude));
			if (!TextUtils.isEmpty(districtName)) {
				// For example, "5km" becomes "5", and 5 * 1000 sends "5000".
				params.put("distance", String.valueOf(Integer.parseInt(districtName.replace("km", "")) * 1000));
			}
		} else if (!"眉山市".equals(selectedName)) {
			params.put("district", selectedName);
		}
		params.put("page", page + "");
		// Ten rows per page, the unit that page counts in.
		params.put("rows", "10");
		ApiEndpoint.API_SBK_JGLIST.newRequest(params, this, this).send();
	}

	void loadTypes() {
		Map<String, String> params = new HashMap<>();
		if (!params.isEmpty()) {
			params.clear();
		}
		params.put("terminalnum", AppUtils.getTerminalNum(this));
		params.put("deviceType", "02");
		// This label selects the category list; its DATA items give the button names and the
		// filter values.
		params.put("lable", "BASE_INSTITUTION_CODE");
		ApiEndpoint.API_APP_ZDCX.newRequest(params, this, this).send();
	}

	@Override
	public void onClick_(View v) {
		super.onClick_(v);
		switch (v.getId()) {
			case R.id.btn_leibie:
				if (types == null || types.size() <= 0) {
					loadTypes();
				} else {
					typeButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_shangla, 0);
					typePopup.setWidth(AppUtils.dip2px(this, 100.0f));
					bottomLayout.setVisibility(View.VISIBLE);
					typePopup.setPrimarySelected(typeButton.getText().toString().trim());
					typePopup.showAsDropDown(typeButton, -AppUtils.dip2px(this, 25.0f), AppUtils.dip2px(this, 12.0f));
				}
				break;
			case R.id.tv_area:
				// The area picker can't open until setCityItems has filled the items.
				if (cityItems.length == 0) {
					break;
				}
				// Built once, then reused until setCityItems clears it.
				if (cityPopup == null) {
					cityPopup = new PickerPopup<>(this, Arrays.asList(cityItems), Arrays.asList(districtItems),
							new BelleRenDistrictItemListener(this), new BelleRenCityItemListener(this));
					cityPopup.setOnDismissListener(new BelleRenPopupDismissListener(this));
				}
				cityText.setTextColor(Color.parseColor("#00a0e8"));
				bottomLayout.setVisibility(View.VISIBLE);
				// Marks the current area and distance in the popup before it shows.
				cityPopup.setSecondaryAndTertiary(selectedName, districtName);
				cityPopup.showAsDropDown(searchLayout);
				break;
			case R.id.iv_clearzh:
				searchEdit.setText("");
				break;
			case R.id.img_sousuo:
				// autoRefresh runs onRefreshBegin, which starts again from page 1 with the current
				// search text.
				ptrLayout.autoRefresh();
				break;
			default:
				break;
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
			case R.id.ed_xx:
				// The clear icon shows only while the box has focus and holds non-blank text.
				if (hasFocus) {
					if (TextUtils.isEmpty(searchEdit.getText().toString().trim())) {
						clearButton.setVisibility(View.GONE);
					} else {
						clearButton.setVisibility(View.VISIBLE);
					}
				} else {
					clearButton.setVisibility(View.GONE);
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!searchWatcherAdded) {
			addSearchWatcher();
			searchWatcherAdded = true;
		}
	}

	private void addSearchWatcher() {
		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The watcher shows the clear icon whenever the text is non-empty, with or without
				// focus; onFocusChange hides it when focus leaves.
				if (s == null) {
					clearButton.setVisibility(View.GONE);
					return;
				}

				if (s.length() == 0) {
					clearButton.setVisibility(View.GONE);
				} else {
					clearButton.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * Set as a field initialiser, so it exists before onApiSuccess passes it to the popup.
	 */
	private AdapterView.OnItemClickListener onTypeItemClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			typePopup.dismiss();
			// The label and value are updated before ptrLayout.autoRefresh(), because loadServiceNets reads
			// both.
			typeButton.setText(types.get(position).getName());
			selectedType = types.get(position).getValue();
			ptrLayout.autoRefresh();
		}
	};
}
