/*
 * Opens SGBXActivity for the policy-category row at a position fixed when the listener was built.
 * It sends the item's type name, its type id and a fixed "wenhao" value as Intent extras. The
 * adapter's context and item list are read on each click rather than stored here.
 */
package app.adapter.click;

import android.content.Intent;
import android.view.View;

import com.weltevex.meishan.activity.zcfg.SGBXActivity;
import com.weltevex.meishan.adapter.ZcfgListItemRecycleAdapter;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import network.instrument.ClickTracer;

@NBSInstrumented
public class ZcfgItemClickListener implements View.OnClickListener {
    public final ZcfgListItemRecycleAdapter adapter;
    /**
     * This position is captured at bind time and must still index a valid item when the click
     * arrives, or the get call throws.
     */
    public final int position;

    public ZcfgItemClickListener(ZcfgListItemRecycleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ClickTracer.onClickEnter(view, this);
        Intent intent = new Intent(ZcfgListItemRecycleAdapter.getContext(adapter), SGBXActivity.class);
        intent.putExtra("titlename", ZcfgListItemRecycleAdapter.getItems(adapter).get(position).getMSSSZCFGTYPENAME());
        intent.putExtra("wenhao", "0");
        intent.putExtra("id", ZcfgListItemRecycleAdapter.getItems(adapter).get(position).getMSSSZCFGTYPEID());
        ZcfgListItemRecycleAdapter.getContext(adapter).startActivity(intent);
        ClickTracer.onClickExit();
    }
}
