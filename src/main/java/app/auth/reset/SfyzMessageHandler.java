/*
 * Handles messages for SfyzActivity. When what equals 1, it puts the String in obj into the status
 * view; other what values are ignored.
 */
package app.auth.reset;

import android.os.Handler;
import android.os.Message;

import com.weltevex.meishan.activity.smrz.SfyzActivity;

public class SfyzMessageHandler extends Handler {
    
    public final SfyzActivity activity;

    /**
     * Built with the no-argument Handler constructor, so messages run on the Looper of the thread
     * that creates it.
     */
    public SfyzMessageHandler(SfyzActivity sfyzActivity) {
        this.activity = sfyzActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            // obj must be a String, otherwise the cast throws ClassCastException.
            String message = (String) msg.obj;
            SfyzActivity.getStatusView(this.activity).setText(message);
        }
    }
}
