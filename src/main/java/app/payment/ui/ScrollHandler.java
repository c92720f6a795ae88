/*
 * Handler callback that, for message code 1, smoothly scrolls the activity's scroll view by the
 * target view's Y position minus 20 dp, so the target ends up near the top with a small margin.
 */
package app.payment.ui;

import android.os.Handler;
import android.os.Message;

import com.weltevex.meishan.activity.shbx.YbzhbgmxcxActivity;

import app.util.AppUtils;

public class ScrollHandler implements Handler.Callback{

    public final YbzhbgmxcxActivity activity;

    public ScrollHandler(YbzhbgmxcxActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                YbzhbgmxcxActivity.getScrollView(activity).smoothScrollBy(0, (int) (YbzhbgmxcxActivity.getTargetView(activity).getY() - AppUtils.dipToPx(activity, 20)));
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
