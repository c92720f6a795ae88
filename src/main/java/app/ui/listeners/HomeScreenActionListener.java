/*
 * Click listener for a HomeScreenFragment that, on any click, asks AndPermission to open the
 * permission settings for the fragment's activity, between NBS enter and exit calls.
 */
package app.ui.listeners;

import android.view.View;

import com.weltevex.meishan.fragment.HomeScreenFragment;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.yanzhenjie.permission.AndPermission;

@NBSInstrumented
public class HomeScreenActionListener implements View.OnClickListener {

    public final HomeScreenFragment fragment;

    public HomeScreenActionListener(HomeScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The activity is read from the fragment when the click happens, not stored when the
        // listener is built.
        AndPermission.permissionSetting(fragment.getActivity()).execute();
        NBSActionInstrumentation.onClickEventExit();
    }
}
