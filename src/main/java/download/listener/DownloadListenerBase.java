/*
 * Routes download engine events into a DownloadQueue and on to a package task. Info and completion
 * events go to the queue's initInfo. Progress events update the per-block offsets and byte
 * counters of the pooled task model and push the running total to the package task's observers.
 * Task-end events remove the model from the pool and turn the end state into a package status, an
 * MD5 check or an error report. All handlers share the queue's pool, callback and listener, and
 * the casts assume the setup made by DefaultDownloadListenerBase: a TaskProgressCallback,
 * ProgressTask models, and a listener that is also a PkgTask.TaskListener and a
 * PkgProgressReporter.
 */
package download.listener;

import android.os.SystemClock;

import download.assist.DownloadQueue;
import download.assist.TaskPool;
import download.assist.TaskProgressCallback;

import sdk.core.runtime.download.status.DownloadCallbackInfo;
import sdk.core.runtime.download.status.DownloadState;

import download.core.ByteCounter;
import download.core.DownloadListener;
import download.core.DownloadTask2;

import database.DownloadSpec;
import download.info.PkgFile;

import java.util.List;
import java.util.Map;

import logging.Logger;
import pkg.PkgTask;
import pkg.ProgressListener;
import pkg.TaskCompletedListener;

import pkg.progress.PkgProgressReporter;

import tech.sud.mgp.core.PkgDownloadStatus;

public abstract class DownloadListenerBase implements DownloadListener, DownloadQueue.TaskListener {

    /**
     * Owns the task pool, the callback and the listener that every handler reads; the constructor
     * registers this object as the queue's listener.
     */
    public final DownloadQueue taskManager;

    public DownloadListenerBase(DownloadQueue downloadQueue) {
        this.taskManager = downloadQueue;
        downloadQueue.setListener(this);
    }

    public void setCallback(DownloadQueue.TaskCallback taskCallback) {
        DownloadQueue downloadQueue = this.taskManager;
        // Replaces the queue's callback; while it is null, onTaskError, onProgress and
        // onBlockProgress take their else branch and report nothing to a package task.
        downloadQueue.callback = taskCallback;
    }

    @Override
    public final void onInfoReady(DownloadTask2 task, DownloadSpec downloadSpec) {
        // Passes true here and false from onTaskComplete; what the flag changes is decided inside
        // initInfo.
        this.taskManager.initInfo(task, downloadSpec, true);
    }

    @Override
    public void onHeadersReceived(DownloadTask2 task, Map<String, List<String>> map) {
    }

    @Override
    public final void onTaskError(DownloadTask2 task, DownloadState downloadState, Exception exception) {
        DownloadQueue downloadQueue = this.taskManager;
        // Locks the queue and then the pool nested inside it, so any other code that takes both
        // locks must keep this order to avoid deadlock.
        synchronized (downloadQueue) {
            TaskPool taskPool = downloadQueue.taskPool;
            DownloadSpec downloadSpec = task.getInfo();
            int id = task.taskId;
            String message;
            TaskPool.PooledTask pooledTask;
            // Take the task's model out of the pool
            synchronized (taskPool) {
                TaskPool.PooledTask lastTask = taskPool.lastTask;
                message = null;
                // The pool keeps one most-recent model in lastTask and the rest in a map by id;
                // either path detaches the model, so the pool no longer holds this task
                // afterwards.
                if (lastTask != null && taskPool.lastTask.getId() == id) {
                    pooledTask = taskPool.lastTask;
                    taskPool.lastTask = null;
                } else {
                    pooledTask = (TaskPool.PooledTask) taskPool.tasks.get(id);
                    taskPool.tasks.remove(id);
                }
            }
            // No pooled model: create a fresh one
            if (pooledTask == null) {
                // When neither slot held the id, a new model is built; the spec is bound only when
                // the task has info, so a model can exist without one.
                pooledTask = taskPool.factory.create(id);
                if (downloadSpec != null) {
                    pooledTask.bindSpec(downloadSpec);
                }
            }
            DownloadQueue.TaskModel taskModel = (DownloadQueue.TaskModel) pooledTask;
            DownloadQueue.TaskCallback taskCallback = downloadQueue.callback;
            if (taskCallback != null) {
                TaskProgressCallback progressCallback = (TaskProgressCallback) taskCallback;
                // Requires the model to be a ProgressTask; a factory that returns another
                // TaskModel type would fail with ClassCastException here.
                ByteCounter taskCounter = ((TaskProgressCallback.ProgressTask) taskModel).taskCounter;
                if (taskCounter != null) {
                    synchronized (taskCounter) {
                        SystemClock.uptimeMillis();
                    }
                }
                TaskProgressCallback.TaskProgressListener listener = progressCallback.listener;
                if (listener != null) {
                    // The listener must also implement PkgTask.TaskListener; when it has no
                    // package task, nothing is logged or reported for this end event.
                    PkgTask pkgTask = ((PkgTask.TaskListener) listener).getTask();
                    if (pkgTask != null) {
                        String tag = PkgTask.TAG;
                        Logger.logWithTag(tag, "taskEnd:" + pkgTask.name + "  :mgId:" + pkgTask.mgId);
                        // Message resolution: an exception's own message wins; with none, CANCELED
                        // gives "user cancel" and every other state gives an empty string.
                        if (exception != null) {
                            message = exception.getMessage();
                        }
                        if (message == null) {
                            if (downloadState == DownloadState.CANCELED) {
                                message = "user cancel";
                            } else {
                                message = "";
                            }
                        }
                        // A completed download is not marked finished here; it starts an MD5 check
                        // of the target file against the expected hash, and TaskCompletedListener
                        // receives the outcome.
                        if (downloadState == DownloadState.COMPLETED) {
                            Logger.logWithTag(tag, "checkMd5:" + pkgTask.name + "  :mgId:" + pkgTask.mgId);
                            DownloadTask2.DownloadUtils.verifyMd5Async(task.getTargetFile(), pkgTask.expectedMd5, new TaskCompletedListener(pkgTask));
                        } else if (downloadState == DownloadState.CANCELED) {
                            // Branches on the current status's enum position: position 2 becomes
                            // PKG_DOWNLOAD_PAUSE and position 3 becomes PKG_DOWNLOAD_WAITING, both
                            // without finishing. Any other position becomes canceled and the task
                            // is finished. Reordering PkgDownloadStatus would silently change this
                            // mapping.
                            int ordinal = pkgTask.status.ordinal();
                            PkgDownloadStatus status;
                            if (ordinal != 2) {
                                if (ordinal != 3) {
                                    pkgTask.updateStatus(PkgDownloadStatus.PKG_DOWNLOAD_CANCELED);
                                    pkgTask.finish();
                                } else {
                                    status = PkgDownloadStatus.PKG_DOWNLOAD_WAITING;
                                    pkgTask.updateStatus(status);
                                }
                            } else {
                                status = PkgDownloadStatus.PKG_DOWNLOAD_PAUSE;
                                pkgTask.updateStatus(status);
                            }
                        } else {
                            // Any end state other than COMPLETED or CANCELED is reported as error
                            // code -1 with the resolved message, then the task is finished.
                            pkgTask.notifyError(-1, message);
                            pkgTask.finish();
                        }
                        // Runs for every end state, including COMPLETED, where verification has
                        // only been started. An empty reference skips the end callback.
                        PkgTask.EndCallback endCallback = pkgTask.callbackRef.get();
                        if (endCallback != null) {
                            endCallback.onEnd();
                        }
                    }
                }
            } else {
                DownloadQueue.TaskListener taskListener = downloadQueue.listener;
                if (taskListener != null) {
                    DefaultDownloadListenerBase listenerBase = (DefaultDownloadListenerBase) taskListener;
                }
            }
        }
    }

    @Override
    public final void onProgress(DownloadTask2 task, int blockIndex, long increaseBytes) {
        DownloadQueue downloadQueue = this.taskManager;
        // The model may be rebuilt from the task's info when the pool has none; a null result
        // means the increment is dropped entirely.
        DownloadQueue.TaskModel taskModel = (DownloadQueue.TaskModel) downloadQueue.taskPool.getOrRecover(task, task.getInfo());
        if (taskModel != null) {
            // Offsets accumulate per block and in total: block 1 at 4096 with a 1024-byte
            // increment becomes 5120, and currentOffset grows by the same 1024. The block index
            // must already have an offset entry, or unboxing a missing value throws.
            long blockOffset = taskModel.blockOffsets.get(blockIndex).longValue() + increaseBytes;
            taskModel.blockOffsets.put(blockIndex, blockOffset);
            taskModel.currentOffset += increaseBytes;
            DownloadQueue.TaskCallback taskCallback = downloadQueue.callback;
            if (taskCallback != null) {
                TaskProgressCallback progressCallback = (TaskProgressCallback) taskCallback;
                TaskProgressCallback.ProgressTask progressTask = (TaskProgressCallback.ProgressTask) taskModel;
                // Both the block's counter and the whole-task counter receive the increment;
                // blockCounters must hold an entry for this index as well.
                progressTask.blockCounters.get(blockIndex).addBytes(increaseBytes);
                progressTask.taskCounter.addBytes(increaseBytes);
                TaskProgressCallback.TaskProgressListener listener = progressCallback.listener;
                if (listener != null) {
                    taskModel.blockOffsets.get(blockIndex).longValue();
                    ByteCounter blockCounter = progressTask.blockCounters.get(blockIndex);
                    PkgProgressReporter reporter = (PkgProgressReporter) listener;
                    TaskProgressCallback.TaskProgressListener currentListener = progressCallback.listener;
                    long currentOffset = taskModel.currentOffset;
                    PkgTask pkgTask = ((PkgTask.TaskListener) currentListener).getTask();
                    if (pkgTask != null) {
                        // Observers receive the cumulative offset and the stored total on every
                        // increment, and the status is set to downloading each time, not only on
                        // the first chunk.
                        pkgTask.downloadedBytes = currentOffset;
                        long totalBytes = pkgTask.totalBytes;
                        for (ProgressListener.Observer observer : pkgTask.progressObservers) {
                            observer.onProgress(currentOffset, totalBytes);
                        }
                        pkgTask.updateStatus(PkgDownloadStatus.PKG_DOWNLOAD_DOWNLOADING);
                    }
                }
            } else {
                DownloadQueue.TaskListener taskListener = downloadQueue.listener;
                if (taskListener != null) {
                    DefaultDownloadListenerBase listenerBase = (DefaultDownloadListenerBase) taskListener;
                }
            }
        }
    }

    @Override
    public void onBlockComplete(DownloadTask2 task, int blockIndex, long contentLength) {
    }

    @Override
    public final void onTaskComplete(DownloadTask2 task, DownloadSpec downloadSpec, DownloadCallbackInfo downloadCallbackInfo) {
        // Reporting to the package task, including the MD5 check for COMPLETED, is handled in
        // onTaskError rather than here.
        this.taskManager.initInfo(task, downloadSpec, false);
    }

    @Override
    public void onBlockProgress(DownloadTask2 task, int blockIndex, long contentLength) {
        DownloadQueue downloadQueue = this.taskManager;
        // Uses the same lookup as onProgress; a null model makes this event a no-op.
        DownloadQueue.TaskModel taskModel = (DownloadQueue.TaskModel) downloadQueue.taskPool.getOrRecover(task, task.getInfo());
        if (taskModel != null) {
            DownloadQueue.TaskCallback taskCallback = downloadQueue.callback;
            if (taskCallback != null) {
                TaskProgressCallback progressCallback = (TaskProgressCallback) taskCallback;
                TaskProgressCallback.ProgressTask progressTask = (TaskProgressCallback.ProgressTask) taskModel;
                synchronized (progressTask.blockCounters.get(blockIndex)) {
                    SystemClock.uptimeMillis();
                }
                TaskProgressCallback.TaskProgressListener listener = progressCallback.listener;
                if (listener != null) {
                    PkgFile pkgFile = taskModel.spec.blocks.get(blockIndex);
                    ByteCounter blockCounter = progressTask.blockCounters.get(blockIndex);
                    PkgProgressReporter reporter = (PkgProgressReporter) listener;
                }
            } else {
                DownloadQueue.TaskListener taskListener = downloadQueue.listener;
                if (taskListener != null) {
                    PkgFile pkgFile = taskModel.spec.blocks.get(blockIndex);
                    DefaultDownloadListenerBase listenerBase = (DefaultDownloadListenerBase) taskListener;
                }
            }
        }
    }

    @Override
    public void onBlockStart(DownloadTask2 task, int blockIndex, Map<String, List<String>> map) {
    }
}
