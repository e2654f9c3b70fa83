/*
 * Passes download events of one package task on to that task. Start moves the task to downloading
 * and notifies its observers, info hands over the spec so observers learn the total size, and
 * connection and retry events are only logged.
 */
package pkg.progress;

import java.util.List;
import java.util.Map;

import database.DownloadSpec;
import download.core.DownloadTask2;
import download.listener.DefaultDownloadListenerBase;
import logging.Logger;
import pkg.PkgTask;
import tech.sud.mgp.core.PkgDownloadStatus;

/**
 * The download listener of one package task: the base class turns progress and the end into
 * updates of the task; this class adds the start and the spec.
 */
public class PkgProgressReporter extends DefaultDownloadListenerBase implements PkgTask.TaskListener {

    private final PkgTask task;

    public PkgProgressReporter(PkgTask task) {
        this.task = task;
    }

    @Override
    public PkgTask getTask() {
        return task;
    }

    @Override
    public void onTaskStart(DownloadTask2 downloadTask) {
        Logger.logWithTag(PkgTask.TAG, "taskStart:" + task.name + "  :mgId:" + task.mgId);
        // Status is set before onStart, so observers handling the start already see downloading.
        task.updateStatus(PkgDownloadStatus.PKG_DOWNLOAD_DOWNLOADING);
        task.notifyStart();
    }

    @Override
    public void infoReady(DownloadTask2 downloadTask, DownloadSpec spec, boolean fromBreakpoint) {
        // notifyInfo stores the spec and takes the total length from it; fromBreakpoint is not
        // passed on.
        task.notifyInfo(spec);
    }

    @Override
    public void onBlockConnected(DownloadTask2 downloadTask, int blockIndex, int statusCode, Map<String, List<String>> responseHeaders) {
        Logger.logWithTag(PkgTask.TAG, "connected:" + task.name + "  code:" + statusCode);
    }

    @Override
    public void onBlockRetry(DownloadTask2 downloadTask, int blockIndex, Map<String, List<String>> responseHeaders) {
        // The retry only writes a log line here.
        Logger.logWithTag(PkgTask.TAG, "retry from start:" + task.name);
    }
}
