package sdk.core.runtime.download.status;

/**
 * Extra information a download hands to its listener on completion. The listeners take it as it
 * comes and read nothing from it.
 */
public final class DownloadCallbackInfo {
}
