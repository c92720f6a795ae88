/*
 * Forwards a tap on a Dycx certification row to the adapter's item listener, passing the row's
 * position from getDataPosition, and ignores the tap when no listener is set. Unlike the bank-card
 * handler, it changes no checked flags and does not redraw the list.
 */
package app.adapter.click;

import android.view.View;

import com.weltevex.meishan.adapter.DycxAdapter;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import network.instrument.ClickTracer;

@NBSInstrumented
public class DycxItemClickListener implements View.OnClickListener {
    public final DycxAdapter.CertificationHolder viewHolder;
    public final DycxAdapter adapter;

    public DycxItemClickListener(DycxAdapter.CertificationHolder viewHolder, DycxAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        ClickTracer.onClickEnter(view, this);
        if (DycxAdapter.getItemClickListener(viewHolder.outer) != null) {
            DycxAdapter.getItemClickListener(viewHolder.outer).onItemClick(viewHolder.outer.getDataPosition(viewHolder));
        }
        ClickTracer.onClickExit();
    }
}
