/*
 * Opens ContentActivity for the news item at the position fixed when the listener was built,
 * passing only the item's ID as the "id" extra. The context and item list come from the adapter at
 * click time, so the position must still be in range then.
 */
package app.adapter.click;

import android.content.Intent;
import android.view.View;

import com.weltevex.meishan.activity.zcfg.ContentActivity;
import com.weltevex.meishan.adapter.ZiXunAdapter;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import network.instrument.ClickTracer;

@NBSInstrumented
public class ZixunItemClickListener implements View.OnClickListener {
    public final ZiXunAdapter adapter;
    public final int position;

    public ZixunItemClickListener(ZiXunAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ClickTracer.onClickEnter(view, this);
        Intent intent = new Intent(ZiXunAdapter.getContext(adapter), ContentActivity.class);
        intent.putExtra("id", ZiXunAdapter.getItems(adapter).get(position).getID());
        ZiXunAdapter.getContext(adapter).startActivity(intent);
        ClickTracer.onClickExit();
    }
}
