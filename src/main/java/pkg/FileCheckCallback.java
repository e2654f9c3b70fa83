package pkg;

import tech.sud.mgp.core.PkgDownloadStatus;
import util.FileDeleter;

/**
 * Outcome of the extra file check after the md5 matched: a good file completes the package task,
 * a bad one is deleted and the task fails.
 */
public class FileCheckCallback {

    public final TaskCompletedListener element;
    public final String filePath;

    public FileCheckCallback(TaskCompletedListener element, String filePath) {
        this.element = element;
        this.filePath = filePath;
    }

    public void onChecked(boolean passed) {
        if (passed) {
            element.task.updateStatus(PkgDownloadStatus.PKG_DOWNLOAD_COMPLETED);
            PkgTask.complete(element.task, filePath, null);
        } else {
            FileDeleter.delete(filePath);
            element.task.notifyError(-10200, "package flaw");
            element.task.finish();
        }
    }
}
