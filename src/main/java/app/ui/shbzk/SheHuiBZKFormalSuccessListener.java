/*
 * On a tap, wipes the stored user data, stores "1" through setYdData and opens
 * LoginForPhoneActivity with the extra guashi set to "4". It then finishes the current screen.
 */
package app.ui.shbzk;

import android.content.Intent;
import android.view.View;

import com.weltevex.meishan.activity.LoginForPhoneActivity;
import com.weltevex.meishan.activity.shbzk.SheHuiBZKFormalSuccessActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import app.util.AppUtils;

@NBSInstrumented
public class SheHuiBZKFormalSuccessListener implements View.OnClickListener {

    public final SheHuiBZKFormalSuccessActivity activity;

    public SheHuiBZKFormalSuccessListener(SheHuiBZKFormalSuccessActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);

        // Clearing runs before the login screen starts, so that screen opens without the previous
        // user's stored data.
        AppUtils.clearUserData(activity);
        AppUtils.setYdData(activity, "1");

        Intent bindIntent = new Intent(activity, LoginForPhoneActivity.class);
        bindIntent.putExtra("guashi", "4");
        activity.startActivity(bindIntent);
        activity.finish();
        NBSActionInstrumentation.onClickEventExit();
    }

}
