/*
 * When the popup it is attached to closes, hides the shared popup container and restores the city
 * label's text color and right-hand drawable.
 */
package app.belleren.listener;

import android.graphics.Color;
import android.view.View;
import android.widget.PopupWindow;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.sbjg.BelleRenActivity;

public class BelleRenPopupDismissListener implements PopupWindow.OnDismissListener {
    public final BelleRenActivity activity;

    public BelleRenPopupDismissListener(BelleRenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // The container is the same one the sort dismiss listener hides, and that listener resets
        // the category label in the same way.
        BelleRenActivity.getPopupContainer(activity).setVisibility(View.GONE);
        BelleRenActivity.getCityText(activity).setTextColor(Color.parseColor("#333333"));
        BelleRenActivity.getCityText(activity).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_xl_press, 0);
    }
}
