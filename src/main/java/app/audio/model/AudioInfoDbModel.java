/*
 * Wraps the audio-info table of TempDataBase in RxJava Singles, behind one shared instance. Each
 * public method puts its DAO work inside a Single, either through Single.create or the DAO's own
 * Single, and applies RxHelper.handleSchedulers, so nothing touches the database until the Single
 * is subscribed. Reads turn stored AudioInfo rows into MediaInfo objects, and writes convert
 * MediaInfo to AudioInfo first. Callers get row counts or row IDs back, and a null or empty
 * argument arrives as onError rather than as a thrown exception.
 */
package app.audio.model;

import androidx.room.rxjava3.EmptyResultSetException;

import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.solnobex.android.asmr.bean.MediaInfo;
import com.bralavan.xchat_android_core.audio.db.bean.AudioInfo;
import com.dratavan.tutu.database.TempDataBase;
import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.base.ModelHelper;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleSource;

import java.util.ArrayList;
import java.util.List;

public class AudioInfoDbModel implements IModel {

    private AudioInfoDbModel() {}

    /**
     * The JVM builds the single instance when this nested class is first loaded, which happens on
     * the first getInstance call, so no locking is written here.
     */
    private static class SingletonHolder {
        private static final AudioInfoDbModel mModule = new AudioInfoDbModel();

        static AudioInfoDbModel get() {
            return mModule;
        }
    }

    public static AudioInfoDbModel getInstance() {
        return SingletonHolder.get();
    }

    @Override
    public void init() {
        ModelHelper.initModel(this);
    }

    public Single<Integer> clearAll() {
        return Single.<Integer>create(emitter -> clearAllSync(emitter))
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * Emits the number of rows the DAO reports as deleted; Single.create routes any exception from
     * the DAO to onError.
     */
    private static void clearAllSync(SingleEmitter<Integer> data) throws Throwable {
        int row = TempDataBase.getInstance().audioInfoDao().clearAll();
        data.onSuccess(row);
    }

    /**
     * A table with no rows yields an empty list rather than an error, and the output keeps the
     * DAO's row order.
     */
    public Single<List<MediaInfo>> queryAll() {
        //执行查询操作
        return TempDataBase.getInstance().audioInfoDao().getAllAudioInfo()
                //当抛出EmptyResultSetException,则视为空集合
                .onErrorResumeNext(AudioInfoDbModel::emptyToEmptyList)
                //将AudioInfo转为MediaInfo
                .flatMap(AudioInfoDbModel::mapToMediaInfos)
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * Room's Single queries signal no rows with EmptyResultSetException; only that type is turned
     * into an empty list, and every other error passes through unchanged.
     */
    private static SingleSource<List<AudioInfo>> emptyToEmptyList(Throwable e) throws Throwable {
        if (e instanceof EmptyResultSetException) {
            return Single.just(new ArrayList<>());
        }
        return Single.error(e);
    }

    private static SingleSource<List<MediaInfo>> mapToMediaInfos(List<AudioInfo> infos) throws Throwable {
        List<MediaInfo> result = new ArrayList<>();
        for (AudioInfo audioInfo : infos) {
            result.add(AudioInfo.get(audioInfo));
        }
        return Single.just(result);
    }

    public Single<Integer> delete(MediaInfo mediaInfo) {
        return Single.<Integer>create(emitter -> deleteByMediaId(mediaInfo, emitter))
                .compose(RxHelper.handleSchedulers());
    }

    private static void deleteByMediaId(MediaInfo mediaInfo, SingleEmitter<Integer> data) throws Throwable {
        if (mediaInfo == null) {
            data.onError(new Throwable("mediaInfo that wanna deleted is null"));
        } else {
            // Emits how many rows matched the media ID, which is 0 when nothing was stored for it.
            int rows = TempDataBase.getInstance().audioInfoDao().deleteByMediaId(mediaInfo.getMediaId());
            data.onSuccess(rows);
        }
    }

    public Single<Long> save(MediaInfo mediaInfo) {
        return Single.<Long>create(emitter -> saveOne(mediaInfo, emitter))
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * A null argument fails through onError; otherwise one converted row is inserted, and its row
     * ID is logged and emitted.
     */
    private static void saveOne(MediaInfo mediaInfo, SingleEmitter<Long> data) throws Throwable {
        if (mediaInfo == null) {
            data.onError(new Throwable("null audioInfo object"));
        } else {
            AudioInfo audioInfo = AudioInfo.convert(mediaInfo);
            long rowId = TempDataBase.getInstance().audioInfoDao().insertAudioInfo(audioInfo);
            AbsNimLog.e("AudioInfoDbModel", "save one single audioInfo: " + rowId);
            data.onSuccess(rowId);
        }
    }

    public Single<List<Long>> saveList(List<MediaInfo> mediaInfoList) {
        return Single.<List<Long>>create(emitter -> saveAll(mediaInfoList, emitter))
                .compose(RxHelper.handleSchedulers());
    }

    private static void saveAll(List<MediaInfo> mediaInfoList, SingleEmitter<List<Long>> data) throws Throwable {
        if (CollectionUtils.isEmpty(mediaInfoList)) {
            data.onError(new Throwable("empty list"));
        } else {
            // Every item is converted before the table is cleared, so a conversion that throws
            // leaves the stored rows untouched.
            List<AudioInfo> result = new ArrayList<>();
            for (MediaInfo mediaInfo : mediaInfoList) {
                result.add(AudioInfo.convert(mediaInfo));
            }
            //保存前执行一次清空
            TempDataBase.getInstance().audioInfoDao().clearAll();

            // Clearing first makes the saved list replace the table's contents, so saving 3 items
            // emits 3 row IDs. An empty ID list is reported as an error, but by that point the
            // clear has already run.
            List<Long> resultList = TempDataBase.getInstance().audioInfoDao().insertAll(result);
            if (!CollectionUtils.isEmpty(resultList)) {
                data.onSuccess(resultList);
            } else {
                data.onError(new Throwable("failed to batch insert audio list"));
            }
        }
    }

    public Single<Integer> query(long roomUid, boolean isPlayer) {
        return Single.<Integer>create(emitter -> queryWithFlag(roomUid, isPlayer, emitter))
                .compose(RxHelper.handleSchedulers());
    }

    /**
     * Runs the DAO's updatePlayingStatus for the given room UID and flag, and emits how many rows
     * it changed.
     */
    private static void queryWithFlag(long roomUid, boolean isPlayer, SingleEmitter<Integer> data) throws Throwable {
        int rows = TempDataBase.getInstance().audioInfoDao().updatePlayingStatus(roomUid, isPlayer);
        data.onSuccess(rows);
    }
}
