/*
 * Bridges Aria's normal-task listener callbacks to AudioCacheFragment. setListener stores the
 * registered object, and each callback passes its DownloadTask to the matching package-private
 * handleDownload method. setListener must run before any callback, because every callback
 * dereferences the stored fragment. onTaskFail forwards only the task, so the exception is dropped
 * at this point.
 */
package com.solnobex.android.asmr.audio.record.fragment;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class AudioCacheFragment$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
    private AudioCacheFragment fragment;

    @Override
    public void setListener(Object obj) {
        // The cast throws ClassCastException if the registered object is not an
        // AudioCacheFragment.
        fragment = (AudioCacheFragment) obj;
    }

    @Override
    public void onPre(DownloadTask task) {
        fragment.handleDownloadPre(task);
    }

    @Override
    public void onTaskCancel(DownloadTask task) {
        fragment.handleDownloadCancel(task);
    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        fragment.handleDownloadComplete(task);
    }

    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        fragment.handleDownloadFail(task);
    }

    @Override
    public void onTaskResume(DownloadTask task) {
        fragment.handleDownloadResume(task);
    }

    @Override
    public void onTaskRunning(DownloadTask task) {
        fragment.handleDownloadRunning(task);
    }

    @Override
    public void onTaskStart(DownloadTask task) {
        fragment.handleDownloadStart(task);
    }

    @Override
    public void onTaskStop(DownloadTask task) {
        fragment.handleDownloadStop(task);
    }

    @Override
    public void onWait(DownloadTask task) {
        fragment.handleDownloadWait(task);
    }
}
