/*
 * Keeps a TextViewButton and, on click, only brackets the click with ClickTracer enter and exit
 * calls, with nothing dispatched in between.
 */
package keyboard.listeners;

import android.view.View;

import com.ccb.keyboard.keys.TextViewButton;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import network.instrument.ClickTracer;

@NBSInstrumented
public class TextButtonClickListener implements View.OnClickListener {

	public final TextViewButton button;

	public TextButtonClickListener(TextViewButton button) {
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		ClickTracer.onClickEventEnter(v, this);
		
		ClickTracer.onClickEventExit();
	}

}
