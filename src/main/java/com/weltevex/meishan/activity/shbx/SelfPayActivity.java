/*
 * Builds the social-insurance payment menu and checks a CA signature before each payment.
 * buildItems makes two groups of rows, one pension row and two medical rows, and a tap maps the
 * row's title to payType 0, 1 or 2. startSign checks login and auth status, then asks MskApiTool
 * to make a PKCS7 signature over the user id written twice. SignCallback posts that signature to
 * API_USER_CA_YQ. When it succeeds, onResponse opens SelectPayLevelActivity with selfPayType 150,
 * 380 or 390, chosen by the payType saved earlier.
 */
package com.weltevex.meishan.activity.shbx;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.torromex.sdk.msk.CallBack;
import cn.com.torromex.sdk.msk.MskApiTool;
import cn.com.torromex.sdk.msk.enums.KeyType;
import cn.com.torromex.sdk.msk.module.ErrorInfo;

import com.squareup.picasso.Picasso;
import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;
import com.weltevex.meishan.activity.ComingSoonActivity;
import com.weltevex.meishan.activity.LoginActivity;
import com.weltevex.meishan.activity.smrz.SfyzActivity;
import com.weltevex.meishan.activity.smrz.SfzyzActivity;
import com.weltevex.meishan.bean.FeeGroup;
import com.weltevex.meishan.modal.BaseEntity;
import app.api.ApiEndpoint;
import app.util.AppUtils;
import app.util.AppConstants;
import app.util.LogUtils;
import app.dialog.LoadingDialog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * FileName: SelfPayActivity
 * Desc:    自助缴费查询首页
 */

public class SelfPayActivity extends BaseActivity {

    /**
     * Rebuilt from scratch on each buildItems call. Group order decides on-screen order.
     */
    private List<FeeGroup> itemGroups;
    private LinearLayout contentLayout;     // 主界面所有内容控件
    private LoadingDialog progressDialog;
    /**
     * Written in startSign before the async signing starts and read when API_USER_CA_YQ answers. A
     * second tap before that answer overwrites it, so the later tap decides which screen opens.
     */
    private int payType = 0;    //存储社保险种类别

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        setTitle("社保缴费");
        showBackButton();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
    }

    /**
     * 构造条目内容
     */
    private void buildItems() {
        itemGroups = new ArrayList<>();
        List<FeeGroup.FeeItem> items1 = new ArrayList<>();
        items1.add(new FeeGroup.FeeItem(R.drawable.icon_czyanglaobxcx, "城镇职工养老保险缴费"));
        List<FeeGroup.FeeItem> items2 = new ArrayList<>();
        items2.add(new FeeGroup.FeeItem(R.drawable.icon_czyiliaobxcx, "城镇职工医疗保险缴费"));
        items2.add(new FeeGroup.FeeItem(R.drawable.icon_cxyiliaobxcx, "城乡居民医疗保险缴费"));


        FeeGroup group1 = new FeeGroup(items1);
        FeeGroup group2 = new FeeGroup(items2);

        itemGroups.add(group1);
        itemGroups.add(group2);

        // Clears the container so that calling buildItems again doesn't add duplicate groups.
        contentLayout.removeAllViews();

        for (int j = 0, size = itemGroups.size(); j < size; j++) {
            LinearLayout layout = new LinearLayout(this);
            // 组与组之间留出间距
            if (j != 0) {
                // Every group after the first gets 10dp of top padding to keep the groups apart.
                layout.setPadding(0, AppUtils.dip2px(this, 10.0F), 0, 0);
            }

            layout.setOrientation(LinearLayout.VERTICAL);
            layout.removeAllViews();
            for (int i = 0, l = itemGroups.get(j).getItemDatas().size(); i < l; i++) {
                View itemLayout = View.inflate(this, R.layout.item_list, null);
                final TextView titleView = (TextView) itemLayout.findViewById(R.id.tv_item);
                ImageView imageView = (ImageView) itemLayout.findViewById(R.id.image_list);
                View diverView = itemLayout.findViewById(R.id.v_diver);
                // In a group of two or more rows, every row but the first shows the divider. A
                // single row shows none. For example, the medical group has rows 0 and 1, and only
                // row 1 shows its divider.
                if (l != 1) {
                    // 多个条目，第一条不显示分割线
                    if (i != 0) {
                        diverView.setVisibility(View.VISIBLE);
                    }else {
                        // 第一条
                        diverView.setVisibility(View.GONE);
                    }
                } else {
                    diverView.setVisibility(View.GONE);
                }
                titleView.setText(itemGroups.get(j).getItemDatas().get(i).getTitle());
                Picasso.with(this)
                        .load(itemGroups.get(j).getItemDatas().get(i).getDrawable())
                        .into(imageView);
                // Inserting at index i keeps the rows in list order.
                layout.addView(itemLayout, i);

                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rapid repeat taps are dropped by AppUtils.isFastClick.
                        if (!AppUtils.isFastClick()) {
                            // Dispatch matches the trimmed row title exactly. A title changed in
                            // buildItems but not here makes that row's tap do nothing.
                            if (TextUtils.equals(titleView.getText().toString().trim(), "城镇职工养老保险缴费")) {
                                startSign(0);
                            } else if (TextUtils.equals(titleView.getText().toString().trim(), "城乡居民养老保险缴费")) {
                                startActivity(new Intent(SelfPayActivity.this, ComingSoonActivity.class).putExtra(AppConstants.KEY_TITLE, "城乡居民养老保险缴费"));
                            } else if (TextUtils.equals(titleView.getText().toString().trim(), "城镇职工医疗保险缴费")) {
                                startSign(1);
                            } else if (TextUtils.equals(titleView.getText().toString().trim(), "城乡居民医疗保险缴费")) {
                                startSign(2);
                            }
                        }
                    }
                });
            }
            contentLayout.addView(layout);
        }
    }

    @Override
    protected void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_self_pay);
        initTitle();
        initViews();
        buildItems();
    }


    @Override
    public void onResponse(ApiEndpoint type, BaseEntity response) {
        switch (type) {
            case API_USER_CA_YQ:
                // 0 is pension (150), 1 is employee medical (380) and 2 is resident medical (390).
                // Any other value opens nothing.
                switch (payType){
                    case 0:
                        Intent intent = new Intent(SelfPayActivity.this,SelectPayLevelActivity.class);
                        intent.putExtra("selfPayType","150");       // 社保类型
                        intent.putExtra(AppConstants.KEY_TITLE,"城镇职工养老保险缴费");
                        startActivity(intent);
                        break;
                    case 1:
                        Intent intent1 = new Intent(SelfPayActivity.this,SelectPayLevelActivity.class);
                        intent1.putExtra("selfPayType","380");
                        intent1.putExtra(AppConstants.KEY_TITLE,"城镇职工医疗保险缴费");
                        startActivity(intent1);
                        break;
                    case 2:
                        Intent intent2 = new Intent(SelfPayActivity.this,SelectPayLevelActivity.class);
                        intent2.putExtra("selfPayType","390");
                        intent2.putExtra(AppConstants.KEY_TITLE,"城乡居民医疗保险缴费");
                        startActivity(intent2);
                        break;
                }

                break;
        }
    }

    /**
     * For the CA check, error 1002 opens SfyzActivity and returns true. Any other code and other
     * types return false.
     */
    @Override
    public boolean onRequestFailed(ApiEndpoint type, int errorCode, String msg) {
        switch (type) {
            case API_USER_CA_YQ:
                if (errorCode == 1002){
                    startActivity(new Intent(SelfPayActivity.this, SfyzActivity.class));
                    return true;
                }
                break;

        }
        return false;
    }

    /**
     * Left empty because the signing dialog is already dismissed in SignCallback before the
     * request is sent.
     */
    @Override
    public void onRequestFinished(ApiEndpoint type) {
    }

    public void startSign(int tag) {
        // A user who is not logged in goes to LoginActivity. A logged-in user whose auth status
        // isn't 1 goes to SfzyzActivity. Only with status 1 does signing start.
        if (AppUtils.isLoggedIn(this)) {
            if (AppUtils.getAuthStatus(this) == 1) {
                progressDialog = AppUtils.showLoadingDialog(SelfPayActivity.this, true);

                payType = tag;

                byte[] b = null;
                try {
                    // The signed data is the UTF-8 bytes of the user id written twice.
                    // onSignSuccess sends that same string as toSign, so the two must stay
                    // identical.
                    b = (AppUtils.getUserId(SelfPayActivity.this) + AppUtils.getUserId(SelfPayActivity.this)).getBytes("UTF-8");
                    MskApiTool.getApi().signPkcs7(AppUtils.getCaUserId(SelfPayActivity.this), SelfPayActivity.this, KeyType.SM2_256, AppUtils.getCaUserId(SelfPayActivity.this), b, new SelfPayActivity.SignCallback());

                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is a charset every Java platform must support, so this handler is not
                    // expected to run.
                    e.printStackTrace();
                }

            } else {
                startActivity(new Intent(SelfPayActivity.this, SfzyzActivity.class));
            }
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }

    }

    private class SignCallback implements CallBack {

        public void onSignSuccess(String result) {
            LogUtils.d("CA", "签名成功－－："  + AppUtils.getUserId(SelfPayActivity.this) + AppUtils.getUserId(SelfPayActivity.this));
            LogUtils.d("CA", "签名成功－－：" + result);

            // The dialog closes before the CA request is sent, so no dialog shows while the server
            // checks the signature.
            progressDialog.dismiss();

            Map<String, String> map = new HashMap<>();
            map.put("projectId", "YOUR_PROJECT_ID");
            map.put("toSign", AppUtils.getUserId(SelfPayActivity.this) + AppUtils.getUserId(SelfPayActivity.this));
            map.put("signedData",result);
            map.put("version","1");
            map.put("opType","申报缴费");
            // reqId is the current time, taken when the signature arrives.
            map.put("reqId", AppUtils.getCurrentTime());
            ApiEndpoint.API_USER_CA_YQ.newRequest(map, SelfPayActivity.this, SelfPayActivity.this).send();

        }

        @Override
        public void onSuccess(Object object) {
            // The SDK result is cast to String and handled as the signature text.
            onSignSuccess((String) object);
        }

        @Override
        public void onError(ErrorInfo info) {
            // On a signing error the dialog closes and a toast appears. No request is sent, and
            // payType keeps the tapped value.
            progressDialog.dismiss();
            LogUtils.d("CA", "签名状态:onError--" + info.getErrorInfo() + ":" + info.getDescription() + "---" + info.getErrorCode());
            AppUtils.showToast(SelfPayActivity.this, "服务器异常，请重试");
        }

    }

    // for the extracted row handler SelfPayClickListener
    public void startPayment(int tag) { startSign(tag); }
}
