/*
 * On click, runs the key's own click listener if it has one. It then passes the key, its code and
 * its text to the shared key event handler, all between ClickTracer enter and exit calls.
 */
package keyboard.listeners;

import android.view.View;

import com.ccb.keyboard.keys.Key;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import network.instrument.ClickTracer;

@NBSInstrumented
public class KeyClickListener
    implements View.OnClickListener
{

    public KeyClickListener(Key key)
    {
    	this.key = key;
    }

	public void onClick(View v)
	{
		ClickTracer.onClickEventEnter(v, this);
		if (Key.getClickListener(key) != null) Key.getClickListener(key).onClick(v);
		Key.getKeyEventHandler().handleKey(key, key.code, Key.getText(key));
		ClickTracer.onClickEventExit();
	}

	public final Key key;
}
