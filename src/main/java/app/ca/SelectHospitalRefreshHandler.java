/*
 * Connects the hospital list's pull-to-refresh frame to the activity. A pull is allowed only under
 * the conditions checked below, and a refresh that starts reloads the list through loadHospitals.
 */
package app.ca;

import android.annotation.TargetApi;
import android.view.View;

import com.weltevex.meishan.activity.SelectHospitalActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class SelectHospitalRefreshHandler implements PtrHandler {
    public final SelectHospitalActivity activity;

    public SelectHospitalRefreshHandler(SelectHospitalActivity activity) {
        this.activity = activity;
    }

    @Override // in.srain.cube.views.ptr.PtrHandler
    public void onRefreshBegin(PtrFrameLayout frame) {
        // This is the same reload that SelectHospitalDismissListener runs when the area popup
        // closes.
        this.activity.loadHospitals();
    }

    /**
     * The three conditions are joined with short-circuit &&, so canRefresh is called only after
     * the content check and the overlay check pass.
     */
    @Override // in.srain.cube.views.ptr.PtrHandler
    @TargetApi(14)
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Refresh starts only when the content is at its top, the overlay is GONE (8) and
        // canRefresh allows it.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header) && this.activity.overlayView.getVisibility() == View.GONE && SelectHospitalActivity.canRefresh(this.activity);
    }
}
