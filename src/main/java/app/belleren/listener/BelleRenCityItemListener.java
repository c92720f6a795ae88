/*
 * Handles a tap in the district list: the tapped name is stored as the district name and the
 * category popup is closed. A reload happens only when the selected category equals 附近; for any
 * other category the district is stored without fetching anything.
 */
package app.belleren.listener;

import android.view.View;
import android.widget.AdapterView;

import com.weltevex.meishan.activity.sbjg.BelleRenActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import network.instrument.ClickTracer;

@NBSInstrumented
public class BelleRenCityItemListener implements AdapterView.OnItemClickListener {
    public final BelleRenActivity activity;

    public BelleRenCityItemListener(BelleRenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        ClickTracer.traceItemClick(view,i,this);
        BelleRenActivity.setDistrictName(activity, BelleRenActivity.getDistrictItems(activity)[i]);
        BelleRenActivity.getCategoryPopup(activity).dismiss();
        // The reload puts the page back to 1, empties the list if it has entries, notifies the
        // adapter and then calls loadData.
        if ("附近".equals(BelleRenActivity.getSelectedCategory(activity))) {
            BelleRenActivity.setPage(activity, 1);
            if (BelleRenActivity.getDataList(activity) != null && BelleRenActivity.getDataList(activity).size() > 0)
                BelleRenActivity.getDataList(activity).clear();
            BelleRenActivity.getListAdapter(activity).notifyDataSetChanged();
            activity.loadData();
        }
        ClickTracer.endItemTrace();
    }
}
