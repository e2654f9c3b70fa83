package pkg;

import tech.sud.mgp.core.PkgDownloadStatus;

/**
 * What a package task reports to those watching it.
 */
public interface ProgressListener {

    interface Observer {
        void onStart();

        void onInfo(long totalBytes);

        void onProgress(long currentBytes, long totalBytes);

        void onStatusChanged(PkgDownloadStatus status);

        void onFailure(int errorCode, String message);

        void onSuccess(String filePath, Object result);
    }
}
