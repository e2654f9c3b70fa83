package database;

import download.core.DownloadTask2;
import sdk.core.runtime.download.status.DownloadState;

/**
 * Keeps the ids of download tasks and the specs of unfinished downloads.
 */
public interface DownloadDatabase {

    /**
     * The id of the task: the id of an earlier task for the same download, or a new one.
     */
    int insert(DownloadTask2 task);

    DownloadSpec findSpec(int id);

    void update(DownloadSpec spec);

    /**
     * A completed download needs no spec any more; any other end keeps it for a resume.
     */
    void taskEnd(int id, DownloadState state, Exception exception);
}
