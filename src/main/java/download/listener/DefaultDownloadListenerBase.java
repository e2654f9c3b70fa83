/*
 * Connects a download listener to a DownloadQueue whose factory builds
 * TaskProgressCallback.ProgressTask models. The default constructor supplies a new
 * TaskProgressCallback. The callback is pointed back at this listener and then installed on the
 * queue.
 */
package download.listener;

import download.assist.DownloadQueue;
import download.assist.TaskPool;
import download.assist.TaskProgressCallback;

public abstract class DefaultDownloadListenerBase extends DownloadListenerBase implements TaskProgressCallback.TaskProgressListener {

    public static class DefaultTaskFactory implements TaskPool.TaskFactory {
        public DefaultTaskFactory() {
        }

        @Override
        public TaskPool.PooledTask create(int id) {
            return new TaskProgressCallback.ProgressTask(id);
        }
    }

    public DefaultDownloadListenerBase() {
        this(new TaskProgressCallback());
    }

    public DefaultDownloadListenerBase(TaskProgressCallback taskProgressCallback) {
        super(new DownloadQueue<>(new DefaultTaskFactory()));
        // Registering this object as the callback's listener lets onTaskError and onProgress reach
        // the package task through it; with no listener set, those methods skip their reporting
        // branch.
        taskProgressCallback.setListener(this);
        setCallback(taskProgressCallback);
    }
}
