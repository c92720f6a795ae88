package app.ca;

import android.graphics.Color;
import android.view.View;
import android.widget.PopupWindow;

import com.weltevex.meishan.R;
import com.weltevex.meishan.activity.SelectHospitalActivity;

public class SelectHospitalDismissListener implements PopupWindow.OnDismissListener {
    public final SelectHospitalActivity activity;

    public SelectHospitalDismissListener(SelectHospitalActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public void onDismiss() {
        // Restores the closed look on every dismiss. The mask is hidden (8 is GONE), the title is
        // reset to #333333 and its right drawable is put back; the list then shows the chosen area.
        SelectHospitalActivity.getMaskView(this.activity).setVisibility(View.GONE);
        SelectHospitalActivity.getAreaTitle(this.activity).setTextColor(Color.parseColor("#333333"));
        SelectHospitalActivity.getAreaTitle(this.activity).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_xiala, 0);
        this.activity.loadHospitals();
    }
}
