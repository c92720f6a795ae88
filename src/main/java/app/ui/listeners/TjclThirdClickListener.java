/*
 * Click listener for a TjclFragment that sends any click to AndPermission's permission settings
 * page for the fragment's activity, between NBS enter and exit calls.
 */
package app.ui.listeners;

import android.view.View;

import com.weltevex.meishan.fragment.TjclFragment;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.yanzhenjie.permission.AndPermission;

@NBSInstrumented
public class TjclThirdClickListener implements View.OnClickListener {

    public final TjclFragment fragment;

    public TjclThirdClickListener(TjclFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The fragment supplies its activity on each click rather than the listener keeping one.
        AndPermission.permissionSetting(fragment.getActivity()).execute();
        NBSActionInstrumentation.onClickEventExit();
    }
}
