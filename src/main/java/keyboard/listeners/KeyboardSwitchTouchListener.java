/*
 * Logs presses on a keyboard-type switch button. On touch down it maps the keyboardType string to
 * 0, 1 or 2 and logs the matching label; on touch up it logs a fixed line. Other actions are not
 * logged, and the touch is never consumed.
 */
package keyboard.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.ccb.keyboard.keys.TextViewButton;

import keyboard.ui.DebugLog;

// 键盘类型切换按键的Touch监听
public class KeyboardSwitchTouchListener
    implements View.OnTouchListener
{

	public final String keyboardType;
	public final TextViewButton button;

    public KeyboardSwitchTouchListener(TextViewButton textviewbutton, String keyboardType)
    {
    	super();
        button = textviewbutton;
        this.keyboardType = keyboardType;
    }

    public boolean onTouch(View view, MotionEvent motionevent)
    {
        if(motionevent.getAction() == MotionEvent.ACTION_DOWN)
        {
        	DebugLog.log("key down - change keyboard type");
        	// -1 marks a keyboardType that matches no case, so the second switch logs nothing for
        	// it.
        	int i = -1;
				switch (keyboardType) {
				case "\u7b26":
					i = 0;
					break;
				case "Abc":
					i = 1;
					break;
				case "123":
			   		i = 2;
			   		break;
        		}
					switch (i) {
					case 0:
						DebugLog.log("\u7b26");
						break;

					case 1:
						DebugLog.log("Abc");
						break;

					case 2:
					DebugLog.log("123");
					break;
				}
        } 
        else if(motionevent.getAction() == MotionEvent.ACTION_UP)
        {
        	DebugLog.log("key up - change keyboard type");
        }
        return false;
    }

}
