/*
 * Handles a tap in the first column of the category popup, storing the tapped entry as the
 * selected name. If that entry is 附近 at position 0, the popup stays open and the selected category
 * and city are passed to setSecondaryAndTertiary. Otherwise the district name is cleared, the list
 * reloads from page 1 and the popup closes.
 */
package app.belleren.listener;

import android.view.View;
import android.widget.AdapterView;

import com.weltevex.meishan.activity.sbjg.BelleRenActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import network.instrument.ClickTracer;

@NBSInstrumented
public class BelleRenDistrictItemListener implements AdapterView.OnItemClickListener {
    public final BelleRenActivity activity;

    public BelleRenDistrictItemListener(BelleRenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        ClickTracer.traceItemClick(view,i,this);
        BelleRenActivity.setSelectedName(activity, BelleRenActivity.getCategoryItems(activity)[i]);
        // Both the position and the text must match, so an array whose first entry is not 附近 never
        // takes this branch, even for a tap at position 0.
        if (i == 0 && "附近".equals(BelleRenActivity.getCategoryItems(activity)[i])) {
            BelleRenActivity.getCategoryPopup(activity).setSecondaryAndTertiary(BelleRenActivity.getSelectedCategory(activity),
                    BelleRenActivity.getSelectedCity(activity));
        } else {
            BelleRenActivity.setDistrictName(activity, "");
            BelleRenActivity.setPage(activity, 1);
            if (BelleRenActivity.getDataList(activity) != null && BelleRenActivity.getDataList(activity).size() > 0)
                BelleRenActivity.getDataList(activity).clear();
            BelleRenActivity.getListAdapter(activity).notifyDataSetChanged();
            activity.loadData();
            BelleRenActivity.getCategoryPopup(activity).dismiss();
        }
        ClickTracer.endItemTrace();
    }
}
