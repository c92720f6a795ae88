/*
 * Sets the detail map view's height to 44 dp, converted to pixels by AppUtils.dipToPx, just before
 * the view is first drawn.
 */
package app.belleren.listener;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.weltevex.meishan.activity.sbjg.BelleRenDetailActivity;

import app.util.AppUtils;

public class BelleRenDetailPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final BelleRenDetailActivity activity;

    public BelleRenDetailPreDrawListener(BelleRenDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself first makes this run once; setLayoutParams below requests a new layout
        // that would otherwise call it again.
        BelleRenDetailActivity.getMapView(activity).getViewTreeObserver().removeOnPreDrawListener(this);
        ViewGroup.LayoutParams params = BelleRenDetailActivity.getMapView(activity).getLayoutParams();
        params.height = AppUtils.dipToPx(activity, 44.0F);
        BelleRenDetailActivity.getMapView(activity).setLayoutParams(params);
        // Returning true lets the current draw pass go ahead.
        return true;
    }
}
