/*
 * Passes a tap on an address row to the adapter's listener, which takes two arguments: a fixed
 * first value of 1 and the holder's adapter position. Taps are dropped when no listener is set.
 */
package app.adapter.click;

import android.view.View;

import com.weltevex.meishan.adapter.NormalAdapter;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import network.instrument.ClickTracer;

@NBSInstrumented
public class NormalItemClickListener implements View.OnClickListener {
    public final NormalAdapter.AddressViewHolder holder;
    public final NormalAdapter adapter;

    public NormalItemClickListener(NormalAdapter.AddressViewHolder holder, NormalAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        ClickTracer.onClickEnter(view, this);
        if (NormalAdapter.getListener(holder.outer) != null) {
            // Every tap from this handler sends the same constant 1 as the first argument.
            NormalAdapter.getListener(holder.outer).onItemClick(1, holder.getAdapterPosition());
        }
        ClickTracer.onClickExit();
    }
}
