package obvavex.download;

import java.io.File;
import java.io.IOException;

import download.core.DownloadTask2;

/**
 * 任务文件助手
 *
 */
public class TaskFileHelper {

    /**
     * Per-path reference counter held around a restarted download.
     */
    public final KeyedCounter keyLock = new KeyedCounter();


    /**
     * A null target or a missing file is a no-op; only a failed delete throws.
     */
    public void deleteFile(DownloadTask2 task) throws IOException {
        File targetFile = task.getTargetFile();
        if (targetFile == null) {
            return;
        }
        if (targetFile.exists()) {
            if (!targetFile.delete()) {
                throw new IOException("Delete file failed!");
            }
        }
    }

    /**
     * 返回任务自身的设置，未设置时默认为 true
     */
    public boolean isAutoDelete(DownloadTask2 task) {
        // The task's own Boolean setting is its autoDelete field, which the constructor leaves null.
        Boolean autoDelete = task.autoDelete;
        if (null != autoDelete) {
            return autoDelete;
        }
        return true;
    }
}
