package app.ralrotor.callback;

/**
 * Runs on the UI thread when reading or showing the body throws.
 */
public class ExceptionRunnable implements Runnable {
    public final ContentCallback owner;

    public ExceptionRunnable(ContentCallback callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        this.owner.activity.showError(2131165557, 2131624078);
    }
}
