package keyboard.listeners;

import com.ccb.keyboard.keys.Key;

public interface KeyEventHandler
{

    /**
     * Handles a key action.
     */
    public abstract boolean handleKey(Key key, int code, String text);
}
