/*
 * Callback that takes a toggle's checked state as a boolean.
 */
package secure.input;

public interface ToggleListener {
	public void onToggle(boolean checked);
}
