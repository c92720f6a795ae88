package app.ui.shbzk;

import android.view.View;

import com.weltevex.meishan.activity.shbzk.SheHuiBZKzxslActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class SheHuiBZKzxslQueryListener implements View.OnClickListener {

  public final SheHuiBZKzxslActivity activity;

  public SheHuiBZKzxslQueryListener(SheHuiBZKzxslActivity activity){
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    g.k.a.a.j.a_2.a(v, this);
    // Every click calls execute() again; repeated taps are not filtered here.
    g.o.a.b_2.a(activity).execute();
    g.k.a.a.j.a_2.a();
  }

}
