package pkg;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import checker.Md5Checker;
import database.DownloadSpec;
import download.core.DownloadTask2;
import downloader.HandleCallback;
import handler.DownloadHandler;
import tech.sud.mgp.core.PkgDownloadStatus;

/**
 * A game package download: its download task, the md5 the file must have, its status and bytes,
 * and the observers told of each step. A handler, when given, works on the finished file before
 * the observers get their success.
 */
public class PkgTask {

    public static final String TAG = "PkgTask";

    public interface TaskListener {
        PkgTask getTask();
    }

    public interface EndCallback {
        void onEnd();
    }

    public final DownloadTask2 task;
    public final String name;
    public final long mgId;
    public final String expectedMd5;
    public final Object extra;
    public final DownloadHandler handler;
    public Md5Checker md5Checker;
    public volatile DownloadSpec spec;
    public volatile PkgDownloadStatus status = PkgDownloadStatus.PKG_DOWNLOAD_WAITING;
    public volatile long downloadedBytes;
    public volatile long totalBytes;
    public final List<ProgressListener.Observer> progressObservers = new CopyOnWriteArrayList<>();
    public WeakReference<EndCallback> callbackRef = new WeakReference<>(null);

    public PkgTask(DownloadTask2 task, String name, long mgId, String expectedMd5, Object extra, DownloadHandler handler) {
        this.task = task;
        this.name = name;
        this.mgId = mgId;
        this.expectedMd5 = expectedMd5;
        this.extra = extra;
        this.handler = handler;
    }

    public void updateStatus(PkgDownloadStatus status) {
        this.status = status;
        for (ProgressListener.Observer observer : progressObservers) {
            observer.onStatusChanged(status);
        }
    }

    public void notifyStart() {
        for (ProgressListener.Observer observer : progressObservers) {
            observer.onStart();
        }
    }

    public void notifyInfo(DownloadSpec spec) {
        this.spec = spec;
        this.totalBytes = spec.totalLength;
        for (ProgressListener.Observer observer : progressObservers) {
            observer.onInfo(totalBytes);
        }
    }

    public void notifyError(int errorCode, String message) {
        for (ProgressListener.Observer observer : progressObservers) {
            observer.onFailure(errorCode, message);
        }
    }

    public void notifySuccess(String filePath, Object result) {
        for (ProgressListener.Observer observer : progressObservers) {
            observer.onSuccess(filePath, result);
        }
    }

    /**
     * The task is over: its observers hear nothing more.
     */
    public void finish() {
        progressObservers.clear();
    }

    /**
     * The file passed its checks: the handler, if any, works on it first.
     */
    public static void complete(PkgTask task, String filePath, Object result) {
        if (task.handler != null && result == null) {
            task.handler.handle(filePath.isEmpty() ? null : new File(filePath), task.totalBytes, task.extra, new HandleCallback(task, filePath));
        } else {
            task.notifySuccess(filePath, result);
            task.finish();
        }
    }
}
