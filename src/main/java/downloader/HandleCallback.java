package downloader;

import handler.DownloadHandler;
import pkg.PkgTask;

/**
 * Hands what a DownloadHandler made of the file to the package task as its success.
 */
public class HandleCallback implements DownloadHandler.ResultCallback {

    public final PkgTask task;
    public final String filePath;

    public HandleCallback(PkgTask task, String filePath) {
        this.task = task;
        this.filePath = filePath;
    }

    @Override
    public void onHandled(Object result) {
        task.notifySuccess(filePath, result);
        task.finish();
    }
}
