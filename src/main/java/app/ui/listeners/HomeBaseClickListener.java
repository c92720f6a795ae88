/*
 * Routes clicks on a HomeBaseFragment's left and right title views, inside NBS click
 * instrumentation. A left click goes first to the fragment's onLeftClick and falls back to the
 * activity's back handling. A right click is dropped when AppUtils reports a fast repeat click.
 */
package app.ui.listeners;

import android.view.View;

import com.weltevex.meishan.fragment.HomeBaseFragment;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import app.util.AppUtils;

@NBSInstrumented
public class HomeBaseClickListener implements View.OnClickListener {

    public final HomeBaseFragment fragment;

    public HomeBaseClickListener(HomeBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Views are matched by identity, so any other view passed in does nothing between the
        // enter and exit calls.
        if (v == HomeBaseFragment.getLeftView(fragment)) {
            if (!fragment.onLeftClick(v)) {
                fragment.getActivity().onBackPressed();
            }
        } else if (v == HomeBaseFragment.getRightView(fragment)) {
            if (AppUtils.isFastClick()) {
                // Exit is called before the early return so the enter call above is always
                // matched.
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            fragment.onRightClick(v);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
