/*
 * Lets the user pick payment options for one of three insurance categories, chosen by the intent
 * extra `selfPayType` ("150", "380" or "390"), and submit them. The user picks who pays, the
 * insurance type, the level and the year, and enters the insured person's details when paying on
 * their behalf. `onActivityCreate` reads the extras, `bindViews` fills the fixed option lists, and
 * then `setupByInsuranceType` adds the type list and default display for the category.
 * `showPicker` writes each choice into the shared index, code and text fields. `onClick_` checks
 * those fields on "next" and sends one request, and `onRequestSuccess` routes each response to
 * payment, confirmation or web screens.
 */
package com.weltevex.meishan.activity.shbx;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevex.meishan.R;
import com.weltevex.meishan.bean.ProvinceBean;
import com.weltevex.meishan.bean.YlbxjfdcBean;
import com.weltevex.meishan.activity.BaseActivity;
import com.weltevex.meishan.activity.WebViewActivity;
import com.weltevex.meishan.modal.BaseEntity;
import com.weltevex.meishan.modal.ResponesEData;
import com.weltevex.meishan.modal.ResponesJF_OneData;
import app.api.ApiEndpoint;
import app.util.AppUtils;
import app.util.AppConstants;
import app.dialog.ConfirmDialog;
import com.lvfq.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectPayLevelActivity extends BaseActivity {

    private String selfPayType;   // 缴费类型：150、380、390
    private List<String> payModes = new ArrayList<>();  // 缴费形式
    private List<ProvinceBean> payTypes = new ArrayList<>();  // 缴费险种
    /**
     * Replaced by a new picker on every `showPicker` call, so only the most recent picker is
     * referenced.
     */
    private OptionsPickerView picker;
    private List<YlbxjfdcBean.DATA> dcItems = new ArrayList<>();  // 选择弹出框中的缴费档次 150类型使用
    private List<ProvinceBean> dcOptions = new ArrayList<>();  // 选择弹出框中的缴费档次 其他类型使用
    private List<String> yearOptions = new ArrayList<>();  // 缴费年度
    /**
     * Index into `payModes`: 0 means paying for oneself (the default), 1 means paying on someone
     * else's behalf, which makes the name and ID rows required on submit.
     */
    private int payModeIndex = 0;
    private int typeIndex = 0;   // 缴费险种Index
    /**
     * -1 means no level has been picked from a picker. The submit check treats -1 as acceptable
     * only when `dcText` shows "---".
     */
    private int dcIndex = -1;
    /**
     * Index into `yearOptions`, where 0 is the current calendar year and 1 is the next one. It
     * sets the picker's starting row, while requests read the year from `yearText`.
     */
    private int yearIndex = 0;
    private int pendingIndex = 0;
    private String title;
    /**
     * Code of the selected insurance type, taken from `ProvinceBean.getDescription`. It is sent as
     * `insurancetype` or `insurancetypenum` and passed on as `jfxzCode`.
     */
    private String typeCode = "";
    /**
     * Level code sent as `dangci` or `jfdcCode`. `updateDcOptions` sets it to "01" for types with
     * a fixed level and to "" when the user still has to choose.
     */
    private String dcCode = "";
    /**
     * Filled in `onClick_` just before a request is sent. The response handlers read `name` and
     * `idCard` back when building the next screen's intent.
     */
    private String name = "";
    private String idCard = "";
    private String phone = "";  // 手机号码
    private String address = "";   // 通信地址

    // 缴费信息
    private LinearLayout dcLayout;  // 缴费档次
    private LinearLayout yearLayout;
    private LinearLayout typeLayout;
    private LinearLayout nameLayout;
    private LinearLayout idCardLayout;
    private LinearLayout phoneLayout;  // 手机号码在390类型选择帮人代缴时显示
    private LinearLayout addrLayout;  // 通信地址在390类型选择帮人代缴时显示

    private TextView yearText;
    private TextView modeText;
    private TextView typeText;
    private TextView dcText;
    private TextView nextButton;
    private View divider;
    private View divider2;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText addrEdit;
    private EditText idCardEdit;
    private View addrDivider;
    private View phoneDivider;  // 手机号码相关

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_pay_level2);
        initBaseView();
        // 接收参数
        if (getIntent() != null) {
            // `selfPayType` must be present. `setupByInsuranceType` calls `equals` on it, so a
            // missing extra (null) would throw there.
            selfPayType = getIntent().getStringExtra("selfPayType");
            title = getIntent().getStringExtra(AppConstants.KEY_TITLE);
        }
        initBaseView();
        // 绑定控件
        bindViews();
        // 根据缴费类型设置默认参数
        setupByInsuranceType();
    }

    /**
     * 根据不同的缴费类型设置不同的默认参数
     */
    private void setupByInsuranceType() {
        setTitle(title);
        // Category 390 overwrites this with next year's label below, while 150 and 380 keep the
        // current year.
        yearText.setText(Calendar.getInstance().get(Calendar.YEAR) + "年");
        // 不同的缴费类型设置不同的参数
        if (selfPayType.equals("150")) {
            // Disabling must come after `bindViews`: `setOnClickListener` makes a view clickable,
            // and this call turns that off again so the single-option type and year rows ignore
            // taps. Removing the drawable hides the arrow that signals a row can be tapped.
            typeLayout.setClickable(false);
            typeText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            yearLayout.setClickable(false);
            yearText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            payTypes.add(new ProvinceBean(110, "城镇职工基本养老保险"));
            typeText.setText(payTypes.get(0).getPickerViewText());
            // Category 150 never calls `updateDcOptions`, so `dcOptions` stays empty and its
            // levels are fetched from the server on first tap instead.
            typeCode = payTypes.get(0).getDescription();
        } else if (selfPayType.equals("380")) {
            yearLayout.setClickable(true);
            yearText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_jiantou, 0);
            payTypes.add(new ProvinceBean(310, "城镇职工基本医疗保险"));
            payTypes.add(new ProvinceBean(330, "城镇职工补充医疗保险"));
            payTypes.add(new ProvinceBean(315, "城镇职工基本医疗保险+城镇职工补充医疗保险"));
            typeText.setText(payTypes.get(0).getPickerViewText());
            typeCode = payTypes.get(0).getDescription();
            // Sets up the level row for the first type, which for 380 always means the fixed "---"
            // level with code "01".
            updateDcOptions(0);
        } else if (selfPayType.equals("390")) {
            yearLayout.setClickable(true);
            yearText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_jiantou, 0);
            yearText.setText(Calendar.getInstance().get(Calendar.YEAR) + 1 + "年");
            // Keeps the picker's starting row consistent with the text just set. If the year is Y,
            // the text shows (Y+1)年 and row 1 of `yearOptions` is (Y+1)年.
            yearIndex = 1;
            payTypes.add(new ProvinceBean(340, "城乡居民基本医疗保险"));
            payTypes.add(new ProvinceBean(350, "城乡居民补充医疗保险"));
            payTypes.add(new ProvinceBean(341, "城乡居民基本医疗保险+城乡居民补充医疗保险"));
            typeText.setText(payTypes.get(0).getPickerViewText());
            typeCode = payTypes.get(0).getDescription();
            updateDcOptions(0);
        }
        onInitFinished();
    }

    /**
     * 绑定控件
     */
    private void bindViews() {
        // 参保人信息
        nameLayout = (LinearLayout) findViewById(R.id.ll_name);
        idCardLayout = (LinearLayout) findViewById(R.id.ll_sfzh);
        divider = findViewById(R.id.v_diver);
        divider2 = findViewById(R.id.v_diver_);
        nameEdit = (EditText) findViewById(R.id.tv_name);
        idCardEdit = (EditText) findViewById(R.id.tv_sfzh);
        // 缴费信息
        yearLayout = (LinearLayout) findViewById(R.id.ll_jfnd);
        yearLayout.setOnClickListener(this);
        yearText = (TextView) findViewById(R.id.tv_jfnd);
        findViewById(R.id.ll_jfxs).setOnClickListener(this);
        modeText = (TextView) findViewById(R.id.tv_jfxs);
        typeLayout = (LinearLayout) findViewById(R.id.ll_jfxz);
        typeLayout.setOnClickListener(this);
        typeText = (TextView) findViewById(R.id.tv_jfxz);
        dcLayout = (LinearLayout) findViewById(R.id.ll_jfdc);
        dcLayout.setOnClickListener(this);
        dcText = (TextView) findViewById(R.id.tv_jfdc);
        nextButton = (TextView) findViewById(R.id.tv_next);
        nextButton.setOnClickListener(this);

        // Emptying the lists first keeps them from gaining duplicate entries if this runs again.
        // It also explains why the type list has to be filled afterwards.
        if (payModes != null && payModes.size() > 0) payModes.clear();
        if (payTypes != null && payTypes.size() > 0) payTypes.clear();
        if (dcItems != null && dcItems.size() > 0) dcItems.clear();
        if (yearOptions != null && yearOptions.size() > 0) yearOptions.clear();
        // Position matters: index 0 is self payment and index 1 is paying on someone's behalf,
        // which `payModeIndex` and the picker handler depend on.
        payModes.add("本人缴费");
        payModes.add("帮人代缴");

        // Two year choices, this year and next, matching the 0 and 1 values of `yearIndex`.
        yearOptions.add(Calendar.getInstance().get(Calendar.YEAR) + "年");
        yearOptions.add(Calendar.getInstance().get(Calendar.YEAR) + 1 + "年");

        // 城乡居民手机号码相关
        phoneDivider = findViewById(R.id.v_diver_phone);
        phoneLayout = (LinearLayout) findViewById(R.id.ll_phone);
        phoneEdit = (EditText) findViewById(R.id.tv_phone);
        // 城乡居民通信地址相关
        addrDivider = findViewById(R.id.v_diver_addr);
        addrLayout = (LinearLayout) findViewById(R.id.ll_addr);
        addrEdit = (EditText) findViewById(R.id.tv_addr);

    }

    /**
     * 城镇职工缴费档次查询
     */
    public void requestDcList() {
        Map<String, String> param = new HashMap<>();
        if (!param.isEmpty()) param.clear();
        param.put("terminalnum", AppUtils.getTerminalNum(SelectPayLevelActivity.this));
        param.put("deviceType", "02");
        param.put("deviceName", AppUtils.getUserName(SelectPayLevelActivity.this));
        // Falls back to the ID card number when no card number is stored. `personalnum` below does
        // the same when no personal number is stored.
        param.put("cardno", TextUtils.isEmpty(AppUtils.getCardNo(this)) ? AppUtils.getIdCardNo(this) : AppUtils.getCardNo(this));
        param.put("cardid", AppUtils.getIdCardNo(this));
        param.put("cardname", AppUtils.getUserName(this));
        param.put("personalnum", TextUtils.isEmpty(AppUtils.getPersonalNum(this)) ? AppUtils.getIdCardNo(this) : AppUtils.getPersonalNum(this));
        // Strips the 年 suffix so a label such as N年 is sent as N. For category 150 the year row is
        // disabled, so this is always the current year.
        param.put("year", yearText.getText().toString().trim().replace("年", ""));
        // The result comes back to this activity's `onRequestSuccess` under `API_YLBXJFDCCX`,
        // which fills `dcItems` and opens the level picker.
        ApiEndpoint.API_YLBXJFDCCX.newRequest(param, this, this).execute();
    }

    /**
     * 加载选择弹出框
     *
     * @param type 0 缴费形式，1 缴费险种，2 缴费档次，3 缴费年度
     */
    public void showPicker(final int type) {
        // A fresh picker is built for each call and given the list for the requested `type`. The
        // listener below captures the same `type`, so a selection is written back to the matching
        // field.
        picker = new OptionsPickerView(SelectPayLevelActivity.this);
        switch (type) {
            case 0:
                // The raw `ArrayList` casts only work because every option field is initialised as
                // an `ArrayList`. Replacing one with another `List` implementation would make
                // these casts throw.
                picker.setPicker((ArrayList) payModes);
                // A -1 index is shown as row 0, so the picker always opens on a valid row.
                picker.setSelectOptions(payModeIndex == -1 ? 0 : payModeIndex);
                break;
            case 1:
                picker.setPicker((ArrayList) payTypes);
                picker.setSelectOptions(typeIndex == -1 ? 0 : typeIndex);
                break;
            case 2:
                // Category 150 lists server-supplied level beans, and the other categories list
                // the local `dcOptions` built by `updateDcOptions`.
                if (selfPayType.equals("150")) {
                    picker.setPicker((ArrayList) dcItems);
                } else picker.setPicker((ArrayList) dcOptions);
                picker.setSelectOptions(dcIndex == -1 ? 0 : dcIndex);
                break;
            case 3:
                picker.setPicker((ArrayList) yearOptions);
                picker.setSelectOptions(yearIndex);
                break;
        }
        picker.setCyclic(false);
        picker.setTextSize(16.0F);
        picker.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int option3) {
                switch (type) {
                    case 0:
                        //返回的分别是三个级别的选中位置
                        modeText.setText(payModes.get(options1));
                        payModeIndex = options1;
                        // Choosing self payment hides the payer rows and blanks the name and ID
                        // inputs, so earlier entries for another person are not shown again.
                        // Category 390 also hides the phone and address rows.
                        if (payModeIndex == 0) {
                            nameLayout.setVisibility(View.GONE);
                            idCardLayout.setVisibility(View.GONE);
                            divider.setVisibility(View.GONE);
                            divider2.setVisibility(View.GONE);
                            if (selfPayType.equals("390")) {
                                phoneDivider.setVisibility(View.GONE);
                                phoneLayout.setVisibility(View.GONE);
                                addrDivider.setVisibility(View.GONE);
                                addrLayout.setVisibility(View.GONE);
                            }
                            nameEdit.setText("");
                            idCardEdit.setText("");
                        } else {
                            nameLayout.setVisibility(View.VISIBLE);
                            idCardLayout.setVisibility(View.VISIBLE);
                            divider.setVisibility(View.VISIBLE);
                            divider2.setVisibility(View.VISIBLE);
                            if (selfPayType.equals("390")) {
                                phoneDivider.setVisibility(View.VISIBLE);
                                phoneLayout.setVisibility(View.VISIBLE);
                                addrDivider.setVisibility(View.VISIBLE);
                                addrLayout.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    case 1:
                        typeText.setText(payTypes.get(options1).getPickerViewText());
                        typeCode = payTypes.get(options1).getDescription();
                        typeIndex = options1;
                        // Every type change resets the level state through `updateDcOptions`, so a
                        // level chosen for the previous type never carries over.
                        updateDcOptions(typeIndex);
                        break;
                    case 2:
                        if (selfPayType.equals("150")) {
                            // For category 150 the code is `AAA102`, and the text joins `AAA103`
                            // and `AAA011` with a space.
                            dcCode = dcItems.get(options1).getAAA102();
                            dcText.setText(dcItems.get(options1).getAAA103() + " " + dcItems.get(options1).getAAA011());
                        } else {
                            dcText.setText(dcOptions.get(options1).getPickerViewText());
                            dcCode = dcOptions.get(options1).getDescription();
                        }
                        dcIndex = options1;
                        break;
                    case 3:
                        yearText.setText(yearOptions.get(options1));
                        yearIndex = options1;
                        break;
                }
            }
        });
        picker.show();
    }

    @Override
    public void onRequestStart(ApiEndpoint type) {

    }

    @Override
    public boolean onRequestError(ApiEndpoint type, int statusCode, String message) {
        // Only status 1002 is handled here, by showing the server message in a dialog and
        // returning true. Any other code returns false.
        if (statusCode == 1002) {
            new ConfirmDialog(this).builder().setMessage(message).show();
            return true;
        }
        return false;
    }

    @Override
    public void onRequestSuccess(ApiEndpoint type, BaseEntity response) {
        switch (type) {
            case API_JF_GRSYGXPP:
                // Declared final so the button listener can still read the response after this
                // method returns.
                final ResponesJF_OneData jfResponse = (ResponesJF_OneData) response.body;
                // With PCODE "1000" and `PDATA` present, the dialog reports the existing payment
                // slip. "前往缴费" opens `PayCentreActivity` with the slip's amount and number, and
                // "放弃" just closes this screen. With "1000" but no `PDATA`, nothing is shown.
                if (jfResponse.getPCODE().equals("1000")) {
                    if (jfResponse.getPDATA() != null) {
                        new ConfirmDialog(this).builder().setMessage(jfResponse.getPDATA().getAAC003()
                                + "您已在社保大厅申请获得"
                                + yearText.getText().toString().trim()
                                + typeText.getText().toString().trim()
                                + "缴费单据，单据号为："
                                + jfResponse.getPDATA().getAAE076())
                                .setPositiveButton("前往缴费", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent payIntent = new Intent(SelectPayLevelActivity.this, PayCentreActivity.class);
                                        payIntent.putExtra("paymoney", jfResponse.getPDATA().getAAE063());
                                        payIntent.putExtra("JFXZ", typeText.getText().toString().trim());
                                        payIntent.putExtra("SFZH", idCard);
                                        payIntent.putExtra("JFND", yearText.getText().toString().trim());
                                        payIntent.putExtra("NAME", name);
                                        payIntent.putExtra("personalnum", jfResponse.getDATA().getAAZ501());
                                        payIntent.putExtra("politicalnum", jfResponse.getDATA().getAAB034());
                                        payIntent.putExtra("paymentnumber", jfResponse.getPDATA().getAAE076());
                                        payIntent.putExtra("yhbussnumber", jfResponse.getBUSSNUMBER());
                                        payIntent.putExtra("jfdcCode", dcCode);
                                        startActivity(payIntent);
                                        finish();
                                    }
                                }).setNegativeButton("放弃", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        }).show();
                    }
                } else if (jfResponse.getDATA() != null) {
                    Intent intent = new Intent(this, ConfirmJFXXActivity.class);
                    // 本次缴费所需参数 传递到确认界面
                    intent.putExtra("jfxzCode", typeCode);
                    intent.putExtra("SFZH", idCard);
                    intent.putExtra("JFND", yearText.getText().toString().trim());
                    intent.putExtra("NAME", name);
                    intent.putExtra("personalnum", jfResponse.getDATA().getAAC001());
                    intent.putExtra("cardNo", jfResponse.getDATA().getAAC002());
                    intent.putExtra("politicalnum", jfResponse.getDATA().getAAB034());
                    intent.putExtra("jfdcCode", dcCode);
                    intent.putExtra("JFXZ", typeText.getText().toString().trim());
                    intent.putExtra("JFDC", dcText.getText().toString().trim());
                    startActivity(intent);
                } else
                    AppUtils.showToast(SelectPayLevelActivity.this, "返回数据错误");
                break;
            case API_YLBXJFDCCX:
                List<YlbxjfdcBean.DATA> itemList = ((YlbxjfdcBean) response.body).getDATA();
                // An empty or missing list opens no picker and shows no message. New items are
                // appended, which is why `onClick_` only requests levels while `dcItems` is empty.
                if (itemList != null && !AppUtils.isEmpty(itemList) && itemList.size() > 0) {
                    dcItems.addAll(itemList);
                    showPicker(2);
                }
                break;
            case API_MY_GONGSHANG_E:
                ResponesEData gResponse = (ResponesEData) response.body;
                // An empty `DATA` string produces no navigation and no message. Otherwise the
                // string is handed to `WebViewActivity` with `TYPE` 2.
                if (!TextUtils.isEmpty(gResponse.getDATA())) {
                    startActivity(new Intent(this, WebViewActivity.class)
                            .putExtra("DATA", gResponse.getDATA())
                            .putExtra("TYPE", 2));
                }
                break;
        }
    }

    /**
     * 根据缴费险种更新缴费档次选项
     *
     * @param index 缴费险种下标
     */
    public void updateDcOptions(int index) {
        // Cleared first so repeated type changes do not pile up options.
        if (dcOptions != null && dcOptions.size() > 0) dcOptions.clear();
        if (selfPayType.equals("380")) {  // 城镇职工医疗保险缴费档次跟缴费险种有关
            switch (index) {
                case 0:  // 城镇职工基本医疗保险
                case 1:  // 城镇职工补充医疗保险
                case 2:  // 城镇职工基本医疗保险+城镇职工补充医疗保险
                    // All three 380 types share one fixed level: the row is locked, shows "---"
                    // and carries code "01". The "---" text is what lets the submit check accept
                    // `dcIndex` == -1.
                    dcLayout.setClickable(false);
                    dcText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    dcText.setText("---");
                    dcCode = "01";
                    dcIndex = -1;
                    break;
            }
        } else if (selfPayType.equals("390")) {  // 城乡居民社保缴费档次跟缴费险种有关
            switch (index) {
                case 0:  // 城乡居民基本医疗保险
                case 2:  // 城乡居民基本医疗保险+城乡居民补充医疗保险
                    // Types 0 and 2 of category 390 offer two levels, 一档 and 二档. Clearing `dcCode`
                    // and `dcIndex` forces a new pick; for example, switching from type 1 to type
                    // 0 turns "---" into "请选择" and blocks submit until a level is picked.
                    dcLayout.setClickable(true);
                    dcText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.right_jiantou, 0);
                    dcOptions.add(new ProvinceBean(10, "一档"));
                    dcOptions.add(new ProvinceBean(11, "二档"));
                    dcText.setText("请选择");
                    dcCode = "";
                    dcIndex = -1;
                    break;
                case 1:  // 城乡居民补充医疗保险
                    dcLayout.setClickable(false);
                    dcText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    dcText.setText("---");
                    dcCode = "01";
                    dcIndex = -1;
                    break;
            }
        }
    }

    /**
     * Routes taps on the four selection rows to their pickers and handles submission on the next
     * button.
     */
    @Override
    public void onClick_(View v) {
        switch (v.getId()) {
            case R.id.ll_jfnd:
                showPicker(3);
                break;
            case R.id.ll_jfxs:
                showPicker(0);
                break;
            case R.id.ll_jfxz:
                showPicker(1);
                break;
            case R.id.ll_jfdc:
                // Category 150 loads its levels from the server only on the first tap and reuses
                // `dcItems` afterwards. For the other categories an empty `dcOptions` means the
                // type has no level to choose, so the user gets a toast instead.
                if (selfPayType.equals("150")) {
                    if (dcItems != null && dcItems.size() > 0) {
                        showPicker(2);
                    } else requestDcList();
                } else {
                    if (dcOptions != null && dcOptions.size() > 0) {
                        showPicker(2);
                    } else AppUtils.showToast(SelectPayLevelActivity.this, "请选择缴费险种");
                }
                break;
            case R.id.tv_next:
                if (payModeIndex == -1) {
                    AppUtils.showToast(SelectPayLevelActivity.this, "请选择缴费形式");
                    return;
                } else if (payModeIndex == 1) {
                    if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
                        AppUtils.showToast(SelectPayLevelActivity.this, "请输入参保人姓名");
                        return;
                    } else if (nameEdit.getText().toString().trim().length() < 2 || nameEdit.getText().toString().trim().length() > 5) {
                        AppUtils.showToast(SelectPayLevelActivity.this, "请输入正确的参保人姓名");
                        return;
                    } else if (TextUtils.isEmpty(idCardEdit.getText().toString().trim())) {
                        AppUtils.showToast(SelectPayLevelActivity.this, "请输入参保人身份证号");
                        return;
                    } else if (idCardEdit.getText().toString().trim().length() < 15 || idCardEdit.getText().toString().trim().length() > 18) {
                        AppUtils.showToast(SelectPayLevelActivity.this, "请输入正确的身份证号");
                        return;
                    } else if (selfPayType.equals("390")) {  // 城乡居民需要参保人手机号码
                        if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                            AppUtils.showToast(SelectPayLevelActivity.this, "请输入参保人手机号码");
                            return;
                        } else if (phoneEdit.getText().toString().trim().length() != 11 || !AppUtils.isMobileNumber(phoneEdit.getText().toString().trim())) {
                            AppUtils.showToast(SelectPayLevelActivity.this, "请输入格式正确的新手机号码");
                            return;
                        } else {
                            phone = phoneEdit.getText().toString().trim();
                            address = addrEdit.getText().toString().trim();
                        }
                    }
                    name = nameEdit.getText().toString().trim();
                    idCard = idCardEdit.getText().toString().trim();
                } else {
                    // Self payment takes the name, ID and phone stored for the current user
                    // instead of the input fields.
                    phone = AppUtils.getPhone(this);
                    name = AppUtils.getUserName(this);
                    idCard = AppUtils.getIdCardNo(this);
                }
                // For example, for a 390 basic-insurance type with no level picked, `dcIndex` is
                // -1 and the text is "请选择", so submission stops. For any 380 type the text is
                // "---", so it passes.
                if (dcIndex == -1 && !dcText.getText().toString().trim().equals("---")) {
                    AppUtils.showToast(SelectPayLevelActivity.this, "请选择缴费档次");
                    return;
                }
                // Category 390 sends its own request and returns here, so only one request goes
                // out. Its reply arrives as `API_MY_GONGSHANG_E`.
                if (selfPayType.equals("390")) {  // 城乡居民社保缴费
                    Map<String, String> apiParam = new HashMap<>();
                    if (!apiParam.isEmpty()) apiParam.clear();
                    apiParam.put("terminalnum", AppUtils.getTerminalNum(SelectPayLevelActivity.this));
                    apiParam.put("deviceType", "02");
                    apiParam.put("deviceName", "Android");
                    apiParam.put("cardname", name);
                    apiParam.put("idcardNo", idCard);
                    apiParam.put("type", "01");
                    apiParam.put("phone", phone);
                    apiParam.put("dangci", dcCode);
                    apiParam.put("insurancetype", typeCode);
                    apiParam.put("year", yearText.getText().toString().trim().replace("年", ""));
                    // The agent fields always describe the logged-in user, while `cardname` and
                    // `idcardNo` describe the insured person.
                    apiParam.put("agentIdcardNo", AppUtils.getIdCardNo(this));  // 经办人身份证号
                    apiParam.put("agentName", AppUtils.getUserName(this));  // 经办人姓名
                    apiParam.put("computeId", "22");
                    apiParam.put("address", address);
                    ApiEndpoint.API_MY_GONGSHANG_E.newRequest(apiParam, this, this).execute();
                    return;
                }
                // 其他类型查询缴费信息
                Map<String, String> apiParam = new HashMap<>();
                apiParam.put("terminalnum", AppUtils.getTerminalNum(SelectPayLevelActivity.this));
                apiParam.put("deviceType", "02");
                apiParam.put("cardtype", "1");
                apiParam.put("cardid", idCard);
                apiParam.put("cardname", name);
                apiParam.put("insurancetypenum", typeCode);
                apiParam.put("year", yearText.getText().toString().trim().replace("年", ""));
                apiParam.put("hospitalnum", "127.0.0.1");
                apiParam.put("deviceName", AppUtils.getUserName(SelectPayLevelActivity.this));
                apiParam.put("yhbianma", "888");
                apiParam.put("phone", AppUtils.getPhone(this));
                apiParam.put("agentIdcardNo", AppUtils.getIdCardNo(this));  // 经办人身份证号
                apiParam.put("agentName", AppUtils.getUserName(this));  // 经办人姓名
                // The reply arrives as `API_JF_GRSYGXPP`, whose handler reads `name`, `idCard`,
                // `typeCode` and `dcCode` as they were set above.
                ApiEndpoint.API_JF_GRSYGXPP.newRequest(apiParam, this, this).execute();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // accessors for the picker and submit handlers of app.payment.ui
    public void queryPayLevels(int index) { updateDcOptions(index); }
    /**
     * These static accessors give other code direct access to this activity's private fields and
     * the live lists and views. The setters only assign the value: they do not update texts, row
     * visibility or the level options that the picker handlers update.
     */
    public static TextView getPayerView(SelectPayLevelActivity a) { return a.modeText; }
    public static List<String> getPayerOptions(SelectPayLevelActivity a) { return a.payModes; }
    public static int getPayerIndex(SelectPayLevelActivity a) { return a.payModeIndex; }
    public static void setPayerIndex(SelectPayLevelActivity a, int index) { a.payModeIndex = index; }
    public static View getNameRow(SelectPayLevelActivity a) { return a.nameLayout; }
    public static View getNameLine(SelectPayLevelActivity a) { return a.divider; }
    public static View getIdRow(SelectPayLevelActivity a) { return a.idCardLayout; }
    public static View getIdLine(SelectPayLevelActivity a) { return a.divider2; }
    /**
     * `getExtraRow` and `getExtraLine` return the phone row and its divider. `getExtraLabel`
     * returns the address row, and `getExtraInput` returns the address divider.
     */
    public static View getExtraRow(SelectPayLevelActivity a) { return a.phoneLayout; }
    public static View getExtraLine(SelectPayLevelActivity a) { return a.phoneDivider; }
    public static View getExtraLabel(SelectPayLevelActivity a) { return a.addrLayout; }
    public static View getExtraInput(SelectPayLevelActivity a) { return a.addrDivider; }
    public static EditText getNameInput(SelectPayLevelActivity a) { return a.nameEdit; }
    public static EditText getIdInput(SelectPayLevelActivity a) { return a.idCardEdit; }
    public static String getIdNumber(SelectPayLevelActivity a) { return a.idCard; }
    public static String getInsuranceType(SelectPayLevelActivity a) { return a.selfPayType; }
    public static TextView getPayTypeView(SelectPayLevelActivity a) { return a.typeText; }
    public static List<ProvinceBean> getPayTypeList(SelectPayLevelActivity a) { return a.payTypes; }
    public static void setPayTypeCode(SelectPayLevelActivity a, String code) { a.typeCode = code; }
    public static void setPayTypeIndex(SelectPayLevelActivity a, int index) { a.typeIndex = index; }
    public static int getSelectedPayType(SelectPayLevelActivity a) { return a.typeIndex; }
    public static List<YlbxjfdcBean.DATA> getLevelList(SelectPayLevelActivity a) { return a.dcItems; }
    public static List<ProvinceBean> getLevelOptions(SelectPayLevelActivity a) { return a.dcOptions; }
    public static TextView getLevelView(SelectPayLevelActivity a) { return a.dcText; }
    /**
     * The submit check reads `dcIndex` and `dcText`, so setting the code or index here leaves
     * `dcText` unchanged.
     */
    public static String getLevelCode(SelectPayLevelActivity a) { return a.dcCode; }
    public static void setLevelCode(SelectPayLevelActivity a, String code) { a.dcCode = code; }
    public static void setLevelIndex(SelectPayLevelActivity a, int index) { a.dcIndex = index; }
    public static TextView getYearView(SelectPayLevelActivity a) { return a.yearText; }
    public static List<String> getYearOptions(SelectPayLevelActivity a) { return a.yearOptions; }
    /**
     * Only the picker's starting row follows this index. Requests read the year from `yearText`,
     * which this setter does not change.
     */
    public static void setYearIndex(SelectPayLevelActivity a, int index) { a.yearIndex = index; }
}
