/*
 * Collects the card holder's issuing authority, validity dates, address and chosen bank on one
 * page of a flow hosted by SheHuiBZKzxslActivity. Once the entries pass validation, it hands them
 * to an AddressCallback and asks the activity for the next page. The address picker reads three
 * parallel lists that onResume builds from JSON stored under "ssq", so index i of provinceList
 * matches index i of cityList and districtList. The bank list is fetched from API_APP_ZDCX on the
 * first bank tap, and onSuccess opens the picker when the list arrives. The picker writes the
 * chosen indexes back, so a reopened picker starts at the previous choice.
 */
package com.weltevex.meishan.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.weltevex.meishan.R;
import com.weltevex.meishan.bean.AppZdcxBean;
import com.weltevex.meishan.activity.shbzk.SheHuiBZKzxslActivity;
import com.weltevex.meishan.callback.AddressCallback;
import com.weltevex.meishan.modal.AddressData;
import com.weltevex.meishan.modal.BaseEntity;
import com.weltevex.meishan.modal.Citys;
import com.weltevex.meishan.modal.Districts;
import com.weltevex.meishan.modal.Province;
import app.api.ApiCallback;
import app.api.ApiEndpoint;
import app.util.AppUtils;
import com.lvfq.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：开通社保卡银行金融账户 - 填写信息
 */
public class TxxxFragment extends Fragment implements View.OnClickListener, View.OnFocusChangeListener, SheHuiBZKzxslActivity.OnCardInfoListener, ApiCallback {
    private View rootView;
    private TextView nameText, idCardText, addressText, bankText;
    private EditText nameEdit, cardEdit, holderNameEdit, startTimeEdit, endTimeEdit, detailAddrEdit;
    private CheckBox agreeCheckBox;
    /**
     * Start at 0 and are passed to setSelectOptions, so each picker reopens on the last chosen
     * row.
     */
    private int selectedBankIndex = 0, selectedProvinceIndex = 0, selectedCityIndex = 0, selectedDistrictIndex = 0;//当前银行、省市区的选中位置
    private ArrayList<AppZdcxBean.DATA> bankList = new ArrayList<>();//银行列表
    private ArrayList<Province> provinceList = new ArrayList<>();//省列表
    /**
     * Parallel to provinceList: cityList.get(i) holds the cities of province i, and
     * districtList.get(i).get(j) holds the districts of city j in province i.
     */
    private ArrayList<List<Citys>> cityList = new ArrayList<>();//市列表
    private ArrayList<List<List<Districts>>> districtList = new ArrayList<>();//区列表
    /**
     * Holds the one-entry placeholder list made for the most recent city that had no districts;
     * each such city gets a new list of its own.
     */
    private List<Districts> defaultDistricts;//默认区列表
    private ImageView clearDetailAddrIcon;//清空按钮
    private LinearLayout agreementLayout;//协议布局
    private TextView agreementText;
    private SheHuiBZKzxslActivity activity;
    /**
     * Value of the chosen bank, sent to the callback on Next; it stays empty until a bank is
     * picked.
     */
    private String bankCode = "";
    /**
     * If this is null, Next passes validation but neither sends the data nor advances the page.
     */
    private AddressCallback callback;

    public TxxxFragment() {
    }

    // Accessors the extracted picker callback and text watcher use
    public static TextView getAddressView(TxxxFragment f) { return f.addressText; }
    public static TextView getBankView(TxxxFragment f) { return f.bankText; }
    public static LinearLayout getAgreementLayout(TxxxFragment f) { return f.agreementLayout; }
    public static TextView getAgreementView(TxxxFragment f) { return f.agreementText; }
    public static ImageView getClearButton(TxxxFragment f) { return f.clearDetailAddrIcon; }
    public static ArrayList<AppZdcxBean.DATA> getBanks(TxxxFragment f) { return f.bankList; }
    public static ArrayList<Province> getProvinces(TxxxFragment f) { return f.provinceList; }
    public static ArrayList<List<Citys>> getCities(TxxxFragment f) { return f.cityList; }
    public static ArrayList<List<List<Districts>>> getDistricts(TxxxFragment f) { return f.districtList; }
    public static void setBankCode(TxxxFragment f, String code) { f.bankCode = code; }
    public static void setBankIndex(TxxxFragment f, int index) { f.selectedBankIndex = index; }
    public static void setProvinceIndex(TxxxFragment f, int index) { f.selectedProvinceIndex = index; }
    public static void setCityIndex(TxxxFragment f, int index) { f.selectedCityIndex = index; }
    public static void setDistrictIndex(TxxxFragment f, int index) { f.selectedDistrictIndex = index; }

    public static TxxxFragment newInstance() {
        TxxxFragment fragment = new TxxxFragment();
        return fragment;
    }

    /**
     * Returns this so the call can be chained onto newInstance().
     */
    public TxxxFragment setCallback(AddressCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * 选择地址或银行
     *
     * @param type 0：地址，其他：银行
     */
    public void showPicker(final int type) {// 条件选择器初始化
        // A new picker is built on every call. Type 0 shows three address columns, and any other
        // value shows one bank column. Example: choosing 2, 0, 1 shows the names at
        // provinceList[2], cityList[2][0] and districtList[2][0][1].
        OptionsPickerView pvOptions = new OptionsPickerView<>(getActivity());
        if (type == 0) {//地址
            // The lists are filled in onResume; before that the address picker has nothing to
            // show.
            pvOptions.setPicker(provinceList, cityList, districtList, true);
            pvOptions.setSelectOptions(selectedProvinceIndex, selectedCityIndex, selectedDistrictIndex);
        } else {//银行
            pvOptions.setPicker(bankList);
            pvOptions.setSelectOptions(selectedBankIndex);
        }
        pvOptions.setCyclic(false);
        pvOptions.setTextSize(16.0F);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                if (type == 0) {//地址
                    selectedProvinceIndex = options1;
                    selectedCityIndex = options2;
                    selectedDistrictIndex = options3;
                    // The three names are joined by single spaces, which onClick strips before
                    // adding the detail address.
                    addressText.setText(provinceList.get(options1).getName() + " " + cityList.get(options1).get(options2).getName() + " " + districtList.get(options1).get(options2).get(options3).getName());
                } else {//银行
                    selectedBankIndex = options1;
                    bankText.setText(bankList.get(options1).getName());
                    bankCode = bankList.get(options1).getValue();
                    // The agreement row appears only after a bank is picked, and its label names
                    // that bank.
                    agreementLayout.setVisibility(View.VISIBLE);
                    agreementText.setText("同意开通" + bankList.get(options1).getName() + "银行金融账户");
                }
            }
        });
        pvOptions.show();
    }

    @Override
    public void onStart(ApiEndpoint type) {

    }

    @Override
    public boolean onError(ApiEndpoint type, int errCode, String errMsg) {
        return false;
    }

    @Override
    public void onSuccess(ApiEndpoint type, BaseEntity response) {
        switch (type) {
            case API_APP_ZDCX:
                // The bank list arrives here only after a tap found it empty. The items are
                // appended and the picker opens at once, so later taps reuse the list without
                // another request.
                AppZdcxBean bList = (AppZdcxBean) response.body;
                if (!AppUtils.isEmpty(bList)) {
                    if (!AppUtils.isEmpty(bList.getDATA())) {
                        bankList.addAll(bList.getDATA());
                        showPicker(1);
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Drops taps that AppUtils.isFastClick reports as a too-quick repeat.
        if (AppUtils.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.iv_clearDetailAddr://清空地址详情
                detailAddrEdit.setText(null);
                break;
            case R.id.tv_address://选择地址
                showPicker(0);
                break;
            case R.id.tv_yh://选择银行
                if (bankList != null && bankList.size() > 0) {
                    showPicker(1);
                } else {
                    // The reply to this request comes back through onSuccess, which fills bankList
                    // and opens the bank picker.
                    Map<String, String> map = new HashMap<>();
                    if (!map.isEmpty()) {
                        map.clear();
                    }
                    map.put("terminalnum", AppUtils.getTerminalNum(getActivity()));
                    map.put("deviceType", "02");//设备类型
                    map.put("lable", "BASE_APPLYBANK_CODE");
                    ApiEndpoint.API_APP_ZDCX.newRequest(map, getActivity(), this).execute();
                }
                break;
            case R.id.tv_next://下一页
                // The checks run in order and stop at the first failure with one toast: authority,
                // start date, end date, region, detail address, bank, then the agreement box. The
                // region and bank texts count as unset while they equal "请选择".
                if (TextUtils.isEmpty(holderNameEdit.getText().toString().trim())) {
                    AppUtils.showToast(getActivity(), "发证机关不能为空");
                } else if (TextUtils.isEmpty(startTimeEdit.getText().toString().trim())) {
                    AppUtils.showToast(getActivity(), "开始时间不能为空");
                } else if (TextUtils.isEmpty(endTimeEdit.getText().toString().trim())) {
                    AppUtils.showToast(getActivity(), "结束时间不能为空");
                } else if (TextUtils.isEmpty(addressText.getText().toString().trim()) || addressText.getText().toString().trim().equals("请选择")) {
                    AppUtils.showToast(getActivity(), "请选择省市区");
                } else if (TextUtils.isEmpty(detailAddrEdit.getText().toString().trim())) {
                    AppUtils.showToast(getActivity(), "地址不能为空");
                } else if (TextUtils.isEmpty(bankText.getText().toString().trim()) || bankText.getText().toString().trim().equals("请选择")) {
                    AppUtils.showToast(getActivity(), "请选择金融账户银行");
                } else {
                    if (!agreeCheckBox.isChecked()) {
                        AppUtils.showToast(getActivity(), "请阅读开通金融账户协议");
                    } else {
                        if (callback != null) {
                            // The address sent is the region text with every space removed,
                            // followed by the trimmed detail address; for example "A B C" and " 1
                            // Road " give "ABC1 Road".
                            callback.setHolderInfo(holderNameEdit.getText().toString().trim(), startTimeEdit.getText().toString().trim(), endTimeEdit.getText().toString().trim(), addressText.getText().toString().replace(" ", "") + detailAddrEdit.getText().toString().trim(), bankCode);
                            // activity is set in onAttach, so this relies on the fragment being
                            // attached.
                            activity.showNextPage();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a SheHuiBZKzxslActivity, or this cast throws ClassCastException.
        // Registering as its listener lets onCardInfoReady fill the detail address.
        this.activity = (SheHuiBZKzxslActivity) activity;
        this.activity.setOnCardInfoListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are looked up only on the first call; later calls reuse rootView and keep whatever
        // was typed.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_txxx, null);
            nameText = (TextView) rootView.findViewById(R.id.tv_name);
            idCardText = (TextView) rootView.findViewById(R.id.tv_sfzh);
            nameEdit = (EditText) rootView.findViewById(R.id.ed_name);
            cardEdit = (EditText) rootView.findViewById(R.id.ed_card);
            holderNameEdit = (EditText) rootView.findViewById(R.id.ed_name_);
            startTimeEdit = (EditText) rootView.findViewById(R.id.ed_start);
            endTimeEdit = (EditText) rootView.findViewById(R.id.ed_end);
            addressText = (TextView) rootView.findViewById(R.id.tv_address);
            addressText.setOnClickListener(this);
            detailAddrEdit = (EditText) rootView.findViewById(R.id.ed_detail_addr);
            detailAddrEdit.setOnFocusChangeListener(this);
            bankText = (TextView) rootView.findViewById(R.id.tv_yh);
            bankText.setOnClickListener(this);
            clearDetailAddrIcon = (ImageView) rootView.findViewById(R.id.iv_clearDetailAddr);
            clearDetailAddrIcon.setOnClickListener(this);
            agreementLayout = (LinearLayout) rootView.findViewById(R.id.ll_xy);
            agreeCheckBox = (CheckBox) rootView.findViewById(R.id.cb_agree);
            agreementText = (TextView) rootView.findViewById(R.id.tv_xy);
            TextView nextText = (TextView) rootView.findViewById(R.id.tv_next);
            nextText.setOnClickListener(this);
        }
        // A reused rootView may still sit in its old container, and a view can have only one
        // parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        detailAddrEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear icon while the detail address has text and hides it when the
                // field is empty.
                if (s == null) {
                    clearDetailAddrIcon.setVisibility(View.GONE);
                } else {
                    if (s.length() == 0) {
                        clearDetailAddrIcon.setVisibility(View.GONE);
                    } else {
                        clearDetailAddrIcon.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onCardInfoReady(String name, String idNumber, String nation, String validDate, String authority, String address) {
        // Only the address from the card reading is used, and it replaces any text already in the
        // detail field.
        detailAddrEdit.setText(address);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The lists are built only while all three are empty, so later resumes reuse them.
        if (provinceList.isEmpty() && cityList.isEmpty() && districtList.isEmpty()) {
            // The stored string is expected to parse into data that holds a province list.
            AddressData data = JSON.parseObject(AppUtils.readString(getActivity(), "ssq"), AddressData.class);
            provinceList = (ArrayList<Province>) data.getProvince();
            for (int i = 0; i < provinceList.size(); i++) {
                List<Citys> citys = provinceList.get(i).getCitys();
                List<List<Districts>> ds = new ArrayList<>();
                // A province without cities still gets an empty city list and an empty district
                // list, so indexes stay aligned across the three lists.
                if (citys != null) {
                    cityList.add(citys);
                    for (int j = 0; j < citys.size(); j++) {
                        List<Districts> districts = citys.get(j).getDistricts();
                        if (districts != null) {
                            ds.add(districts);
                        } else {
                            // A city without districts gets a single district named "无" with an
                            // empty id, so the third column is never empty.
                            defaultDistricts = new ArrayList();
                            Districts district = new Districts();
                            district.setName("无");
                            district.setId("");
                            defaultDistricts.add(district);
                            ds.add(defaultDistricts);
                        }
                    }
                    districtList.add(ds);
                } else {
                    cityList.add(new ArrayList<Citys>());
                    districtList.add(ds);
                }
            }
        }
        // Name and ID number are refreshed from stored user data on every resume.
        nameText.setText(AppUtils.getUserName(getActivity()));
        idCardText.setText(AppUtils.getIdNumber(getActivity()));
    }
}
