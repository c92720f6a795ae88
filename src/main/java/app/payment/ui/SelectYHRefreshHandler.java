/*
 * Drives pull-to-refresh for SelectYHActivity, where starting a refresh calls the activity's
 * loadData. A pull is allowed only when the content is scrolled to its top, the activity's loading
 * view is gone and canRefresh passes.
 */
package app.payment.ui;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.weltevex.meishan.activity.shbx.SelectYHActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class SelectYHRefreshHandler implements PtrHandler {

    public final SelectYHActivity activity;

    public SelectYHRefreshHandler(SelectYHActivity activity){
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        SelectYHActivity.loadData(activity);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The checks short-circuit in order, so canRefresh is consulted only after both view
        // checks pass.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) && activity.loadingView.getVisibility() == View.GONE && SelectYHActivity.canRefresh(activity);
    }

}
