/*
 * Passes a tap on a business row to the adapter's item listener, along with the holder's adapter
 * position.
 */
package app.adapter.click;

import android.view.View;

import com.weltevex.meishan.adapter.MyBusinessAdapter;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import network.instrument.ClickTracer;

@NBSInstrumented
public class MyBusinessItemClickListener implements View.OnClickListener {
    public final MyBusinessAdapter.MyBusinessViewHolder holder;

    public MyBusinessItemClickListener(MyBusinessAdapter.MyBusinessViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        ClickTracer.onClickEnter(view, this);
        // There is no null check here, so a listener must be set on the adapter before any row is
        // tapped.
        MyBusinessAdapter.getItemListener(holder.outer).onItemClick(holder.getAdapterPosition());
        ClickTracer.onClickExit();
    }
}
