/*
 * Routes a tap by the trimmed text of the title view. For the urban employee pension payment title
 * it calls startPayment(0) when storage permission is granted, and otherwise shows a dialog whose
 * confirm button uses a CardQueryClickListener. For the urban-rural residents pension title it
 * opens ComingSoonActivity and passes that title. Taps that AppUtils.isFastClick flags as too
 * quick are dropped.
 */
package app.payment.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.weltevex.meishan.activity.ComingSoonActivity;
import com.weltevex.meishan.activity.shbx.SelfPayActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import app.dialog.ConfirmDialog;
import app.util.AppConstants;
import app.util.AppUtils;
import com.yanzhenjie.permission.Permission;
import network.instrument.ClickTracer;

@NBSInstrumented
public class SelfPayClickListener implements View.OnClickListener {
    public final SelfPayActivity activity;
    public final TextView title;

    public SelfPayClickListener(SelfPayActivity activity, TextView title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        ClickTracer.onClickEventEnter(view, this);
        if (AppUtils.isFastClick()) {
            // Exit is also called before this early return, so each traced enter has a matching
            // exit.
            ClickTracer.onClickEventExit();
            return;
        }
        if (TextUtils.equals(title.getText().toString().trim(), "城镇职工养老保险缴费")) {
            // Storage permission is needed before the payment can start
            if (AppUtils.checkPermissions(activity, Permission.Group.STORAGE)) {
                activity.startPayment(0);
            } else {
                ConfirmDialog confirm = new ConfirmDialog(activity);
                confirm.build();
                confirm.setMessage("眉山人社需要使用存储权限,请前往'设置-权限管理'中开启");
                // The dialog is set not cancelable and gets only a confirm button before it is
                // shown.
                confirm.setCancelable(false);
                confirm.setPositiveButton("确定", new CardQueryClickListener(this));
                confirm.show();
            }
        } else if (TextUtils.equals(title.getText().toString().trim(), "城乡居民养老保险缴费"))
            activity.startActivity(new Intent(activity, ComingSoonActivity.class).putExtra(AppConstants.KEY_TITLE, "城乡居民养老保险缴费"));
        // A title that matches neither text reaches this point with no action taken.
        ClickTracer.onClickEventExit();
    }

}
