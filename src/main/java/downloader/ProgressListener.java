package downloader;

import android.net.Uri;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import download.core.DownloadManager;
import download.core.DownloadTask2;
import handler.DownloadHandler;
import load.LoadType;
import pkg.PkgTask;
import pkg.progress.PkgProgressReporter;
import request.Req;
import request.Req2;
import tech.sud.mgp.core.PkgDownloadStatus;

/**
 * Downloads the SUD loader's packages and reports each download to its ProgressCallback; also
 * cancels them and checks installs.
 */
public class ProgressListener {

    public static final String TAG = "SudProgressListener";

    public static class Holder {
        public static final ProgressListener INSTANCE = new ProgressListener();
    }

    public interface ProgressCallback {
        LoadType getLoadType();

        void onStart();

        void onProgress(long total, long current);

        void onFailure(int errorCode, Throwable throwable);

        void onStatusChanged(long total, long current, PkgDownloadStatus status);

        void onInfo(long totalSize);

        void onSuccess(String type, long totalSize, Object object);
    }

    /** Downloads not yet ended, by id; each entry leaves when its download ends. */
    private final Map<Long, Entry> running = new ConcurrentHashMap<>();

    private class Entry implements PkgTask.EndCallback {
        final PkgTask pkgTask;

        Entry(PkgTask pkgTask) {
            this.pkgTask = pkgTask;
        }

        @Override
        public void onEnd() {
            running.remove(pkgTask.mgId);
        }
    }

    /**
     * Downloads req's url into dir/fileName; after the download (and the handler's work on the
     * file) the callback gets the handler's result. Returns the download's id.
     */
    public long download(Req req, String dir, String fileName, ProgressCallback callback, DownloadHandler handler) {
        File file = new File(dir, fileName);
        DownloadTask2 task = new DownloadTask2(req.url, Uri.fromFile(file), 0, 1, 0, 15000, 30000, true, 1000,
                null, null, false, false, false, 0, null);
        PkgTask pkgTask = new PkgTask(task, fileName, task.taskId, req.md5, req.extra, handler);
        pkgTask.progressObservers.add(new pkg.ProgressListener.Observer() {
            @Override
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onInfo(long totalBytes) {
                callback.onInfo(totalBytes);
            }

            @Override
            public void onProgress(long currentBytes, long totalBytes) {
                callback.onProgress(totalBytes, currentBytes);
            }

            @Override
            public void onStatusChanged(PkgDownloadStatus status) {
                callback.onStatusChanged(pkgTask.totalBytes, pkgTask.downloadedBytes, status);
            }

            @Override
            public void onFailure(int errorCode, String message) {
                callback.onFailure(errorCode, new Throwable(message));
            }

            @Override
            public void onSuccess(String filePath, Object result) {
                callback.onSuccess(callback.getLoadType().name(), pkgTask.totalBytes, result);
            }
        });
        Entry entry = new Entry(pkgTask);
        pkgTask.callbackRef = new WeakReference<>(entry);
        running.put(pkgTask.mgId, entry);
        task.listener = new PkgProgressReporter(pkgTask);
        task.execute();
        return task.taskId;
    }

    /**
     * Cancels the download with this id, if it has not ended.
     */
    public void cancel(long id) {
        Entry entry = running.get(id);
        DownloadTask2 task = entry != null ? entry.pkgTask.task : DownloadManager.getInstance().getTaskStore().get((int) id);
        if (task == null) return;
        if (entry != null) entry.pkgTask.updateStatus(PkgDownloadStatus.PKG_DOWNLOAD_CANCELED);
        DownloadManager.getInstance().dispatcher.cancel(task);
    }

    /**
     * Whether the dex jar and native library are in req's folder with the recorded sizes.
     */
    public boolean isInstalled(Req2 req) {
        File dex = new File(req.dir, req.dexName);
        File so = new File(req.dir, req.soName);
        return dex.isFile() && dex.length() == req.dexSize && so.isFile() && so.length() == req.soSize;
    }
}
