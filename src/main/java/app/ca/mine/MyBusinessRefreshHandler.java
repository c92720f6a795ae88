/*
 * Drives pull-to-refresh on MyBusinessActivity. A pull loads data from page 1, and a pull is
 * allowed only when the content is at the top, the empty layout is GONE and canRefresh returns
 * true.
 */
package app.ca.mine;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.weltevex.meishan.activity.mine.MyBusinessActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class MyBusinessRefreshHandler implements PtrHandler {
    public final MyBusinessActivity activity;

    public MyBusinessRefreshHandler(MyBusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // A refresh always asks loadData for page 1, not the next page.
        MyBusinessActivity.loadData(activity, 1);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // All three must hold, so an empty layout that is VISIBLE or INVISIBLE blocks pulling.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) && activity.emptyLayout.getVisibility()==View.GONE&&MyBusinessActivity.canRefresh(activity);
    }
}
