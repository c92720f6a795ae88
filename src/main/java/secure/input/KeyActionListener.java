package secure.input;

public interface KeyActionListener {
	/**
	 * button is press down
	 */
	void onKeyPress(String text);
	/**
	 * button is released
	 */
	void onKeyRelease(String text);
	/**
	 * Clears the whole input, separate from single key press and release.
	 */
	void onClear();
}
