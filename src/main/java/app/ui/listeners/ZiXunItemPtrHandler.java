/*
 * Pull-to-refresh handler for ZiXunItemFragment. A refresh calls loadData(1), and a pull is
 * allowed only when the content can be pulled down and the fragment reports both canRefresh and
 * isLoaded.
 */
package app.ui.listeners;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.weltevex.meishan.fragment.ZiXunItemFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class ZiXunItemPtrHandler implements PtrHandler {

    public final ZiXunItemFragment fragment;

    public ZiXunItemPtrHandler(ZiXunItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        fragment.loadData(1);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The && checks short-circuit from left to right, so the fragment flags are read only when
        // the default pull-down check passes.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)
                && ZiXunItemFragment.canRefresh(fragment) && ZiXunItemFragment.isLoaded(fragment);
    }
}
