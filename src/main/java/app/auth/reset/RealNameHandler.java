/*
 * Handler that shows countdown text: a message whose what is 1 carries a String in obj, which is
 * set on the activity's countdown view, and other messages are ignored.
 */
package app.auth.reset;

import android.os.Handler;
import android.os.Message;

import com.weltevex.meishan.activity.smrz.RealNameToBankCardActivity;

public class RealNameHandler extends Handler {
    public final RealNameToBankCardActivity activity;

    public RealNameHandler(RealNameToBankCardActivity activity) {
        // The no-argument Handler constructor binds to the Looper of the constructing thread.
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            String countdown = (String) msg.obj;
            RealNameToBankCardActivity.getCountdownView(activity).setText(countdown);
        }
    }
}
