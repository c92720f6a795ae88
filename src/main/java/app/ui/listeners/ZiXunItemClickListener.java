/*
 * Click listener for ZiXunItemFragment that calls loadData(1) on any click, the same call the
 * pull-to-refresh handler makes, wrapped in NBS enter and exit calls.
 */
package app.ui.listeners;

import android.view.View;

import com.weltevex.meishan.fragment.ZiXunItemFragment;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ZiXunItemClickListener implements View.OnClickListener {

    public final ZiXunItemFragment fragment;

    public ZiXunItemClickListener(ZiXunItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        fragment.loadData(1);
        NBSActionInstrumentation.onClickEventExit();
    }
}
