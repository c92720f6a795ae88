/*
 * Click handler for the SignFlow confirm dialog. It clears the flow's stored sign record before
 * calling requestSign, which reads signRecord, so every record-derived parameter is sent as null.
 */
package app.brarara;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import monitor.instrumentation.ClickInstrumentation;

@NBSInstrumented
public class ConfirmClickListener implements View.OnClickListener {
  public final SignFlow flow;

  public ConfirmClickListener(SignFlow flow) {
    this.flow = flow;
  }

  @Override public void onClick(View v) {
    ClickInstrumentation.onClickEnter(v, this);
    SignFlow.setSignRecord(flow, null);
    flow.requestSign();
    ClickInstrumentation.onClickExit();
  }
}
