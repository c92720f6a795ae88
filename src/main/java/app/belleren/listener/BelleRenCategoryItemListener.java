/*
 * Handles a tap in the category popup list. The tapped entry's name goes into the category label
 * and its value becomes the category id. Paging then restarts at 1, the shared result list is
 * emptied, the adapter is notified and loadData runs before the popup is dismissed.
 */
package app.belleren.listener;

import android.view.View;
import android.widget.AdapterView;

import com.weltevex.meishan.activity.sbjg.BelleRenActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import network.instrument.ClickTracer;

@NBSInstrumented
public class BelleRenCategoryItemListener implements AdapterView.OnItemClickListener {
    public final BelleRenActivity activity;

    public BelleRenCategoryItemListener(BelleRenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        ClickTracer.traceItemClick(view,i,this);
        // Position i indexes getZdcxList directly, so that list must have an entry for every row
        // the popup shows.
        BelleRenActivity.getCategoryText(activity).setText(BelleRenActivity.getZdcxList(activity).get(i).getName());
        BelleRenActivity.setCategoryId(activity, BelleRenActivity.getZdcxList(activity).get(i).getValue());
        BelleRenActivity.setPage(activity, 1);
        if (BelleRenActivity.getDataList(activity) != null && BelleRenActivity.getDataList(activity).size() > 0)
            BelleRenActivity.getDataList(activity).clear();
        BelleRenActivity.getListAdapter(activity).notifyDataSetChanged();
        activity.loadData();
        BelleRenActivity.getZdcxPopup(activity).dismiss();
        ClickTracer.endItemTrace();
    }
}
