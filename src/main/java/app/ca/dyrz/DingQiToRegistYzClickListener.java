/*
 * Opens RegistYzActivity on click, filling the intent given at construction with the user's real
 * name, ID card number and a where value of 0.
 */
package app.ca.dyrz;

import android.content.Intent;
import android.view.View;

import com.weltevex.meishan.activity.dyrz.DingQiDyActivity;
import com.weltevex.meishan.activity.mine.RegistYzActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import app.util.AppUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

@NBSInstrumented
public class DingQiToRegistYzClickListener implements View.OnClickListener {
    public final DingQiDyActivity activity;
    /**
     * The same Intent is reused on every click. setClass and putExtra overwrite its target and
     * these keys each time, and any other extras it already holds are kept.
     */
    public final Intent intent;

    public DingQiToRegistYzClickListener(DingQiDyActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(View view) {
        // The click work sits between the enter and exit instrumentation calls.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        //点击定期定额，到开通和注册验证页面
        intent.setClass(activity, RegistYzActivity.class);
        intent.putExtra("name", AppUtils.getRealName(activity));
        intent.putExtra("sfzh", AppUtils.getCardId(activity));
        intent.putExtra("where", 0);
        activity.startActivity(intent);
        NBSActionInstrumentation.onClickEventExit();
    }
}
