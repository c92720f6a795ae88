package task;

/**
 * Starts a screen's own task from a click: the screen is the task (FaceSwipActivity runs its face
 * check).
 */
public class AsyncTaskBuilder {

    private final Runnable task;

    private AsyncTaskBuilder(Runnable task) {
        this.task = task;
    }

    public static AsyncTaskBuilder create(Runnable task) {
        return new AsyncTaskBuilder(task);
    }

    public void execute() {
        task.run();
    }
}
