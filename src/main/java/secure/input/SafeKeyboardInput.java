package secure.input;

import com.ccb.crypto.tp.tool.galreBexLib;

import galrebex.log.GalrebexLog;

/**
 * soft keyboard secure input
 *
 */
public class SafeKeyboardInput implements SecureInput {
	public byte[][] encryptedChars;
	public int count;
	public int sizeFactor = 1;
	public static int MAX_LENGTH = 150;
	public String[] charBuffer;
	public galreBexLib safeLib;
	/**
	 * Static, so it is shared by every instance. getPlainText also checks count, so an instance
	 * that still holds characters decrypts them.
	 */
	public static boolean hasInput = true;

	/**
	 * Initialize secure input
	 * @param lib crypto library; without it getResult returns null
	 */
	public SafeKeyboardInput(galreBexLib lib) {
		// sizeFactor is still 1 here, so capacity is 150. Appends past that throw inside
		// appendChar and are dropped.
		encryptedChars = new byte[MAX_LENGTH
				* sizeFactor][];
		count = 0;
		charBuffer = new String[MAX_LENGTH
		 						* sizeFactor];
		safeLib = lib;
	}

	@Override
	public EncryptedInput getResult() {
		EncryptedInput result = new EncryptedInput();

		// Without a crypto library nothing can be encrypted, so the result is null.
		if (safeLib == null) {
			return null;
		}
		String ciphertext = safeLib.pwdEncrypt(getPlainText()); // pwdEncrypt
		GalrebexLog.logPair("keyboard ciphertext: ", ciphertext);
		// The buffer is cleared after encryption; the length is saved first so the reported length
		// matches what was entered.
		int length = count;
		charBuffer = new String[MAX_LENGTH
				* sizeFactor];
		count = 0;
		result.setIndex(0);
		result.setCiphertext(ciphertext);
		result.setMode("none");
		result.setLength(length);

		return result;
	}

	@Override
	public void removeLast(int code) {
		// The code argument is ignored and only the last character is removed. On empty input this
		// does nothing.
		if (count>0) {
			count--;
			charBuffer[count] = null;
			if (count == 0) {
				hasInput = false;
			}
		}
	}

	@Override
	public void appendChar(String c) {
		try {
			// Encrypt before incrementing, so a failed charEncrypt leaves count unchanged and the
			// character is skipped.
			charBuffer[count] = safeLib.charEncrypt(c);
			count++;

			hasInput = true;


		} catch (Exception ignored) {

		}
	}

	/**
	 * Decrypt the entered characters
	 * @return plaintext
	 */
	public String getPlainText() {
		String result = null;
		// Null when nothing was entered or every character was removed.
		if (hasInput || count > 0) {
			result = safeLib.charDecrypt(charBuffer, count);
		}
		return result;
	}

	@Override
	public void release() {
		charBuffer = new String[MAX_LENGTH
				* sizeFactor];
		count = 0;
		hasInput = false;
	}

}
