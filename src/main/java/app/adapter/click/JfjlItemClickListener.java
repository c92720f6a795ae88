/*
 * Forwards a tap on a JFJL row to the adapter's item listener when one is set, with click tracing
 * around the call.
 */
package app.adapter.click;

import android.view.View;

import com.weltevex.meishan.adapter.JFJLAdapter;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import network.instrument.ClickTracer;

@NBSInstrumented
public class JfjlItemClickListener implements View.OnClickListener {
    /**
     * Sends the clicked row's position to onItemClick when a listener is set.
     */
    public final JFJLAdapter.JFJLViewHolder holder;
    public final JFJLAdapter adapter;

    public JfjlItemClickListener(JFJLAdapter.JFJLViewHolder holder, JFJLAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        ClickTracer.onClickEnter(view, this);
        if (JFJLAdapter.getItemListener(holder.outer) != null) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is being
            // removed or is not yet laid out, and that value is passed on unchanged.
            JFJLAdapter.getItemListener(holder.outer).onItemClick(holder.getAdapterPosition());
        }
        ClickTracer.onClickExit();
    }
}
