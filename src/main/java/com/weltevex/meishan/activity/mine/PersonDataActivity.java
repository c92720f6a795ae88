/*
 * Displays the signed-in user's profile and stores it locally. Each onResume checks login: when
 * logged in, loadUserData requests the user record; otherwise it opens LoginActivity and finishes.
 * onApiResponse saves the returned fields through AppUtils, splits the address into parts, and
 * fills the views. Authenticated users also see masked identity numbers and insurance details; for
 * other users those sections are hidden. Taps on the phone or residence open edit screens, and the
 * next onResume reloads the data.
 */
package com.weltevex.meishan.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;
import com.weltevex.meishan.activity.LoginActivity;
import com.weltevex.meishan.modal.BaseEntity;
import com.weltevex.meishan.modal.ResponesLoginData;
import app.api.ApiEndpoint;
import app.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class PersonDataActivity extends BaseActivity{

    private TextView accountView, realNameView, idCardView, phoneView, addressView, birthdayView, personNoView,
            cardNoView, workerTypeView, joinDateView, companyView, insuranceOrgView;
    private LinearLayout authLayout, ll_cbxx;
    private TextView tv_sex;

    /**
     * 请求个人数据
     */
    private void loadUserData(){
        // Sends the terminal number, device type "02", the AppUtils.getInitTel value as both
        // deviceName and account, and the stored phone. Unlike the other requests no token is
        // passed; the reply comes back under API_USER_SEARCH_USER.
        Map<String, String> params = new HashMap<>();
        if (!params.isEmpty()) {
            params.clear();
        }
        params.put("terminalnum", AppUtils.getTerminalnum(this));
        params.put("deviceType", "02");
        params.put("deviceName", AppUtils.getInitTel(this));
        params.put("account", AppUtils.getInitTel(this));
        params.put("phone", AppUtils.getPhone(this));
        ApiEndpoint.API_USER_SEARCH_USER.newRequest(params, this, this).send();
    }

    private void initViews(){
        initTitleBar();

        setTitle("个人资料");
        accountView = (TextView) findViewById(R.id.tv_name);
        realNameView = (TextView) findViewById(R.id.tv_realName);
        idCardView = (TextView) findViewById(R.id.tv_sfz);
        phoneView = (TextView) findViewById(R.id.tv_phone);
        // The phone text and the residence row are the tap targets that onClick_ routes to their
        // edit screens.
        phoneView.setOnClickListener(this);
        authLayout = (LinearLayout) findViewById(R.id.ll_rz);
        LinearLayout addressLayout = (LinearLayout) findViewById(R.id.ll_juzhudi);
        addressLayout.setOnClickListener(this);
        addressView = (TextView) findViewById(R.id.tv_juzhudi);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        birthdayView = (TextView) findViewById(R.id.tv_csrq);
        personNoView = (TextView) findViewById(R.id.tv_grbh);
        cardNoView = (TextView) findViewById(R.id.tv_sbkh);
        workerTypeView = (TextView) findViewById(R.id.tv_zglb);
        joinDateView = (TextView) findViewById(R.id.tv_cgrq);
        companyView = (TextView) findViewById(R.id.tv_dwmc);

        insuranceOrgView = (TextView) findViewById(R.id.tv_cbjg);
        ll_cbxx = (LinearLayout) findViewById(R.id.ll_cbxx);
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_personaldata);
        // registerPage here is paired with unregisterPage in onDestroy.
        registerPage();

        // No load is started here; onResume, which follows, requests the data and repeats the
        // request each time the user returns from an edit screen.
        initViews();
    }

    @Override
    public void onApiResponse(ApiEndpoint apiType, BaseEntity apiResponse) {
        super.onApiResponse(apiType, apiResponse);
        switch (apiType){
            case API_USER_SEARCH_USER:
                ResponesLoginData userInfoResponse = (ResponesLoginData) apiResponse.body;
                if (!AppUtils.isNull(userInfoResponse) && !AppUtils.isNull(userInfoResponse.getDATA())){

                    // 初始化数据
                    ResponesLoginData.DATA userInfo = userInfoResponse.getDATA();
                    // The auth flag is parsed to an int and stored before the branch below reads
                    // it back. Sex, person number, card number and token are stored as "" when
                    // empty, while name, ID, phone and worker type are stored as received.
                    AppUtils.saveIsAuth(this, Integer.parseInt(userInfo.getIsAuth()));
                    AppUtils.saveName(this, userInfo.getName());
                    final String aac004 = userInfo.getAAC004();
                    AppUtils.saveSex(this, TextUtils.isEmpty(aac004) ? "" : aac004);
                    AppUtils.saveIdCardNo(this, userInfo.getIdcardNo());
                    AppUtils.savePhone(this, userInfo.getPhone());
                    AppUtils.saveWorkerType(this, userInfo.getAAC027());
                    final String aac001 = userInfo.getAAC001();
                    AppUtils.savePersonNo(this, TextUtils.isEmpty(aac001) ? "" : aac001);
                    final String sbkh = userInfo.getSBKH();
                    AppUtils.saveCardNo(this, TextUtils.isEmpty(sbkh) ? "" : sbkh);
                    final String token = userInfo.getToken();
                    AppUtils.saveToken(this, TextUtils.isEmpty(token) ? "" : token);

                    String address = userInfo.getAddress();
                    if (!TextUtils.isEmpty(address)) {
                        // Splits on single spaces, so with at least four parts the first four
                        // become province, city, county and detail. For "A B C D E", detail is "D"
                        // and "E" is dropped, though saveAddress still keeps the full string. With
                        // fewer than four parts, only the full string is saved.
                        String[] s = address.split(" ");
                        if (s != null && s.length >= 4) {
                            final String s1 = s[0];
                            AppUtils.saveProvince(this, TextUtils.isEmpty(s1) ? "" : s1);
                            final String s2 = s[1];
                            AppUtils.saveCity(this, TextUtils.isEmpty(s2) ? "" : s2);
                            final String s3 = s[2];
                            AppUtils.saveCounty(this, TextUtils.isEmpty(s3) ? "" : s3);
                            final String s4 = s[3];
                            AppUtils.saveDetailAddress(this, TextUtils.isEmpty(s4) ? "" : s4);
                        }
                        AppUtils.saveAddress(this, address);
                    }

                    // Reads back the flag saved just above, so the view follows the fresh server
                    // value.
                    if (AppUtils.getIsAuth(this) == 1) {
                        authLayout.setVisibility(View.VISIBLE);
                        ll_cbxx.setVisibility(View.VISIBLE);

                        String realName = AppUtils.getName(this);
                        // An empty masked value shows "---"; the mask is computed twice, once for
                        // the test and once for display.
                        realNameView.setText(TextUtils.isEmpty(AppUtils.mask(realName, 1, 0)) ? "---" : AppUtils.mask(realName, 1, 0));

                        String idcard = AppUtils.getIdCardNo(this);
                        idCardView.setText(TextUtils.isEmpty(AppUtils.maskText(idcard)) ? "---" : AppUtils.maskText(idcard));
                        tv_sex.setText(TextUtils.isEmpty(userInfo.getAAC004()) ? "---" : userInfo.getAAC004());
                        birthdayView.setText(TextUtils.isEmpty(userInfo.getAAC006()) ? "---" : userInfo.getAAC006());
                        personNoView.setText(TextUtils.isEmpty(AppUtils.maskText(userInfo.getAAC001())) ? "---" : AppUtils.maskText(userInfo.getAAC001()));
                        cardNoView.setText(TextUtils.isEmpty(AppUtils.mask(userInfo.getSBKH(), 2, 2)) ? "---" : AppUtils.mask(userInfo.getSBKH(), 2, 2));
                        workerTypeView.setText(TextUtils.isEmpty(userInfo.getAAC027()) ? "---" : userInfo.getAAC027());
                        joinDateView.setText(TextUtils.isEmpty(userInfo.getAAC007()) ? "---" : userInfo.getAAC007());
                        companyView.setText(TextUtils.isEmpty(userInfo.getAAB004()) ? "---" : userInfo.getAAB004());
                        insuranceOrgView.setText(TextUtils.isEmpty(userInfo.getCBJG()) ? "---" : userInfo.getCBJG());
                    } else {
                        authLayout.setVisibility(View.GONE);
                        ll_cbxx.setVisibility(View.GONE);
                    }

                    // Account, masked phone and raw address are set whatever the auth state; a
                    // missing address leaves the view empty.
                    accountView.setText(userInfo.getAccount());
                    phoneView.setText(AppUtils.maskText(userInfo.getPhone()));
                    addressView.setText(address);
                }
                break;
        }
    }

    @Override
    public boolean onApiError(ApiEndpoint apiType, int i, String s) {
        return super.onApiError(apiType, i, s);
    }

    @Override
    public void onClick_(View view){
        super.onClick_(view);
        // One Intent is reused, and each case sets its target class.
        Intent intent = new Intent();
        switch (view.getId()){
            case R.id.tv_refresh:
                loadUserData();
                break;
            //居住地
            case R.id.ll_juzhudi:
                intent.setClass(this,ResetJzdActivity.class);
                startActivity(intent);
                break;
            //重置手机号
            case R.id.tv_phone:
                intent.setClass(this,ResetPhoneActivity.class);
                // Passes TYPE "1" to ResetPhoneActivity.
                intent.putExtra("TYPE","1");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterPage();
    }

    @Override
    public void onResume(){
        super.onResume();

        // When not logged in, the activity finishes after launching login, so back navigation does
        // not return to an empty profile.
        if (AppUtils.isLogin(this)) {
            loadUserData();
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }
}
