/*
 * Downloads, unpacks and records the SUD game runtime, which is a sud-dex.jar plus the libsud.so
 * for the device ABI, as the CoreHandler for the loader. downloadCore hands a Req to the shared
 * ProgressListener instance, with downloadCallback as the post-download handler. That handler
 * unzips into cacheDir on an IO thread, copies the two files into runtimeDir, saves their sizes as
 * JSON in preferences, clears cacheDir and reports a CoreInstallResult. The progress callback's
 * onSuccess turns that result into success or failure on the main thread. checkInstalled reads the
 * JSON back and passes the stored version and sizes to ProgressListener's isInstalled check.
 */
package app.lorrador;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.annotation.NonNull;

import download.core.DownloadTask2;

import downloader.HandleCallback;
import downloader.ProgressListener;

import executor.ThreadPools;

import com.dratavan.xchat_android_library.utils.FileUtils;
import fileutil.Md5Utils;

import handler.DownloadHandler;

import load.LoadType;

import loader.SudLoader;

import logging.SudLog;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import request.Req;
import request.Req2;

import storage.CoreStorage;

import sudcore.CoreHandler;

import tech.sud.mgp.core.PkgDownloadStatus;

public class SudCoreManager implements CoreHandler {
    public static final String TAG = "LorraDor " + SudCoreManager.class.getSimpleName();
    public final CoreStorage storage;
    /**
     * Scratch directory the archive is unpacked into. installCore deletes it recursively after
     * every install attempt, and downloadCore recreates it.
     */
    public final String cacheDir;
    /**
     * Per-ABI install directory holding sud-dex.jar and libsud.so. Because the path ends in
     * getAbi(), each ABI gets its own folder, for example files/sud/mgp/sudcore/arm64-v8a.
     */
    public final String runtimeDir;

    public SudCoreManager(Context context, CoreStorage storage) {
        this.storage = storage;
        runtimeDir = new File(context.getFilesDir(), "sud/mgp/sudcore/" + getAbi()).getAbsolutePath();
        cacheDir = new File(context.getCacheDir(), "sud/mgp/sudcache").getAbsolutePath();
    }

    @Override
    public void cancelDownload(int coreVersion, long categoryId) {
        // Cancellation goes through the same shared ProgressListener instance that started the
        // download.
        ProgressListener.Holder.INSTANCE.cancel(categoryId);
    }

    @Override
    public void completeInstall(int coreVersion, String path, @NonNull CoreHandler.InstallListener coreProgress) {
        CoreHandler.InstallListener listener = (SudLoader.CoreInstallListener) coreProgress;
        // No file work happens here, because unpacking and copying already ran in
        // downloadCallback. This step only logs full progress and hands the path to the listener.
        SudLog.logEvent(SudLoader.TAG, "core install progress: " + 100.0F);
        listener.onInstalled(path);
    }

    @Override
    public long downloadCore(int coreVersion, LoadType loadType, String soVersion, String downloadUrl, String coreVersionName, String soDownloadMd5, String packageUrl, @NonNull CoreHandler.DownloadListener callback) {
        // The cache file name is the MD5 of the url plus ".zip", so the same url always maps to
        // the same name. The same string is stored as fNameMd5.
        String zipName = Md5Utils.md5(downloadUrl) + ".zip";
        // Sent as req.extra. downloadCallback accepts only a GameCoreInfo as its object, and
        // installCore fills in the sizes before saving it.
        GameCoreInfo gameCoreInfo = new GameCoreInfo();
        gameCoreInfo.version = coreVersionName;
        gameCoreInfo.fNameMd5 = zipName;
        gameCoreInfo.url = downloadUrl;

        // Both directories are created before the download starts, since the archive lands in
        // cacheDir and copyRuntimeFiles writes into runtimeDir.
        DownloadTask2.DownloadUtils.ensureDirectory(runtimeDir);
        DownloadTask2.DownloadUtils.ensureDirectory(cacheDir);

        Req req = new Req();
        req.loadType = loadType;
        req.url = downloadUrl;
        req.packageUrl = packageUrl;
        req.md5 = soDownloadMd5;
        req.extra = gameCoreInfo;

        // The value from ProgressListener's download is returned to the caller unchanged.
        return ProgressListener.Holder.INSTANCE.download(req, cacheDir, zipName, new ProgressListener.ProgressCallback() {
                @Override
                public LoadType getLoadType() {
                    return loadType;
                }

                @Override
                public void onStart() {
                    // Every call to the caller's listener is posted to the main thread, so the
                    // listener never runs on the thread the downloader reports from.
                    DownloadTask2.DownloadUtils.runOnMainThread(() -> {
                        SudLog.log(TAG, "onDownloadStart");
                        callback.onStart();
                    });
                }

                @Override
                public void onProgress(long total, long current) {
                    DownloadTask2.DownloadUtils.runOnMainThread(() -> callback.onProgress(total, current));
                }

                @Override
                public void onFailure(int errorCode, Throwable throwable) {
                    DownloadTask2.DownloadUtils.runOnMainThread(() -> callback.onFailure(errorCode, throwable));
                }

                // Status changes are not forwarded, so the caller only hears start, progress,
                // failure and success.
                @Override
                public void onStatusChanged(long total, long current, PkgDownloadStatus status) {
                }

                @Override
                public void onInfo(long totalSize) {
                    DownloadTask2.DownloadUtils.runOnMainThread(() -> SudLog.log(TAG, "onDownloadInfo totalSize=" + totalSize));
                }

                @Override
                public void onSuccess(String type, long totalSize, Object object) {
                    DownloadTask2.DownloadUtils.runOnMainThread(() -> {
                        // The outcome is decided in order, and each failure uses code -1. A
                        // non-CoreInstallResult object, including null, gives "core info empty". A
                        // result with unzipped false gives "unzip fail". Unzipped true with copied
                        // false gives "copy runtime fail". Only both true reaches onSuccess with
                        // runtimeDir and the two sizes.
                        if (object instanceof CoreInstallResult) {
                            CoreInstallResult result = (CoreInstallResult) object;
                            if (result.unzipped) {
                                if (result.copied) {
                                    callback.onSuccess(runtimeDir, result.dexSize, result.soSize);
                                    SudLog.log(TAG, "onDownloadSuccess success");
                                } else {
                                    // This calls the anonymous callback's own onFailure, which
                                    // posts a second time to the main thread before reaching the
                                    // caller's listener.
                                    onFailure(-1, new Throwable("copy runtime fail"));
                                    SudLog.log(TAG, "onDownloadSuccess copy runtime fail");
                                }
                            } else {
                                onFailure(-1, new Throwable("unzip fail"));
                                SudLog.log(TAG, "onDownloadSuccess unzip fail");
                            }
                        } else {
                            onFailure(-1, new Throwable("core info empty"));
                            SudLog.log(TAG, "onDownloadSuccess core info empty");
                        }
                    });
                }

            }, downloadCallback);
    }

    @Override
    public void checkInstalled(int coreVersion, String id, CoreHandler.CheckListener listener) {
        // With a null listener there is no one to answer, so nothing is read or checked.
        if (listener != null) {
            // Reads the record installCore writes under the same key. An empty string means
            // nothing was recorded.
            String storedInfo = this.storage.preferences.getString("sudrt_game_core_info", "");
            GameCoreInfo installedInfo = null;
            if (storedInfo != null && !storedInfo.isEmpty()) {
                try {
                    JSONObject json = new JSONObject(storedInfo);
                    GameCoreInfo gameCoreInfo = new GameCoreInfo();
                    gameCoreInfo.version = json.getString("version");
                    gameCoreInfo.url = json.getString("url");
                    gameCoreInfo.fNameMd5 = json.getString("fNameMd5");
                    // A missing key or a wrong type throws JSONException, which leaves
                    // installedInfo null, so the check reports not installed.
                    gameCoreInfo.fTotalSize = json.getInt("fTotalSize");
                    gameCoreInfo.fTotalSizeSudDexJar = json.getInt("fTotalSizeSudDexJar");
                    gameCoreInfo.fTotalSizeLibSudSo = json.getInt("fTotalSizeLibSudSo");
                    installedInfo = gameCoreInfo;
                } catch (JSONException ignored) {
                }
            }
            if (installedInfo != null) {
                SudLog.log(TAG, "isCoreInstalled gameCoreInfo != null");
                Req2 req2 = new Req2();
                req2.loadType = LoadType.LoadMGPackageCore;
                req2.id = id;
                req2.version = installedInfo.version;
                req2.dir = runtimeDir;
                // These fixed names match the ones copyRuntimeFiles writes. The sizes come from
                // the installed copies measured in installCore.
                req2.dexName = "sud-dex.jar";
                req2.dexSize = installedInfo.fTotalSizeSudDexJar;
                req2.soName = "libsud.so";
                req2.soSize = installedInfo.fTotalSizeLibSudSo;
                if (ProgressListener.Holder.INSTANCE.isInstalled(req2)) {
                    listener.onResult(true, getAbi(), runtimeDir);
                    return;
                }
            }
            // Reached when there is no record, the record fails to parse, or isInstalled is false.
            // The ABI and runtimeDir are reported in both outcomes.
            listener.onResult(false, getAbi(), runtimeDir);
        }
    }

    public final DownloadHandler downloadCallback = new DownloadHandler() {
        @Override
        public void handle(File file, long total, Object object, DownloadHandler.ResultCallback callback) {
            // A missing file or missing core info is reported as a null result, with no install
            // attempt.
            if (file == null || !(object instanceof GameCoreInfo)) {
                ((HandleCallback) callback).onHandled(null);
                return;
            }
            GameCoreInfo gameCoreInfo = (GameCoreInfo) object;
            // The downloaded total becomes fTotalSize and is saved with the rest of the record.
            gameCoreInfo.fTotalSize = total;
            String path = file.getPath();
            // Unzipping and copying run on the IO pool, so handle returns at once and the result
            // arrives later through onHandled.
            ThreadPools.IO.execute(() -> installCore(path, gameCoreInfo, callback));
        }

        private void installCore(String path, GameCoreInfo gameCoreInfo, DownloadHandler.ResultCallback callback) {
            CoreInstallResult result = new CoreInstallResult();

            // The archive must contain dynamic_load/<abi>/libsud.so and dynamic_load/sud-dex.jar,
            // because copyRuntimeFiles reads from exactly those paths.
            result.unzipped = FileUtils.unzip(path, cacheDir);
            if (result.unzipped) {
                result.copied = copyRuntimeFiles(SudCoreManager.this, getAbi(), cacheDir + "/dynamic_load", runtimeDir);
                if (result.copied) {

                    // Sizes are measured from the copies in runtimeDir, not from the archive, so
                    // checkInstalled later compares against the files actually installed.
                    long dexSize = FileUtils.length(new File(runtimeDir + "/sud-dex.jar"));
                    long soSize = FileUtils.length(new File(runtimeDir + "/libsud.so"));
                    gameCoreInfo.fTotalSizeSudDexJar = dexSize;
                    gameCoreInfo.fTotalSizeLibSudSo = soSize;

                    // If building the JSON throws, infoJson stays null and the key is removed, so
                    // no earlier record survives a newer install.
                    String infoJson = null;
                    try {
                        JSONObject json = new JSONObject();
                        json.put("version", gameCoreInfo.version);
                        json.put("url", gameCoreInfo.url);
                        json.put("fNameMd5", gameCoreInfo.fNameMd5);
                        json.put("fTotalSize", gameCoreInfo.fTotalSize);
                        json.put("fTotalSizeSudDexJar", gameCoreInfo.fTotalSizeSudDexJar);
                        json.put("fTotalSizeLibSudSo", gameCoreInfo.fTotalSizeLibSudSo);
                        infoJson = json.toString();
                    } catch (JSONException ignored) {
                    }
                    SharedPreferences.Editor preferencesEditor = storage.preferences.edit();
                    if (infoJson == null || infoJson.isEmpty()) {
                        preferencesEditor.remove("sudrt_game_core_info");
                    } else {
                        preferencesEditor.putString("sudrt_game_core_info", infoJson);
                    }
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so a later checkInstalled in the same process sees the new
                    // record.
                    preferencesEditor.apply();

                    // When unzipping or copying fails, dexSize and soSize stay 0, and the unzipped
                    // and copied flags tell onSuccess which step failed.
                    result.dexSize = dexSize;
                    result.soSize = soSize;
                }
            }

            // cacheDir is cleared whether or not the install succeeded, so nothing unpacked stays
            // behind.
            DownloadTask2.DownloadUtils.deleteRecursively(cacheDir);
            ((HandleCallback) callback).onHandled(result);
        }
    };

    /**
     * Carries the install outcome from installCore to onSuccess. copied is only set when unzipped
     * is true, and the sizes are only set when both are true.
     */
    public static class CoreInstallResult {
        public boolean unzipped;
        public boolean copied;
        public long dexSize;
        public long soSize;
    }

    /**
     * The .so is copied first. If that copy fails, the method returns false before the dex jar is
     * touched. Example: srcDir ".../sudcache/dynamic_load" and abi "arm64-v8a" copy
     * ".../dynamic_load/arm64-v8a/libsud.so" to targetDir/libsud.so.
     */
    public static boolean copyRuntimeFiles(SudCoreManager sudCoreManager, String abi, String srcDir, String targetDir) {
        String formattedSrcDir = srcDir + "/";
        String srcSoPath = formattedSrcDir + abi + "/libsud.so";
        String destSoPath = targetDir + "/libsud.so";

        // Any existing target is removed before copying, so the copy starts from no file at that
        // path.
        File deleteLibSudSoFile = new File(destSoPath);
        if (deleteLibSudSoFile.exists()) {
            deleteLibSudSoFile.delete();
        }
        boolean copyLabSudResult = DownloadTask2.DownloadUtils.copyFile(srcSoPath, destSoPath);
        if (!copyLabSudResult) {
            return false;
        }

        // Unlike the .so, the dex jar sits at the root of srcDir and is shared by every ABI.
        String sudDexJarFile = formattedSrcDir + "sud-dex.jar";
        String destSudDexJarFile = targetDir + "/sud-dex.jar";
        File deleteDexJarSoFile = new File(destSudDexJarFile);
        if (deleteDexJarSoFile.exists()) {
            deleteDexJarSoFile.delete();
        }
        return DownloadTask2.DownloadUtils.copyFile(sudDexJarFile, destSudDexJarFile);
    }

    /**
     * Returns the first of CPU_ABI and CPU_ABI2 that is one of the four supported ABIs, and
     * arm64-v8a otherwise. Example: CPU_ABI "armeabi" with CPU_ABI2 "armeabi-v7a" gives
     * "armeabi-v7a", and CPU_ABI "mips" with CPU_ABI2 null gives "arm64-v8a".
     */
    public String getAbi() {
        String abi1 = Build.CPU_ABI;
        if (abi1 != null && (abi1.equals("armeabi-v7a") || abi1.equals("arm64-v8a") || abi1.equals("x86") || abi1.equals("x86_64"))) {
            return abi1;
        }
        String abi2 = Build.CPU_ABI2;
        if (abi2 != null && (abi2.equals("armeabi-v7a") || abi2.equals("arm64-v8a") || abi2.equals("x86") || abi2.equals("x86_64"))) {
            return abi2;
        }
        return "arm64-v8a";
    }
}
