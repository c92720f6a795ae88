/*
 * Click listener that passes the value 120 to the keyboard view's switchKeyboard. The call is
 * wrapped in ClickTracer.beginClick and endClick, so the tracer covers the whole click.
 */
package keyboard.ui;

import android.view.View;

import com.ccb.keyboard.KeyBoardViewMain;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import network.instrument.ClickTracer;

@NBSInstrumented
public class FirstKeyClickListener implements View.OnClickListener
  {
    public final KeyBoardViewMain keyboardView;

    public FirstKeyClickListener(KeyBoardViewMain keyboardView)
    {
      this.keyboardView = keyboardView;
    }

    @Override
    public void onClick(View v)
    {
      ClickTracer.beginClick(v, this);
      this.keyboardView.switchKeyboard(120);
      ClickTracer.endClick();
    }
  }
