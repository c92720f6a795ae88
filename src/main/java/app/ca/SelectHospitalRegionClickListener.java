/*
 * Handles a tap in the area list of the hospital popup. It stores the tapped area and shows it in
 * the title. For the nearby entry it refreshes the popup's lower levels; for any other entry it
 * closes the popup.
 */
package app.ca;

import android.view.View;
import android.widget.AdapterView;

import com.weltevex.meishan.activity.SelectHospitalActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import network.instrument.ClickTracer;

@NBSInstrumented
public class SelectHospitalRegionClickListener implements AdapterView.OnItemClickListener {
    public final SelectHospitalActivity activity;

    public SelectHospitalRegionClickListener(SelectHospitalActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ClickTracer.onItemClickStart(view, position, this);
        // position indexes getAreas directly, so the list on screen must mirror that array. The
        // location listener replaces the array either with or without the nearby entry.
        SelectHospitalActivity.setArea(this.activity, SelectHospitalActivity.getAreas(this.activity)[position]);
        SelectHospitalActivity.getAreaTitle(this.activity).setText(SelectHospitalActivity.getArea(this.activity));
        // the "nearby" entry keeps the popup open and refreshes it
        if (position == 0 && "附近".equals(SelectHospitalActivity.getAreas(this.activity)[position])) {
            SelectHospitalActivity.getAreaPopup(this.activity).setSecondaryAndTertiary(SelectHospitalActivity.getArea(this.activity), SelectHospitalActivity.getAreaPopupData(this.activity));
        } else {
            // Any other area, including index 0 when nearby is absent, closes the popup at once.
            SelectHospitalActivity.getAreaPopup(this.activity).dismiss();
        }
        ClickTracer.onItemClickEnd();
    }
}
