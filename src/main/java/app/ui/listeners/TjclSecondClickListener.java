package app.ui.listeners;

import android.view.View;

import com.weltevex.meishan.fragment.TjclFragment;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class TjclSecondClickListener implements View.OnClickListener {

    public final TjclFragment fragment;

    public TjclSecondClickListener(TjclFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        g.k.a.a.j.a_2.a(v, this);
        // This executes on every click with the host activity. Repeated taps run it again each
        // time.
        g.o.a.b_2.a(fragment.getActivity()).execute();
        g.k.a.a.j.a_2.a();
    }
}
