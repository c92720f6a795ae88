package lib.app.core.ui;

import android.view.View;

import com.weltevex.meishan.activity.BaseActivity;

/**
 * Title-bar clicks: the left button goes back unless the page consumes it, the right one calls
 * onRightClick.
 */
public class ClickDelegate implements View.OnClickListener {

    private final BaseActivity activity;

    public ClickDelegate(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isClickIntercepted(v)) {
            return;
        }
        if (v == BaseActivity.getLeftButton(activity)) {
            if (!activity.onBackKey(v)) {
                activity.onBackPressed();
            }
        } else if (v == BaseActivity.getRightButton(activity)) {
            activity.onRightClick(v);
        }
    }
}
