/*
 * Forwards every touch action and the key's code, with null text, to Key.handleTouch. Returning
 * false leaves the event unconsumed, so the view still handles it.
 */
package keyboard.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.ccb.keyboard.keys.Key;

public class KeyNoTextTouchListener
    implements View.OnTouchListener
{

    public KeyNoTextTouchListener(Key key)
    {
    	this.key = key;
    }

    public boolean onTouch(View v, MotionEvent event)
    {
    	Key.handleTouch(key, event.getAction(), key.code, null);
		return false;
    }

	public final Key key;
}
