/*
 * Lets the user either set a first password or change an existing one, picking the mode from the
 * "TYPE" intent extra read in onResume. In mode "0" the old-password row is hidden and the bottom
 * done button submits through requestUpdateUserData; its enabled state follows the new and confirm
 * fields. In mode "1" the old-password row is shown and the title bar's right text submits through
 * requestResetPwd. Both paths check the fields in a fixed order. On success they clear the stored
 * login, finish three other screens by class name and close this one, opening LoginActivity only
 * in mode "1". The clear icon beside each field is shown or hidden by text watchers and by focus
 * changes.
 */
package com.weltevex.meishan.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;
import com.weltevex.meishan.activity.LoginActivity;
import com.weltevex.meishan.modal.BaseEntity;
import app.api.ApiEndpoint;
import app.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class ResetPwdActivity extends BaseActivity implements
        View.OnFocusChangeListener {

    private EditText oldPwdEdit;
    private EditText newPwdEdit;
    private EditText confirmPwdEdit;
    private LinearLayout oldPwdLayout;
    private ImageView clearOldPwdButton;
    private ImageView clearNewPwdButton;
    private ImageView clearConfirmPwdButton;
    private TextView doneButton;

    /**
     * Stays null until onResume reads it, so text watchers that fire before then leave the done
     * button untouched.
     */
    private String type;

    /**
     * These are assigned only in onResume's mode "0" branch and otherwise keep their earlier
     * value, null by default. The fallbacks in requestResetPwd read them even in mode "1".
     */
    private String userId, phone, account, token;

    // Accessors used by the app.ca.mine ResetPwd watchers
    public static ImageView getPwdClearIcon(ResetPwdActivity a) { return a.clearOldPwdButton; }
    /**
     * Each accessor returns the icon field as it is, so it is null until initViews has run.
     */
    public static ImageView getPwdInputClearIcon(ResetPwdActivity a) { return a.clearNewPwdButton; }
    public static ImageView getPwdConfirmClearIcon(ResetPwdActivity a) { return a.clearConfirmPwdButton; }

    /**
     * Gives callers a second name for updateDoneButtonState, with no extra logic.
     */
    public void updateSubmitState() {
        updateDoneButtonState();
    }

    /**
     * Builds the change-password request. Device name falls back to the phone field, and account
     * to the account field, when AppUtils returns an empty value. The old password is added only
     * when type is "1". The confirm text is sent as the new password; onRightClick has already
     * checked that it equals the new field. The reply reaches onApiSuccess as API_RESET_USER_PWD.
     */
    private void requestResetPwd() {
        Map<String, String> params = new HashMap<>();
        if (!params.isEmpty()) {
            params.clear();
        }
        params.put("terminalnum", AppUtils.getTerminalNum(this));
        params.put("deviceType", "02");
        params.put("deviceName", TextUtils.isEmpty(AppUtils.getDeviceName(this)) ? phone
                : AppUtils.getDeviceName(this));
        params.put("account",
                TextUtils.isEmpty(AppUtils.getAccount(this)) ? account : AppUtils
                        .getAccount(this));
        if (type.equals("1")) {
            params.put("oldPassword", oldPwdEdit.getText().toString().trim());
        }
        params.put("password", confirmPwdEdit.getText().toString().trim());
        ApiEndpoint.API_RESET_USER_PWD.newRequest(params, this, this).send();
    }

    /**
     * Routes focus changes on the three fields to onFocusChange, and clicks on the three clear
     * icons and the done button to this activity. It must run before addTextWatchers and onResume,
     * which dereference these fields.
     */
    private void initViews() {
        oldPwdLayout = (LinearLayout) findViewById(R.id.ll_resetMM);
        oldPwdEdit = (EditText) findViewById(R.id.ed_old_mima);
        oldPwdEdit.setOnFocusChangeListener(this);
        clearOldPwdButton = (ImageView) findViewById(R.id.iv_clearmm0);
        clearOldPwdButton.setOnClickListener(this);
        newPwdEdit = (EditText) findViewById(R.id.ed_mima);
        newPwdEdit.setOnFocusChangeListener(this);
        clearNewPwdButton = (ImageView) findViewById(R.id.iv_clearmm1);
        clearNewPwdButton.setOnClickListener(this);
        confirmPwdEdit = (EditText) findViewById(R.id.ed_queren_mima);
        confirmPwdEdit.setOnFocusChangeListener(this);
        clearConfirmPwdButton = (ImageView) findViewById(R.id.iv_clearmm2);
        clearConfirmPwdButton.setOnClickListener(this);
        doneButton = (TextView) findViewById(R.id.tv_done);
        doneButton.setOnClickListener(this);
    }

    /**
     * Builds the set-password request. Unlike requestResetPwd it carries the user id (the AppUtils
     * value, else the userid extra) and the token and phone extras, and it has no old password.
     * The password is again the confirm text, already matched against the new field by onClick_.
     */
    private void requestUpdateUserData() {
        Map<String, String> editParams = new HashMap<>();
        if (!editParams.isEmpty()) {
            editParams.clear();
        }
        editParams.put("terminalnum", AppUtils.getTerminalNum(this));
        editParams.put("deviceType", "02");
        editParams.put("deviceName", TextUtils.isEmpty(AppUtils.getDeviceName(this)) ? phone
                : AppUtils.getDeviceName(this));
        editParams.put("id", TextUtils.isEmpty(AppUtils.getUserId(this)) ? userId : AppUtils.getUserId(this));
        editParams.put("account",
                TextUtils.isEmpty(AppUtils.getAccount(this)) ? account : AppUtils
                        .getAccount(this));
        editParams.put("password", confirmPwdEdit.getText().toString().trim());
        editParams.put("token", token);
        editParams.put("phone", phone);
        ApiEndpoint.API_USER_UPDATA_USER_DATA.newRequest(editParams, this, this).send();
    }

    /**
     * Registers one watcher per field. Only the new and confirm watchers refresh the done button,
     * since the old password does not gate it.
     */
    private void addTextWatchers() {
        oldPwdEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The test uses the untrimmed length. A field holding only " " shows its icon
                // while typing, but onFocusChange trims, so the icon hides once focus returns to
                // the field.
                if (s == null) {
                    clearOldPwdButton.setVisibility(View.GONE);
                } else if (s.length() == 0) {
                    clearOldPwdButton.setVisibility(View.GONE);
                } else {
                    clearOldPwdButton.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        newPwdEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s == null) {
                    clearNewPwdButton.setVisibility(View.GONE);
                } else if (s.length() == 0) {
                    clearNewPwdButton.setVisibility(View.GONE);
                } else {
                    clearNewPwdButton.setVisibility(View.VISIBLE);

                }
                // Runs after the icon update so the done button follows every edit. That includes
                // a clear from the icon, since setText(null) also fires this watcher.
                updateDoneButtonState();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        confirmPwdEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s == null) {
                    clearConfirmPwdButton.setVisibility(View.GONE);
                } else if (s.length() == 0) {
                    clearConfirmPwdButton.setVisibility(View.GONE);
                } else {
                    clearConfirmPwdButton.setVisibility(View.VISIBLE);

                }
                updateDoneButtonState();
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
     * Returns early until type is known. In mode "0" the button is greyed and disabled while
     * either the new or the confirm field is empty after trimming. It gets the login style and is
     * enabled once both have text; for example, new "ab1" with confirm "" keeps it disabled. Being
     * enabled does not mean the two match, because onClick_ checks that. Any other mode changes
     * nothing.
     */
    public void updateDoneButtonState() {
        if (TextUtils.isEmpty(type)) return;

        // Only the "set password" mode uses the done button
        if (type.equals("0")) {
            if (TextUtils.isEmpty(newPwdEdit.getText().toString().trim())
                    || TextUtils.isEmpty(confirmPwdEdit.getText().toString()
                    .trim())) {
                doneButton.setBackgroundResource(R.drawable.button_huise);
                doneButton.setEnabled(false);
            } else {
                doneButton.setBackgroundResource(R.drawable.recycler_btn_login);
                doneButton.setEnabled(true);
            }
        }
    }

    /**
     * The content view must be set before initViews looks up the views, and addTextWatchers needs
     * the fields initViews assigns. Mode setup is left to onResume.
     */
    @Override
    protected void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reset_mima);
        initTitleBar();
        initViews();
        addTextWatchers();

    }

    /**
     * Both endpoints are handled the same way. The stored login is cleared and login state "1" is
     * saved. The personal-data, phone-reset and settings screens are finished by class name, and a
     * toast is shown. Only in mode "1" is LoginActivity started, before this screen finishes.
     */
    @Override
    public void onApiSuccess(ApiEndpoint apiType, BaseEntity response) {
        switch (apiType) {
            case API_USER_UPDATA_USER_DATA:
                AppUtils.clearLoginInfo(ResetPwdActivity.this);
                AppUtils.saveLoginState(ResetPwdActivity.this, "1");
                finishActivity("com.weltevex.meishan.activity.mine.PersonDataActivity");
                finishActivity("com.weltevex.meishan.activity.mine.ResetPhoneActivity");
                finishActivity("com.weltevex.meishan.activity.SheZhiActivity");
                AppUtils.showToast(ResetPwdActivity.this, "修改成功");
                if (!TextUtils.isEmpty(type)) {
                    if (type.equals("1")) {
                        startActivity(new Intent(ResetPwdActivity.this, LoginActivity.class));
                    }
                }
                finish();

                break;
            case API_RESET_USER_PWD:
                AppUtils.clearLoginInfo(ResetPwdActivity.this);
                AppUtils.saveLoginState(ResetPwdActivity.this, "1");
                finishActivity("com.weltevex.meishan.activity.mine.PersonDataActivity");
                finishActivity("com.weltevex.meishan.activity.mine.ResetPhoneActivity");
                finishActivity("com.weltevex.meishan.activity.SheZhiActivity");
                AppUtils.showToast(ResetPwdActivity.this, "修改成功");
                if (!TextUtils.isEmpty(type)) {
                    if (type.equals("1")) {
                        startActivity(new Intent(ResetPwdActivity.this, LoginActivity.class));
                    }
                }
                finish();

                break;
            default:
                break;
        }
    }

    /**
     * Returns false without calling super and does no handling of its own.
     */
    @Override
    public boolean onApiError(ApiEndpoint apiType, int errorCode, String message) {
        return false;
    }

    /**
     * Calls super first, then handles this screen's ids. Each clear icon empties its field with
     * setText(null), which also fires that field's watcher.
     */
    @Override
    public void onClick_(View v) {
        super.onClick_(v);
        switch (v.getId()) {
            case R.id.iv_clearmm2:
                confirmPwdEdit.setText(null);
                break;
            case R.id.iv_clearmm1:
                newPwdEdit.setText(null);
                break;
            case R.id.iv_clearmm0:
                oldPwdEdit.setText(null);
                break;
            // Mode "0" submit. The checks run in order and stop at the first failure: new empty,
            // new rejected by AppUtils.isValidPassword, confirm empty, confirm differs from new.
            // For example, new "abc123" with confirm "abc124" passes the first three and stops at
            // the mismatch toast. Both values are trimmed first, so "abc123 " matches "abc123".
            case R.id.tv_done:
                if (TextUtils.isEmpty(newPwdEdit.getText().toString().trim())) {
                    AppUtils.showToast(ResetPwdActivity.this, "密码不能为空");
                } else if (!AppUtils.isValidPassword(newPwdEdit.getText().toString().trim())) {
                    AppUtils.showToast(ResetPwdActivity.this, "密码格式不正确");
                } else if (TextUtils.isEmpty(confirmPwdEdit.getText().toString().trim())) {
                    AppUtils.showToast(ResetPwdActivity.this, "确认密码不能为空");
                } else if (!confirmPwdEdit.getText().toString().trim().equals(newPwdEdit.getText().toString().trim())) {
                    AppUtils.showToast(ResetPwdActivity.this, "两次密码不一致");
                } else {
                    requestUpdateUserData();
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * A clear icon is shown only while its field has focus and holds non-blank text. Losing focus
     * hides it whatever the text.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.ed_old_mima:
                if (hasFocus) {
                    if (!TextUtils.isEmpty(oldPwdEdit.getText().toString()
                            .trim())) {
                        clearOldPwdButton.setVisibility(View.VISIBLE);
                    } else {
                        clearOldPwdButton.setVisibility(View.GONE);
                    }
                } else {
                    clearOldPwdButton.setVisibility(View.GONE);
                }
                break;
            case R.id.ed_mima:
                if (hasFocus) {
                    if (!TextUtils.isEmpty(newPwdEdit.getText().toString()
                            .trim())) {
                        clearNewPwdButton.setVisibility(View.VISIBLE);
                    } else {
                        clearNewPwdButton.setVisibility(View.GONE);
                    }
                } else {
                    clearNewPwdButton.setVisibility(View.GONE);
                }
                break;
            case R.id.ed_queren_mima:
                if (hasFocus) {
                    if (!TextUtils.isEmpty(confirmPwdEdit.getText().toString()
                            .trim())) {
                        clearConfirmPwdButton.setVisibility(View.VISIBLE);
                    } else {
                        clearConfirmPwdButton.setVisibility(View.GONE);
                    }
                } else {
                    clearConfirmPwdButton.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs on every resume. Type is reread only when the extra exists; otherwise the previous
     * value stays. Mode "0" also reads the userid, phone, account and token extras. Mode "1" hides
     * the done button and moves submission to the title bar's right text, which onRightClick
     * handles.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (getIntent().hasExtra("TYPE"))
            type = getIntent().getStringExtra("TYPE");
        // "0": set a new password, "1": change the existing password
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("0")) {
                setTitle("设置密码");
                oldPwdLayout.setVisibility(View.GONE);
                newPwdEdit.setHint("登录密码由5-15位数字及字母组成");
                confirmPwdEdit.setHint("确认密码");
                doneButton.setVisibility(View.VISIBLE);
                userId = getIntent().getStringExtra("userid");
                phone = getIntent().getStringExtra("phone");
                account = getIntent().getStringExtra("account");
                token = getIntent().getStringExtra("token");
            } else if (type.equals("1")) {
                setTitle("修改密码");
                setRightText("完成");
                oldPwdLayout.setVisibility(View.VISIBLE);
                doneButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Mode "1" submit. It makes the same ordered checks as the done button, with an old-password
     * emptiness check first. The old value is checked only for being non-empty before
     * requestResetPwd sends it.
     */
    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        if (TextUtils.isEmpty(oldPwdEdit.getText().toString().trim())) {
            AppUtils.showToast(ResetPwdActivity.this, "原密码不能为空");
        } else if (TextUtils.isEmpty(newPwdEdit.getText().toString().trim())) {
            AppUtils.showToast(ResetPwdActivity.this, "新密码不能为空");
        } else if (!AppUtils.isValidPassword(newPwdEdit.getText().toString().trim())) {
            AppUtils.showToast(ResetPwdActivity.this, "密码格式不正确");
        } else if (TextUtils.isEmpty(confirmPwdEdit.getText().toString().trim())) {
            AppUtils.showToast(ResetPwdActivity.this, "确认密码不能为空");
        } else if (!confirmPwdEdit.getText().toString().trim().equals(newPwdEdit.getText().toString().trim())) {
            AppUtils.showToast(ResetPwdActivity.this, "两次密码不一致");
        } else {
            requestResetPwd();
        }

    }
}
