/*
 * Receives messages on the handler's thread and fills the registration code field with the text
 * the message carries.
 */
package app.ca;

import android.os.Handler;
import android.os.Message;

import com.weltevex.meishan.activity.RegistActivity;

public class RegistMessageHandler extends Handler {
    public final RegistActivity activity;

    public RegistMessageHandler(RegistActivity activity) {
        this.activity = activity;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        // Messages with any other what value are ignored; for what 1, obj must be a String or the
        // cast fails.
        if (msg.what == 1) {
            String code = (String) msg.obj;
            RegistActivity.getCodeInput(this.activity).setText(code);
        }
    }
}
