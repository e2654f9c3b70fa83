package sdk.core.runtime.download.status;

/**
 * How a download task ended.
 */
public enum DownloadState {
    /** Every block was written. */
    COMPLETED,
    /** The task stopped on an exception. */
    ERROR,
    /** The task was cancelled before it finished. */
    CANCELED
}
