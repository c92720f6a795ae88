/*
 * Shows the result of a social security card online activation or online application, chosen by
 * the string extra "where". A value of "1" fills the activation panel from the name, sfzh and
 * sscardNo extras, and "2" fills the application panel with a pickup or mailing note chosen by the
 * "type" extra. The back key is swallowed, so the right-hand 完成 button, which calls finish, is the
 * only way to leave.
 */
package com.weltevex.meishan.activity.shbzk;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.BaseActivity;
import app.util.AppConstants;

/**
 * 社会保障卡在线激活与在线申领共用的结果页面
 */
public class ShStatusActivity extends BaseActivity {


    @Override
    protected void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shstatus);
        setRightButtonText("完成");
        LinearLayout ll_sbkjh = (LinearLayout) findViewById(R.id.ll_sbkjh);
        TextView tv_name = (TextView) findViewById(R.id.tv_name);
        TextView tv_sfzh = (TextView) findViewById(R.id.tv_sfzh);
        TextView tv_sbkh = (TextView) findViewById(R.id.tv_sbkh);
        LinearLayout ll_sbksl = (LinearLayout) findViewById(R.id.ll_sbksl);
        TextView tv_sl = (TextView) findViewById(R.id.tv_sl);
        Intent intent = getIntent();
        // A missing "where" extra, or any value other than "1" or "2", changes neither the title
        // nor the visibility of either panel.
        if (intent != null && intent.hasExtra("where")) {
            if (intent.getStringExtra("where").equals("1")) {
                setTitle("社会保障卡在线激活");
                ll_sbkjh.setVisibility(View.VISIBLE);
                // Each branch hands openTargetActivity the class name of the form activity for its
                // own flow.
                openTargetActivity("com.weltevex.meishan.activity.shbzk.SheHuiBZKzxjhActivity");
                // Missing or empty extras show AppConstants.DEFAULT_TEXT instead of a blank field.
                tv_name.setText(TextUtils.isEmpty(intent.getStringExtra("name")) ? AppConstants.DEFAULT_TEXT : intent.getStringExtra("name"));
                tv_sfzh.setText(TextUtils.isEmpty(intent.getStringExtra("sfzh")) ? AppConstants.DEFAULT_TEXT : intent.getStringExtra("sfzh"));
                tv_sbkh.setText(TextUtils.isEmpty(intent.getStringExtra("sscardNo")) ? AppConstants.DEFAULT_TEXT : intent.getStringExtra("sscardNo"));
            } else if (intent.getStringExtra("where").equals("2")) {
                setTitle("社会保障卡在线申领");
                ll_sbksl.setVisibility(View.VISIBLE);
                openTargetActivity("com.weltevex.meishan.activity.shbzk.SheHuiBZKzxslActivity");
                // A type of "0" appends the counter pickup text, "1" appends the mailing address,
                // recipient name and phone taken from extras, and any other value leaves tv_sl
                // unchanged.
                if (intent.getStringExtra("type").equals("0")) {
                    tv_sl.setText(getResources().getString(R.string.note_shenhe) + "“柜台领取”请前往“四川省眉山市东坡区学士街268号—眉山市人社局制卡大厅”领取。");
                } else if (intent.getStringExtra("type").equals("1")) {
                    tv_sl.setText(getResources().getString(R.string.note_shenhe) + "“邮寄”邮寄地址为：" + intent.getStringExtra("address")
                            + "，收件人" + intent.getStringExtra("name") + "，联系电话" + intent.getStringExtra("phone") + "。");
                }
            }
        }
        initLayout();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //屏蔽返回键，只能通过“完成”退出
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true marks the event as handled, so the default back handling never runs.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // Closes the page after the base right-button handling has run.
        finish();
    }
}
