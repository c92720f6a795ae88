/*
 * Handles a tap on a Dycx bank-card row as a single-choice pick. It resets the checked flag on
 * every row in the adapter's list and sets the tapped row. It then reports that row's data
 * position to the adapter's item listener and redraws the whole list. Nothing changes when no
 * listener is set.
 */
package app.adapter.click;

import android.view.View;

import com.weltevex.meishan.adapter.DycxAdapter;
import com.weltevex.meishan.modal.ResponesYhData;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

import network.instrument.ClickTracer;

@NBSInstrumented
public class DycxCheckClickListener implements View.OnClickListener {
    public final DycxAdapter.BankCardHolder viewHolder;
    public final DycxAdapter adapter;

    public DycxCheckClickListener(DycxAdapter.BankCardHolder viewHolder, DycxAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        ClickTracer.onClickEnter(view, this);
        if (DycxAdapter.getItemClickListener(viewHolder.outer) != null) {
            // Single selection: clear every item, then flip the clicked one
            for (ResponesYhData.DATA datum : (ArrayList<ResponesYhData.DATA>) DycxAdapter.getDataList(viewHolder.outer))
                datum.setChecked(false);
            ((ArrayList<ResponesYhData.DATA>) DycxAdapter.getDataList(viewHolder.outer)).get(viewHolder.outer.getDataPosition(viewHolder)).setChecked(!((ArrayList<ResponesYhData.DATA>) DycxAdapter.getDataList(viewHolder.outer)).get(viewHolder.outer.getDataPosition(viewHolder)).isChecked());
            DycxAdapter.getItemClickListener(viewHolder.outer).onItemClick(viewHolder.outer.getDataPosition(viewHolder));
            // The redraw follows the listener call, so the listener sees the new flags before any
            // row is rebound.
            viewHolder.outer.notifyDataSetChanged();
        }
        ClickTracer.onClickExit();
    }
}
