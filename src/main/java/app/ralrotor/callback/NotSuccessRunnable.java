package app.ralrotor.callback;

/**
 * Runs on the UI thread when the response status is not 2xx.
 */
public class NotSuccessRunnable implements Runnable {
    public final ContentCallback owner;

    public NotSuccessRunnable(ContentCallback callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        this.owner.activity.showError(2131165557, 2131624078);
    }
}
