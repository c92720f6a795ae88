/*
 * Shows one business application record fetched by id and lets the user replace its mailing
 * details. onInit reads the "id" extra and sets up the views with the mail section hidden and its
 * three fields disabled; loadDetails then requests the record, and onApiResponse renders the first
 * entry of the returned list through showDetails. When the record is a mail collection still under
 * review, the title bar's right button gets an icon. The first tap clears and enables the fields
 * and relabels the button "完成"; the second tap validates and submits them. A modify response hides
 * and disables the mail section again and reloads the record by the same id.
 */
package com.weltevex.meishan.activity.mine;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;
import com.weltevex.meishan.activity.shbzk.SheHuiBZKzxslActivity;
import com.weltevex.meishan.modal.BaseEntity;
import com.weltevex.meishan.modal.MyBusinessData;
import com.weltevex.meishan.modal.ResponseMyBusinessData;
import app.api.ApiEndpoint;
import app.util.AppUtils;
import app.util.AppConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyBusinessDetailsActivity extends BaseActivity {

    private TextView flagView, nameView, idCardView, receiveTypeView, netSay;
    private LinearLayout mainView, failReasonLayout;
    private EditText receivePersonEdit, contactEdit, addressEdit;
    private LinearLayout mailLayout;
    private TextView again;
    private TextView emptyView;
    /**
     * Record id from the launching intent, or 0 when the extra is absent; the same value is used
     * for the first load, the reload after a modify and the modify request itself.
     */
    private int idquery;
    /**
     * Copies of the last rendered record's name, ID-card number and collection type, set on each
     * showDetails call.
     */
    private String rname, sfzh, grantBankType;

    /**
     * The main view starts INVISIBLE so the unfilled layout is never seen; only showDetails
     * reveals it. The mail fields stay read-only until enterEditMode enables them.
     */
    private void initViews() {
        mainView = (LinearLayout) findViewById(R.id.ll_main_view);
        mainView.setVisibility(View.INVISIBLE);
        flagView = (TextView) findViewById(R.id.tv_flag);
        nameView = (TextView) findViewById(R.id.tv_name);
        idCardView = (TextView) findViewById(R.id.tv_sfz);
        receiveTypeView = (TextView) findViewById(R.id.tv_receive_type);

        failReasonLayout = (LinearLayout) findViewById(R.id.ll_fail_reason);
        netSay = (TextView) findViewById(R.id.tv_fail_reason);
        mailLayout = (LinearLayout) findViewById(R.id.ll_mail_type);
        receivePersonEdit = (EditText) findViewById(R.id.tv_receive_person);
        contactEdit = (EditText) findViewById(R.id.tv_contact_type);
        addressEdit = (EditText) findViewById(R.id.tv_address);
        again = (TextView) findViewById(R.id.btn_again);

        mailLayout.setVisibility(View.GONE);
        receivePersonEdit.setEnabled(false);
        contactEdit.setEnabled(false);
        addressEdit.setEnabled(false);
    }

    /**
     * Sends the terminal number, device type "02", the stored token and the record id; the reply
     * arrives asynchronously in onApiResponse under API_MY_BUSNIESS_DETAILS.
     */
    private void loadDetails(final int id) {
        Map<String, String> params = new HashMap<>();
        if (!params.isEmpty()) {
            params.clear();
        }
        params.put("terminalnum", AppUtils.getTerminalnum(this));
        params.put("deviceType", "02");
        params.put("token", AppUtils.getToken(this));
        params.put("id", String.valueOf(id));
        ApiEndpoint.API_MY_BUSNIESS_DETAILS.newRequest(params, this, this).send();
    }

    /**
     * Unknown or empty collection types show AppConstants.EMPTY. An isCheck outside 01 to 03 leaves
     * the status label, its icon and the fail-reason row as they were.
     */
    private void showDetails(MyBusinessData item) {
        // Visibility is switched on only here, so a response with no record leaves the details
        // hidden behind the empty view.
        mainView.setVisibility(View.VISIBLE);

        rname = item.getName();
        nameView.setText(TextUtils.isEmpty(rname) ? AppConstants.EMPTY : rname);
        sfzh = item.getIdCardNo();
        idCardView.setText(TextUtils.isEmpty(sfzh) ? AppConstants.EMPTY : sfzh);

        grantBankType = item.getGrantBankType();
        if (!TextUtils.isEmpty(grantBankType)) {
            //领款类型   01=柜台领取；02=自主领取；03=邮寄领取
            if (TextUtils.equals("01", grantBankType)) {
                receiveTypeView.setText("柜台领取");
            } else if (TextUtils.equals("02", grantBankType)) {
                receiveTypeView.setText("自主领取");
            } else if (TextUtils.equals("03", grantBankType)) {
                receiveTypeView.setText("邮寄领取");

                // Only this branch reveals the mail section. Empty values are replaced with
                // AppConstants.EMPTY.
                mailLayout.setVisibility(View.VISIBLE);
                String byzd1 = item.getByzd1();
                String postMobile = item.getPostMobile();
                String address = item.getAddress();
                receivePersonEdit.setText(TextUtils.isEmpty(byzd1) ? AppConstants.EMPTY : byzd1);
                contactEdit.setText(TextUtils.isEmpty(postMobile) ? AppConstants.EMPTY : postMobile);
                addressEdit.setText(TextUtils.isEmpty(address) ? AppConstants.EMPTY : address);
            } else {
                receiveTypeView.setText(AppConstants.EMPTY);
            }
        } else {
            receiveTypeView.setText(AppConstants.EMPTY);
        }

        String isCheck = item.getIsCheck();
        //审核状态 01=审核中；02=成功；03=失败
        if (TextUtils.equals("01", isCheck)) {
            flagView.setText("审核中");

            failReasonLayout.setVisibility(View.GONE);
            Drawable leftDrawable = getResources().getDrawable(R.drawable.icon_mybusiness_shz);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first; without this the icon would have zero size. The icon goes in the
            // top slot, above the status text.
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(),
                    leftDrawable.getMinimumHeight());
            flagView.setCompoundDrawables(null, leftDrawable, null, null);
            flagView.setTextColor(getResources().getColor(R.color.text_color_mybusiness_shz));
        } else if (TextUtils.equals("02", isCheck)) {
            flagView.setText("成功");

            failReasonLayout.setVisibility(View.GONE);
            Drawable leftDrawable = getResources().getDrawable(R.drawable.icon_mybusiness_success);
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(),
                    leftDrawable.getMinimumHeight());
            flagView.setCompoundDrawables(null, leftDrawable, null, null);
            flagView.setTextColor(getResources().getColor(R.color.text_color_blue_big));
        } else if (TextUtils.equals("03", isCheck)) {
            flagView.setText("失败");

            failReasonLayout.setVisibility(View.VISIBLE);
            String memo = item.getMemo();
            netSay.setText(TextUtils.isEmpty(memo) ? AppConstants.EMPTY : memo);

            // The retry button is shown only for a failed review; onClick_ has the btn_again case
            // that opens SheHuiBZKzxslActivity to apply again.
            again.setVisibility(View.VISIBLE);
            again.setOnClickListener(this);

            Drawable leftDrawable = getResources().getDrawable(R.drawable.icon_mybusiness_fail);
            leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(),
                    leftDrawable.getMinimumHeight());
            flagView.setCompoundDrawables(null, leftDrawable, null, null);
            flagView.setTextColor(getResources().getColor(R.color.text_color_mybusiness_fail));
        }

        // Editing is offered only for a mail collection ("03") still under review ("01"). For
        // example, "03" with "02" shows the mail fields read-only and sets no right-button icon.
        if (!TextUtils.isEmpty(grantBankType) && !TextUtils.isEmpty(isCheck)
                && TextUtils.equals(grantBankType, "03") && TextUtils.equals("01", isCheck)) {
            String byzd1 = item.getByzd1();
            String postMobile = item.getPostMobile();
            String address = item.getAddress();
            receivePersonEdit.setText(TextUtils.isEmpty(byzd1) ? AppConstants.EMPTY : byzd1);
            contactEdit.setText(TextUtils.isEmpty(postMobile) ? AppConstants.EMPTY : postMobile);
            addressEdit.setText(TextUtils.isEmpty(address) ? AppConstants.EMPTY : address);

            // 设置右边按钮
            setRightImage(R.drawable.icon_xqxg);
        }
    }

    /**
     * The fields are emptied rather than kept, so the user must retype all three. The right button
     * gets text "完成", which onRightClick compares against to choose submit instead of edit.
     */
    private void enterEditMode() {
        receivePersonEdit.setEnabled(true);
        contactEdit.setEnabled(true);
        addressEdit.setEnabled(true);
        receivePersonEdit.setText("");
        contactEdit.setText("");
        addressEdit.setText("");

        setRightImage(0);
        setRightText("完成");
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_business_details);
        setTitle("详情");
        initTitleBar();

        // Without an intent or an "id" extra the id stays 0 and is still sent to the server.
        Intent intent = getIntent();
        if (intent != null) {
            idquery = intent.getIntExtra("id", 0);
        }
        initViews();
        loadDetails(idquery);
    }

    @Override
    public void onApiStart(ApiEndpoint apiType) {
        super.onApiStart(apiType);
    }

    @Override
    public void onApiResponse(ApiEndpoint apiType, BaseEntity response) {
        super.onApiResponse(apiType, response);
        switch (apiType) {
            case API_MY_BUSNIESS_DETAILS:
                // A null response is ignored; nothing is shown and the main view stays invisible.
                if (response != null) {
                    ResponseMyBusinessData resp = (ResponseMyBusinessData) response.body;
                    // A missing or empty DATA list shows the no-data empty view. Otherwise only
                    // the first element is rendered, and a null first element changes nothing.
                    if (resp != null && resp.getDATA() != null && resp.getDATA().size() > 0) {
                        ArrayList<MyBusinessData> datas = (ArrayList<MyBusinessData>) resp.getDATA();
                        if (datas != null && datas.size() > 0) {
                            MyBusinessData item = datas.get(0);
                            if (item != null) {
                                showDetails(item);
                            }
                        }
                    } else {
                        // set empty view
                        emptyView = showEmptyView(R.drawable.icon_wjl, R.string.no_data);
                    }
                }
                break;
            // 修改信息返回
            case API_MY_BUSNIESS_MODIFY_INFOMATION:
                // The mail section is hidden and disabled again before the reload; the reload's
                // showDetails shows it again if the record is still a mail collection.
                mailLayout.setVisibility(View.GONE);
                receivePersonEdit.setEnabled(false);
                contactEdit.setEnabled(false);
                addressEdit.setEnabled(false);

                loadDetails(idquery);
                break;
        }

    }

    @Override
    public boolean onApiError(ApiEndpoint apiType, int code, String message) {
        return false;
    }

    @Override
    public void onClick_(View view) {
        super.onClick_(view);
        switch (view.getId()) {
            // 重新申请
            case R.id.btn_again:
                startActivity(new Intent(this, SheHuiBZKzxslActivity.class));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);

        // 右侧按钮为“完成”时提交修改，否则进入编辑状态
        String s = rightButton.getText().toString().trim();
        if (s.equals("完成")) {
            // Checks run in order and stop at the first failure, so only one toast appears per
            // tap.
            String receivePerson = receivePersonEdit.getText().toString().trim();
            if (TextUtils.isEmpty(receivePerson)) {
                AppUtils.showToast(getApplicationContext(), "收件人不能为空");
                return;
            }

            String phone = contactEdit.getText().toString().trim();
            if (TextUtils.isEmpty(phone)) {
                AppUtils.showToast(getApplicationContext(), "收件人联系方式不能为空");
                return;
            }

            // The phone number must be exactly 11 characters and also pass AppUtils.isPhoneNumber.
            // For example, a 10-digit input fails on length alone.
            if (!(phone.length() == 11 && AppUtils.isPhoneNumber(contactEdit.getText()
                    .toString().trim()))) {
                AppUtils.showToast(this, "收件人联系方式格式不正确");
                return;
            }

            String address = addressEdit.getText().toString().trim();
            if (TextUtils.isEmpty(address)) {
                AppUtils.showToast(getApplicationContext(), "收件地址不能为空");
                return;
            }

            // Sends the trimmed inputs, with the address under the key "path", together with the
            // same record id that was loaded.
            Map<String, String> params = new HashMap<>();
            if (!params.isEmpty()) {
                params.clear();
            }
            params.put("terminalnum", AppUtils.getTerminalnum(this));
            params.put("deviceType", "02");
            params.put("token", AppUtils.getToken(this));
            params.put("id", String.valueOf(idquery));
            params.put("name", receivePersonEdit.getText().toString().trim());
            params.put("phone", contactEdit.getText().toString().trim());
            params.put("path", addressEdit.getText().toString().trim());
            ApiEndpoint.API_MY_BUSNIESS_MODIFY_INFOMATION.newRequest(params, this, this).send();
        } else {
            enterEditMode();
        }
    }
}
