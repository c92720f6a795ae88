package secure.input;

/**
 * Contract for secure text entry: append, remove, read result and release.
 */
public interface SecureInput {

	/**
	 * Release secure input
	 */
	public void release();

	/**
	 * Get secure input result
	 */
	public EncryptedInput getResult();

	/**
	 * Remove last input
	 */
	public void removeLast(int code);

	/**
	 * Append character to secure input
	 */
	public void appendChar(String c);
}
