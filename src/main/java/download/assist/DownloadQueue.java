package download.assist;

import android.util.SparseArray;

import database.DownloadSpec;
import download.core.DownloadTask2;
import download.info.PkgFile;

/**
 * Keeps a progress model per running task for a download listener and hands the models to its
 * callback.
 */
public class DownloadQueue<T extends TaskPool.PooledTask> {

    /** The listener this queue serves. */
    public interface TaskListener {
    }

    public interface TaskCallback {
        /**
         * The task's spec is known and its model is ready; fromBreakpoint tells a resumed
         * download from a new one.
         */
        void infoReady(DownloadTask2 task, DownloadSpec spec, boolean fromBreakpoint, TaskModel model);
    }

    /**
     * Offsets of a task: per block and in all.
     */
    public static class TaskModel implements TaskPool.PooledTask {
        public final int id;
        public DownloadSpec spec;
        public SparseArray<Long> blockOffsets;
        public long currentOffset;

        public TaskModel(int id) {
            this.id = id;
        }

        @Override
        public int getId() {
            return id;
        }

        @Override
        public void bindSpec(DownloadSpec spec) {
            this.spec = spec;
            this.currentOffset = spec.getCurrentOffset();
            SparseArray<Long> offsets = new SparseArray<>();
            for (int i = 0; i < spec.blocks.size(); i++) {
                PkgFile block = spec.blocks.get(i);
                offsets.put(i, block.currentOffset);
            }
            this.blockOffsets = offsets;
        }
    }

    public final TaskPool<T> taskPool;
    public volatile TaskListener listener;
    public volatile TaskCallback callback;

    public DownloadQueue(TaskPool.TaskFactory<T> factory) {
        this.taskPool = new TaskPool<>(factory);
    }

    public void setListener(TaskListener listener) {
        this.listener = listener;
    }

    public void initInfo(DownloadTask2 task, DownloadSpec spec, boolean fromBreakpoint) {
        TaskModel model = (TaskModel) taskPool.addAndGet(task, spec);
        TaskCallback taskCallback = callback;
        if (taskCallback != null) taskCallback.infoReady(task, spec, fromBreakpoint, model);
    }
}
