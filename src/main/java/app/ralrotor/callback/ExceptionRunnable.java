/*
 * Shows the network-error image and message on ContentActivity after reading the response body
 * threw; it is posted to the UI thread.
 */
package app.ralrotor.callback;

import com.weltevex.meishan.R;

public class ExceptionRunnable implements Runnable {
    public final ContentCallback owner;

    public ExceptionRunnable(ContentCallback callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        this.owner.activity.showError(R.drawable.icon_wsj, R.string.net_error_);
    }
}
