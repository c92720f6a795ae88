/*
 * Drives pull-to-refresh for the list. Starting a refresh restarts paging at 1, empties the shared
 * list, notifies the adapter and calls loadData, while checkCanDoRefresh decides whether a pull
 * may begin.
 */
package app.belleren.listener;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.weltevex.meishan.activity.sbjg.BelleRenActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class BelleRenRefreshHandler implements PtrHandler {
    public final BelleRenActivity activity;

    public BelleRenRefreshHandler(BelleRenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // Clearing only when the list has entries skips the work for a null or empty list, and the
        // adapter is notified either way.
        BelleRenActivity.setPage(activity, 1);
        if (BelleRenActivity.getDataList(activity) != null && BelleRenActivity.getDataList(activity).size() > 0)
            BelleRenActivity.getDataList(activity).clear();
        BelleRenActivity.getListAdapter(activity).notifyDataSetChanged();
        activity.loadData();
    }

    /**
     * The annotation tells lint that these calls target API 14 and up.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
        // Refresh may start only when the content can be pulled down, the empty view is hidden and
        // refreshing is enabled.
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view1) &&
                activity.emptyView.getVisibility() == View.GONE && BelleRenActivity.isRefreshEnabled(activity);
    }
}
