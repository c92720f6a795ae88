/*
 * Lets the user change a residence address made of a province, city and district chosen from a
 * three-level picker, plus a typed street. The starting address comes from four intent extras when
 * all are present, otherwise from values stored through AppUtils. onResume, which runs after
 * initContent has loaded those names, builds the picker lists from bundled JSON and finds each
 * stored name's index so the picker opens on it. The done button sends the combined address; on
 * success the parts are saved, another screen is notified and this one finishes.
 */
package com.weltevex.meishan.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;
import com.weltevex.meishan.modal.AddressData;
import com.weltevex.meishan.modal.BaseEntity;
import com.weltevex.meishan.modal.Citys;
import com.weltevex.meishan.modal.Districts;
import com.weltevex.meishan.modal.Province;
import app.api.ApiEndpoint;
import app.util.AppUtils;
import com.lvfq.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResetJzdActivity extends BaseActivity implements View.OnFocusChangeListener {

	private TextView regionView;
	private EditText addressEdit;
	private ImageView clearAddrView;

	private ArrayList<String> provinceNames = new ArrayList<>();
	private ArrayList<List<String>> cityNames = new ArrayList<>();
	private ArrayList<List<List<Districts>>> districtOptions = new ArrayList<>();

	/**
	 * Holds the most recent placeholder list built in onResume for a city without districts.
	 */
	private List<Districts> emptyDistricts;
	private String province, city, district;
	private String street;
	/**
	 * All start at 0, so the picker opens on the first entry at any level whose stored name is not
	 * found in the data.
	 */
	private int provinceIndex = 0, cityIndex =0, districtIndex= 0;
	private OptionsPickerView optionsPicker;

	// Accessors used by app.ca.mine.ResetAddressPickerListener and ResetJzdClearWatcher
	public static TextView getAddressView(ResetJzdActivity a) { return a.regionView; }
	public static EditText getDetailAddressView(ResetJzdActivity a) { return a.addressEdit; }
	public static ImageView getClearView(ResetJzdActivity a) { return a.clearAddrView; }
	/**
	 * These return the lists held at call time; onResume replaces provinces with the parsed list,
	 * so a caller that fetched it before onResume holds the empty initial list.
	 */
	public static ArrayList<Province> getProvinces(ResetJzdActivity a) { return a.provinces; }
	public static ArrayList<List<Citys>> getCitys(ResetJzdActivity a) { return a.cities; }
	public static ArrayList<List<List<Districts>>> getDistricts(ResetJzdActivity a) { return a.districtTree; }
	public static void setProvinceIndex(ResetJzdActivity a, int index) { a.provinceIndex = index; }
	public static void setCityIndex(ResetJzdActivity a, int index) { a.cityIndex = index; }
	public static void setDistrictIndex(ResetJzdActivity a, int index) { a.districtIndex = index; }
	public static void setProvinceName(ResetJzdActivity a, String name) { a.province = name; }
	public static void setCityName(ResetJzdActivity a, String name) { a.city = name; }
	public static void setDistrictName(ResetJzdActivity a, String name) { a.district = name; }

	private boolean fromLocation = false;		// 未传入地址时为 true


	private void loadSelectedAddress(){
		Intent intent = getIntent();
		// All four extras must be present; if any is missing, every part comes from storage
		// instead, never a mix of the two.
		if(null != intent && intent.hasExtra("province") && intent.hasExtra("city")
				&& intent.hasExtra("district") && intent.hasExtra("street")){
			province = intent.getStringExtra("province");
			city = intent.getStringExtra("city");
			district = intent.getStringExtra("district");
			street = intent.getStringExtra("street");
			fromLocation = false;
		}else{
			fromLocation = true;
			province = AppUtils.getProvince(this);
			city = AppUtils.getCity(this);
			district = AppUtils.getDistrict(this);
			street = AppUtils.getStreet(this);
		}
		// The region view shows the three names joined by single spaces, while the street goes
		// into the editable field.
		regionView.setText(province + " " + city + " " + district);
		addressEdit.setText(street);
	}

	private void initViews(){
		regionView = (TextView)findViewById(R.id.tv_jzd);
		regionView.setOnClickListener(this);
		addressEdit = (EditText)findViewById(R.id.ed_detail_addr);
		addressEdit.setOnFocusChangeListener(this);
		clearAddrView = (ImageView)findViewById(R.id.iv_clearDetailAddr);
		clearAddrView.setOnClickListener(this);
	}

	private void addTextWatcher(){
		// Shows the clear icon whenever the field has text, including the street set by
		// loadSelectedAddress; onFocusChange hides it when focus leaves.
		addressEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(null == s){
					clearAddrView.setVisibility(View.GONE);
				}else if(s.length() == 0){
					clearAddrView.setVisibility(View.GONE);
				}else{
					clearAddrView.setVisibility(View.VISIBLE);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
			@Override
			public void afterTextChanged(Editable s) { }
		});
	}

	private ArrayList<Province> provinces = new ArrayList<>();
	private ArrayList<List<Citys>> cities = new ArrayList<>();
	private ArrayList<List<List<Districts>>> districtTree = new ArrayList<>();

	/**
	 * 设置省市县数据
	 */
	public void showPicker(){
		// 条件选择器
		optionsPicker = new OptionsPickerView<>(this);
		// 设置三级联动效果
		optionsPicker.setPicker(provinces, cities, districtTree, true);
		// A new picker is built on every tap and opens on the current indices, which are the
		// matches found in onResume or the last selection.
		optionsPicker.setSelectOptions(provinceIndex, cityIndex, districtIndex);
		optionsPicker.setCyclic(false);
		optionsPicker.setTextSize(16F);
		optionsPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int p1, int p2, int p3) {
				// Stores the chosen positions so the next picker opens on them. Names come from
				// the parallel lists, so cities.get(p1) and districtTree.get(p1) must line up with
				// provinces.get(p1).
				provinceIndex = p1;
				cityIndex = p2;
				districtIndex = p3;
				regionView.setText(provinces.get(p1).getName() + " " + cities.get(p1).get(p2).getName()
						+ " " + districtTree.get(p1).get(p2).get(p3).getName());

				province = provinces.get(p1).getName();
				city = cities.get(p1).get(p2).getName();
				// The stored district uses getPickerViewText, while the displayed one uses
				// getName.
				district = districtTree.get(p1).get(p2).get(p3).getPickerViewText();
				// Clears the street, so the done button rejects the change until a street for the
				// new region is typed.
				addressEdit.setText(null);
			}
		});
		optionsPicker.show();
	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_reset_jzd);

		initTitleBar();
		setTitle("修改常住地址");
		setRightText("完成");
		initViews();
		addTextWatcher();

		loadSelectedAddress();
	}

	@Override
	public void onApiResult(ApiEndpoint api, BaseEntity response) {
		super.onApiResult(api, response);
		switch (api) {
		// Saves each part and the space-joined full address; the street is read from the field
		// again when the response arrives.
		case API_RESET_ADDRESS:
			AppUtils.saveProvince(this, province);
			AppUtils.saveCity(this, city);
			AppUtils.saveDistrict(this, district);
			AppUtils.saveStreet(this, addressEdit.getText().toString().trim());
			AppUtils.saveAddress(this, province + " " + city + " " + district + " " + addressEdit.getText().toString().trim());
			notifyActivity("com.weltevex.meishan.activity.WanShanXxActivity");
			if(fromLocation){
				AppUtils.showToast(this, "修改成功");
			}else{
				AppUtils.showToast(this, "保存成功");
			}
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onApiFailure(ApiEndpoint api, int code, String message) {
		return false;
	}

	@Override
	public void onClick_(View v) {
		super.onClick_(v);
		switch (v.getId()) {
		case R.id.tv_jzd:
			showPicker();
			break;
		case R.id.iv_clearDetailAddr:
			addressEdit.setText(null);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(provinceNames != null) {
			provinceNames = null;
		}
		if(cityNames != null) {
			cityNames = null;
		}
		if(districtOptions != null) {
			districtOptions = null;
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		// The clear icon appears only while the field is focused and holds non-blank text.
		case R.id.ed_detail_addr:
			if(hasFocus){
				if(!TextUtils.isEmpty(addressEdit.getText().toString().trim())){
					clearAddrView.setVisibility(View.VISIBLE);
				}else{
					clearAddrView.setVisibility(View.GONE);
				}
			}else{
				clearAddrView.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Builds the lists only while all three are empty, so it runs once per instance once data
		// is found. The province, city and district names set by loadSelectedAddress in
		// initContent must already be in place for the index matching.
		if(provinces.isEmpty() && cities.isEmpty() && districtTree.isEmpty()){
			// Parses the bundled data named ssq into AddressData, then fills cities and
			// districtTree as lists parallel to provinces.
			AddressData addressData = JSON.parseObject(AppUtils.getJsonData(this, "ssq"), AddressData.class);
			provinces = (ArrayList<Province>) addressData.getProvince();
			List<Citys> cityList;
			List<Districts> districtList;
			List<List<Districts>> districts;
			for (int i = 0; i < provinces.size(); i++) {
				Province province1 = provinces.get(i);
				boolean provinceMatch = !TextUtils.isEmpty(province) && province.equals(province1.getName());
				if(provinceMatch){
					provinceIndex = i;
				}
				cityList = province1.getCitys();
				districts = new ArrayList<List<Districts>>();
				if(cityList != null){
					cities.add(cityList);
					for (int j = 0; j < cityList.size(); j++) {
						// cityIndex and districtIndex are compared only against the lists of the
						// matched province and city.
						boolean cityMatch = provinceMatch && !TextUtils.isEmpty(city) && city.equals(cityList.get(j).getName());
						if(cityMatch){
							cityIndex = j;
						}
						districtList = cityList.get(j).getDistricts();
						if(districtList != null){
							districts.add(districtList);
							for (int k = 0; k < districtList.size(); k++) {
								if(cityMatch && !TextUtils.isEmpty(district) && district.equals(districtList.get(k).getName())){
									districtIndex = k;
								}
							}
						}else{
							// A city with no district list gets a one-item placeholder named 无
							// with an empty id, so the third picker level is never empty for that
							// city.
							emptyDistricts = new ArrayList<Districts>();
							Districts empty = new Districts();
							empty.setName("无");
							empty.setId("");
							emptyDistricts.add(empty);
							districts.add(emptyDistricts);
						}
					}
					districtTree.add(districts);
				}
			}
		}
	}

	@Override
	public void onRightClick(View v) {
		super.onRightClick(v);
		if(TextUtils.isEmpty(regionView.getText().toString().trim())){
			AppUtils.showToast(this, "地址不能为空");
		}else if(TextUtils.isEmpty(addressEdit.getText().toString().trim())){
			AppUtils.showToast(this, "详细地址不能为空");
		}else{
			Map<String, String> headParams = new HashMap<>();
			if(!headParams.isEmpty()){
				headParams.clear();
			}
			headParams.put("terminalnum", AppUtils.getTerminalNum(this));
			headParams.put("deviceType", "02");
			headParams.put("deviceName", AppUtils.getDeviceName(this));
			headParams.put("account", AppUtils.getAccount(this));
			// Sends the same space-joined form that onApiResult later saves: province A, city B,
			// district C and street 1 Road become A B C 1 Road.
			headParams.put("address", province + " " + city + " " + district + " " + addressEdit.getText().toString().trim());
			ApiEndpoint.API_RESET_ADDRESS.newRequest(headParams, this, this).send();
		}
	}
}
