/*
 * Runs a new-user registration screen with three server calls in a fixed order. Tapping the
 * get-code button sends an account lookup for the name and phone number. On success, it keeps the
 * returned number in phone, starts a 90-second resend countdown and locks the phone field. Tapping
 * confirm validates every field and sends the code check, whose success triggers the registration
 * request. When registration succeeds, the returned profile is saved through AppUtils and a dialog
 * offers real-name verification. Every choice in that dialog ends the screen with RESULT_OK.
 */
package com.weltevex.meishan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.mine.RegistYzActivity;
import com.weltevex.meishan.modal.BaseEntity;
import com.weltevex.meishan.modal.ResponesGetYzmData;
import com.weltevex.meishan.modal.ResponesLoginData;
import app.api.ApiEndpoint;
import app.util.AppUtils;
import app.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the focus listener for all five inputs, so onFocusChange decides clear-icon visibility
 * when focus moves.
 */
public class RegistActivity extends BaseActivity implements
		View.OnFocusChangeListener {
	private EditText nameEdit;// 用户名
	private EditText phoneEdit;// 手机号
	private EditText yzmEdit;// 验证码
	private EditText pwdEdit;// 密码
	private EditText pwdConfirmEdit;// 确认密码

	private TextView yzmButton;// 获取验证码
	private TextView confirmButton;// 确认提交

	private ImageView clearNameButton;// 清除用户名
	private ImageView clearPhoneButton;// 清除手机号
	private ImageView clearYzmButton;// 清除验证码
	private ImageView clearPwdButton;// 清除密码
	private ImageView clearPwdConfirmButton;// 清除确认密码

	/**
	 * Null until the first successful account lookup, and replaced by a new timer on each later
	 * one; onDestroy cancels it if it exists.
	 */
	private ResendTimer yzmTimer;
	/**
	 * Set only from the account lookup response, never from the field directly; confirm refuses to
	 * proceed while it is empty, and both the code check and registration send this value.
	 */
	private String phone;
	/**
	 * Holds the ten single-character strings "0" to "9", used only to tell whether a rejected user
	 * name starts with a digit.
	 */
	private List<String> digits = new ArrayList<>();// 数字0-9
	
	/**
	 * Static, so it is shared by every instance and keeps the id of the most recent successful
	 * registration after this screen finishes.
	 */
	private static String userId = "";//用户ID

	/**
	 * Static accessors hand the private widgets to outside code; note getFirstClearIcon returns
	 * the name icon, and the second, third and fourth return the code, password and
	 * confirm-password icons.
	 */
	public static EditText getPhoneInput(RegistActivity a) { return a.phoneEdit; }
	public static EditText getCodeInput(RegistActivity a) { return a.yzmEdit; }
	public static EditText getPasswordInput(RegistActivity a) { return a.pwdEdit; }
	public static TextView getCodeButton(RegistActivity a) { return a.yzmButton; }
	public static ImageView getPhoneClearIcon(RegistActivity a) { return a.clearPhoneButton; }
	public static ImageView getFirstClearIcon(RegistActivity a) { return a.clearNameButton; }
	public static ImageView getSecondClearIcon(RegistActivity a) { return a.clearYzmButton; }
	public static ImageView getThirdClearIcon(RegistActivity a) { return a.clearPwdButton; }
	public static ImageView getFourthClearIcon(RegistActivity a) { return a.clearPwdConfirmButton; }

	/**
	 * Looks up each widget and registers this activity for focus and click events, so it must run
	 * after setContentView, as onInit does.
	 */
	private void initViews() {
		// 用户名
		nameEdit = (EditText) findViewById(R.id.ed_name);
		nameEdit.setOnFocusChangeListener(this);
		// 清除手机号
		clearPhoneButton = (ImageView) findViewById(R.id.iv_clearPhone);
		clearPhoneButton.setOnClickListener(this);
		// 手机号
		phoneEdit = (EditText) findViewById(R.id.ed_phone);
		phoneEdit.setOnFocusChangeListener(this);
		// 清除用户名
		clearNameButton = (ImageView) findViewById(R.id.iv_clearName);
		clearNameButton.setOnClickListener(this);
		// 获取验证码
		yzmButton = (TextView) findViewById(R.id.tv_yzm);
		yzmButton.setOnClickListener(this);
		// 验证码
		yzmEdit = (EditText) findViewById(R.id.ed_yzm);
		yzmEdit.setOnFocusChangeListener(this);
		// 清除验证码
		clearYzmButton = (ImageView) findViewById(R.id.iv_clearYzm);
		clearYzmButton.setOnClickListener(this);
		// 密码
		pwdEdit = (EditText) findViewById(R.id.ed_pwd);
		pwdEdit.setOnFocusChangeListener(this);
		// 确认密码
		pwdConfirmEdit = (EditText) findViewById(R.id.ed_pwd_);
		pwdConfirmEdit.setOnFocusChangeListener(this);
		// 清除密码
		clearPwdButton = (ImageView) findViewById(R.id.iv_clearPwd);
		clearPwdButton.setOnClickListener(this);
		// 清除确认密码
		clearPwdConfirmButton = (ImageView) findViewById(R.id.iv_clearPwd_);
		clearPwdConfirmButton.setOnClickListener(this);
		// 确认
		confirmButton = (TextView) findViewById(R.id.btn_confirm);
		confirmButton.setOnClickListener(this);
		
		// Empties the list first so a repeated call still leaves exactly ten entries rather than
		// duplicates.
		if (digits != null && digits.size() > 0) {
            digits.clear();
        }
        digits.add("0");
        digits.add("1");
        digits.add("2");
        digits.add("3");
        digits.add("4");
        digits.add("5");
        digits.add("6");
        digits.add("7");
        digits.add("8");
        digits.add("9");
        
        /*添加监听*/
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Checks length only, so any 11 characters enable the button here; the watcher
                // added in bindInputWatchers also checks the number format.
                if (charSequence.toString().length() == 11) {
                    //可用
                    yzmButton.setClickable(true);
                    yzmButton.setTextColor(getResources().getColor(R.color.text_color_blue_big));
                    yzmButton.setBackgroundResource(R.drawable.btn_yzm_shap);
                } else {
                    //不可用
                    yzmButton.setClickable(false);
                    yzmButton.setTextColor(getResources().getColor(R.color.text_color02));
                    yzmButton.setBackgroundResource(R.drawable.btn_yzm_shap_);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

	}
	
	/**
     * 验证码验证
     */
    private void verifyCode() {
        Map<String, String> params = new HashMap<>();
        if (!params.isEmpty()) {
            params.clear();
        }
        // Builds the code-check request; the response comes back in onApiSuccess as
        // API_USER_YZ_YZM.
        params.put("terminalnum", AppUtils.getTerminalNum(this));
        params.put("deviceType", "02");//设备类型
        // deviceName here carries the phone field text, unlike the registration request, which
        // sends the fixed "Android".
        params.put("deviceName", phoneEdit.getText().toString().trim());//设备标签名称

        // Sends the number returned by the lookup, not the field text; the field stays disabled
        // while the countdown runs, so the two match until the timer ends.
        params.put("phone", phone);//手机号码
        params.put("validCode", yzmEdit.getText().toString().trim());//验证码

        ApiEndpoint.API_USER_YZ_YZM.newRequest(params, this, this).send();
    }
    
    /**
	 * 附加监听器
	 */
	private void bindInputWatchers() {

		// Registered in onResume, after the initViews watcher, so when both run on a phone edit,
		// this one's enable or disable decision is the one left in place.
		phoneEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				if (arg0 == null) {
					clearPhoneButton.setVisibility(View.GONE);
				} else if (arg0.length() == 0) {
					clearPhoneButton.setVisibility(View.GONE);
				} else {
					clearPhoneButton.setVisibility(View.VISIBLE);
					//手机号码格式正确且按钮显示“获取验证码”，或按钮显示“重新获取”时，获取验证码可用
					if(phoneEdit.getText().toString().trim().length() == 11
		            		&& AppUtils.isPhoneNumber(phoneEdit.getText().toString().trim())
		            		&& TextUtils.equals(yzmButton.getText().toString().trim(), "获取验证码")
		            		|| TextUtils.equals(yzmButton.getText().toString().trim(), "重新获取"))
					{
						// The && clauses bind tighter than ||, so this branch runs when the number
						// is 11 digits, passes isPhoneNumber and the label reads 获取验证码, or
						// whenever the label reads 重新获取, whatever the number.
						yzmButton.setClickable(true);
						yzmButton.setBackgroundResource(R.drawable.btn_yzm_shap);
						yzmButton.setTextColor(getResources().getColor(R.color.text_color_blue_big));
					}
					else
					{
						yzmButton.setClickable(false);
						yzmButton.setTextColor(getResources().getColor(R.color.text_color02));
						yzmButton.setBackgroundResource(R.drawable.btn_yzm_shap_);
					}
				}
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});

		// The other four watchers only toggle a clear icon by raw length, so a field holding only
		// spaces shows its icon here, while onFocusChange, which trims, would hide it.
		nameEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				if (arg0 == null) {
					clearNameButton.setVisibility(View.GONE);
				} else if (arg0.length() == 0) {
					clearNameButton.setVisibility(View.GONE);
				} else {
					clearNameButton.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});

		yzmEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				if (arg0 == null) {
					clearYzmButton.setVisibility(View.GONE);
				} else if (arg0.length() == 0) {
					clearYzmButton.setVisibility(View.GONE);
				} else {
					clearYzmButton.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});

		pwdEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				if (arg0 == null) {
					clearPwdButton.setVisibility(View.GONE);
				} else if (arg0.length() == 0) {
					clearPwdButton.setVisibility(View.GONE);
				} else {
					clearPwdButton.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});

		pwdConfirmEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				if (arg0 == null) {
					clearPwdConfirmButton.setVisibility(View.GONE);
				} else if (arg0.length() == 0) {
					clearPwdConfirmButton.setVisibility(View.GONE);
				} else {
					clearPwdConfirmButton.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void afterTextChanged(Editable arg0) {
			}
		});

	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
		// Layout must be set before initTitleBar and initViews look up views.
		setContentView(R.layout.activity_regist);
		initTitleBar();
		initViews();
	}

	@Override
	public void onApiSuccess(ApiEndpoint apiType, BaseEntity bean) {
		// The cases form a chain: lookup starts the countdown, code verification triggers
		// registration, and registration saves the profile.
		switch (apiType) {
		    case API_USER_CX_PHONE_ACCOUNT://查询手机号用户信息
		        phone = ((ResponesGetYzmData) bean.body).getDATA();//手机号码
		        //开始计时
                yzmTimer = new ResendTimer(90000, 1000);
                yzmTimer.start();

                //设置控件不可编辑
                yzmButton.setClickable(false);
                // Locking the phone field and its clear icon keeps the typed number fixed while
                // the code sent to it is pending.
                phoneEdit.setEnabled(false);
                clearPhoneButton.setEnabled(false);
		        break;
		    case API_USER_YZ_YZM://验证码验证
		        Map<String, String> params = new HashMap<>();
		        if (!params.isEmpty()) {
		            params.clear();
		        }
		        params.put("terminalnum", AppUtils.getTerminalNum(this));
		        params.put("deviceType", "02");//设备类型
		        params.put("deviceName", "Android");//设备标签名称

		        // Registration uses the current field text, which the confirm checks have already
		        // validated, and the number the code was verified against.
		        params.put("account", nameEdit.getText().toString().trim());//用户账户
		        params.put("phone", phone);//手机号码
		        params.put("idcardNo", "");//身份证号码: the form asks for none
		        params.put("password", pwdEdit.getText().toString().trim());//密码

		        ApiEndpoint.API_USER_REGIST.newRequest(params, this, this).send();
		        break;
			case API_USER_REGIST://注册
				// If the returned data is empty per AppUtils.isEmpty, nothing is saved, no dialog
				// appears and the screen stays open.
				final ResponesLoginData.DATA info = ((ResponesLoginData) bean.body).getDATA();
                if (!AppUtils.isEmpty(info)) {
                    // Each text field is stored as an empty string when the server leaves it
                    // empty.
                    AppUtils.saveAccount(this,//用户账户
                            TextUtils.isEmpty(info.getAccount()) ? "" : info.getAccount());
                    AppUtils.saveName(this,//用户名
                            TextUtils.isEmpty(info.getName()) ? "" : info.getName());
                    AppUtils.saveAac004(this,//用户AAC004
                            TextUtils.isEmpty(info.getAAC004()) ? "" : info.getAAC004());
                    AppUtils.saveIdCardNo(this,//身份证号
                            TextUtils.isEmpty(info.getIdcardNo()) ? "" : info.getIdcardNo());
                    AppUtils.saveAac001(this,//用户AAC001
                            TextUtils.isEmpty(info.getAAC001()) ? "" : info.getAAC001());
                    AppUtils.saveCardNo(this,//社保卡
                            TextUtils.isEmpty(info.getSBKH()) ? "" : info.getSBKH());
                    // The static userId is set first and then saved, so it keeps the id after the
                    // activity finishes.
                    userId = String.valueOf(info.getId());//用户ID
                    AppUtils.saveUserId(this,//用户ID
                            RegistActivity.this.userId);
                    // An empty isAuth counts as 0; a non-empty value that is not an integer makes
                    // Integer.parseInt throw NumberFormatException.
                    AppUtils.saveAuthState(this, //实名认证状态
                            TextUtils.isEmpty(info.getIsAuth()) ? 0 : Integer.parseInt(info.getIsAuth()));

                    AppUtils.savePhone(this, //手机号
                            TextUtils.isEmpty(info.getPhone()) ? "" : info.getPhone());
                    // Token and AAC027 are stored as returned, without the empty-string default
                    // used above.
                    AppUtils.saveToken(this, //用户token
                            info.getToken());
                    AppUtils.saveAac027(this, //AAC027
                            info.getAAC027());

                    // The positive button, the negative button and a plain dismiss each set
                    // RESULT_OK and finish, so the caller sees success however the dialog closes.
                    new ConfirmDialog(this)
                            .builder()
                            .setMessage("实名认证后可开通电子社保卡，实现手机社保查询、社保缴费等功能。")
                            .setPositiveButton("立即认证", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setPageIndex(1);
                                    //实名认证
                                    Intent intent = new Intent(RegistActivity.this, RegistYzActivity.class);
                                    // Passes the password just registered to the verification
                                    // screen under the extra key "mm".
                                    intent.putExtra("mm", pwdEdit.getText().toString().trim());
                                    // Request code 10008 is the one onActivityResult checks for.
                                    startActivityForResult(intent, 10008);
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            })
                            .setNegativeButton("我再想想", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            })
                            .setOnDismissListener(new ConfirmDialog.DismissListener() {
                                @Override
                                public void onDismiss() {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            })
                            .show();
                }
				break;
        }
    }
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the verification screen's request code is handled; a RESULT_OK from it is passed on
        // to this screen's caller.
        switch (requestCode) {
            case 10008:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }

	@Override
	public boolean onApiError(ApiEndpoint apiType, int errStatus, String errDesc) {
		// No error is handled here; false is returned for every endpoint and status.
		return false;
	}

	@Override
	public void onClick_(View v) {
		super.onClick_(v);
		switch (v.getId()) {
    	case R.id.iv_clearPhone:
    		// Clearing the text fires the field's watcher, which hides the matching clear icon
    		// again.
    		phoneEdit.setText(null);
    		break;
    	case R.id.iv_clearName:
    		nameEdit.setText(null);
    		break;
    	case R.id.iv_clearYzm:
    		yzmEdit.setText(null);
    		break;
    	case R.id.iv_clearPwd:
    		pwdEdit.setText(null);
    		break;
    	case R.id.iv_clearPwd_:
    		pwdConfirmEdit.setText(null);
    		break;
		case R.id.btn_confirm:
		     /**判断合法性*/
			if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
                AppUtils.showToast(this, "用户名不能为空");
                return;
            } else if (!AppUtils.isValidUserName(nameEdit.getText().toString().trim())) {
                /**判断用户名是否为数字开头*/
                if (digits.contains(nameEdit.getText().toString().trim().substring(0, 1))) {
                    AppUtils.showToast(this, "用户名不能以数字开头");
                    return;
                }
                AppUtils.showToast(this, "用户名格式不正确");
                return;
            }
			if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
		            	AppUtils.showToast(this, "手机号码不能为空");
		            	return;
            } else if (!(phoneEdit.getText().toString().trim().length() == 11
            		&& AppUtils.isPhoneNumber(phoneEdit.getText().toString().trim()))) {
		            	AppUtils.showToast(this, "手机号码格式不正确");
		            	return;
		    }
			// An empty phone means no account lookup has succeeded yet, so the user has not
			// requested a code.
			if (TextUtils.isEmpty(phone)) {
	        	AppUtils.showToast(this, "请获取验证码");
	        	return;
		    }
			if (TextUtils.isEmpty(yzmEdit.getText().toString().trim())) {
	        	AppUtils.showToast(this, "验证码不能为空");
	        	return;
			}
			// The code must be exactly 6 characters after trimming; for example, "12345" is
			// rejected here.
			if (yzmEdit.getText().toString().trim().length() != 6) {
				AppUtils.showToast(this, "验证码格式不正确");
	        	return;
			}
			if (TextUtils.isEmpty(pwdEdit.getText().toString().trim())) {
	        	AppUtils.showToast(this, "密码不可为空");
	        	return;
			} else if (!AppUtils.isValidPassword(pwdEdit.getText().toString().trim())) {
				AppUtils.showToast(this, "密码格式不正确");
	        	return;
			}
			if (TextUtils.isEmpty(pwdConfirmEdit.getText().toString().trim())) {
	        	AppUtils.showToast(this, "确认密码不能为空");
	        	return;
		    }
			// Compares the trimmed values, so leading or trailing spaces do not count as a
			// mismatch.
			if (!pwdEdit.getText().toString().trim().equals(pwdConfirmEdit.getText().toString().trim()))
	    	{
	    		AppUtils.showToast(this, "两次输入密码不一致");
	    		return;
	    	}
			// Only starts the code check; registration is sent later, from the code check's
			// success in onApiSuccess.
			verifyCode();
			break;
		case R.id.tv_yzm:
            // Requesting a code checks only that the name is non-empty; its format is checked at
            // confirm.
            if (TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
                AppUtils.showToast(this, "用户名不能为空");
                return;
            }
            if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                AppUtils.showToast(this, "手机号码不能为空");
                return;
            } else if (!(phoneEdit.getText().toString().trim().length() == 11
                    && AppUtils.isPhoneNumber(phoneEdit.getText().toString().trim()))) {
                AppUtils.showToast(this, "手机号码格式不正确");
                return;
            }
            Map<String, String> params = new HashMap<>();
            if (!params.isEmpty()) {
                params.clear();
            }
            params.put("terminalnum", AppUtils.getTerminalNum(this));
            params.put("deviceType", "02");//设备类型
            params.put("account", nameEdit.getText().toString().trim());//用户名
            params.put("phone", phoneEdit.getText().toString().trim());//手机号
            // The response is handled in onApiSuccess under API_USER_CX_PHONE_ACCOUNT.
            ApiEndpoint.API_USER_CX_PHONE_ACCOUNT.newRequest(params, this, this).send();
            break;
		}
	}
	
	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    // Cancelling stops further onTick and onFinish calls that would touch this screen's views
	    // after it is destroyed.
	    if (yzmTimer != null) {
	        yzmTimer.cancel();
	    }
	}
	
	/**
	 * Inner class so the callbacks can reach the activity's phone field and buttons.
	 */
	class ResendTimer extends CountDownTimer {

        public ResendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Unlocks the phone field and relabels the button 重新获取, a label the phone watcher
            // treats as always clickable.
            phoneEdit.setEnabled(true);
            clearPhoneButton.setEnabled(true);
            yzmButton.setClickable(true);

            yzmButton.setText("重新获取");
            yzmButton.setBackgroundResource(R.drawable.btn_yzm_shap);
            yzmButton.setTextColor(getResources().getColor(R.color.text_color_blue_big));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division rounds down; for example, 89500 ms left shows "89s后重发".
            long leftTimes = millisUntilFinished / 1000;

            yzmButton.setText(leftTimes + "s后重发");
            yzmButton.setTextColor(getResources().getColor(R.color.text_color02));
            yzmButton.setBackgroundResource(R.drawable.btn_yzm_shap_);
        }
    }
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// For each field, the clear icon shows on gaining focus only if the trimmed text is
		// non-empty, and always hides on losing focus.
		switch (v.getId()) {
	    	case R.id.ed_phone:
	    		if (hasFocus) {
	    			if (!TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
	    				clearPhoneButton.setVisibility(View.VISIBLE);
	    			} else {
	    				clearPhoneButton.setVisibility(View.GONE);
	    			}
	    		} else {
	    			clearPhoneButton.setVisibility(View.GONE);
	    		}
	    		break;
	    	case R.id.ed_name:
	    		if (hasFocus) {
	    			if (!TextUtils.isEmpty(nameEdit.getText().toString().trim())) {
	    				clearNameButton.setVisibility(View.VISIBLE);
	    			} else {
	    				clearNameButton.setVisibility(View.GONE);
	    			}
	    		} else {
	    			clearNameButton.setVisibility(View.GONE);
	    		}
	    		break;
	    	case R.id.ed_yzm:
	    		if (hasFocus) {
	    			if (!TextUtils.isEmpty(yzmEdit.getText().toString().trim())) {
	    				clearYzmButton.setVisibility(View.VISIBLE);
	    			} else {
	    				clearYzmButton.setVisibility(View.GONE);
	    			}
	    		} else {
	    			clearYzmButton.setVisibility(View.GONE);
	    		}
	    		break;
	    	case R.id.ed_pwd:
	    		if (hasFocus) {
	    			if (!TextUtils.isEmpty(pwdEdit.getText().toString().trim())) {
	    				clearPwdButton.setVisibility(View.VISIBLE);
	    			} else {
	    				clearPwdButton.setVisibility(View.GONE);
	    			}
	    		} else {
	    			clearPwdButton.setVisibility(View.GONE);
	    		}
	    		break;
	    	case R.id.ed_pwd_:
	    		if (hasFocus) {
	    			if (!TextUtils.isEmpty(pwdConfirmEdit.getText().toString().trim())) {
	    				clearPwdConfirmButton.setVisibility(View.VISIBLE);
	    			} else {
	    				clearPwdConfirmButton.setVisibility(View.GONE);
	    			}
	    		} else {
	    			clearPwdConfirmButton.setVisibility(View.GONE);
	    		}
	    		break;
		}
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        showBack();
        setTitle("新用户注册");
        // Attaches the watchers here rather than in onInit, so they are added after the phone
        // watcher from initViews.
        bindInputWatchers();
    }

}
