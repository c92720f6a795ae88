/*
 * Logs the user out when the settings screen's action dialog is confirmed with flag 1. It hides
 * the logout view, clears stored user info, saves login state "1" and finishes the screen.
 */
package app.ca;

import android.view.View;

import com.weltevex.meishan.activity.SheZhiActivity;

import app.util.AppUtils;
import app.dialog.ActionDialog;

public class SheZhiConfirmListener implements ActionDialog.ActionListener {
    public final SheZhiActivity activity;

    public SheZhiConfirmListener(SheZhiActivity activity) {
        this.activity = activity;
    }

    @Override // app.dialog.ActionDialog.ActionListener
    public void onConfirmed(int flag) {
        // Any other flag does nothing.
        if (flag == 1) {
            SheZhiActivity.getLogoutView(this.activity).setVisibility(View.GONE);
            AppUtils.clearUserInfo(this.activity);
            AppUtils.saveLoginState(this.activity, "1");
            this.activity.finish();
        }
    }
}
