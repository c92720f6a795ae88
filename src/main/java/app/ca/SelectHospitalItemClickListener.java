/*
 * Closes the list popup of the hospital selection screen when any row is tapped. The position and
 * id go only to ClickTracer and select nothing here.
 */
package app.ca;

import android.view.View;
import android.widget.AdapterView;

import com.weltevex.meishan.activity.SelectHospitalActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import network.instrument.ClickTracer;

@NBSInstrumented
public class SelectHospitalItemClickListener implements AdapterView.OnItemClickListener {
    public final SelectHospitalActivity activity;

    public SelectHospitalItemClickListener(SelectHospitalActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ClickTracer.onItemClickStart(view, position, this);
        // Nothing is stored for the tapped row, so every row has the same effect.
        SelectHospitalActivity.getListPopup(this.activity).dismiss();
        ClickTracer.onItemClickEnd();
    }
}
