/*
 * Bridges the device's MediaStore audio library, a local music table in AppDataBase and one server
 * endpoint. scanLocalMusicBeans reads MediaStore rows into LocalMusicBean objects through
 * getLocalMusicBean, and can drop entries already stored, before batchAddToDB inserts them. The
 * DAO wrappers then page, count, convert or clear that table. scanLocalMusic runs an
 * AsyncTaskScanMusicFile, then reloads one page from the table into the shared localMusicInfoList
 * and posts a RefreshLocalMusicEvent. The isRefresh flag stops a second scan from starting until
 * the first finishes or stopScanLocalMusic cancels it, and init must run before musicRecord
 * because it creates the api.
 */
package com.dratavan.xchat_android_core.music.db.model;

import io.reactivex.rxjava3.functions.Function;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import androidx.annotation.Nullable;

import com.dratavan.tutu.database.AppDataBase;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.bean.response.ServiceResult;
import com.dratavan.xchat_android_core.music.bean.LocalMusicInfo;
import com.dratavan.xchat_android_core.music.db.bean.LocalMusicBean;
import com.dratavan.xchat_android_core.music.db.converter.LocalMusicBeanConverter;
import com.dratavan.xchat_android_core.music.event.RefreshLocalMusicEvent;
import com.dratavan.xchat_android_core.utils.AsyncTaskScanMusicFile;
import com.dratavan.xchat_android_core.utils.SongUtils;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import network.ServiceFactory;

import retrofit2.http.POST;
import retrofit2.http.Query;

public class LocalMusicDbModel extends BaseModel implements ILocalMusicDbModel {

    public static final String SCHEME_FILE = "file://";
    /**
     * Minimum track length in milliseconds, used as the ">= ?" argument of the MediaStore
     * selection in queryLocalMusicList.
     */
    public static final long DURATION_MIN = 1000L;

    public static LocalMusicDbModel getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private Context context;
    private Api api;

    /**
     * Filled by the completion callback of scanLocalMusic; getLocalMusicInfoList hands out this
     * same list, so holders of it see it cleared and refilled in place.
     */
    private List<LocalMusicBean> localMusicInfoList = new ArrayList<>();
    /**
     * Volatile because it is set on the calling thread but reset inside the Rx subscriber
     * callback, which may run on another thread.
     */
    private volatile boolean isRefresh;
    /**
     * Holds the page-query subscription made after a scan so stopScanLocalMusic can dispose it.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private AsyncTaskScanMusicFile scanMediaTask;
    /**
     * Page number read by the scan completion callback when it reloads the table.
     */
    private AtomicInteger page = new AtomicInteger(0);

    private LocalMusicDbModel() {
    }

    @Override
    public void init() {
        // Until this runs, api is null and musicRecord cannot build its request.
        api = ServiceFactory.create(Api.class);
    }

    @Override
    public Single<LocalMusicInfo> queryByLocalId(long localId) {
        // The DAO emits the stored bean, which LocalMusicBeanConverter turns into a LocalMusicInfo
        // before RxHelper.handleSchedulers is composed on.
        return AppDataBase.getInstance().getLocalMusicDao().findByLocalId(localId)
                .flatMap(bean -> Single.just(LocalMusicBeanConverter.toInfo(bean)))
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<List<LocalMusicBean>> queryLocalMusicBeanList() {
        return AppDataBase.getInstance().getLocalMusicDao().getLocalMusicList()
                .map(new Function<List<LocalMusicBean>, List<LocalMusicBean>>() {
                    @Override
                    public List<LocalMusicBean> apply(List<LocalMusicBean> localMusicBeans) throws Exception {
                        return localMusicBeans;
                    }
                })
                .compose(RxHelper.handleSchedulers());
    }

    @Override
    public Single<List<LocalMusicBean>> queryLocalMusicBeanList(int page) {
        // Pages hold 20 rows and page is 1-based, so page 1 reads offset 0 and page 3 reads offset
        // 40; unlike the unpaged overload, no RxHelper scheduler transformer is applied here.
        return AppDataBase.getInstance().getLocalMusicDao().getLocalMusicList((page - 1) * 20, 20);
    }

    @SuppressLint("CheckResult")
    public Single<String> musicRecord(String action, String musicId, String time, String end) {
        return api.musicRecord(action, musicId, time, end)
                .flatMap(serviceResult -> {
                    if (serviceResult != null) {
                        if (serviceResult.isSuccess()) {
                            return Single.just(serviceResult.getData() != null ? serviceResult.getData() : "");
                        } else {
                            return Single.error(new Throwable(serviceResult.getMessage()));
                        }
                    } else {
                        return Single.error(new Throwable("error response"));
                    }
                })
                .compose(RxHelper.handleSchedulers());
    }

    private boolean checkDuration(long duration) {
        // Strictly greater, so a track of exactly 1000 ms fails this check.
        return duration > DURATION_MIN;
    }

    private boolean checkMusic(int isMusic) {
        return isMusic == 1;
    }

    /**
     * Turns the cursor's current row into a bean, or returns null when the path is not an .mp3
     * file or any step throws; it first logs every column name and value of the row.
     */
    @Nullable
    private LocalMusicBean getLocalMusicBean(Cursor cursor) {
        try {
            LocalMusicBean localMusicBean = new LocalMusicBean();
            Log.e("hehe", "getLocalMusicBean: ---");
            String[] columnNames = cursor.getColumnNames();
            StringBuilder stringBuilder = new StringBuilder();
            for (String columnName : columnNames) {
                int index = cursor.getColumnIndex(columnName);
                int type = cursor.getType(index);
                stringBuilder.append("{name:").append(columnName).append(", value: ");
                // Chooses the accessor by the column's stored type; blob contents are not read,
                // only marked.
                switch (type) {
                    case Cursor.FIELD_TYPE_BLOB:
                        stringBuilder.append("[Blob]");
                        break;
                    case Cursor.FIELD_TYPE_FLOAT:
                        stringBuilder.append(cursor.getFloat(index));
                        break;
                    case Cursor.FIELD_TYPE_INTEGER:
                        stringBuilder.append(cursor.getInt(index));
                        break;
                    case Cursor.FIELD_TYPE_NULL:
                        stringBuilder.append("null");
                        break;
                    case Cursor.FIELD_TYPE_STRING:
                        stringBuilder.append(cursor.getString(index));
                        break;
                    default:
                        stringBuilder.append("[unknown type]");
                        break;
                }
                stringBuilder.append("}, \n");
            }
            Log.e("hehe", "cursor: \n" + stringBuilder.toString());
            Log.e("hehe", "getLocalMusicBean: ---");
            // Duration stays 0 when the column is not found.
            long duration = 0;
            int durationIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION);
            if (durationIndex > 0) {
                duration = cursor.getLong(durationIndex);
            }

            String songUrl = null;
            String title = null;
            String artist = null;
            //文件的绝对路径
            int columnIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DATA);
            if (columnIndex > 0) {
                songUrl = cursor.getString(columnIndex);
            }
            // Rejects rows without a usable extension: no path, no dot, or a dot as the last
            // character, such as "/music/a.".
            if (songUrl == null) {
                return null;
            }
            if (!songUrl.contains(".")) {
                return null;
            }
            if (songUrl.lastIndexOf(".") == songUrl.length() - 1) {
                return null;
            }
            String suffix = songUrl.substring(songUrl.lastIndexOf(".") + 1);
            // Case-insensitive, so "/music/a.MP3" passes while "/music/a.flac" returns null.
            if (!"mp3".equalsIgnoreCase(suffix)) {
                return null;
            }
            int titleIndex = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
            if (titleIndex > 0) {
                title = cursor.getString(titleIndex);
            }
            if (title == null || title.trim().isEmpty()) {
                // 如果媒体库的title为空就获取文件名
                int underIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME);
                if (underIndex > 0) {
                    title = cursor.getString(underIndex);
                }
            }
            // Reads "Artist - Song" titles: "Adele - Hello" gives artist "Adele" and title
            // "Hello"; with more dashes, as in "A-B-C", only "A" and "B" are kept.
            if (title != null && title.contains("-")) {
                String[] split = title.split("-");
                if (split.length > 1) {
                    title = split[1].trim();
                    artist = split[0].trim();
                }
            }
            localMusicBean.setSongName(title);

            int yearColumnIndex = cursor.getColumnIndex(MediaStore.Audio.Media.YEAR);
            if (yearColumnIndex > 0) {
                localMusicBean.setYear(cursor.getString(yearColumnIndex));
            }

            int albumNameColumnIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM);
            if (albumNameColumnIndex > 0) {
                localMusicBean.setAlbumName(cursor.getString(albumNameColumnIndex));
            }

            localMusicBean.setDuration(duration);

            // The ARTIST column is consulted only when the title did not already supply an artist.
            if (artist == null) {
                int artistIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
                if (artistIndex > 0) {
                    artist = cursor.getString(artistIndex);
                }
            }
            localMusicBean.setArtistName(artist);

            // The file path is stored first; from Android Q on it is replaced by a content URI
            // built from the row's _ID, while older versions keep the path.
            localMusicBean.setLocalUri(songUrl);

            int songIdColumnIndex = cursor.getColumnIndex(MediaStore.Audio.Media._ID);
            if (songIdColumnIndex >= 0) {
                long songId = cursor.getLong(songIdColumnIndex);
                localMusicBean.setLocalId(songId);
                Uri url = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, songId);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    localMusicBean.setLocalUri(url.toString());
                }
            }
            // A new id is generated for every row read, not taken from MediaStore.
            String songInfoId = SongUtils.generateThirdPartyId();
            localMusicBean.setSongId(songInfoId);
            return localMusicBean;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Queries external audio of at least DURATION_MIN ms, flagged as music and of MIME type
     * audio/mpeg, sorted by TITLE_KEY. Null results from getLocalMusicBean are added as well; any
     * failure is rethrown as a RuntimeException with only the message, and the cursor is closed in
     * every case.
     */
    private List<LocalMusicBean> queryLocalMusicList(Context context) {
        Cursor cursor = null;
        List<LocalMusicBean> localMusicBeanList = new ArrayList<>();
        String where = MediaStore.Audio.Media.DURATION + " >= ? AND " + MediaStore.Audio.Media.IS_MUSIC + " == 1 AND " + MediaStore.Audio.Media.MIME_TYPE + " == 'audio/mpeg'";
        String[] selectionArgs = new String[]{String.valueOf(DURATION_MIN)};
        try {
            cursor = context.getContentResolver()
                    .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, where, selectionArgs, MediaStore.Audio.Media.TITLE_KEY);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    LocalMusicBean localMusicBean = getLocalMusicBean(cursor);
                    localMusicBeanList.add(localMusicBean);
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return localMusicBeanList;
    }

    public Single<List<LocalMusicBean>> scanLocalMusicBeans() {
        // Filtering is on by default, so nulls and already stored songs are removed.
        return scanLocalMusicBeans(true);
    }

    public Single<List<LocalMusicBean>> scanLocalMusicBeans(boolean filterAdded) {
        // The MediaStore query runs when the Single is subscribed, on the subscriber's thread,
        // since no subscribeOn is applied here.
        Single<List<LocalMusicBean>> ret = Single.just(BasicConfig.INSTANCE.getAppContext())
                .map(new Function<Context, List<LocalMusicBean>>() {
                    @Override
                    public List<LocalMusicBean> apply(Context context) throws Exception {
                        List<LocalMusicBean> localMusicBeanList = queryLocalMusicList(context);
                        return localMusicBeanList;
                    }
                });
        // The unfiltered list may contain null entries from rows getLocalMusicBean rejected.
        if (!filterAdded) {
            return ret;
        }
        // The filter step moves to the io scheduler because checkExist queries the database once
        // per bean.
        return ret.observeOn(Schedulers.io())
                .map(new Function<List<LocalMusicBean>, List<LocalMusicBean>>() {
                    @Override
                    public List<LocalMusicBean> apply(List<LocalMusicBean> list) throws Exception {
                        Iterator<LocalMusicBean> iterator = list.iterator();
                        while (iterator.hasNext()) {
                            LocalMusicBean bean = iterator.next();
                            if (bean == null) {
                                iterator.remove();
                                continue;
                            }
                            // drop songs that are already stored
                            if (!CollectionUtils.isEmpty(AppDataBase.getInstance().getLocalMusicDao()
                                    .checkExist(bean.getSongName(), bean.getSongId()))) {
                                iterator.remove();
                            }
                        }
                        return list;
                    }
                });
    }

    @Override
    public Single<List<Long>> batchAddToDB(List<LocalMusicBean> localMusicBeans) {

        // The insert runs in one transaction, marked successful only when the DAO returns a
        // non-empty id list; an empty input list therefore ends in the "error in adding" error. No
        // scheduler is applied, so the subscriber picks the thread.
        return Single.create(e -> {
            AppDataBase.getInstance().beginTransaction();
            List<Long> result = AppDataBase.getInstance().getLocalMusicDao().batchInsertLocalMusicBean(localMusicBeans);
            if (!CollectionUtils.isEmpty(result)) {
                AppDataBase.getInstance().setTransactionSuccessful();
                e.onSuccess(result);
            } else {
                e.onError(new Throwable("error in adding"));
            }
            AppDataBase.getInstance().endTransaction();
        });
    }

    public Single<Integer> getLocalMusicCount() {
        return AppDataBase.getInstance().getLocalMusicDao().getCount();
    }

    @Override
    public Single<Integer> clearAll() {
        // Zero deleted rows, as with an already empty table, is reported as the "error delete"
        // error rather than success.
        return Single.<Integer>create(e -> {
            AppDataBase.getInstance().beginTransaction();
            int result = AppDataBase.getInstance().getLocalMusicDao().clearAll();
            if (result > 0) {
                AppDataBase.getInstance().setTransactionSuccessful();
                e.onSuccess(result);
            } else {
                e.onError(new Throwable("error delete"));
            }
            AppDataBase.getInstance().endTransaction();
        }).compose(RxHelper.handleSchedulers());
    }

    /**
     * Same 1-based, 20-row paging as queryLocalMusicBeanList(int).
     */
    public Single<List<LocalMusicBean>> getLocalMusicBeans(int page) {

        return queryLocalMusicBeanList(page);
    }

    public List<LocalMusicBean> getLocalMusicInfoList() {
        return localMusicInfoList;
    }

    @Override
    public void scanLocalMusic() {
        // Ignores the call while a scan is in progress, so only one AsyncTaskScanMusicFile runs at
        // a time.
        if (isRefresh) {
            return;
        }

        isRefresh = true;
        // Progress updates are ignored; only completion matters here.
        scanMediaTask = new AsyncTaskScanMusicFile(BasicConfig.INSTANCE.getAppContext(), 0, new AsyncTaskScanMusicFile.ScanMediaCallback() {
            @Override
            public void onProgress(int max, String curFileAbsPath, int process) {

            }

            @Override
            @SuppressLint("CheckResult")
            public void onComplete(boolean result) {
                // After the file scan, reloads the current page from the table, replaces the
                // cached list, clears isRefresh and notifies listeners through EventBus; on error
                // only the stack trace is printed.
                LocalMusicDbModel.getInstance().queryLocalMusicBeanList(page.get())
                        .doOnSubscribe(disposable -> compositeDisposable.add(disposable))
                        .subscribe((localMusicBean, throwable) -> {
                            if (throwable == null) {
                                isRefresh = false;
                                localMusicInfoList.clear();
                                localMusicInfoList.addAll(localMusicBean);
                                EventBus.getDefault().post(new RefreshLocalMusicEvent());
                            } else {
                                throwable.printStackTrace();
                            }
                        });
            }
        });
        scanMediaTask.execute(BasicConfig.INSTANCE.getAppContext());
    }

    @Override
    public void stopScanLocalMusic() {
        // Acts only while a scan is running: it cancels the task, disposes the pending page query
        // and clears the flag so scanLocalMusic can start again.
        if (isRefresh) {
            scanMediaTask.cancel(true);
            compositeDisposable.clear();
            isRefresh = false;
        }
    }

    @Override
    public boolean isRefresh() {
        return isRefresh;
    }

    /**
     * Holder idiom: the JVM creates INSTANCE lazily and once, on the first getInstance call.
     */
    private static class SingletonHolder {
        private static final LocalMusicDbModel INSTANCE = new LocalMusicDbModel();
    }


    /**
     * Retrofit interface whose POST sends all values as query parameters and wraps the reply in
     * ServiceResult<String>.
     */
    interface Api {

        @POST("api/music/basic/common/data/record")
        Single<ServiceResult<String>> musicRecord(@Query("action") String action,
                                                  @Query("musicId") String musicId,
                                                  @Query("time") String time,
                                                  @Query("end") String end);
    }
}
