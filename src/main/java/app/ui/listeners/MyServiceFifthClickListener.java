/*
 * Click listener for a MyServiceFragment that asks AndPermission to open the app's permission
 * settings from the fragment's activity on any click, wrapped in NBS enter and exit calls.
 */
package app.ui.listeners;

import android.view.View;

import com.weltevex.meishan.fragment.MyServiceFragment;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.yanzhenjie.permission.AndPermission;

@NBSInstrumented
public class MyServiceFifthClickListener implements View.OnClickListener {

    public final MyServiceFragment fragment;

    public MyServiceFifthClickListener(MyServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The clicked view is not read, and the activity is looked up at click time.
        AndPermission.permissionSetting(fragment.getActivity()).execute();
        NBSActionInstrumentation.onClickEventExit();
    }
}
