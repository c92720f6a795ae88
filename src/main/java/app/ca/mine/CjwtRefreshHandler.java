package app.ca.mine;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.weltevex.meishan.activity.mine.CjwtActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import h.a.a.a.a.b_2;
import h.a.a.a.a.e_2;

public class CjwtRefreshHandler implements e_2 {
    public final CjwtActivity activity;

    public CjwtRefreshHandler(CjwtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PtrFrameLayout frame) {
        CjwtActivity.refresh(activity);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public boolean a(PtrFrameLayout frame, View content, View header) {
        // Pull is allowed only when all three conditions hold. Evaluation stops at the first
        // false, so canRefresh may not run.
        return b_2.b(frame, content, header) && activity.loadingView.getVisibility()==View.GONE&&CjwtActivity.canRefresh(activity);
    }
}
