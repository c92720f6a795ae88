/*
 * When the popup it is attached to closes, hides the shared popup container and resets the
 * category label's right-hand drawable and text color.
 */
package app.belleren.listener;

import android.graphics.Color;
import android.view.View;
import android.widget.PopupWindow;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.sbjg.BelleRenActivity;

public class BelleRenSortDismissListener implements PopupWindow.OnDismissListener {
    public final BelleRenActivity activity;

    public BelleRenSortDismissListener(BelleRenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        BelleRenActivity.getPopupContainer(activity).setVisibility(View.GONE);
        // Passing 0 for left, top and bottom leaves only the right drawable and clears any others.
        BelleRenActivity.getCategoryText(activity).setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.drawable.icon_xl_press, 0);
        BelleRenActivity.getCategoryText(activity).setTextColor(Color.parseColor("#333333"));
    }
}
