/*
 * Puts a code into ResetPhoneActivity's code field when a message with what equal to 1 arrives;
 * other what values are ignored.
 */
package app.ca.mine;

import android.os.Handler;
import android.os.Message;

import com.weltevex.meishan.activity.mine.ResetPhoneActivity;

/**
 * The no-argument Handler constructor binds to the Looper of the constructing thread, so this
 * object must be created on a thread that has one.
 */
public class ResetPhoneHandler extends Handler {
    public final ResetPhoneActivity activity;

    public ResetPhoneHandler(ResetPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // msg.obj must be a String or null, because any other type throws
                // ClassCastException here.
                String code = (String) msg.obj;
                ResetPhoneActivity.getCodeView(activity).setText(code);
                break;
        }
    }
}
