package pkg;

/**
 * The md5 check of a finished download reports to its package task.
 */
public class TaskCompletedListener implements CompletionCallback {

    public final PkgTask task;

    public TaskCompletedListener(PkgTask task) {
        this.task = task;
    }
}
