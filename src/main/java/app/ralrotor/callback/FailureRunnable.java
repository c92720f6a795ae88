package app.ralrotor.callback;

/**
 * Runs on the UI thread after the network call itself fails.
 */
public class FailureRunnable implements Runnable {
    public final ContentCallback owner;

    public FailureRunnable(ContentCallback callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        this.owner.activity.showError(2131165557, 2131624078);
    }
}
