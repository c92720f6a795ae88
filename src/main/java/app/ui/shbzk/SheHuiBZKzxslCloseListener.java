/*
 * Hides the activity's banner layout when a banner page is tapped, reaching the activity through
 * the holder and its factory.
 */
package app.ui.shbzk;

import android.view.View;

import com.weltevex.meishan.activity.shbzk.SheHuiBZKzxslActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class SheHuiBZKzxslCloseListener implements View.OnClickListener {

  public final SheHuiBZKzxslBannerHolder holder;

  public SheHuiBZKzxslCloseListener(SheHuiBZKzxslBannerHolder holder){
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    NBSActionInstrumentation.onClickEventEnter(v, this);
    // The whole layout is set to GONE, so one tap removes the banner for every page, not just the
    // tapped one.
    SheHuiBZKzxslActivity.getBannerLayout(holder.adapter.activity).setVisibility(View.GONE);
    NBSActionInstrumentation.onClickEventExit();
  }

}
