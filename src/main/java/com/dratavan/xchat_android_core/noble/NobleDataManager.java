/*
 * Holds noble-rank data for the app: configs and rights keyed by level, the folder that noble
 * images are read from, and a cache of each user's noble info. The constructor loads the last
 * saved version, configs and rights from DemoCache as the offline set. setOnlineConfigs and
 * setOnlineRights fill the online set and persist it, and setOnlineConfigs also starts a zip
 * download that is unpacked into a folder named after the online version. Readers take online data
 * first and fall back to the offline set. Per-user info is fetched from noble/users/get and cached
 * under the instance lock.
 */
package com.dratavan.xchat_android_core.noble;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;
import android.util.LongSparseArray;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dratavan.xchat_android_core.DemoCache;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.initial.InitialModel;
import com.dratavan.xchat_android_core.initial.NobleResourceComponent;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.room.manager.ChatRoomEventNotice;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import io.reactivex.rxjava3.core.Single;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.ResponseBody;

import network.ServiceFactory;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;
import retrofit2.http.Url;

import scheduler.SchedulerProvider;

/**
 * Lazily created singleton; the constructor reads the application context from BasicConfig, so
 * get() needs that context to be set before its first call.
 */
@Deprecated
public class NobleDataManager {
    private static final String TAG = "NobleDataManager";
    /**
     * volatile so the double-checked read in get() never sees a partly built instance.
     */
    private static volatile NobleDataManager mInstance;

    /**
     * Parent of one folder per version plus noble.zip; userLevelPath sits elsewhere, in the
     * external cache dir, and is only handed out by getUserLevelPath.
     */
    private File nobleRootDir;
    private File nobleZipPath;
    private File userLevelPath;
    /**
     * uid to NobleInfo; created on the first successful fetch and read or written only while
     * holding this instance's lock.
     */
    private LongSparseArray<NobleInfo> mNobleInfoMap;
    /**
     * Lets only one zip download run at a time; doFinally clears it whether the chain succeeds,
     * fails or is disposed.
     */
    private volatile boolean isRequesting = false;

    // 线上与线下数据的相应变量
    private String offlineVersion;
    /**
     * The offline fields are assigned only in the constructor, from DemoCache and the folder
     * already on disk.
     */
    private String offlinePicRootDir;
    private Map<String, NobleConfig> mOfflineConfigs;
    private Map<String, NobleRight> mOfflineNobleRights;

    /**
     * The online fields are filled by setOnlineConfigs, setOnlineRights and a successful
     * unzipNobleZipFile.
     */
    private String onlineVersion;
    private String onlinePicRootDir;
    private Map<String, NobleConfig> mOnlineConfigs;
    private Map<String, NobleRight> mOnlineNobleRights;

    /**
     * Downloads the zip, writes it over noble.zip, unpacks it on the io thread, then on the main
     * thread posts a RoomEvent with event code 29 only when unpacking returned true. An empty url
     * or a download already in progress makes it return at once.
     */
    @SuppressLint("CheckResult")
    private void downloadNobleZip(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        ServiceFactory.create(Api.class).downloadFile(url)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        isRequesting = false;
                    }
                })
                .flatMap(body -> {
                    InputStream is = body.byteStream();
                    // A stale zip is deleted; otherwise the parent folder is recreated if it was
                    // removed after the constructor made it.
                    if (nobleZipPath.exists()) {
                        nobleZipPath.delete();
                    } else {
                        if (!nobleZipPath.getParentFile().exists()) {
                            nobleZipPath.getParentFile().mkdirs();
                        }
                    }

                    // The streams are closed even if a write fails; the IOException then leaves
                    // flatMap and the chain ends without unpacking.
                    try (InputStream in = is;
                         FileOutputStream fos = new FileOutputStream(nobleZipPath)) {

                        byte[] tmp = new byte[1024];
                        int len = 0;
                        while ((len = is.read(tmp, 0, 1024)) != -1) {
                            fos.write(tmp, 0, len);
                        }

                        fos.flush();
                    }
                    // Unpacking runs here, before observeOn, so the main thread only receives the
                    // boolean.
                    return Single.just(unzipNobleZipFile());
                })
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    public void accept(Boolean result) throws Exception {
                        if (result) {
                            ChatRoomEventNotice.getInstance()
                                    .getChatRoomEventObservable()
                                    .onNext(new RoomEvent().setEvent(29));
                        }
                    }
                });
    }

    /**
     * setPicRootDirectory only sets offlinePicRootDir if the saved version's folder already exists
     * on disk.
     */
    private NobleDataManager() {
        nobleRootDir = new File(BasicConfig.INSTANCE.getAppContext().getFilesDir() + "/noble");
        nobleZipPath = new File(nobleRootDir.getAbsolutePath() + "/noble.zip");

        userLevelPath = new File(BasicConfig.INSTANCE.getAppContext().getExternalCacheDir(), "http");

        if (!nobleRootDir.exists()) {
            nobleRootDir.mkdirs();
        }
        offlineVersion = DemoCache.readNobleVersion();
        setPicRootDirectory(offlineVersion, false);

        mOfflineNobleRights = DemoCache.readNobleRights();
        mOfflineConfigs = DemoCache.readNobleConfigs();
    }

    public static NobleDataManager get() {
        if (mInstance == null) {
            synchronized (NobleDataManager.class) {
                if (mInstance == null) {
                    mInstance = new NobleDataManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 如果线上数据为空，返回线下数据
     */
    private Map<String, NobleConfig> getUsableNobleConfig() {
        // Whenever online configs are null, each call asks InitialModel to init again; it returns
        // null when neither set exists.
        Map<String, NobleConfig> usableConfig = null;
        if (mOnlineConfigs == null) {
            InitialModel.get().init(true);
            if (mOfflineConfigs != null) {
                usableConfig = mOfflineConfigs;
            }
        } else {
            usableConfig = mOnlineConfigs;
        }
        return usableConfig;
    }

    /**
     * 如果线上数据为空，返回线下数据
     */
    private Map<String, NobleRight> getUsableNobleRight() {
        // Same fallback as getUsableNobleConfig: a missing online map re-requests init on every
        // call.
        Map<String, NobleRight> usableRight = null;
        if (mOnlineNobleRights == null) {
            InitialModel.get().init(true);
            if (mOfflineNobleRights != null) {
                usableRight = mOfflineNobleRights;
            }
        } else {
            usableRight = mOnlineNobleRights;
        }

        return usableRight;
    }

    /**
     * 如果在线数据为空，则返回线下数据
     */
    private String getUsableResourceRootPath() {
        // Unlike the two map getters, init is requested only when neither folder is known, so a
        // known offline folder does not trigger it.
        if (TextUtils.isEmpty(onlinePicRootDir)) {
            if (!TextUtils.isEmpty(offlinePicRootDir)) {
                return offlinePicRootDir;
            } else {
                InitialModel.get().init(true);
                return null;
            }
        } else {
            return onlinePicRootDir;
        }
    }

    private boolean isMapEmpty(LongSparseArray<NobleInfo> sparseArray) {
        return sparseArray == null || sparseArray.size() == 0;
    }

    /**
     * Picks the image root inside nobleRootDir/version. Example: if the version folder holds one
     * non-empty folder "res", the root is version/res; two or more entries make the version folder
     * itself the root. Otherwise (empty, one file, or one empty folder) it falls back to
     * version/resources, even if that does not exist.
     */
    private void setPicRootDirectory(String version, boolean isOnline) {
        if (TextUtils.isEmpty(version)) {
            return;
        }
        if (nobleRootDir == null) {
            return;
        }

        File picRootDir = new File(nobleRootDir.getAbsolutePath() + "/" + version);
        if (!picRootDir.exists()) {
            return;
        }

        File[] files = picRootDir.listFiles();
        File tmp = null;
        // listFiles gives null on an I/O error or a non-folder; this is handled as an empty
        // folder.
        if (files == null) {
            files = new File[0];
        }
        if (files.length == 1 && files[0].list() != null
                && files[0].list().length > 0) {
            tmp = files[0];
            Log.e(TAG, "files[0]: " + files[0].getAbsolutePath());
        } else if (files.length > 1) {
            tmp = picRootDir;
            Log.e(TAG, "tmp: " + picRootDir.getAbsolutePath());
        }
        if (tmp == null) {
            tmp = new File(nobleRootDir.getAbsolutePath() + "/" + version + "/resources");
            Log.e(TAG, "default: " + tmp.getAbsolutePath());
        }

        if (isOnline) {
            onlinePicRootDir = tmp.getAbsolutePath();
        } else {
            offlinePicRootDir = tmp.getAbsolutePath();
        }
    }

    /**
     * Unpacks noble.zip into nobleRootDir/onlineVersion, then points onlinePicRootDir at it. It
     * returns false if the zip or onlineVersion is missing, or on any exception; files already
     * written stay on disk.
     */
    private boolean unzipNobleZipFile() {
        if (!nobleZipPath.exists() || TextUtils.isEmpty(onlineVersion)) {
            return false;
        }
        long startTime = System.currentTimeMillis();
        try (ZipInputStream zin = new ZipInputStream(new FileInputStream(nobleZipPath));
             BufferedInputStream bin = new BufferedInputStream(zin)) {
            ZipEntry entry;
            String desPath = nobleRootDir.getAbsolutePath() + "/" + onlineVersion;
            while ((entry = zin.getNextEntry()) != null) {
                Log.e(TAG, "entry.getName(): " + entry.getName() + " isDir: " + entry.isDirectory());
                // Entries that do not resolve strictly below the destination are skipped. Example:
                // with destination /files/noble/12, the entry "../a.png" resolves to
                // /files/noble/a.png and is dropped.
                if (!isInsideDirectory(new File(desPath), new File(desPath, entry.getName()))) {
                    continue;
                }
                // For a folder entry, only a plain file at that path is replaced by a folder.
                // Missing folders are made later by the parent mkdirs in the file branch.
                if (entry.isDirectory()) {
                    File file = new File(desPath, entry.getName());
                    if (file.exists() && file.isFile()) {
                        boolean mkdirs = file.delete();
                        if (mkdirs) {
                            file.mkdirs();
                        }
                    }
                } else {
                    File file = new File(desPath, entry.getName());

                    // An existing non-empty file is kept, so unpacking again under the same
                    // version only fills missing or empty files.
                    if (!file.exists()) {
                        String parent = file.getParent();
                        new File(parent).mkdirs();
                    } else {
                        if (file.exists() && file.isFile() && file.length() > 0) {
                            continue;
                        }
                    }

                    FileOutputStream out = new FileOutputStream(file);
                    BufferedOutputStream bout = new BufferedOutputStream(out);

                    try {
                        int value;
                        // bin wraps zin and returns -1 at the end of the current entry, so this
                        // loop copies exactly one entry, byte by byte.
                        while ((value = bin.read()) != -1) {
                            bout.write(value);
                        }
                        // On success, close flushes the buffer. On an IOException the partial file
                        // is deleted and the error is rethrown, which makes the method return
                        // false.
                        bout.close();
                    } catch (IOException e) {
                        file.delete();
                        throw e;
                    } finally {
                        out.close();
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "", e);
            return false;
        }
        Log.e(TAG, "total time: " + (System.currentTimeMillis() - startTime));
        // The root is recomputed only after every entry has been handled.
        setPicRootDirectory(onlineVersion, true);
        return true;
    }

    /**
     * Canonical paths resolve ".." and links. The appended separator stops a sibling such as
     * /noble/12x from matching /noble/12, and it also excludes baseDir itself.
     */
    private boolean isInsideDirectory(File baseDir, File file) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        return filePath.startsWith(basePath + File.separator);
    }

    private interface Api {
        @GET
        @Headers("need_update_url:false")
        Single<ResponseBody> downloadFile(@Url String url);

        @GET("noble/users/get")
        Single<ServiceResult<NobleInfo>> getNobleByUid(@Query("uid") long uid);
    }

    /**
     * Returns the raw body without saving or unpacking it; it runs on io and delivers on the main
     * thread once the caller subscribes.
     */
    public Single<ResponseBody> downloadFile(String url) {
        return ServiceFactory.create(Api.class).downloadFile(url)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(SchedulerProvider.mainThread());
    }

    public Map<String, NobleConfig> getAllNobleConfig() {
        return getUsableNobleConfig();
    }

    public Map<String, NobleRight> getAllNobleRight() {
        return getUsableNobleRight();
    }

    /**
     * Reads only the cache: it returns null when the cache is empty or the uid was never fetched,
     * and it never triggers a fetch.
     */
    public NobleInfo getNobleByUid(long uid) {
        synchronized (this) {
            return !isMapEmpty(mNobleInfoMap) ? mNobleInfoMap.get(uid) : null;
        }
    }

    /**
     * A null or empty uid gives null; a non-numeric one makes Long.valueOf throw
     * NumberFormatException.
     */
    public NobleInfo getNobleByUid(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        return getNobleByUid(Long.valueOf(uid));
    }

    /**
     * Fetches a user's noble info and stores it under uid, replacing any earlier entry. Failed or
     * empty results are not cached; the Single fails with the server's message or the no-data tip.
     */
    public Single<NobleInfo> getNobleByUidFromService(final long uid) {
        return ServiceFactory.create(Api.class).getNobleByUid(uid)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .map(new Function<ServiceResult<NobleInfo>, NobleInfo>() {
                    public NobleInfo apply(ServiceResult<NobleInfo> t) throws Exception {
                        if (t == null || !t.isSuccess()) {
                            throw new Exception(RxHelper.getValidMessage(t));
                        }

                        if (t.getData() == null) {
                            throw new Exception(RxHelper.ERROR_TIPS);
                        }

                        // Same lock as getNobleByUid(long), so readers never see the map while it
                        // is being created or updated.
                        synchronized (NobleDataManager.this) {
                            if (mNobleInfoMap == null) {
                                mNobleInfoMap = new LongSparseArray<>();
                            }

                            NobleInfo info = t.getData();
                            mNobleInfoMap.put(uid, info);
                            return info;
                        }
                    }
                })
                .observeOn(SchedulerProvider.mainThread());
    }

    /**
     * A null, empty or non-numeric uid throws NumberFormatException right here, before any Single
     * is returned.
     */
    public Single<NobleInfo> getNobleByUidFromService(String uid) {
        return getNobleByUidFromService(Long.valueOf(uid));
    }

    /**
     * Keys are the level as a decimal string; for example, name 3 looks up "3".
     */
    public NobleConfig getNobleConfig(int name) {
        Map<String, NobleConfig> usableNobleConfig = getUsableNobleConfig();
        if (usableNobleConfig == null) {
            return null;
        }
        return usableNobleConfig.get(String.valueOf(name));
    }

    /**
     * Counts the entries in whichever rights map is usable, or returns 0 when there is neither.
     */
    public int getNobleCounts() {
        Map<String, NobleRight> usableNobleRight = getUsableNobleRight();
        if (usableNobleRight == null) {
            return 0;
        }
        return usableNobleRight.size();
    }

    public NobleRight getNobleRight(int name) {
        Map<String, NobleRight> usableNobleRight = getUsableNobleRight();
        if (usableNobleRight == null) {
            return null;
        }
        return usableNobleRight.get(String.valueOf(name));
    }

    /**
     * An empty path is turned into null, so callers only see null or a real path.
     */
    public String getResourcePath() {
        String usableResourceRootPath = getUsableResourceRootPath();
        return TextUtils.isEmpty(usableResourceRootPath) ? null : usableResourceRootPath;
    }

    public File getUserLevelPath() {
        return userLevelPath;
    }

    /**
     * The version is stored before the download starts, so the later unpack goes into the new
     * version's folder. A version of 0 keeps the previous onlineVersion; if that is still null,
     * the unpack returns false. The raw config JSON is saved only after Gson has parsed it.
     */
    public void setOnlineConfigs(NobleResourceComponent component) {
        if (component != null && component.getVersion() != 0) {
            onlineVersion = String.valueOf(component.getVersion());
            DemoCache.saveNobleVersion(onlineVersion);
        }

        if (component != null && !TextUtils.isEmpty(component.getResourceConfig())) {
            Gson gson = new Gson();
            Type type = new TypeToken<Map<String, NobleConfig>>() {
            }.getType();
            mOnlineConfigs = gson.fromJson(component.getResourceConfig(), type);
            DemoCache.saveNobleConfigs(component.getResourceConfig());
        }
        if (component != null && !TextUtils.isEmpty(component.getZipUrl())) {
            downloadNobleZip(component.getZipUrl());
        }
    }

    /**
     * Merges into the existing online map: ids already present are replaced and other ids are
     * kept. A null or empty list changes nothing; otherwise the whole merged map is saved as JSON.
     */
    public void setOnlineRights(List<NobleRight> rights) {
        if (CollectionUtils.isEmpty(rights)) {
            return;
        }
        if (mOnlineNobleRights == null) {
            mOnlineNobleRights = new HashMap<>(rights.size());
        }
        for (NobleRight right : rights) {
            mOnlineNobleRights.put(String.valueOf(right.getId()), right);
        }
        DemoCache.saveNobleRights(new Gson().toJson(mOnlineNobleRights));
    }
}
