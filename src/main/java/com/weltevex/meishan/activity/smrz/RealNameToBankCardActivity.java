/*
 * Runs the bank-card step of real-name verification, from the name and ID number passed in the
 * Intent to a saved authenticated profile. The three TextWatchers and refreshApproveButton keep
 * the send-code and approve buttons enabled only for acceptable input. Requesting a code stores
 * yzmToken and starts VerifyCodeTimer. Approving validates the fields and verifies the code. From
 * onApiSuccess, control then runs through the bank-card approval, then the MskApiTool certificate
 * chain (register or fetch, apply, fetch), and finally API_RESET_ISAUTH, whose response is saved
 * before moving on to WanShanXxActivity.
 */
package com.weltevex.meishan.activity.smrz;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.torromex.sdk.msk.CallBack;
import cn.com.torromex.sdk.msk.MskApiTool;
import cn.com.torromex.sdk.msk.enums.CertType;
import cn.com.torromex.sdk.msk.enums.KeyType;
import cn.com.torromex.sdk.msk.enums.PaperType;
import cn.com.torromex.sdk.msk.module.ApplyCertModle;
import cn.com.torromex.sdk.msk.module.DnInfo;
import cn.com.torromex.sdk.msk.module.ErrorInfo;
import cn.com.torromex.sdk.msk.module.UserCertsModle;
import cn.com.torromex.sdk.msk.util.Global;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;
import com.weltevex.meishan.activity.WanShanXxActivity;
import com.weltevex.meishan.activity.WebViewActivity;
import app.api.ApiEndpoint;
import com.weltevex.meishan.modal.BaseEntity;
import com.weltevex.meishan.modal.PayHeadData;
import com.weltevex.meishan.modal.ResponesGetYzmData;
import com.weltevex.meishan.modal.SetUserIsAuthData;
import com.weltevex.meishan.model.BankCardRequest;
import app.request.ApiRequest;
import app.util.AppUtils;
import app.util.AppConstants;
import app.util.LogUtils;
import app.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

import quatetix.saas.mobileshield.sdk.business.listener.BaseListener;

/**
 * 
 * 绑定银行卡（实名认证）
 * 
 */
public class RealNameToBankCardActivity extends BaseActivity implements Runnable {
	private ImageView clearCardButton;
	private ImageView clearPhoneButton;
	private ImageView clearCodeButton;
	private TextView sendCodeButton;
	private TextView agreementLink;

	private TextView nameView;
	private TextView cardView;
	private EditText bankCardInput;
	private EditText phoneInput;
	private EditText codeInput;
	private CheckBox agreeCheckBox;
	private TextView approveButton;

	/**
	 * Filled once in bindViews from the "name" and "idcard" Intent extras, and reused in the
	 * bank-card request body.
	 */
	private String realName;
	private String idCard;
	/**
	 * Set from the get-code response, reset to null on any phone edit, and sent as the "phone"
	 * value when verifying the code. The approve click refuses to proceed while it is empty.
	 */
	private String yzmToken;

	/**
	 * At most one countdown runs at a time: a new code request cancels the previous timer, and
	 * onDestroy cancels the current one.
	 */
	private VerifyCodeTimer codeTimer;
	/**
	 * Shown when the bank-card approval succeeds and dismissed by whichever certificate callback
	 * ends the chain, so the callbacks share this one field.
	 */
	private LoadingDialog loadingDialog;

	private void setupHeader() {
		initTitleBar();
		setTitle("实名认证");
	}

	/**
	 * Each clickable view routes to this activity's onClick_ via setOnClickListener(this). The
	 * watchers attached at the end recompute button states on every keystroke.
	 */
	private void bindViews() {
		agreementLink = (TextView) findViewById(R.id.tv_xy);
		agreementLink.setOnClickListener(this);

		nameView = (TextView) findViewById(R.id.tv_name);
		// A missing extra gives null, which is then displayed and later sent as-is.
		realName = getIntent().getStringExtra("name");
		nameView.setText(realName);

		cardView = (TextView) findViewById(R.id.tv_card);
		idCard = getIntent().getStringExtra("idcard");
		cardView.setText(AppUtils.formatIdCard(idCard));
		bankCardInput = (EditText) findViewById(R.id.et_bank_card);
		clearCardButton = (ImageView) findViewById(R.id.iv_clear_card);
		clearCardButton.setOnClickListener(this);

		phoneInput = (EditText) findViewById(R.id.et_phone);
		clearPhoneButton = (ImageView) findViewById(R.id.iv_clear_phone);
		clearPhoneButton.setOnClickListener(this);

		codeInput = (EditText) findViewById(R.id.et_yzm);
		clearCodeButton = (ImageView) findViewById(R.id.iv_clearYzm);
		clearCodeButton.setOnClickListener(this);
		sendCodeButton = (TextView) findViewById(R.id.tv_yzm);
		// Stays disabled until a watcher sees a valid phone, or until the timer's "重新获取" text is
		// on the button.
		sendCodeButton.setEnabled(false);
		sendCodeButton.setOnClickListener(this);

		agreeCheckBox = (CheckBox) findViewById(R.id.cb_agree);
		agreeCheckBox.setOnClickListener(this);

		approveButton = (TextView) findViewById(R.id.tv_approve);
		approveButton.setEnabled(false);
		approveButton.setOnClickListener(this);

		// Toggles the bank-card clear icon and re-decides whether the send-code button may be
		// pressed. The send-code state is left untouched when the field is emptied.
		bankCardInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {

				if (s == null) {
					clearCardButton.setVisibility(View.GONE);
				} else {
					if (s.length() == 0) {
						clearCardButton.setVisibility(View.GONE);
					} else {
						clearCardButton.setVisibility(View.VISIBLE);

						// Because && binds tighter than ||, this reads as (11-digit valid phone
						// and button text "获取验证码") or button text "重新获取". After the timer
						// finishes, the button is therefore enabled whatever the phone holds.
						// During a countdown the text is like "45s后重发", so neither side matches.
						if ((phoneInput.getText().toString().trim().length() == 11
								&& AppUtils.isPhoneNumber(phoneInput.getText().toString()
										.trim()) && TextUtils.equals(
								sendCodeButton.getText().toString().trim(),
								"获取验证码") || TextUtils.equals(sendCodeButton
								.getText().toString().trim(),
								"重新获取"))) {
							sendCodeButton.setEnabled(true);
							sendCodeButton
									.setBackgroundResource(R.drawable.btn_yzm_shap);
							sendCodeButton
									.setTextColor(getResources()
											.getColor(
													R.color.text_color_blue_big));
						} else {
							sendCodeButton.setEnabled(false);
							sendCodeButton.setTextColor(getResources()
									.getColor(R.color.text_color02));
							sendCodeButton
									.setBackgroundResource(R.drawable.btn_yzm_shap_);
						}

					}
				}
				// Runs on every branch, including an empty field, so the approve button always
				// reflects the current text.
				refreshApproveButton();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// Mirrors the bank-card watcher but also requires a non-empty bank-card field on the
		// "获取验证码" side of the condition.
		phoneInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				// A changed number needs a new code for that number.
				yzmToken = null;
				if (s == null) {
					clearPhoneButton.setVisibility(View.GONE);
				} else {
					if (s.length() == 0) {
						clearPhoneButton.setVisibility(View.GONE);
					} else {
						clearPhoneButton.setVisibility(View.VISIBLE);

						// Same precedence as the bank-card watcher: ((valid phone) and (card
						// present) and "获取验证码") or "重新获取".
						if ((phoneInput.getText().toString().trim().length() == 11
								&& AppUtils.isPhoneNumber(phoneInput.getText().toString()
										.trim())
								&& !TextUtils.isEmpty(bankCardInput.getText()
										.toString().trim()) && TextUtils
								.equals(sendCodeButton.getText().toString()
										.trim(), "获取验证码") || TextUtils.equals(
								sendCodeButton.getText().toString().trim(),
								"重新获取"))) {
							sendCodeButton.setEnabled(true);
							sendCodeButton
									.setBackgroundResource(R.drawable.btn_yzm_shap);
							sendCodeButton
									.setTextColor(getResources()
											.getColor(
													R.color.text_color_blue_big));
						} else {
							sendCodeButton.setEnabled(false);
							sendCodeButton.setTextColor(getResources()
									.getColor(R.color.text_color02));
							sendCodeButton
									.setBackgroundResource(R.drawable.btn_yzm_shap_);
						}

					}
				}
				refreshApproveButton();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		codeInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				// Calls toString on the text without a null check, unlike the other two watchers.
				if (TextUtils.isEmpty(s.toString())) {
					clearCodeButton.setVisibility(View.GONE);
				} else {
					clearCodeButton.setVisibility(View.VISIBLE);
				}
				refreshApproveButton();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * Sends the typed code for checking. On success, onApiSuccess moves straight on to the
	 * bank-card approval.
	 */
	private void verifyCode() {
		Map<String, String> params = new HashMap<String, String>();
		if (!params.isEmpty()) {
			params.clear();
		}
		params.put("terminalnum", AppUtils.getTerminalNum(this));
		params.put("deviceType", "02");
		// The trimmed phone number goes in deviceName, while the phone key carries the token from
		// the get-code response.
		params.put("deviceName", phoneInput.getText().toString().trim());
		params.put("phone", yzmToken);
		params.put("validCode", codeInput.getText().toString().trim());
		ApiEndpoint.API_USER_YZ_YZM.newRequest(params, this, this).send();
	}

	/**
	 * 验证输入内容
	 */
	public void refreshApproveButton() {
		// Enables approve only when the card is non-empty, the phone is 11 characters and passes
		// isPhoneNumber, the code is exactly 6 characters and the checkbox is ticked. Every other
		// case shows the grey disabled style.
		String bankCardNum = bankCardInput.getText().toString().trim();
		String phone = phoneInput.getText().toString().trim();
		String code = codeInput.getText().toString().trim();
		if (TextUtils.isEmpty(bankCardNum)) {
			approveButton.setEnabled(false);
			approveButton.setBackgroundResource(R.drawable.button_huise);
			approveButton.setTextColor(getResources().getColor(R.color.white));
			return;
		} else {

			if (TextUtils.isEmpty(phone)) {
				approveButton.setEnabled(false);
				approveButton.setBackgroundResource(R.drawable.button_huise);
				approveButton.setTextColor(getResources().getColor(R.color.white));
				return;
			} else {
				// The length and format checks must both pass; for example, "1380013800" fails
				// here at 10 characters before isPhoneNumber is even consulted.
				if (phone.length() == 11 && AppUtils.isPhoneNumber(phone)) {
					if (TextUtils.isEmpty(code)) {
						approveButton.setEnabled(false);
						approveButton
								.setBackgroundResource(R.drawable.button_huise);
						approveButton.setTextColor(getResources().getColor(
								R.color.white));
						return;
					} else {
						// A code of "12345" stops here (5 ≠ 6) and keeps the button grey even with
						// the agreement ticked.
						if (code.length() != 6) {
							approveButton.setEnabled(false);
							approveButton
									.setBackgroundResource(R.drawable.button_huise);
							approveButton.setTextColor(getResources().getColor(
									R.color.white));
							return;
						} else {
							// The checkbox has its own click case in onClick_ that calls this
							// method, because ticking it changes no text and would not trigger any
							// watcher.
							if (agreeCheckBox.isChecked()) {
								approveButton.setEnabled(true);
								approveButton
										.setBackgroundResource(R.drawable.recycler_btn_login);
								approveButton.setTextColor(getResources()
										.getColor(R.color.white));
							} else {
								approveButton.setEnabled(false);
								approveButton
										.setBackgroundResource(R.drawable.button_huise);
								approveButton.setTextColor(getResources()
										.getColor(R.color.white));
							}
						}
					}
				} else {
					approveButton.setEnabled(false);
					approveButton.setBackgroundResource(R.drawable.button_huise);
					approveButton.setTextColor(getResources().getColor(R.color.white));
					return;
				}
			}
		}
	}

	@Override
	protected void initContentView(Bundle savedInstanceState) {
		// The layout must be set before bindViews runs, otherwise every findViewById returns null.
		setContentView(R.layout.activity_real_name_to_bank_card);
		setupHeader();
		bindViews();
	}

	@Override
	public void onApiSuccess(ApiEndpoint api, BaseEntity response) {
		// Each endpoint's success starts the next step, so the order here is code check, then
		// bank-card approval, then certificate handling, then auth reset. The get-code case is the
		// exception: it only arms the countdown.
		switch (api) {
			case API_USER_YZ_YZM:
				// Builds a VERIFY request from the field contents and the Intent's name and ID.
				// Card and phone use the raw field text, not the trimmed values that the checks
				// used.
				ApiRequest bankCardRequest = new ApiRequest();
				PayHeadData bankCardPayHead = new PayHeadData();
				BankCardRequest bankCardBody = new BankCardRequest();
				bankCardPayHead.setAction("VERIFY");
				bankCardPayHead.setTid("");
				bankCardBody.setCardNo(bankCardInput.getText().toString());
				bankCardBody.setCertNo(idCard);
				bankCardBody.setCertType("01");
				bankCardBody.setName(realName);
				bankCardBody.setPersonalMandate("1");
				bankCardBody.setToken(AppUtils.getToken(this));
				bankCardBody.setPhoneNo(phoneInput.getText().toString());
				bankCardRequest.setHead(bankCardPayHead);
				bankCardRequest.setBody(bankCardBody);
				ApiEndpoint.API_BANK_CARD_REAL_NAME_APPROVE.newRequest(
						bankCardRequest, this, this).send();
				break;
			case API_USER_GET_YZM:
				// Stores the value the verify step will send. Any later phone edit clears it and
				// forces a fresh request.
				yzmToken = ((ResponesGetYzmData) response.body).getDATA();
				// Cancels any running countdown first, so two timers never write to the same
				// button.
				if (codeTimer != null) {
					codeTimer.cancel();
				}
				// Counts 90 seconds in 1-second ticks. setEnabled(false) on the next line is what
				// blocks presses, since onTick only restyles the button.
				codeTimer = new VerifyCodeTimer(90000, 1000);
				codeTimer.start();
				sendCodeButton.setEnabled(false);
				break;
			case API_BANK_CARD_REAL_NAME_APPROVE:
				// Each branch of the callback chain below ends with exactly one dismiss, either
				// before the auth reset or alongside a failure toast.
				loadingDialog = AppUtils.showLoadingDialog(this, true);
				MskApiTool.getApi().canRegisterUser(AppUtils.getAccount(this),
						this, new CallBack<String>() {
							@Override
							public void onError(ErrorInfo errorInfo) {
								LogUtils.log("CA", "---onError--canRegisterUser-"
										+ errorInfo.getErrorInfo()
										+ "--"
										+ errorInfo.getDescription()
										+ "--"
										+ errorInfo.getErrorCode());
								// Only this error value leads on to fetching the account's
								// existing certificate. Any other canRegisterUser error ends the
								// flow with a retry toast.
								if ("0X08000000".equals(errorInfo.getErrorInfo())) {
									MskApiTool
											.getApi()
											.getCert(
													AppUtils.getAccount(RealNameToBankCardActivity.this),
													RealNameToBankCardActivity.this,
													new CallBack<UserCertsModle>() {
														@Override
														public void onError(
																ErrorInfo errorInfo) {
															LogUtils.log(
																	"CA",
																	"---onError--getCert-"
																			+ errorInfo.getErrorInfo()
																			+ "--"
																			+ errorInfo.getDescription()
																			+ "--"
																			+ errorInfo.getErrorCode());
															// If fetching fails, the code falls back to applying
															// for a new certificate.
															applyCert();
														}

														@Override
														public void onSuccess(
																UserCertsModle userCertsModle) {
															LogUtils.log("CA",
																	"---onSuccess--getCert-");
															// Checks the SM2 256-bit key for this account.
															// Success skips certificate application and goes
															// straight to the auth reset; an error falls back to
															// applyCert.
															Global.getModel(KeyType.SM2_256, RealNameToBankCardActivity.this)
																	.keyExist(256,
																			AppUtils.getAccount(RealNameToBankCardActivity.this),
																			new BaseListener() {

																				@Override
																				public void onError(
																						String errorCode) {
																					LogUtils.log(
																							"CA",
																							"---onError--keyExist-"
																									+ errorCode);
																					applyCert();
																				}

																				@Override
																				public void onSuccess(
																						String successCode) {
																					loadingDialog
																							.dismiss();
																					LogUtils.log(
																							"CA",
																							"---onSuccess--keyExist-"
																									+ successCode);
																					// These parameters match those built in
																					// getCertCallback.onSuccess, so a change to the
																					// reset-auth request has to be made in both places.
																					Map<String, String> params = new HashMap<String, String>();
																					if (!params
																							.isEmpty()) {
																						params.clear();
																					}
																					params.put(
																							"terminalnum",
																							AppUtils.getTerminalNum(RealNameToBankCardActivity.this));
																					params.put(
																							"deviceType",
																							"02");
																					params.put(
																							"deviceName",
																							AppUtils.getDeviceName(RealNameToBankCardActivity.this));
																					params.put(
																							"account",
																							AppUtils.getAccount(RealNameToBankCardActivity.this));
																					params.put(
																							"name",
																							getIntent()
																									.getStringExtra(
																											"name"));
																					params.put(
																							"idcardNo",
																							getIntent()
																									.getStringExtra(
																											"idcard"));
																					ApiEndpoint.API_RESET_ISAUTH
																							.newRequest(
																									params,
																									RealNameToBankCardActivity.this,
																									RealNameToBankCardActivity.this)
																							.send();
																				}
																			});
														}
													});
								} else {
									// Ends the chain here; no certificate call follows.
									loadingDialog.dismiss();
									AppUtils.showToast(
											RealNameToBankCardActivity.this,
											"服务器异常，请重试");
								}
							}

							@Override
							public void onSuccess(String s) {
								LogUtils.log("CA", "---onSuccess--canRegisterUser-");
								// Registers the account, passing the account string in four
								// positions plus the device name. Success continues to applyCert,
								// and failure dismisses with a failure toast.
								MskApiTool
										.getApi()
										.regist(AppUtils.getAccount(RealNameToBankCardActivity.this),
												RealNameToBankCardActivity.this,
												AppUtils.getAccount(RealNameToBankCardActivity.this),
												AppUtils.getAccount(RealNameToBankCardActivity.this),
												AppUtils.getDeviceName(RealNameToBankCardActivity.this),
												AppUtils.getAccount(RealNameToBankCardActivity.this),
												new CallBack<Boolean>() {
													@Override
													public void onError(
															ErrorInfo errorInfo) {
														LogUtils.log(
																"CA",
																"注册－onError－"
																		+ errorInfo.getErrorInfo()
																		+ "--"
																		+ errorInfo.getDescription()
																		+ "--"
																		+ errorInfo.getErrorCode());
														loadingDialog
																.dismiss();
														AppUtils.showToast(
																RealNameToBankCardActivity.this,
																"认证失败");
													}

													@Override
													public void onSuccess(
															Boolean b) {
														applyCert();
													}
												});
							}
						});
				break;

			case API_RESET_ISAUTH:
				// The response is saved only when both the body and its DATA are non-null.
				// Otherwise nothing happens and the user stays on this screen with the dialog
				// already dismissed.
				SetUserIsAuthData auth = (SetUserIsAuthData) response.body;
				if (!AppUtils.isNull(auth)) {
					authInfo = auth.getDATA();
					if (!AppUtils.isNull(authInfo)) {
						AppUtils.showToast(this, "认证成功");
						// Integer.parseInt throws NumberFormatException if isAuth is null or not
						// numeric.
						AppUtils.saveIsAuth(this, Integer.parseInt(authInfo.getIsAuth()));
						AppUtils.saveName(this, getIntent().getStringExtra("name"));
						// An empty or null AAC004 is stored as "".
						AppUtils.saveAac004(
								this,
								(TextUtils.isEmpty(authInfo.getAAC004())) ? ""
										: authInfo.getAAC004());
						AppUtils.saveIdCardNo(this, getIntent().getStringExtra("idcard"));
						AppUtils.saveAac001(this, authInfo.getAAC001());
						AppUtils.saveSbkh(this, authInfo.getSBKH());
						AppUtils.saveAac027(this, authInfo.getAAC027());
						// Asks the base class to finish the activity with this class name, then
						// opens WanShanXxActivity and closes this screen.
						finishActivityByName("com.weltevex.meishan.activity.mine.RegistYzActivity");
						startActivity(new Intent(RealNameToBankCardActivity.this,
								WanShanXxActivity.class));
						finish();
					}
				}
				break;
			default:
				break;
		}
	}

	@Override
	public boolean onApiError(ApiEndpoint api, int code, String message) {
		// Returns false for every endpoint; no failure is handled here.
		return false;
	}


	/**
	 * Holds the DATA of the latest reset-auth response; it is written and read only in that case.
	 */
	private SetUserIsAuthData.DATA authInfo;

	/**
	 * 申请证书
	 */
	public void applyCert() {
		// The subject uses the real name as CN, the account for L, ST, O, OU and STREET, and "CHN"
		// as the country.
		DnInfo dnInfo = new DnInfo();
		dnInfo.setCN(getIntent().getStringExtra("name"));
		dnInfo.setL(AppUtils.getAccount(this));
		dnInfo.setST(AppUtils.getAccount(this));
		dnInfo.setO(AppUtils.getAccount(this));
		dnInfo.setOU(AppUtils.getAccount(this));
		dnInfo.setC("CHN");
		dnInfo.setSTREET(AppUtils.getAccount(this));

		// Requests a certificate pair tied to the ID card number from the Intent, the account and
		// the device name.
		ApplyCertModle applyCertModle = new ApplyCertModle(CertType.PAIR_CERT,
				PaperType.ID_CARD,
				getIntent().getStringExtra("idcard"),
				AppUtils.getAccount(this),
				AppUtils.getDeviceName(this),
				AppUtils.getAccount(this));
		// The outcome arrives in applyCertCallback. It is called from the canRegisterUser, getCert
		// and keyExist branches as well as from the three public entry points below.
		MskApiTool.getApi().applyCertSM2(AppUtils.getAccount(this),
				this, dnInfo,
				AppUtils.getAccount(this),
				applyCertModle, applyCertCallback);
	}

	/**
	 * Moves on to fetching the certificate whenever application reports success, whatever the
	 * Boolean value is. An error dismisses the dialog and shows "认证失败".
	 */
	private CallBack<Boolean> applyCertCallback = new CallBack<Boolean>() {
		@Override
		public void onSuccess(Boolean aBoolean) {
			LogUtils.log("CA", "证书申请状态2--onSuccess--" + aBoolean.toString());
			MskApiTool
					.getApi()
					.getCert(
							AppUtils.getAccount(RealNameToBankCardActivity.this),
							RealNameToBankCardActivity.this,
							getCertCallback);
		}

		@Override
		public void onError(ErrorInfo errorInfo) {
			loadingDialog.dismiss();
			LogUtils.log("CA", "证书申请状态2:" + "onError2--"
					+ errorInfo.getErrorInfo() + ":"
					+ errorInfo.getDescription() + "---"
					+ errorInfo.getErrorCode());
			AppUtils.showToast(RealNameToBankCardActivity.this, "认证失败");
		}
	};

	/**
	 * Last certificate step. Success dismisses the dialog and sends the auth reset, whose response
	 * is handled in onApiSuccess.
	 */
	private CallBack<UserCertsModle> getCertCallback = new CallBack<UserCertsModle>() {

		@Override
		public void onError(ErrorInfo errorInfo) {
			loadingDialog.dismiss();
			LogUtils.log("CA", "证书获取状态:" + "onError3--"
					+ errorInfo.getErrorInfo() + ":"
					+ errorInfo.getDescription() + "---"
					+ errorInfo.getErrorCode());
			AppUtils.showToast(RealNameToBankCardActivity.this, "认证失败");
		}

		@Override
		public void onSuccess(UserCertsModle userCertsModle) {
			loadingDialog.dismiss();
			LogUtils.log("CA", "证书获取状态:" + userCertsModle.getEncCert() + "--"
					+ userCertsModle.getSignCert());

			// A fresh HashMap is always empty, so the clear() branch never runs.
			Map<String, String> params = new HashMap<String, String>();
			if (!params.isEmpty()) {
				params.clear();
			}
			params.put("terminalnum",
					AppUtils.getTerminalNum(RealNameToBankCardActivity.this));
			params.put("deviceType", "02");
			params.put("deviceName",
					AppUtils.getDeviceName(RealNameToBankCardActivity.this));
			params.put("account",
					AppUtils.getAccount(RealNameToBankCardActivity.this));
			params.put("name", getIntent().getStringExtra("name"));
			params.put("idcardNo", getIntent().getStringExtra("idcard"));
			ApiEndpoint.API_RESET_ISAUTH.newRequest(params,
					RealNameToBankCardActivity.this,
					RealNameToBankCardActivity.this).send();
		}
	};

	@Override
	public void onClick_(View v) {
		// The superclass handler runs before this screen's own cases.
		super.onClick_(v);
		switch (v.getId()) {
			case R.id.iv_clear_card:
				// Setting null empties the field, and its watcher then hides the clear icon and
				// regrays approve.
				bankCardInput.setText(null);
				break;
			case R.id.iv_clear_phone:
				phoneInput.setText(null);
				break;
			case R.id.cb_agree:
				refreshApproveButton();
				break;
			case R.id.iv_clearYzm:
				codeInput.setText(null);
				break;
			case R.id.tv_approve:

				// The checks run in the same order as refreshApproveButton's, with yzmToken added,
				// so each failure shows a message naming the first problem.
				if (TextUtils.isEmpty(bankCardInput.getText().toString().trim())) {
					AppUtils.showToast(this, "请输入银行卡号");
					break;
				} else if (TextUtils.isEmpty(phoneInput.getText().toString()
						.trim())) {
					AppUtils.showToast(this, "手机号码不能为空");
					break;
				} else {
					if (phoneInput.getText().toString().trim().length() == 11
							&& AppUtils.isPhoneNumber(phoneInput.getText().toString()
									.trim())) {
						// Without a token from a successful get-code response (or after editing
						// the phone), verifying cannot start.
						if (TextUtils.isEmpty(yzmToken)) {
							AppUtils.showToast(this, "请获取验证码");
							break;
						} else {

							if (TextUtils.isEmpty(codeInput.getText().toString()
									.trim())) {
								AppUtils.showToast(this, "验证码不能为空");
								break;
							} else {
								if (codeInput.getText().toString().trim().length() != 6) {
									AppUtils.showToast(this, "验证码格式不正确");
									break;
								} else {
									// Starts the server-side chain. Each later step is triggered
									// from onApiSuccess or an MskApiTool callback.
									verifyCode();
									break;
								}
							}
						}
					} else {
						AppUtils.showToast(this, "手机号码格式不正确");
						break;
					}
				}

			case R.id.tv_xy:
				// Opens the agreement page, bundled in the app's assets, in WebViewActivity with
				// its title.
				Intent intent3 = new Intent();
				intent3.setClass(RealNameToBankCardActivity.this,
						WebViewActivity.class);
				intent3.putExtra(AppConstants.EXTRA_TITLE, "银联账户验证服务协议");
				intent3.putExtra(AppConstants.EXTRA_URL, "file:///android_asset/index.html");
				startActivity(intent3);
				break;
			case R.id.tv_yzm:

				// Validates only the phone. The bank-card requirement is applied by the watchers
				// that enable this button.
				if (TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
					AppUtils.showToast(this, "手机号码不能为空");
					break;
				} else {
					if (phoneInput.getText().toString().trim().length() == 11
							&& AppUtils.isPhoneNumber(phoneInput.getText().toString()
									.trim())) {
						Map<String, String> params = new HashMap<String, String>();
						if (!params.isEmpty()) {
							params.clear();
						}
						params.put("terminalnum", AppUtils.getTerminalNum(this));
						params.put("deviceType", "02");
						params.put("deviceName", phoneInput.getText().toString()
								.trim());
						params.put("phone", phoneInput.getText().toString().trim());
						// The "type" value of "2" is sent as given.
						params.put("type", "2");
						ApiEndpoint.API_USER_GET_YZM.newRequest(params, this, this).send();
					} else {
						AppUtils.showToast(this, "手机号码格式不正确");
						break;
					}
				}
				break;
			default:
				break;
		}

	}

	/** The CA steps' ends, as the extracted CA callbacks name them: each applies for the certificate. */
	public void onAuthFinished() {
		applyCert();
	}

	public void onGetCertFailed() {
		applyCert();
	}

	public void onAuthFailed() {
		applyCert();
	}

	/**
	 * Public way to re-run the approve-button check.
	 */
	public void refreshState() {
		refreshApproveButton();
	}

	/** Sends the code (the send-code task of SendCodeClickListener). */
	@Override
	public void run() {
		// Calls the click handler directly, so the button's enabled state does not gate this path.
		onClick_(sendCodeButton);
	}

	/**
	 * This method and getLoadingDialog return the same dialog field for use outside the class.
	 */
	public static LoadingDialog getDialog(RealNameToBankCardActivity activity) {
		return activity.loadingDialog;
	}

	public static LoadingDialog getLoadingDialog(RealNameToBankCardActivity activity) {
		return activity.loadingDialog;
	}

	/**
	 * Exposes getCertCallback so outside code can feed a certificate fetch into the same finishing
	 * step.
	 */
	public static CallBack<UserCertsModle> getCertCallBack(RealNameToBankCardActivity activity) {
		return activity.getCertCallback;
	}

	/**
	 * Returns clearCardButton, the bank-card field's clear icon.
	 */
	public static ImageView getNameClearIcon(RealNameToBankCardActivity activity) {
		return activity.clearCardButton;
	}

	public static ImageView getPhoneClearIcon(RealNameToBankCardActivity activity) {
		return activity.clearPhoneButton;
	}

	public static ImageView getCodeClearIcon(RealNameToBankCardActivity activity) {
		return activity.clearCodeButton;
	}

	public static EditText getPhoneInput(RealNameToBankCardActivity activity) {
		return activity.phoneInput;
	}

	public static EditText getCodeInput(RealNameToBankCardActivity activity) {
		return activity.codeInput;
	}

	public static TextView getSendCodeButton(RealNameToBankCardActivity activity) {
		return activity.sendCodeButton;
	}

	/**
	 * Returns the same view as getSendCodeButton, since the countdown text is written into the
	 * send-code button.
	 */
	public static TextView getCountdownView(RealNameToBankCardActivity activity) {
		return activity.sendCodeButton;
	}

	public static void setCodeSending(RealNameToBankCardActivity activity, boolean sending) {
		// Writes codeSending for callers outside this class.
		activity.codeSending = sending;
	}

	/** Set by SendCodeClickListener before the code is sent. */
	private boolean codeSending;

	@Override
	protected void onDestroy() {
		// Stopping the timer prevents onTick or onFinish from touching this activity's views after
		// it is destroyed.
		super.onDestroy();
		if (codeTimer != null) {
			codeTimer.cancel();
		}
	}

	/**
	 * An inner class, so its callbacks restyle the outer activity's send-code button directly.
	 */
	class VerifyCodeTimer extends CountDownTimer {
		/**
		 *
		 * @param millisInFuture 表示以毫秒为单位 倒计时的总数
		 *
		 *                       例如 millisInFuture=1000 表示1秒
		 *
		 * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick()
		 *
		 *                          例如: countDownInterval =1000 ; 表示每 1000 毫秒调用一次
		 *                          onTick()
		 */
		public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// Re-enables sending and sets the text "重新获取", which the watchers' conditions accept
			// regardless of the phone value.
			sendCodeButton.setEnabled(true);
			sendCodeButton.setText("重新获取");
			sendCodeButton.setBackgroundResource(R.drawable.btn_yzm_shap);
			sendCodeButton.setTextColor(getResources().getColor(
					R.color.text_color_blue_big));
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division floors the seconds, so 45,500 ms left shows "45s后重发".
			long i = millisUntilFinished / 1000;
			sendCodeButton.setText(i + "s后重发");
			sendCodeButton.setTextColor(getResources().getColor(
					R.color.text_color02));
			sendCodeButton.setBackgroundResource(R.drawable.btn_yzm_shap_);
		}
	}
}
