/*
 * Click listener that passes 180 to the keyboard view's switchKeyboard. ClickTracer.beginClick
 * comes before the switch and endClick after, so the switch falls inside the traced click.
 */
package keyboard.ui;

import android.view.View;

import com.ccb.keyboard.KeyBoardViewMain;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import network.instrument.ClickTracer;

@NBSInstrumented
public class ThirdKeyClickListener implements View.OnClickListener
  {
    public final KeyBoardViewMain keyboardView;

    public ThirdKeyClickListener(final KeyBoardViewMain kybView)
    {
      this.keyboardView = kybView;
    }

    @Override
    public void onClick(final View v)
    {
      ClickTracer.beginClick(v, this);
      this.keyboardView.switchKeyboard(180);
      ClickTracer.endClick();
    }
  }
