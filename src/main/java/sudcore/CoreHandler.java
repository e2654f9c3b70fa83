package sudcore;

import load.LoadType;

/**
 * Downloads, installs and checks the SUD game runtime core for the game loader.
 */
public interface CoreHandler {

    interface InstallListener {
        void onInstalled(String path);
    }

    interface DownloadListener {
        void onStart();

        void onProgress(long total, long current);

        void onFailure(int errorCode, Throwable throwable);

        void onSuccess(String runtimeDir, long dexSize, long soSize);
    }

    interface CheckListener {
        void onResult(boolean installed, String abi, String runtimeDir);
    }

    void cancelDownload(int coreVersion, long categoryId);

    void completeInstall(int coreVersion, String path, InstallListener listener);

    /**
     * Starts the core download and returns its id for cancelDownload.
     */
    long downloadCore(int coreVersion, LoadType loadType, String soVersion, String downloadUrl, String coreVersionName, String soDownloadMd5, String packageUrl, DownloadListener callback);

    void checkInstalled(int coreVersion, String id, CheckListener listener);
}
