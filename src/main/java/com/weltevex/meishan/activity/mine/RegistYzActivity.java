/*
 * Collects an ID card number and a real name, checks them on the device, sends them to the server,
 * then hands both values to FaceSwipActivity for the next step. The where field, taken from the
 * launching intent, picks between the two flows. It sets the title and whether the agreement
 * section shows, decides whether the agreement box must be ticked, which follow-up request runs
 * after a successful submit, and how back behaves. The title bar's right button takes a photo; its
 * encoded image goes to a recognition request whose reply fills both fields. A custom keyboard
 * serves only the ID number field, and clear icons follow each field's text and focus.
 */
package com.weltevex.meishan.activity.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;
import com.weltevex.meishan.activity.WebViewActivity;
import com.weltevex.meishan.activity.smrz.FaceSwipActivity;
import com.weltevex.meishan.data.SfzBodyReturnData;
import com.weltevex.meishan.modal.BaseEntity;
import app.api.ApiEndpoint;
import app.auth.reset.PhotoPicker;
import app.util.AppUtils;
import app.util.AppConstants;
import com.weltevex.meishan.util.ValidateUtils;
import app.dialog.ConfirmDialog;

import java.util.HashMap;
import java.util.Map;

public class RegistYzActivity extends BaseActivity implements View.OnFocusChangeListener {
	private LinearLayout smrzLayout;
	private CheckBox agreeCheckBox;
	private EditText nameEdit, idCardEdit;
	private TextView confirmButton;
	private ImageView clearNameView, clearSfzView;
	/**
	 * Stays 1 when the intent has no where extra. Every branch tests only 0 or 1, so any other
	 * value leaves the title unset, skips the agreement check and makes the back key do nothing
	 * once the keyboard is hidden.
	 */
	private int where = 1;					// 0 帮人认证       1 实名认证
	/**
	 * Created anew on each scan and null until the first one, which makes onActivityResult skip
	 * photo handling.
	 */
	PhotoPicker imagePicker;

	Bitmap photo = null;

	private void initViews(){
		smrzLayout = (LinearLayout)findViewById(R.id.ll_smrz);

		TextView xyTv = (TextView)findViewById(R.id.tv_xy);
		xyTv.setOnClickListener(this);

		agreeCheckBox = (CheckBox)findViewById(R.id.cb_agree);
		agreeCheckBox.setOnClickListener(this);

		idCardEdit = (EditText)findViewById(R.id.ed_sfz);
		// Binds the custom keyboard to the ID number field; onFocusChange shows and hides it as
		// focus moves between the two fields.
		keyboardHelper.attach(idCardEdit, false);
		idCardEdit.setOnClickListener(this);
		idCardEdit.setOnFocusChangeListener(this);
		clearSfzView = (ImageView)findViewById(R.id.iv_clearSfz);
		clearSfzView.setOnClickListener(this);

		nameEdit = (EditText)findViewById(R.id.ed_name);
		nameEdit.setOnFocusChangeListener(this);
		clearNameView = (ImageView)findViewById(R.id.iv_clearName);
		clearNameView.setOnClickListener(this);

		confirmButton = (TextView)findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(this);
	}

	/**
	 * 获取身份信息
	 */
	private void uploadIdCardImage(String str){
		// Sends the photo, already turned into a string by onActivityResult, under the img key;
		// onApiResult fills the name and ID fields from the reply.
		Map<String, String> headParams = new HashMap<>();
		headParams.put("img", str);
		ApiEndpoint.API_USER_REGIST_SMRZ_SFZXX.newRequest(headParams, this, this).send();
	}

	/**
	 * 提交实名认证信息
	 */
	private void submitRegist(){
		Map<String, String> headParams = new HashMap<>();
		if(!headParams.isEmpty()){
			headParams.clear();
		}
		// The fields are read again in onApiResult for the follow-up request and the next screen,
		// so editing them while this request is in flight changes what is sent next.
		headParams.put("terminalnum", AppUtils.getTerminalNum(this));
		headParams.put("deviceType", "02");
		headParams.put("deviceName", "1");
		headParams.put("idcardNo", idCardEdit.getText().toString().trim());
		headParams.put("name", nameEdit.getText().toString().trim());
		ApiEndpoint.API_USER_REGIST_SMRZ.newRequest(headParams, this, this).send();
	}

	/**
	 * 校验认证信息
	 */
	private void checkScrz(){
		Map<String, String> headParams = new HashMap<>();
		if(!headParams.isEmpty()){
			headParams.clear();
		}
		headParams.put("terminalnum", AppUtils.getTerminalNum(this));
		headParams.put("deviceType", "02");
		headParams.put("deviceName", "Android");
		// The ID number goes out twice, under cardno and cardid, with the name as cardname.
		headParams.put("cardno", idCardEdit.getText().toString().trim());
		headParams.put("cardname", nameEdit.getText().toString().trim());
		headParams.put("cardid", idCardEdit.getText().toString().trim());
		ApiEndpoint.API_USER_CHECK_SCRZ.newRequest(headParams, this, this).send();
	}

	/**
	 * 退出确认
	 */
	private void showExitConfirm(){
		new ConfirmDialog(this).builder().setMsg("实名认证未完成 是否退出?").setPositiveButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// prepareExit(1) runs first, then exitApp broadcasts the ExitApp action and
				// finishes this screen.
				prepareExit(1);
				exitApp();
			}
		}).setNegativeButton("取消", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		}).show();
	}

	private void addTextWatchers(){
		// Each watcher shows its clear icon whenever the field holds any text, including text set
		// by code such as the scan result; onFocusChange hides it again when the field loses
		// focus.
		idCardEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(null == s){
					clearSfzView.setVisibility(View.GONE);
				}else if(s.length() == 0){
					clearSfzView.setVisibility(View.GONE);
				}else{
					clearSfzView.setVisibility(View.VISIBLE);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		nameEdit.addTextChangedListener(new TextWatcher() {			// 姓名
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(null == s){
					clearNameView.setVisibility(View.GONE);
				}else if(s.length() == 0){
					clearNameView.setVisibility(View.GONE);
				}else{
					clearNameView.setVisibility(View.VISIBLE);
				}
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_regist_yz);
		setupKeyboard();

		initViews();
		addTextWatchers();

		Intent intent = getIntent();
		// The extra is read with a default of -1 only after hasExtra confirms it exists, so
		// intents without it keep the value 1.
		if(null != intent && intent.hasExtra("where")){		// 0 帮人认证 1 实名认证
			where = getIntent().getIntExtra("where", -1);
		}

		initTitleBar();
		if(where == 0){
			setTitle("帮人认证");
			smrzLayout.setVisibility(View.GONE);
		}else if(where == 1){
			setTitle("实名认证");
			smrzLayout.setVisibility(View.VISIBLE);
		}
		// This right-hand title text is the scan trigger handled by onRightClick.
		setRightText("扫一扫");
	}


	@Override
	public void onApiError(ApiEndpoint api) {
		super.onApiError(api);
	}

	@Override
	public void onApiResult(ApiEndpoint api, BaseEntity response) {
		super.onApiResult(api, response);
		switch (api) {
		case API_USER_REGIST_SMRZ_SFZXX:
			if(null != response){
				// Each field is overwritten only when the recognised value is non-blank after
				// trimming, so a missing name or number in the reply keeps what the user typed.
				SfzBodyReturnData sfzResponse = (SfzBodyReturnData)response.body;
				if(null != sfzResponse.getDATA().getCardno() && !TextUtils.isEmpty(sfzResponse.getDATA().getCardno().trim())){
					idCardEdit.setText(sfzResponse.getDATA().getCardno().trim());
				}
				if(null != sfzResponse.getDATA().getName() && !TextUtils.isEmpty(sfzResponse.getDATA().getName().trim())){
					nameEdit.setText(sfzResponse.getDATA().getName().trim());
				}
			}
			break;
		case API_USER_REGIST_SMRZ:
			// After the submit succeeds, where 0 runs the check request and where 1 runs the
			// ID-number query; both results open FaceSwipActivity with the same where value passed
			// on.
			if(where == 0){
				checkScrz();
			}else if(where == 1){
				Map<String, String> headParams = new HashMap<>();
				if(!headParams.isEmpty()){
					headParams.clear();
				}
				headParams.put("terminalnum", AppUtils.getTerminalNum(this));
				headParams.put("deviceType", "02");
				headParams.put("deviceName", "1");
				headParams.put("idcardNo", idCardEdit.getText().toString().trim());
				ApiEndpoint.API_CX_SFZHSFCF.newRequest(headParams, this, this).send();
			}
			break;
		case API_USER_CHECK_SCRZ:
			Intent shenIntent = new Intent();
			shenIntent.setClass(this, FaceSwipActivity.class);
			shenIntent.putExtra("name", nameEdit.getText().toString().trim());
			shenIntent.putExtra("sfzh", idCardEdit.getText().toString().trim());
			shenIntent.putExtra("where", 0);
			startActivity(shenIntent);
			break;
		case API_CX_SFZHSFCF:
			Intent sfIntent = new Intent(this, FaceSwipActivity.class);
			sfIntent.putExtra("name", nameEdit.getText().toString().trim());
			sfIntent.putExtra("sfzh", idCardEdit.getText().toString().trim());
			sfIntent.putExtra("where", 1);
			startActivity(sfIntent);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onApiFailure(ApiEndpoint api, int code, String message) {
		return false;
	}

	/**
	 * Broadcasts an intent with the bare action ExitApp, then finishes this activity.
	 */
	protected void exitApp() {
		Intent intent = new Intent();
		intent.setAction("ExitApp");
		sendBroadcast(intent);
		super.finish();
	}

	/**
	 * 扫一扫
	 */
	public void openImagePicker(){
		imagePicker = new PhotoPicker();
		imagePicker.takePhoto(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A bitmap is requested only when openImagePicker has created a picker; a null result
		// uploads nothing.
		Bitmap bitmap = null == imagePicker ? null : imagePicker.onPhotoResult(RegistYzActivity.this, requestCode, resultCode, data);
		if(null != bitmap){
			ImageView mImageView = (ImageView) findViewById(R.id.img_view);
			mImageView.setImageBitmap(bitmap);
			// The image view receives the photo but stays hidden; only the string from
			// AppUtils.bitmapToString is uploaded.
			mImageView.setVisibility(View.GONE);
			uploadIdCardImage(AppUtils.bitmapToString(bitmap));
		}
	}

	@Override
	public void onClick_(View v) {
		super.onClick_(v);
		switch (v.getId()) {
		case R.id.iv_clearName:
			nameEdit.setText(null);
			break;
		case R.id.iv_clearSfz:
			idCardEdit.setText(null);
			break;
		case R.id.btn_confirm:
			// Checks run in order and stop at the first failure: empty number, a length other than
			// 15 or 18 (a 17-character entry stops here), AppUtils.isIdCardFormat,
			// ValidateUtils.isValidIdCard, then an empty name. The agreement tick is required only
			// in the where 1 flow.
			if(TextUtils.isEmpty(idCardEdit.getText().toString().trim())){
				AppUtils.showToast(this, "身份证号码不能为空");
				return;
			}else if(idCardEdit.getText().toString().trim().length() != 15 &&
					 idCardEdit.getText().toString().trim().length() != 18){
				AppUtils.showToast(this, "身份证号码格式不正确");
				return;
			}else if(!AppUtils.isIdCardFormat(idCardEdit.getText().toString().trim())){
				AppUtils.showToast(RegistYzActivity.this, "身份证号码格式不正确");
				return;
			}else if(!ValidateUtils.isValidIdCard(idCardEdit.getText().toString().trim())){
				AppUtils.showToast(this, "身份证号码格式不正确");
				return;
			}else if(TextUtils.isEmpty(nameEdit.getText().toString().trim())){
				AppUtils.showToast(this, "真实姓名不能为空");
				return;
			}
			if(where == 1 && !agreeCheckBox.isChecked()){
				AppUtils.showToast(this, "请您先阅读协议");
				return;
			}
			submitRegist();
			break;
		case R.id.cb_agree:
			agreeCheckBox.setChecked(agreeCheckBox.isChecked());
			break;
		case R.id.tv_xy:		// 注册须知
			Intent intent = new Intent();
			intent.setClass(this, WebViewActivity.class);
			intent.putExtra(AppConstants.EXTRA_TITLE, "手机APP用户注册须知");
			intent.putExtra(AppConstants.EXTRA_URL, "file:///android_asset/smrz_xy.html");
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/** For the extracted handlers (app.ca.mine RegistYz*): the clear icons, the flow and the submit. */
	public static ImageView getFirstClearView(RegistYzActivity activity) {
		return activity.clearSfzView;
	}

	public static ImageView getSecondClearView(RegistYzActivity activity) {
		return activity.clearNameView;
	}

	/**
	 * Changing where after creation affects validation, result handling and back handling, but not
	 * the title or agreement layout set in initContent.
	 */
	public void setType(int where) {
		this.where = where;
	}

	/**
	 * Sends the submit request directly, without the checks the confirm button runs.
	 */
	public void sendRequest() {
		submitRegist();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the custom keyboard bound in initViews.
		releaseKeyboard();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		case R.id.ed_sfz:
			if(hasFocus){
				// keyboardAutoHide is false only while the ID number field has focus. Focusing
				// the name field always hides the custom keyboard.
				keyboardAutoHide = false;
				if(!keyboardHelper.isShowing()){
					keyboardHelper.show();
				}
				if(!TextUtils.isEmpty(idCardEdit.getText().toString().trim())){
					clearSfzView.setVisibility(View.VISIBLE);
				}else{
					clearSfzView.setVisibility(View.GONE);
				}
			}else{
				keyboardAutoHide = true;
				keyboardHelper.hide();
				clearSfzView.setVisibility(View.GONE);
			}
			break;
		case R.id.ed_name:
			if(hasFocus){
				keyboardAutoHide = true;
				keyboardHelper.hide();
				if(!TextUtils.isEmpty(nameEdit.getText().toString().trim())){
					clearNameView.setVisibility(View.VISIBLE);
				}else{
					clearNameView.setVisibility(View.GONE);
				}
			}else{
				clearNameView.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes the custom keyboard if it is open; otherwise where 1 asks before
		// leaving and where 0 finishes. Every branch returns false, so super.onKeyDown never
		// receives a back press.
		if (keyCode == KeyEvent.KEYCODE_BACK) { 		// 拦截返回事件
			if(keyboardHelper.isShowing()){
				keyboardHelper.hide();
			}else{
				if(where == 1){
					showExitConfirm();
				}else if(where == 0){
					finish();
				}
			}
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onBackKey(View v) {
		if(where == 1){
			showExitConfirm();
			return true;
		}else if(where == 0){
			return false;
		}
		return true;
	}

	@Override
	public void onRightClick(View v) {
		super.onRightClick(v);
		// Each press makes a new PhotoPicker and starts a photo, replacing any earlier picker.
		openImagePicker();
	}

}
