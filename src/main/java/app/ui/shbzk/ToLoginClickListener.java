/*
 * Sends the user from the SheHuibzkztActvity screen back to phone login. It clears stored user
 * data, sets the Yd data value to 1, starts LoginForPhoneActivity with guashi set to 4, and
 * finishes the current screen.
 */
package app.ui.shbzk;

import android.content.Intent;
import android.view.View;

import com.weltevex.meishan.activity.LoginForPhoneActivity;
import com.weltevex.meishan.activity.shbzk.SheHuibzkztActvity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import app.util.AppUtils;
import network.instrument.ClickTracer;

@NBSInstrumented
public class ToLoginClickListener implements View.OnClickListener {
    
    public final SheHuibzkztActvity activity;
    
    public ToLoginClickListener(SheHuibzkztActvity actvity) {
        this.activity = actvity;
    }
    
    @Override
    public void onClick(View v) {
        ClickTracer.begin(v, this);
        // Stored user data is cleared before the login activity is started.
        AppUtils.clearUserData(this.activity);
        AppUtils.setYdData(this.activity, "1");
        Intent intent = new Intent(this.activity, LoginForPhoneActivity.class);
        intent.putExtra("guashi", "4");
        this.activity.startActivity(intent);
        // finish removes this screen from the back stack, so pressing back on the login screen
        // does not return here.
        this.activity.finish();
        ClickTracer.end();
    }
}
