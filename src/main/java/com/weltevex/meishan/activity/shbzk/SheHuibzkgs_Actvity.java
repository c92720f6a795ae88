/*
 * Shows the signed-in user's name, ID number and social security card number, read through
 * AppUtils, and asks the user to confirm before a temporary loss report is made. Tapping next
 * opens a confirm dialog, and its confirm button is given a SheHuibzkgsQueryListener built on this
 * activity. When the API_SBK_LSGS call succeeds, SheHuibzkztActvity is opened with type "4", the
 * code that screen renders as a successful report.
 */
package com.weltevex.meishan.activity.shbzk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;
import com.weltevex.meishan.modal.BaseEntity;
import app.api.ApiEndpoint;
import app.util.AppUtils;
import app.dialog.ConfirmDialog;
import app.ui.shbzk.SheHuibzkgsQueryListener;

public class SheHuibzkgs_Actvity extends BaseActivity {
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shbzkgs_);
        setTitle("社会保障卡临时挂失");
        initTitleBar();
        ((TextView) findViewById(R.id.tv_name)).setText(AppUtils.getUserName(this));
        ((TextView) findViewById(R.id.tv_sfzh)).setText(AppUtils.getIdCardNumber(this));
        ((TextView) findViewById(R.id.tv_sbkh)).setText(AppUtils.getSocialCardNumber(this));
        ((TextView) findViewById(R.id.btn_next)).setOnClickListener(this);
    }

    @Override
    public void onApiSuccess(ApiEndpoint apiType, BaseEntity response) {
        switch (apiType) {
            case API_SBK_LSGS:
                // Type "4" selects the success branch in SheHuibzkztActvity's onResume; the other
                // codes it handles describe card states that block a report.
                Intent intent = new Intent(this, SheHuibzkztActvity.class).putExtra("type", "4");
                startActivity(intent);
                // This screen is finished first, then the base class is asked to finish the
                // activity registered under the given class name.
                finish();
                finishActivityByName("com.weltevex.meishan.activity.shbzk.SheHuibzkgsActvity");
                break;
        }
    }

    @Override
    public boolean onApiError(ApiEndpoint apiType, int code, String message) {
        return false;
    }

    @Override
    public void onClick_(View v) {
        super.onClick_(v);
        switch (v.getId()) {
            case R.id.btn_next:
                // The message says the temporary report lasts 7 days. Only the positive button has
                // a listener, and the cancel button is given null.
                new ConfirmDialog(this).builder()
                        .setMessage("说明：临时挂失有效期时间为7日，为了确保安全，请在有效范围内，尽快前往社保大厅办理挂失。")
                        .setPositiveButton("确定", new SheHuibzkgsQueryListener(this))
                        .setNegativeButton("取消", null)
                        .setTitle("确认临时挂失？")
                        .show();


                break;
        }
    }

}
