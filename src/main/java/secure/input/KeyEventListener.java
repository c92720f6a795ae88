/*
 * Callback that receives the KeyEventData for one key event.
 */
package secure.input;

public interface KeyEventListener {
	public void onEvent(KeyEventData data);
}
