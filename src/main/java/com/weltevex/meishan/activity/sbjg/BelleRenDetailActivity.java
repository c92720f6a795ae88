/*
 * Shows one service point from the extras that BelleRenActivity puts: its name, address, phone
 * numbers, and a map marker at its coordinates with the address in an info window. Each number
 * separated by "、" becomes its own tappable span that opens the dialer with that number. A
 * location client starts with its own listener registered, and the map view follows the activity's
 * pause, resume and destroy.
 */
package com.weltevex.meishan.activity.sbjg;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;
import app.belleren.listener.BelleRenDetailClickListener;
import app.belleren.listener.BelleRenDetailLocationListener;
import app.util.AppUtils;
import app.util.AppConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务网点详情
 */
public class BelleRenDetailActivity extends BaseActivity {

	private TextView phoneText;
	private MapView mapView;
	private LocationClient locationClient;
	/**
	 * Destination coordinates as text from the extras; the static getters hand them to code
	 * outside the class.
	 */
	private String latitude, longitude;
	/** Where the person is, the start of a route in a map app (BelleRenDetailLocationListener). */
	private double myLatitude, myLongitude;
	/**
	 * Map apps offered for a route; code outside the class reads them through getMapItems.
	 */
	private final String[] mapItems = {"百度地图", "高德地图"};

	public static String[] getMapItems(BelleRenDetailActivity a) { return a.mapItems; }
	public static double getLatitude(BelleRenDetailActivity a) { return a.myLatitude; }
	public static double getLongitude(BelleRenDetailActivity a) { return a.myLongitude; }
	public static void setLatitude(BelleRenDetailActivity a, double latitude) { a.myLatitude = latitude; }
	public static void setLongitude(BelleRenDetailActivity a, double longitude) { a.myLongitude = longitude; }
	public static String getDestLatitude(BelleRenDetailActivity a) { return a.latitude; }
	public static String getDestLongitude(BelleRenDetailActivity a) { return a.longitude; }
	public static String getDestName(BelleRenDetailActivity a) { return a.getIntent().getStringExtra("name"); }
	public static MapView getMapView(BelleRenDetailActivity a) { return a.mapView; }

	private ClickableSpan createPhoneSpan() {
		ClickableSpan span = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				// Taps that AppUtils.isFastClick reports are ignored.
				if (!AppUtils.isFastClick()) {
					TextView tv = (TextView) widget;
					// LinkMovementMethod selects the range of the tapped span, so the selection
					// holds just that number.
					int selectionStart = tv.getSelectionStart();
					int selectionEnd = tv.getSelectionEnd();
					CharSequence charSequence = tv.getText().subSequence(selectionStart, selectionEnd);
					Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + charSequence.toString()));
					intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent1);
				}
			}

			@Override
			public void updateDrawState(TextPaint ds) {
			}
		};
		return span;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_servicenetdetail);
		setTitle("机构详情");
		initTitleBar();

		mapView = (MapView) findViewById(R.id.mapView);
		BaiduMap map = mapView.getMap();
		map.setMapType(BaiduMap.MAP_TYPE_NORMAL);

		TextView addressText = (TextView) findViewById(R.id.tv_dizhi);
		TextView mingchengText = (TextView) findViewById(R.id.tv_name);
		// A tap on the address offers the map apps for a route there.
		addressText.setOnClickListener(new BelleRenDetailClickListener(this));
		locationClient = new LocationClient(getApplicationContext());
		locationClient.registerLocationListener(new BelleRenDetailLocationListener(this));
		locationClient.start();
		phoneText = (TextView) findViewById(R.id.tv_phone);
		phoneText.setOnClickListener(BelleRenDetailActivity.this);

		Intent intent = getIntent();
		String phone = intent.getStringExtra("phone");
		// SPANNABLE is required, because linkPhoneNumbers casts the text to Spannable.
		phoneText.setText(TextUtils.isEmpty(phone) ? AppConstants.DEFAULT_TEXT : phone, TextView.BufferType.SPANNABLE);
		linkPhoneNumbers(phoneText);
		phoneText.setMovementMethod(LinkMovementMethod.getInstance());
		String address = intent.getStringExtra("address");
		addressText.setText(TextUtils.isEmpty(address) ? AppConstants.DEFAULT_TEXT : address);
		String mingcheng = intent.getStringExtra("name");
		mingchengText.setText(TextUtils.isEmpty(mingcheng) ? AppConstants.DEFAULT_TEXT : mingcheng);

		// An empty extra falls back to "0". An absent extra gives "", which Double.valueOf
		// rejects, so callers must put both extras, as BelleRenActivity does.
		latitude = intent.hasExtra("latitude") ? (TextUtils.isEmpty(intent.getStringExtra("latitude")) ? "0" : intent.getStringExtra("latitude")) : "";
		longitude = intent.hasExtra("longitude") ? (TextUtils.isEmpty(intent.getStringExtra("longitude")) ? "0" : intent.getStringExtra("longitude")) : "";
		// Any extra that isn't a number makes Double.valueOf throw NumberFormatException here.
		LatLng ll = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));

		BitmapDescriptor mMapIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_location_);
		map.addOverlay(new MarkerOptions().position(ll).icon(mMapIcon));

		// Zoom level 19 centres the map close in on the marker.
		MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(ll, 19.0f);
		map.setMapStatus(mapStatusUpdate);

		Button btn = new Button(getApplicationContext());
		btn.setPadding(15, 0, 15, 0);
		btn.setBackgroundResource(R.drawable.item_list_circle_shap);
		btn.setTextColor(Color.BLACK);
		btn.setText(address);
		// The -50 y offset places the address bubble above the marker point.
		InfoWindow mInfoWindow = new InfoWindow(btn, ll, -50);
		map.showInfoWindow(mInfoWindow);
	}

	public void linkPhoneNumbers(TextView textView) {
		String phone = textView.getText().toString().trim();
		// This cast works only because initView set the text with BufferType.SPANNABLE.
		Spannable spannableString = (Spannable) textView.getText();

		// 按“、”分隔，每个号码各设一个可点击拨号的区间
		Integer[] nums = indexesOf(phone, '、');
		int start = 0;
		// One span per number, so the loop runs one past the last separator. For "123、456",
		// indexesOf gives [3]: the first span covers 0 to 3, then start becomes 4 and the second
		// span covers 4 to 7, the text length.
		for (int i = 0; i <= nums.length; i++) {
			ClickableSpan clickableSpan = createPhoneSpan();
			int end;
			if (i < nums.length) {
				end = nums[i];
			} else {
				end = spannableString.length();
			}

			spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			start = end + 1;
		}

	}

	public Integer[] indexesOf(String s, char c) {
		// Collects each index of c from left to right; no match gives an empty array. For "a、b、c"
		// it returns [1, 3].
		int pos = s.indexOf(c, 0);
		List<Integer> list = new ArrayList<Integer>();
		while (pos != -1) {
			list.add(pos);
			pos = s.indexOf(c, pos + 1);
		}
		return list.toArray(new Integer[0]);
	}

	@Override
	public void onClick_(View v) {
		super.onClick_(v);
		switch (v.getId()) {
			case R.id.tv_phone:
				// Each number's ClickableSpan dials that number.
				break;
			default:
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops location updates and frees the map view when the screen is destroyed.
		locationClient.stop();
		mapView.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// MapView must follow the activity's pause and resume.
		mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}
}
