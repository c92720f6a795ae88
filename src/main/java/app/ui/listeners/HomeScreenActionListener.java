package app.ui.listeners;

import android.view.View;

import com.weltevex.meishan.fragment.HomeScreenFragment;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class HomeScreenActionListener implements View.OnClickListener {

    public final HomeScreenFragment fragment;

    public HomeScreenActionListener(HomeScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        g.k.a.a.j.a_2.a(v, this);
        // This runs on every click. Unlike the right view in HomeBaseClickListener, there is no
        // fast-click check.
        g.o.a.b_2.a(fragment.getActivity()).execute();
        g.k.a.a.j.a_2.a();
    }
}
