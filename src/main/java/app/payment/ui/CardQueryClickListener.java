package app.payment.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class CardQueryClickListener implements View.OnClickListener {


    public final SelfPayClickListener owner;

    public CardQueryClickListener(SelfPayClickListener owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        g.k.a.a.j.a_2.a(v, this);
        // owner.activity is read at click time, not at construction.
        g.o.a.b_2.a(owner.activity).execute();
        g.k.a.a.j.a_2.a();
    }

}
