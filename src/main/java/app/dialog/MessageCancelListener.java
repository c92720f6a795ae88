package app.dialog;

import android.view.View;

/**
 * The cancel button: closes the dialog, then runs the caller's listener, which may be null.
 */
public class MessageCancelListener extends MessageConfirmListener {

    public MessageCancelListener(MessageDialog dialog, View.OnClickListener listener) {
        super(dialog, listener);
    }
}
