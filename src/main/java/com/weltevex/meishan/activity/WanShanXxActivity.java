/*
 * Lets the user confirm a home address. The device is located with the Baidu location client, the
 * map is centred on that fix, and whatever point the map settles on after a pan or animation is
 * reverse-geocoded. The location callback and the geocode callback both write the shared
 * province/city/district/street fields and the three text views. The locationResolved flag decides
 * whether a new fix may still overwrite them. Saving sends the joined address to
 * API_RESET_ADDRESS, and the success result stores the parts locally and closes the screen.
 */
package com.weltevex.meishan.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.mine.ResetJzdActivity;
import com.weltevex.meishan.modal.BaseEntity;
import app.api.ApiEndpoint;
import app.util.AppUtils;
import app.dialog.ConfirmDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：完善信息与重设居住地
 */
public class WanShanXxActivity extends BaseActivity implements BaiduMap.OnMapStatusChangeListener {

    /**
     * The map view must receive the activity's pause, resume and destroy calls, which onPause,
     * onResume and onDestroy pass on.
     */
    private MapView mapView;
    private BaiduMap baiduMap;
    private LocationClient locationClient;

    private TextView addressView;
    private TextView detailView;
    private TextView locationView;
    private ImageView resetButton;

    /**
     * Filled either from a location fix or from a reverse geocode, and any of them may be null,
     * which is why orEmpty wraps them wherever they are joined.
     */
    private String province, city, district, street;// 省、市、区、街道
    /**
     * Holds the latest fix and is overwritten on every location callback; resetLocation animates
     * the map to this point.
     */
    private LatLng location;
    /**
     * While false, each location callback rewrites the address fields and recentres the map. The
     * first reverse geocode that finishes sets it true, and the reset button sets it false again.
     */
    private boolean locationResolved = false;

    /**
     * Must run after setContentView, because every findViewById here depends on the inflated
     * activity_wsxx layout.
     */
    private void initViews() {
        single();
        setTitle("完善个人信息");
        ((LinearLayout) findViewById(R.id.ll_address)).setOnClickListener(this);
        addressView = ((TextView) findViewById(R.id.tv_address));
        detailView = ((TextView) findViewById(R.id.tv_detail));
        locationView = ((TextView) findViewById(R.id.tv_location));
        ((TextView) findViewById(R.id.btn_save)).setOnClickListener(this);
        resetButton = ((ImageView) findViewById(R.id.iv_reset));
        resetButton.setOnClickListener(this);

        mapView = (MapView) findViewById(R.id.mapView);
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        // With a scan span of 1000 ms the client reports a fix about once a second until onDestroy
        // stops it, so onReceiveLocation runs repeatedly.
        locationClient = new LocationClient(this); // 新建LocationClient类
        LocationReceiver receiver = new LocationReceiver();
        locationClient.registerLocationListener(receiver);
        LocationClientOption option = new LocationClientOption();
        // 设置定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 是否打开GPS
        option.setOpenGps(true);
        // 是否需要地址信息
        option.setIsNeedAddress(true);
        // 是否需要位置语义信息
        option.setIsNeedLocationDescribe(true);
        // 可选，设置是否需要海拔高度信息，默认不需要，大多数情况下海拔高度用不上
        option.setIsNeedAltitude(true);
        // 是否需要POI结果，可以在BDLocation对象的poiList成员中获取
        option.setIsNeedLocationPoiList(true);
        // 可选，默认gcj02，设置返回的定位结果坐标系
        option.setCoorType("bd09ll");
        // 设置发起定位请求的间隔时间（ms）
        option.setScanSpan(1000);
        // 可选，设置需要返回的地址信息
        option.setAddrType("all");
        // 设置location
        locationClient.setLocOption(option);
        // 开启定位
        locationClient.start();
        // From here on, every camera move, including the one started by resetLocation, ends in
        // onMapStatusChangeFinish and a reverse geocode.
        baiduMap.setOnMapStatusChangeListener(this);
    }

    /**
     * ======================================
     * 定位信息回调监听器
     * ======================================
     */
    private class LocationReceiver implements BDLocationListener {

        /**
         * On the first fix, the fields and views are filled from the location's own address and
         * resetLocation animates to it. When that animation finishes, the reverse geocode sets
         * locationResolved. Later fixes only move the my-location marker and the location field.
         */
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null) {
                // 此处的BDLocation为定位结果信息类
                location = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                MyLocationData mData = new MyLocationData.Builder()
                        .latitude(bdLocation.getLatitude())
                        .longitude(bdLocation.getLongitude()).build();
                // The my-location marker follows every fix, even after the address has been
                // resolved.
                baiduMap.setMyLocationData(mData);
                // Gates the address overwrite, so that once the user has panned to another place
                // the per-second fixes no longer replace their choice.
                if (!locationResolved) {
                    // 定位信息，需要服务器发送给后台
                    province = bdLocation.getProvince();
                    city = bdLocation.getCity();
                    district = bdLocation.getDistrict();
                    street = bdLocation.getStreet();
                    // 显示地址
                    addressView.setText(TextUtils.isEmpty(province) ? ""
                            : province + (TextUtils.isEmpty(city) ? "" : city)
                            + (TextUtils.isEmpty(district) ? "" : district));
                    // 注意：pointList中的第一个Poi点是期望的位置点，其他Poi点是认为可能的位置点，但不一定准确
                    if (bdLocation.getPoiList() != null && !bdLocation.getPoiList().isEmpty()) {
                        // The first POI name goes into both the editable detail field and the
                        // location label; with no POIs, both keep their previous text.
                        detailView.setText(
                                TextUtils.isEmpty(bdLocation.getPoiList().get(0).getName())
                                        ? "" : bdLocation.getPoiList().get(0).getName());
                        // 定位到我的位置，自动显示位置名称
                        locationView.setText(
                                TextUtils.isEmpty(bdLocation.getPoiList().get(0).getName())
                                        ? "" : bdLocation.getPoiList().get(0).getName());
                    }
                    // Starting the camera animation is what later leads to a reverse geocode of
                    // the same point in onMapStatusChangeFinish.
                    resetLocation();
                }
            }
        }
    }

    /**
     * ======================================
     * 百度地图状态监听器
     * ======================================
     */
    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        // Any camera move, user drag or animation, first switches the reset icon to its not-reset
        // state; the geocode result may switch it back.
        resetButton.setImageResource(R.drawable.icon_unreset_loc);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

    }

    /**
     * A new GeoCoder is made for each finished move and reverse-geocodes the map centre
     * (mapStatus.target); the coder is destroyed in its own callback.
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // 创建GeoCoder对象
        final GeoCoder mSearch = GeoCoder.newInstance();
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {

            // 地址编码回调函数（将地址描述转化为地理坐标）
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            // 反地址编码回调函数（将地理坐标转化为地址描述）
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // Destroyed before any early return, so the per-move coder is released on the
                // error path too.
                mSearch.destroy();
                // The first result after a reset ends the auto-update phase and shows the reset
                // icon; later results, from user drags, show the not-reset icon. The flag changes
                // even when the lookup then fails.
                if (!locationResolved) {
                    locationResolved = true;
                    resetButton.setImageResource(R.drawable.icon_reseted_loc);
                } else {
                    resetButton.setImageResource(R.drawable.icon_unreset_loc);
                }
                // On a failed lookup the toast asks for manual input, and the fields and views
                // keep their earlier values.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    AppUtils.showToast(WanShanXxActivity.this, "无法获取您的位置，请手动填写");
                    return;
                }
                ReverseGeoCodeResult.AddressComponent component = result.getAddressDetail();// 地理编码结构化信息
                // 若指定了返回周边poi到geocodePoiResult，获取其他返回结果
                if (result.getPoiList() != null && !result.getPoiList().isEmpty()) {
                    // Only prints the first POI's address to standard output; nothing reads it.
                    System.out.println(result.getPoiList().get(0).address + "===-----");
                }
                // All four fields are replaced from the component, even with null or empty values,
                // so a sparse result can clear parts set by an earlier fix.
                if (component != null) {
                    province = component.province;
                    city = component.city;
                    district = component.district;
                    street = component.street;
                    // 获取经纬度周边信息
                    if (result.getPoiList() != null && !result.getPoiList().isEmpty()) {
                        // Same first-POI rule as the location callback: the name fills both the
                        // detail field and the location label.
                        detailView.setText(
                                TextUtils.isEmpty(result.getPoiList().get(0).name)
                                        ? "" : result.getPoiList().get(0).name);
                        locationView.setText(
                                TextUtils.isEmpty(result.getPoiList().get(0).name)
                                        ? "" : result.getPoiList().get(0).name);
                    }
                    // Shows province, city and district run together with no separator, and
                    // nothing unless a province is present. For example, "A","B","" gives "AB",
                    // and "","B","C" gives "".
                    addressView.setText(TextUtils.isEmpty(province) ? ""
                            : province + (TextUtils.isEmpty(city) ? "" : city)
                            + (TextUtils.isEmpty(district) ? "" : district));
                }
            }
        };
        // The listener is attached before the request is sent, so the result has a receiver.
        mSearch.setOnGetGeoCodeResultListener(listener);
        // 根据坐标获取地址描述
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus.target));
    }

    /**
     * 重新定位
     */
    public void resetLocation() {
        // Sets the reset icon and animates to the last fix at zoom level 18. The animation's start
        // and finish then drive the icon and the reverse geocode through the map status listener.
        resetButton.setImageResource(R.drawable.icon_reseted_loc);
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(location, 18);
        baiduMap.animateMapStatus(update);
    }

    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        // The layout must be set before initViews looks up its views; the GPS check only warns and
        // does not stop the setup.
        setContentView(R.layout.activity_wsxx);
        checkGpsEnabled();
        initState();
        initViews();
    }

    @Override
    public void onApiResult(ApiEndpoint type, BaseEntity res) {
        // Runs only after the save request succeeds. It stores the parts locally, with the street
        // taken from the detail field rather than the street field, and closes the screen.
        super.onApiResult(type, res);
        switch (type) {
            case API_RESET_ADDRESS:
                AppUtils.saveProvince(WanShanXxActivity.this, province);
                AppUtils.saveCity(WanShanXxActivity.this, city);
                AppUtils.saveDistrict(WanShanXxActivity.this, district);
                AppUtils.saveStreet(WanShanXxActivity.this, detailView.getText().toString().trim());
                // Same space-joined format as the request. For example, null province, city "C",
                // district "D" and detail "X" give " C D X".
                AppUtils.saveAddress(WanShanXxActivity.this, orEmpty(province) + " " + orEmpty(city) + " "
                        + orEmpty(district) + " " + detailView.getText().toString().trim());
                finish();
                AppUtils.showToast(WanShanXxActivity.this, "保存成功");
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onBackKey(View view) {
        // The title-bar back action opens the exit confirmation, and returning true marks it
        // handled.
        showExitDialog();
        return true;
    }

    /**
     * Only shows a toast when the GPS provider is off; setup continues either way.
     */
    public void checkGpsEnabled() {
        // 判断GPS是否可用
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)) {
            // 查看是否授权了定位信息
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
            }
        } else {
            // GPS不可用
            Toast.makeText(this, "打开“定位服务”来允许确定您的位置", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick_(View v) {
        super.onClick_(v);
        switch (v.getId()) {
            // Hands the current parts to ResetJzdActivity, with the detail field's text passed as
            // the street.
            case R.id.ll_address:// 居住地
                Intent intent = new Intent(this, ResetJzdActivity.class);
                intent.putExtra("province", province);
                intent.putExtra("city", city);
                intent.putExtra("district", district);
                intent.putExtra("street", detailView.getText().toString().trim());
                startActivity(intent);
                break;
            case R.id.btn_save:
                // Rejected only when all four parts are empty; any single non-empty part passes.
                if (TextUtils.isEmpty(province) && TextUtils.isEmpty(city)
                        && TextUtils.isEmpty(district) && TextUtils.isEmpty(street)) {
                    AppUtils.showToast(this, "居住地址不能为空");
                    return;
                }
                // The detail text must be non-blank after trimming.
                if (TextUtils.isEmpty(detailView.getText().toString().trim())) {
                    AppUtils.showToast(this, "详情地址不能为空");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                if (!map.isEmpty()) {
                    map.clear();
                }
                map.put("terminalnum", AppUtils.getTerminalNum(this));
                map.put("deviceType", "02");
                map.put("deviceName", AppUtils.getDeviceName(this));
                map.put("account", AppUtils.getAccount(WanShanXxActivity.this));
                // The parts and the detail text are joined with single spaces, the same format
                // onApiResult later saves.
                map.put("address", orEmpty(province) + " " + orEmpty(city) + " "
                        + orEmpty(district) + " " + detailView.getText().toString().trim());
                // 获取数据
                ApiEndpoint.API_RESET_ADDRESS.newRequest(map, this, this).send();
                break;
            case R.id.iv_reset:// 重新定位
                // Clearing the flag lets the next fix and the next geocode rewrite the address,
                // and resetLocation recentres the map right away.
                locationResolved = false;
                resetLocation();
                break;
            default:
                break;
        }
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the client ends the per-second callbacks that would otherwise keep touching
        // views of the destroyed activity.
        locationClient.stop();
        mapView.onDestroy();
        resetState();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key opens the exit confirmation instead of being passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 显示退出对话框
     */
    private void showExitDialog() {
        // Cancel only runs an empty handler; Exit calls onBackPressed, which is how this screen is
        // left.
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.builder().setMsg("信息未完善，是否退出？")
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setPositiveButton("退出", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }).show();
    }

    /**
     * 以下代码是地图的生命周期，必须加上
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    // the reverse geocoder's result handler (WanShanXxGeoCodeListener) reads and sets these
    public static boolean isLocated(WanShanXxActivity activity) {
        // These static accessors expose the private state to code outside the class, given an
        // instance. The setters only write fields and leave the views as they are.
        return activity.locationResolved;
    }

    public static ImageView getLocationIcon(WanShanXxActivity activity) {
        return activity.resetButton;
    }

    public static TextView getPlaceNameView(WanShanXxActivity activity) {
        return activity.locationView;
    }

    public static TextView getPlaceInputView(WanShanXxActivity activity) {
        return activity.detailView;
    }

    public static TextView getAddressView(WanShanXxActivity activity) {
        return activity.addressView;
    }

    public static String getProvince(WanShanXxActivity activity) {
        return activity.province;
    }

    public static String getCity(WanShanXxActivity activity) {
        return activity.city;
    }

    public static String getDistrict(WanShanXxActivity activity) {
        return activity.district;
    }

    public static void setLocated(WanShanXxActivity activity, boolean value) {
        activity.locationResolved = value;
    }

    public static void setProvince(WanShanXxActivity activity, String value) {
        activity.province = value;
    }

    public static void setCity(WanShanXxActivity activity, String value) {
        activity.city = value;
    }

    public static void setDistrict(WanShanXxActivity activity, String value) {
        activity.district = value;
    }

    public static void setStreet(WanShanXxActivity activity, String value) {
        activity.street = value;
    }
}
