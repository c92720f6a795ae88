package app.ca.mine;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import com.weltevex.meishan.activity.mine.JFJLActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import h.a.a.a.a.b_2;
import h.a.a.a.a.e_2;

public class JfjlRefreshHandler implements e_2 {
    public final JFJLActivity activity;

    public JfjlRefreshHandler(JFJLActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PtrFrameLayout frame) {
        // Pull-to-refresh always reloads page 1.
        activity.loadData(1);
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public boolean a(PtrFrameLayout frame, View content, View header) {
        // All three conditions must hold. Evaluation stops at the first false, so canRefresh may
        // not run.
        return b_2.b(frame, content, header) && activity.loadingView.getVisibility()==View.GONE&&JFJLActivity.canRefresh(activity);
    }
}
