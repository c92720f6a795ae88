/*
 * Hosts the app's four bottom tabs in a fragment tab host, each with a text-and-icon indicator and
 * its own fragment class, and shows incoming local broadcast messages as text. onCreate inflates
 * the layout, registers the message receiver and sets up the tab host before initTabs adds the
 * tabs, and onDestroy unregisters the receiver. The back and home keys follow a
 * press-twice-to-exit rule, and on the second tab an optional BackPressListener may consume the
 * press first. Resume and pause are reported to the analytics agent.
 */
package com.weltevex.meishan.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.weltevex.meishan.R;
import com.weltevex.meishan.fragment.HomeScreenFragment;
import com.weltevex.meishan.fragment.MyServiceFragment;
import com.weltevex.meishan.fragment.PersonCenterFragment;
import com.weltevex.meishan.fragment.PoliciesRegulationsFragment;
import app.util.AppUtils;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends FragmentActivity{

	public FragmentTabHost tabHost;
	/**
	 * Time in milliseconds of the last press that showed the exit hint; because it starts at 0,
	 * the first press always shows the hint.
	 */
	private long lastBackPressTime;
	private TabWidget tabWidget;
	public static boolean isInitialized = false;

	/**
	 * Only one listener is held, and a later setBackPressListener call replaces the earlier one.
	 * It is consulted only while tab index 1 is current.
	 */
	private BackPressListener backPressListener;
	private MessageReceiver messageReceiver;
	private void initTabs() {
		String[] titles = {"首页","政策法规","服务","我的"};

		// The loop index picks the icon and fragment class in the switch, so titles must stay in
		// the same order as the cases. Each title also serves as its tab's tag.
		for (int i = 0; i < titles.length; i++) {
			String title = titles[i];
			TextView tv = new TextView(MainActivity.this);
			tv.setText(title);
			tv.setTextColor(getResources().getColor(R.color.selector_textcolor));
			tv.setTextColor(getResources().getColorStateList(R.color.selector_textcolor));
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			tv.setGravity(Gravity.CENTER);
			tv.setPadding(0, AppUtils.dip2px(this, 7), 0, AppUtils.dip2px(this, 3));
			tv.setCompoundDrawablePadding(AppUtils.dip2px(this, 2));
			tv.setBackgroundResource(R.drawable.recycler_bg);
			switch (i) {
				case 0:
					tv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.home_page_selector, 0, 0);
					tabHost.addTab(tabHost.newTabSpec(title).setIndicator(tv), HomeScreenFragment.class, null);
					break;
				case 1:
					tv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.information_selector, 0, 0);
					tabHost.addTab(tabHost.newTabSpec(title).setIndicator(tv), PoliciesRegulationsFragment.class, null);
					break;

				case 2:
					tv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.my_service_selector, 0, 0);
					tabHost.addTab(tabHost.newTabSpec(title).setIndicator(tv), MyServiceFragment.class, null);
					break;
				case 3:
					tv.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.personal_center_selector, 0, 0);
					tabHost.addTab(tabHost.newTabSpec(title).setIndicator(tv), PersonCenterFragment.class, null);
					break;
				default:break;
			}
		}
	}

	public  void registerMessageReceiver() {
		messageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
		// The receiver is registered with the local broadcast manager, so only broadcasts sent
		// through that manager in this process reach it.
		LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, filter);
	}

	public class MessageReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				if ("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION".equals(intent.getAction())) {
					String messge = intent.getStringExtra("message");
					String extras = intent.getStringExtra("extras");
					// Builds text such as "message : hi\n" and appends the extras line only when
					// extras is non-empty; a missing message extra yields "message : null".
					StringBuilder showMsg = new StringBuilder();
					showMsg.append("message : " + messge + "\n");
					if (!TextUtils.isEmpty(extras)) {
						showMsg.append("extras : " + extras + "\n");
					}
					AppUtils.showMessage(MainActivity.this, showMsg.toString());
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Returning true means the listener handled the press, so the activity neither shows the exit
	 * hint nor finishes.
	 */
	public interface BackPressListener {
		public boolean interceptBackPress();
	}

	public void setBackPressListener(BackPressListener backPressListener){
		this.backPressListener = backPressListener;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 2:
				if (AppUtils.checkState(this)) {
				}
				break;
			default:
				break;
		}
	}


	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.bottom_fragment);
		registerMessageReceiver();
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		tabWidget = (TabWidget) findViewById(android.R.id.tabs);
		// setup must run before initTabs calls addTab, and tab content is placed in the standard
		// tabcontent view from the layout.
		tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out);
		ft.commit();
		initTabs();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Both back and home return true, so the default key handling never runs for them; other
		// keys go to the superclass.
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			//退出
			if (tabHost.getCurrentTab() == 1) {//如果是政策法规页
				if (backPressListener != null){//监听器拦截时消费此事件
					boolean b = backPressListener.interceptBackPress();
					if (b){
						result = true;
					}else {
						// Example: a press at 10000 ms with lastBackPressTime 0 shows the hint and
						// stores 10000. A press at 11500 then finishes the activity, while a press
						// at 12500, a gap over 2000, only shows the hint again.
						if (System.currentTimeMillis() - lastBackPressTime > 2000) {
							Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_LONG).show();
							lastBackPressTime = System.currentTimeMillis();
						} else{
							finish();
						}
					}
				}else {
					if (System.currentTimeMillis() - lastBackPressTime > 2000) {
						Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_LONG).show();
						lastBackPressTime = System.currentTimeMillis();
					} else
					{
						finish();
					}
				}

			}else {//其他页
				if (System.currentTimeMillis() - lastBackPressTime > 2000) {
					Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_LONG).show();
					lastBackPressTime = System.currentTimeMillis();
				} else {
					finish();
				}
			}

		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the onPause report below, so the analytics agent sees each period this
		// activity is in the foreground.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		if (messageReceiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
			// Clearing the reference keeps a repeat call from unregistering the same receiver
			// again.
			messageReceiver = null;
		}
		super.onDestroy();
	}


}
