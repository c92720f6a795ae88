/*
 * Shows the network-error view on ContentActivity when the server answered with a non-success
 * status; it is posted to the UI thread.
 */
package app.ralrotor.callback;

import com.weltevex.meishan.R;

public class NotSuccessRunnable implements Runnable {
    public final ContentCallback owner;

    public NotSuccessRunnable(ContentCallback callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        this.owner.activity.showError(R.drawable.icon_wsj, R.string.net_error_);
    }
}
