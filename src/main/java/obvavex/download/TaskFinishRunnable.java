/*
 * Finishes a download job. Under the job's lock it marks the job as running and records its
 * pending blocks as processed. If work is still pending and the job's future is unfinished, it
 * restarts the download while holding a count for the file path in the shared key counter. It then
 * downloads each pending block and reports the task as canceled.
 */
package obvavex.download;

import sdk.core.runtime.download.status.DownloadState;

import java.io.IOException;

import download.core.DownloadManager;

/**
 * 下载结尾
 */
public class TaskFinishRunnable implements Runnable {

    public final DownloadJob task;

    public TaskFinishRunnable(DownloadJob task) {
        this.task = task;
    }

    @Override
    public void run() {

        synchronized (this.task) {

            if (this.task.pendingBlocks == null) {
                return;
            }
            // A job already marked running returns here, so the body runs at most once while the
            // flag stays set.
            if (this.task.running) {
                return;
            }
            this.task.running = true;

            this.task.processedBlocks.addAll(this.task.pendingBlocks);

            try {
                if (this.task.pendingCount.get() > 0L
                        && this.task.future != null && !this.task.future.isDone()) {

                    if (this.task.filePath == null && this.task.task.getTargetFile() != null) {
                        this.task.filePath = this.task.task.getTargetFile().getAbsolutePath();
                    }

                    DownloadManager.getInstance().fileProcessor.keyLock.acquire(this.task.filePath);

                    try {
                        this.task.startDownload(true, -1);
                    } finally {
                        DownloadManager.getInstance().fileProcessor.keyLock.release(this.task.filePath);
                    }
                }
            } finally {
                // 无论哪条路径，都处理剩余块并回调取消
                for (Integer pendingBlock : this.task.pendingBlocks) {
                    // IOExceptions are caught for each block so the remaining blocks still run,
                    // and taskEnd fires after the loop.
                    try {
                        this.task.downloadBlock(pendingBlock);
                    } catch (IOException e) {
                        int taskId = this.task.task.taskId;
                        e.toString();
                    }
                }
                this.task.callbacks.taskEnd(this.task.task.taskId, DownloadState.CANCELED, null);
            }
        }
    }
}
