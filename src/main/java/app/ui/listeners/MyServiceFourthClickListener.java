package app.ui.listeners;

import android.view.View;

import com.weltevex.meishan.fragment.MyServiceFragment;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class MyServiceFourthClickListener implements View.OnClickListener {

    public final MyServiceFragment fragment;

    public MyServiceFourthClickListener(MyServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        g.k.a.a.j.a_2.a(v, this);
        // Every click executes a task built from the host activity. Nothing stops repeated fast
        // taps from running it again.
        g.o.a.b_2.a(fragment.getActivity()).execute();
        g.k.a.a.j.a_2.a();
    }
}
