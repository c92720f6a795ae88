/*
 * Builds the app's home screen. initView inflates the layout, sizes and fills an auto-scrolling
 * image banner, registers the service tiles for clicks and sends a version-check request.
 * onViewClick chooses the next screen from the id of the tapped tile. Replies to the version check
 * and to the electronic social security card query both come back through the ApiCallback methods
 * onSuccess and onError, which switch on the endpoint. onResume sends the card query through
 * queryEssc whenever the user is logged in, and the reply sets statusText to either the "use" or
 * the "apply" label.
 */
package com.weltevex.meishan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.weltevex.meishan.MeiShanApplication;
import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.ComingSoonActivity;
import com.weltevex.meishan.activity.LoginForPhoneActivity;
import com.weltevex.meishan.activity.MainActivity;
import com.weltevex.meishan.activity.dyrz.DingQiDyActivity;
import com.weltevex.meishan.activity.shbx.SheBaoJingBanActivity;
import com.weltevex.meishan.activity.shbzk.SheHuiBZKActivity;
import com.weltevex.meishan.modal.BaseEntity;
import com.weltevex.meishan.modal.ResponesUpdataApkData;
import com.weltevex.meishan.qrcodelibrary.android.CaptureActivity;

import app.brarara.EsscController;
import app.brarara.model.EsscQueryData;
import app.brarara.model.ResponseEnvelope;
import app.ui.listeners.HomeScreenActionListener;
import app.ui.listeners.HomeScreenHolderFactory;
import app.ui.listeners.HomeScreenLinkListener;
import app.api.ApiEndpoint;
import app.api.ApiCallback;
import app.util.AppUtils;
import app.dialog.ConfirmDialog;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页
 */
public class HomeScreenFragment extends HomeBaseFragment implements View.OnClickListener, OnItemClickListener, ApiCallback {
    /**
     * Image carousel assigned in initView; onResume starts it turning and onPause stops it, so
     * both depend on initView having run first.
     */
    public ConvenientBanner banner;
    public LinearLayout topLayout, hiddenLayout, shebaoLayout, dingqiLayout, shehuiBzkLayout, comingSoonLayout, comingSoonLayoutA, comingSoonLayoutB, idCardLayout;
    /**
     * Drawable ids shown as banner pages, refilled in initView and handed to setPages in
     * initBanner.
     */
    public List<Integer> bannerImageIds = new ArrayList<>();
    public MainActivity mainActivity;
    /**
     * Card status label, rewritten by the API_ESSC_QUERY branches of onSuccess and onError.
     */
    public TextView statusText;

    /**
     * Created on the first id-card tile tap by a logged-in user and reused for every later tap.
     */
    public EsscController idCardHelper;

    public static ConvenientBanner getBanner(HomeScreenFragment fragment) {
        return fragment.banner;
    }

    public static List getBannerImageIds(HomeScreenFragment fragment) {
        return fragment.bannerImageIds;
    }

    public static MainActivity getMainActivity(HomeScreenFragment fragment) {
        return fragment.mainActivity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setContentLayout(R.layout.activity_home_screen);
        setTitleText("眉山人社");
        setRightImage(R.drawable.ic_qrcode);
        // Clearing first keeps the list at four pages if initView runs again on this instance;
        // without it a rebuilt view would repeat the banner images.
        if (bannerImageIds != null && bannerImageIds.size() > 0) {
            bannerImageIds.clear();
        }
        bannerImageIds.add(R.drawable.a_index_banner_s1);
        bannerImageIds.add(R.drawable.a_index_banner_s2);
        bannerImageIds.add(R.drawable.a_index_banner_s3);
        bannerImageIds.add(R.drawable.a_index_banner_s4);
        banner = (ConvenientBanner) findView(R.id.banner);
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        // Height is half the screen width using integer maths, so a 1080 px wide screen gives 540
        // px and a 1081 px screen also gives 540 px.
        linearParams.height = getResources().getDisplayMetrics().widthPixels * 1 / 2;
        banner.setLayoutParams(linearParams);
        topLayout = (LinearLayout) findView(R.id.a_home_screen_top_layout);
        shebaoLayout = (LinearLayout) findView(R.id.a_home_screen_shebao_layout);
        dingqiLayout = (LinearLayout) findView(R.id.a_home_screen_dingqi_layout);
        comingSoonLayoutA = (LinearLayout) findView(R.id.a_home_screen_service_first_layout);
        shehuiBzkLayout = (LinearLayout) findView(R.id.a_home_screen_service_second_layout);
        comingSoonLayout = (LinearLayout) findView(R.id.a_home_screen_service_third_layout);
        comingSoonLayoutB = (LinearLayout) findView(R.id.a_home_screen_service_four_layout);
        idCardLayout = (LinearLayout) findView(R.id.a_home_screen_id_card_layout);
        hiddenLayout = (LinearLayout) findView(R.id.a_home_screen_hidden_layout);

        hiddenLayout.setVisibility(View.GONE);

        // Seven tiles register this fragment as their click listener, while the top and hidden
        // layouts get none; onViewClick tells the tiles apart by view id.
        comingSoonLayoutA.setOnClickListener(this);
        shehuiBzkLayout.setOnClickListener(this);
        shebaoLayout.setOnClickListener(this);
        dingqiLayout.setOnClickListener(this);
        comingSoonLayout.setOnClickListener(this);
        comingSoonLayoutB.setOnClickListener(this);
        idCardLayout.setOnClickListener(this);

        statusText = (TextView) findView(R.id.statusText);
        // Must come after banner is found and bannerImageIds is filled, because setPages reads
        // both.
        initBanner();

        //版本更新
        Map<String, String> params = new HashMap<>();
        // Sends the installed version code as currentVersion; the reply is handled in the
        // API_UPDATA_APK branch of onSuccess, and a failure is absorbed in onError.
        params.put("currentVersion", AppUtils.getVersionCode(getActivity()));
        ApiEndpoint.API_UPDATA_APK.newRequest(params, getActivity(), this).execute();

        afterLoad();
    }

    /**
     * 二维码
     */
    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        // With camera permission granted, the scanner opens for a logged-in user and the phone
        // login screen opens otherwise.
        if (AppUtils.checkPermissions(getActivity(), Permission.Group.CAMERA)) {
            Intent intent = AppUtils.isLoggedIn(getActivity().getApplicationContext()) ? new Intent(getActivity(), CaptureActivity.class) : new Intent(getActivity(), LoginForPhoneActivity.class);
            startActivity(intent);
        } else {
            // A permanently denied permission cannot be requested again, so a non-cancelable
            // dialog asks the user to enable it in system settings instead.
            if (AndPermission.hasAlwaysDeniedPermission(this, Permission.Group.CAMERA)) {
                ConfirmDialog dialog = new ConfirmDialog(getActivity());
                dialog.builder();
                dialog.setMsg("眉山人社需要使用相机权限,请前往'设置-权限管理'中开启");
                dialog.setCancelable(false);
                dialog.setPositiveButton("确定", new HomeScreenActionListener(this));
                dialog.show();
            } else {
                // Otherwise the permission is requested through AndPermission; the scanner does
                // not open here, so the user has to tap the icon again.
                AndPermission.with(getActivity()).permission(Permission.Group.CAMERA).start();
            }
        }
    }

    /**
     * 广告条
     */
    public final void initBanner() {
        // 设置广告条
        banner.setPages(new HomeScreenHolderFactory(this), bannerImageIds).setOnItemClickListener(this).setPageIndicator(new int[]{R.drawable.page_control_btn_unselected, R.drawable.page_control_btn_selected});

    }

    /**
     * Empty hook, called as the last step of initView.
     */
    public final void afterLoad() {
    }

    /**
     * 页面逻辑
     */
    @Override
    public void onViewClick(View view) {
        Intent intent;
        switch (view.getId()) {

            //社保经办
            case R.id.a_home_screen_shebao_layout:
                intent = new Intent(getActivity(), SheBaoJingBanActivity.class);
                // CLASSES and TITLE_BAR are passed as extras for SheBaoJingBanActivity to read.
                intent.putExtra("CLASSES", "1");
                intent.putExtra("TITLE_BAR", "社保经办");
                startActivity(intent);
                break;

            case R.id.a_home_screen_dingqi_layout:
                intent = new Intent(getActivity(), DingQiDyActivity.class);
                startActivity(intent);
                break;

            //社会保障卡
            case R.id.a_home_screen_service_second_layout:
                intent = new Intent(getActivity(), SheHuiBZKActivity.class);
                startActivity(intent);
                break;

            //即将上线
            case R.id.a_home_screen_service_third_layout:
            // Three tiles share one case and all open the same placeholder screen.
            case R.id.a_home_screen_service_first_layout:
            case R.id.a_home_screen_service_four_layout:
                intent=new Intent();
                intent.setClass(getActivity(), ComingSoonActivity.class);
                startActivity(intent);
                break;

            //已登录时按身份证号查询电子社保卡,否则去登录
            case R.id.a_home_screen_id_card_layout:

                // Only a logged-in user has a stored id card number, so anyone else is sent to
                // phone login first.
                if(AppUtils.isLoggedIn(getActivity().getApplicationContext())){
                    if (idCardHelper==null) {
                        idCardHelper=new EsscController(getActivity());
                    }
                    String cardNo=AppUtils.getCardId(getActivity().getApplicationContext());
                    // Looks up the card by the id card number saved for the logged-in user.
                    idCardHelper.queryByIdCard(cardNo);
                }else {
                    intent=new Intent(getActivity(), LoginForPhoneActivity.class);
                    startActivity(intent);
                }

                break;
        }
    }

    @Override
    public void onStart(ApiEndpoint apiEndpoint) {
    }

    @Override
    public void onSuccess(ApiEndpoint apiEndpoint, BaseEntity body) {
        switch (apiEndpoint) {
            //查询电子社保卡
            case API_ESSC_QUERY:

                ResponseEnvelope esscResponse = (ResponseEnvelope) body;
                // These casts rely on API_ESSC_QUERY delivering a ResponseEnvelope whose body is
                // EsscQueryData; a null body leaves the label unchanged.
                EsscQueryData data = (EsscQueryData) esscResponse.body;
                if (data != null) {
                    // For example, islogout "0" with signlevel "2" shows the "use" label, while
                    // signlevel "1", an empty level or islogout "1" shows the "apply" label; the
                    // hasLevel check keeps equals from being called on a null level.
                    boolean notLogOut = TextUtils.equals("0", data.getIslogout());
                    boolean hasLevel = !TextUtils.isEmpty(data.getSignlevel());
                    if (notLogOut && hasLevel && data.getSignlevel().equals("2")) {
                        statusText.setText("电子社会保障卡应用");
                    } else {
                        statusText.setText("电子社会保障卡申请");
                    }
                }

                break;

            case  API_UPDATA_APK:
                ResponesUpdataApkData responesUpdataApkData=(ResponesUpdataApkData)body.body;
                if (!AppUtils.isObjectEmpty(responesUpdataApkData)) {
                    ResponesUpdataApkData.DATA data1=responesUpdataApkData.getDATA();
                    if(!AppUtils.isObjectEmpty(data1)){
                        String url=data1.getInstallUrl();

                        String mustUpdate = data1.getIsMustUpdate();
                        String newVersion=data1.getVersion();

                        // 服务端版本号大于当前版本号且有更新类型时提示更新
                        if(!TextUtils.isEmpty(newVersion) && Integer.parseInt(AppUtils.getVersionCode(getActivity()))<Integer.parseInt(newVersion)&& !TextUtils.isEmpty(mustUpdate)){

                            ConfirmDialog updateDialog = new ConfirmDialog(getActivity());
                            updateDialog.builder();
                            updateDialog.setTitle("发现新版本");
                            updateDialog.setMsg(TextUtils.isEmpty(data1.getInfo())?"":data1.getInfo());
                            // mustUpdate "0" marks an optional update, giving a cancelable dialog
                            // with a "later" button; any other non-empty value makes the dialog
                            // non-cancelable and passes empty negative-button text.
                            updateDialog.setCancelable(TextUtils.equals(mustUpdate, "0"));
                            updateDialog.setNegativeButton(TextUtils.equals(mustUpdate, "0")?"下次再说":"",null);
                            // The listener gets the install URL and the update type, so the
                            // confirm action can treat forced and optional updates differently.
                            updateDialog.setPositiveButton("立即更新", new HomeScreenLinkListener(this,url,mustUpdate));
                            updateDialog.show();

                        }

                    }
                }
                break;
        }
    }

    @Override
    public boolean onError(ApiEndpoint apiEndpoint, int code, String message) {
        // Returns true for the two endpoints this fragment handles itself and false for any other;
        // a failed card query falls back to the "apply" label.
        switch (apiEndpoint) {
            case API_ESSC_QUERY:
                statusText.setText("电子社会保障卡申请");
                return true;
            case API_UPDATA_APK:
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast ties this fragment to MainActivity; any other host activity would throw
        // ClassCastException here.
        mainActivity = (MainActivity) activity;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops page turning while the screen is hidden; onResume restarts it.
        banner.stopTurning();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Advances the banner every 4000 ms.
        banner.startTurning(4000);
        // Repeated on every resume, so the status label picks up a login or a card change made on
        // another screen.
        if (AppUtils.isLoggedIn(getActivity())) {
            queryEssc();
        }
    }

    /**
     * 查询社保信息
     */
    public final void queryEssc() {
        // The request carries the stored id card number and the application's channel code; the
        // reply arrives in the API_ESSC_QUERY branches of onSuccess or onError.
        EsscQueryData data = new EsscQueryData();
        data.setSfz_no(AppUtils.getCardId(getActivity()));
        data.setChannelno(MeiShanApplication.appCode);
        ApiEndpoint.API_ESSC_QUERY.newEsscRequest(data, getActivity().getApplicationContext(), this).execute();
    }
}
