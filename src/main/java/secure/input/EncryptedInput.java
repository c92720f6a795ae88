/*
 * Carries one encrypted input result: a ciphertext, an index, a mode string and a length. All four
 * are set through setters, and every field except length has a getter.
 */
package secure.input;

public class EncryptedInput {

	public String ciphertext;
	public int index;
	public String mode;
	public int length;

	public String getCiphertext() {
		return ciphertext;
	}

	public void setIndex(int value) {
		this.index = value;
	}
	
	public void setCiphertext(String value) {
		this.ciphertext = value;
	}

	public int getIndex() {
		return this.index;
	}

	public void setLength(int value) {
		this.length = value;
	}

	public void setMode(String value) {
		this.mode = value;
	}

	public String getMode() {
		return this.mode;
	}

}
