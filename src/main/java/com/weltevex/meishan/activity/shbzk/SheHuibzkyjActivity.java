/*
 * Collects a mailing address, a recipient and a phone number for an online social security card
 * application, and submits them through API_SBK_ZXSLSJSC. On resume, a province, city and district
 * tree is parsed once from the "ssq" asset into three parallel nested lists that feed a
 * three-level picker. The picker writes its chosen indices back into fields, so the next opening
 * starts at the same place. Validated values are put into the shared static requestParams map and
 * removed again on error or through clearSavedParams. On success, ShStatusActivity is opened with
 * the entered data.
 */
package com.weltevex.meishan.activity.shbzk;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.weltevex.meishan.R;
import com.weltevex.meishan.bean.AppZdcxBean;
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

public class SheHuibzkyjActivity extends BaseActivity {
    /**
     * Static and never assigned in this class, so it must be set before next is tapped; the three
     * address keys and grantBankType are written into it here.
     */
    public static HashMap<String, String> requestParams;
    private EditText detailAddressEdit, nameEdit, phoneEdit;
    private TextView addressView;
    private ArrayList<AppZdcxBean.DATA> pickerItems = new ArrayList<>();
    private ArrayList<Province> provinces = new ArrayList<Province>();
    /**
     * cities.get(p) holds the cities of province p, and districts.get(p).get(c) holds the
     * districts of city c in that province, so the picker and the label builder index all three
     * lists with the same positions.
     */
    private ArrayList<List<Citys>> cities = new ArrayList<List<Citys>>();
    private ArrayList<List<List<Districts>>> districts = new ArrayList<List<List<Districts>>>();
    /**
     * The last chosen picker positions, starting at 0, used to preselect the picker each time it
     * is reopened.
     */
    private int selectedProvince = 0, selectedCity = 0, selectedDistrict = 0;
    /**
     * Holds only the most recently built placeholder list, because each city without districts
     * gets a new list of its own.
     */
    private List<Districts> defaultDistricts;

    // Accessors the extracted picker listener uses
    public static TextView getAddressView(SheHuibzkyjActivity a) { return a.addressView; }
    public static ArrayList<Province> getProvinces(SheHuibzkyjActivity a) { return a.provinces; }
    public static ArrayList<List<Citys>> getCities(SheHuibzkyjActivity a) { return a.cities; }
    public static ArrayList<List<List<Districts>>> getDistricts(SheHuibzkyjActivity a) { return a.districts; }
    /**
     * These setters update the remembered picker positions from outside the class, in the same way
     * the anonymous listener in showAddressPicker does.
     */
    public static void setProvinceIndex(SheHuibzkyjActivity a, int index) { a.selectedProvince = index; }
    public static void setCityIndex(SheHuibzkyjActivity a, int index) { a.selectedCity = index; }
    public static void setDistrictIndex(SheHuibzkyjActivity a, int index) { a.selectedDistrict = index; }

    /**
     * A new picker is built on every call from the three lists loaded in onResume. Choosing
     * positions 0, 1 and 2 stores those indices and sets the label to the name of province 0, city
     * 1 within it and district 2 within that city.
     */
    public void showAddressPicker() {
        OptionsPickerView mAreaOptionsPicker = new OptionsPickerView<>(this);
        mAreaOptionsPicker.setPicker(provinces, cities, districts, true);
        // Restores the previous choice, or the first entry of each column before anything has been
        // picked.
        mAreaOptionsPicker.setSelectOptions(selectedProvince, selectedCity, selectedDistrict);
        mAreaOptionsPicker.setCyclic(false);
        mAreaOptionsPicker.setTextSize(16f);
        mAreaOptionsPicker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                selectedProvince = options1;
                selectedCity = options2;
                selectedDistrict = options3;
                // The names are joined with single spaces. Once this is set, the label no longer
                // equals the "请选择" prompt that the next-button check rejects.
                addressView.setText(provinces.get(options1).getName() + " " + cities.get(options1).get(options2).getName() + " " + districts.get(options1).get(options2).get(options3).getName());
            }
        });
        mAreaOptionsPicker.show();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_yj);
        setTitle("社会保障卡在线申领");
        initTitleBar();
        addressView = (TextView) findViewById(R.id.tv_address);
        addressView.setOnClickListener(this);
        detailAddressEdit = (EditText) findViewById(R.id.ed_detail_addr);
        nameEdit = (EditText) findViewById(R.id.ed_name);
        phoneEdit = (EditText) findViewById(R.id.ed_phone);
        ((TextView) findViewById(R.id.tv_next)).setOnClickListener(this);
    }

    /**
     * Removes the three address keys whatever apiType is, leaving grantBankType and any other
     * entries in the shared map.
     */
    @Override
    public void clearSavedParams(ApiEndpoint apiType) {
        requestParams.remove("address");
        requestParams.remove("postMobile");
        requestParams.remove("receiver");
    }

    @Override
    public void onApiSuccess(ApiEndpoint apiType, BaseEntity response) {
        switch (apiType) {
            case API_SBK_ZXSLSJSC:
                // The address extra is the region label followed directly by the detail text with
                // no separator, which is the same string that was sent in the request.
                startActivity(new Intent(this, ShStatusActivity.class)
                        .putExtra("address", addressView.getText().toString().trim() + detailAddressEdit.getText().toString().trim())
                        .putExtra("name", nameEdit.getText().toString().trim())
                        .putExtra("phone", phoneEdit.getText().toString().trim())
                        .putExtra("where", "2")
                        .putExtra("type", "1"));
                finish();

                break;
        }
    }

    @Override
    public boolean onApiError(ApiEndpoint apiType, int code, String message) {
        // Same cleanup as clearSavedParams, so a failed submission leaves no address, phone or
        // recipient in the shared map.
        requestParams.remove("address");
        requestParams.remove("postMobile");
        requestParams.remove("receiver");
        return false;
    }

    @Override
    public void onClick_(View v) {
        super.onClick_(v);
        switch (v.getId()) {
            case R.id.tv_address:
                showAddressPicker();
                break;
            case R.id.tv_next:
                // The checks run in order and only the first failure is shown as a toast; the
                // request is sent only when every check passes.
                if (addressView.getText().toString().trim().equals("请选择")) {
                    AppUtils.showToast(this, "请选择收件地址所在区域");
                } else if (TextUtils.isEmpty(detailAddressEdit.getText().toString().trim())) {
                    AppUtils.showToast(this, "详细地址不能为空");
                } else if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
                    AppUtils.showToast(this, "收件人不能为空");
                } else if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                    AppUtils.showToast(this, "联系电话不能为空");
                } else if (phoneEdit.getText().toString().trim().length() != 11 || !AppUtils.isPhoneNumber(phoneEdit.getText().toString().trim())) {
                    AppUtils.showToast(this, "联系电话格式不正确");
                } else {

                    requestParams.put("address", addressView.getText().toString().trim() + detailAddressEdit.getText().toString().trim());
                    requestParams.put("postMobile", phoneEdit.getText().toString().trim());
                    requestParams.put("receiver", nameEdit.getText().toString().trim());
                    // grantBankType is always "03" and, unlike the other three keys, is not
                    // removed by the cleanup paths.
                    requestParams.put("grantBankType","03");
                    ApiEndpoint.API_SBK_ZXSLSJSC.newRequest(requestParams, this, this).execute();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Parsing happens only while all three lists are empty, so later resumes don't append a
        // second copy of every province.
        if (provinces.isEmpty() && cities.isEmpty() && districts.isEmpty()) {
            AddressData data =JSON.parseObject(AppUtils.readAsset(this, "ssq"), AddressData.class);
            // Replaces the field with the parsed list, which needs getProvince to return an
            // ArrayList at run time for the cast to succeed.
            provinces = (ArrayList<Province>) data.getProvince();
            for (int i = 0; i < provinces.size(); i++) {
                //获取第一级循环的List<City>集合
                List<Citys> _city = provinces.get(i).getCitys();
                //生成第二级循环的List<List<District>>集合
                List<List<Districts>> __city = new ArrayList<>();
                //数据自检，不是null才添加
                if (_city != null) {
                    //将第一级的List<City>添加到第一层List<List<City>>
                    cities.add(_city);
                    //开始对已经生成的第一级List<City>集合进行遍历，用于区的取值
                    for (int j = 0; j < _city.size(); j++) {
                        //获取第二级下的小区集合
                        List<Districts> ___city = _city.get(j).getDistricts();
                        // A city with no districts gets a single "无" entry with an empty id, so
                        // districts.get(p).get(c) exists for each listed city and the third picker
                        // column is never empty.
                        if (___city != null) {
                            //如果小区集合不为null，则直接添加到第二层List<List<District>>集合
                            __city.add(___city);
                        } else {
                            //生成一个新的List<District>对象
                            defaultDistricts = new ArrayList<>();
                            //添加一个占位数据
                            Districts cityInfoBean = new Districts();
                            cityInfoBean.setName("无");
                            cityInfoBean.setId("");
                            defaultDistricts.add(cityInfoBean);
                            //添加到第二层List<List<District>>集合
                            __city.add(defaultDistricts);
                        }
                    }
                    //将生成好的第二层List<List<District>>集合添加到districts
                    districts.add(__city);
                }
            }
        }
    }
}
