/*
 * Drives pull-to-refresh on CjwtActivity. A pull starts the activity's refresh, and a pull is
 * allowed only when the content is at the top, the empty layout is GONE and canRefresh returns
 * true.
 */
package app.ca.mine;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.weltevex.meishan.activity.mine.CjwtActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class CjwtRefreshHandler implements PtrHandler {
    public final CjwtActivity activity;

    public CjwtRefreshHandler(CjwtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        CjwtActivity.refresh(activity);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // All three must hold, so an empty layout that is VISIBLE or INVISIBLE blocks pulling.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) && activity.emptyLayout.getVisibility()==View.GONE&&CjwtActivity.canRefresh(activity);
    }
}
