/*
 * When the shared loading dialog is cancelled, calls each listener registered with its
 * LoadingManager in turn, taking the first one and removing it after its onCancel returns, until
 * the list is empty.
 */
package app.api;

import android.content.DialogInterface;

public class CancelAllListener implements DialogInterface.OnCancelListener {

	public CancelAllListener(LoadingManager manager) {
		this.manager = manager;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		while (LoadingManager.getCancelListeners(manager).size() > 0) {
			DialogInterface.OnCancelListener listener = (DialogInterface.OnCancelListener) LoadingManager
					.getCancelListeners(manager).elementAt(0);
			listener.onCancel(dialog);
			LoadingManager.getCancelListeners(manager).remove(listener);
		}
	}

	public final LoadingManager manager;
}
