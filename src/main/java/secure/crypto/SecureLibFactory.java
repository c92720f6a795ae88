package secure.crypto;

import android.content.Context;

import com.ccb.crypto.tp.tool.galreBexLib;

public class SecureLibFactory {
	
	/**
	 * Every call builds a new galreBexLib, so callers that need one shared instance must keep the
	 * result themselves.
	 */
	public static SecureLib create(Context context, String sysCode) {
		return new galreBexLib(context, sysCode);
	}
	
	
}
