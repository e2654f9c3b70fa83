package handler;

import java.io.File;

/**
 * Works on a downloaded file (e.g. unpacks and installs it) before the download counts as done;
 * the result goes back through the ResultCallback.
 */
public interface DownloadHandler {

    interface ResultCallback {
        void onHandled(Object result);
    }

    void handle(File file, long total, Object extra, ResultCallback callback);
}
