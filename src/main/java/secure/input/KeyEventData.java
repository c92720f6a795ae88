/*
 * Mutable holder for one key event's action code, text, cursor position and label; each field is
 * public and has a setter.
 */
package secure.input;

public class KeyEventData {
	public int action;
	public String text;
	public int cursor;
	public String label;

	public void setAction(int action) {
		this.action = action;
	}
	public void setText(String text) {
		this.text = text;
	}
	public void setCursor(int cursor) {
		this.cursor = cursor;
	}
	public void setLabel(String label) {
		this.label = label;
	}
}
