/*
 * Shows the network-error view on ContentActivity after the request failed at the network level;
 * it is posted to the UI thread.
 */
package app.ralrotor.callback;

import com.weltevex.meishan.R;

public class FailureRunnable implements Runnable {
    public final ContentCallback owner;

    public FailureRunnable(ContentCallback callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        this.owner.activity.showError(R.drawable.icon_wsj, R.string.net_error_);
    }
}
