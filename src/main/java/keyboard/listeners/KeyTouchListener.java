/*
 * Forwards every touch action, the key's code and its text to Key.handleTouch. Returning false
 * leaves the event unconsumed for the view.
 */
package keyboard.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.ccb.keyboard.keys.Key;

public class KeyTouchListener
    implements View.OnTouchListener
{

    public KeyTouchListener(Key key)
    {
    	this.key = key;
    }

    public boolean onTouch(View v, MotionEvent event)
    {
    	Key.handleTouch(key, event.getAction(), key.code, Key.getText(key));
        return false;
    }

	public final Key key;
}
