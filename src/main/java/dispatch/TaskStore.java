/*
 * Holds the tasks now downloading, keyed by task id, with every access synchronized on the store.
 */
package dispatch;

import android.util.SparseArray;

import download.core.DownloadTask2;

/**
 * The tasks that are downloading now, by id.
 */
public class TaskStore {

    private final SparseArray<DownloadTask2> tasks = new SparseArray<>();

    public synchronized void add(DownloadTask2 task) {
        tasks.put(task.taskId, task);
    }

    public synchronized void remove(DownloadTask2 task) {
        // Removes only when the stored entry is this same instance, so a newer task added under
        // the same id stays.
        if (tasks.get(task.taskId) == task) tasks.remove(task.taskId);
    }

    public synchronized DownloadTask2 get(int taskId) {
        return tasks.get(taskId);
    }
}
