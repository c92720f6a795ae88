/*
 * On click, passes the key and its code with null text to the shared handler, between ClickTracer
 * enter and exit. Unlike a text key, it skips any per-key click listener.
 */
package keyboard.listeners;

import android.view.View;

import com.ccb.keyboard.keys.Key;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import network.instrument.ClickTracer;

@NBSInstrumented
public class KeyNoTextClickListener
    implements View.OnClickListener
{

    public KeyNoTextClickListener(Key key)
    {
    	this.key = key;
    }

	public void onClick(View v)
	{
		ClickTracer.onClickEventEnter(v, this);
		Key.getKeyEventHandler().handleKey(key, key.code, null);
		ClickTracer.onClickEventExit();
	}

	public final Key key;
}
