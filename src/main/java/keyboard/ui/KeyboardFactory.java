/*
 * Builds a new Keyboard on each call, typed as SecureKeyboard; the showers cast the result back to
 * Keyboard.
 */
package keyboard.ui;

import android.content.Context;

import com.ccb.keyboard.Keyboard;

import secure.crypto.SecureLib;

public class KeyboardFactory {
	
	public static SecureKeyboard create(Context context, SecureLib si) {
		return new Keyboard(context, si);
	}
	
}
