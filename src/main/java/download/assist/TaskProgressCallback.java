package download.assist;

import android.util.SparseArray;

import database.DownloadSpec;
import download.core.ByteCounter;
import download.core.DownloadTask2;

/**
 * Counts the bytes of each task and block and tells its listener when a task's spec is ready.
 */
public class TaskProgressCallback implements DownloadQueue.TaskCallback {

    public interface TaskProgressListener {
        void infoReady(DownloadTask2 task, DownloadSpec spec, boolean fromBreakpoint);
    }

    /**
     * A task model with a byte counter for the task and one per block.
     */
    public static class ProgressTask extends DownloadQueue.TaskModel {
        public ByteCounter taskCounter;
        public SparseArray<ByteCounter> blockCounters;

        public ProgressTask(int id) {
            super(id);
        }

        @Override
        public void bindSpec(DownloadSpec spec) {
            super.bindSpec(spec);
            taskCounter = new ByteCounter();
            SparseArray<ByteCounter> counters = new SparseArray<>();
            for (int i = 0; i < spec.blocks.size(); i++) {
                counters.put(i, new ByteCounter());
            }
            blockCounters = counters;
        }
    }

    public volatile TaskProgressListener listener;

    public void setListener(TaskProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void infoReady(DownloadTask2 task, DownloadSpec spec, boolean fromBreakpoint, DownloadQueue.TaskModel model) {
        TaskProgressListener progressListener = listener;
        if (progressListener != null) progressListener.infoReady(task, spec, fromBreakpoint);
    }
}
