package download.assist;

import android.util.SparseArray;

import database.DownloadSpec;
import download.core.DownloadTask2;

/**
 * The progress models of running tasks by task id; the latest one is also kept in lastTask for a
 * quick look-up.
 */
public class TaskPool<T extends TaskPool.PooledTask> {

    public interface PooledTask {
        int getId();

        void bindSpec(DownloadSpec spec);
    }

    public interface TaskFactory<T extends PooledTask> {
        T create(int id);
    }

    public volatile T lastTask;
    public final SparseArray<T> tasks = new SparseArray<>();
    public final TaskFactory<T> factory;

    public TaskPool(TaskFactory<T> factory) {
        this.factory = factory;
    }

    /**
     * A new model for the task, bound to its spec, replacing any earlier one.
     */
    public T addAndGet(DownloadTask2 task, DownloadSpec spec) {
        T model = factory.create(task.taskId);
        synchronized (this) {
            if (lastTask == null || lastTask.getId() == task.taskId) {
                lastTask = model;
            } else {
                tasks.put(task.taskId, model);
            }
        }
        model.bindSpec(spec);
        return model;
    }

    /**
     * The task's model; when it has none but its spec is known, a model rebuilt from the spec.
     */
    public T getOrRecover(DownloadTask2 task, DownloadSpec spec) {
        int id = task.taskId;
        T model = null;
        synchronized (this) {
            if (lastTask != null && lastTask.getId() == id) {
                model = lastTask;
            } else {
                model = tasks.get(id);
            }
        }
        if (model != null || spec == null) return model;
        return addAndGet(task, spec);
    }
}
