/*
 * Handles a tap in the district list of the hospital area popup. It stores the tapped sub-area on
 * the activity and closes the popup, between ClickTracer item start and end calls.
 */
package app.ca;

import android.view.View;
import android.widget.AdapterView;

import com.weltevex.meishan.activity.SelectHospitalActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import network.instrument.ClickTracer;

@NBSInstrumented
public class SelectHospitalDistrictClickListener implements AdapterView.OnItemClickListener {
    public final SelectHospitalActivity activity;

    public SelectHospitalDistrictClickListener(SelectHospitalActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ClickTracer.onItemClickStart(view, position, this);
        // position indexes getSubAreas directly, so the list on screen must be built from that
        // same array in the same order, or the wrong sub-area is stored.
        SelectHospitalActivity.setSubArea(this.activity, SelectHospitalActivity.getSubAreas(this.activity)[position]);
        SelectHospitalActivity.getAreaPopup(this.activity).dismiss();
        "附近".equals(SelectHospitalActivity.getArea(this.activity));
        ClickTracer.onItemClickEnd();
    }
}
