/*
 * Room DAO over the audio_production table, with single-row lookups keyed by media_id. Each UPDATE
 * and delete returns the number of rows it changed, so 0 means no row had that media id.
 */
package com.dratavan.xchat_android_core.audio.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.dratavan.xchat_android_core.audio.db.bean.AudioProductionBean;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

@Dao
public interface AudioProductionDownloadDao {

    /**
     * Room reports a missing row on this Single as an EmptyResultSetException error, not as an
     * empty value.
     */
    @Query("SELECT * FROM audio_production WHERE media_id = :mediaId limit 1")
    Single<AudioProductionBean> findByMediaId(long mediaId);

    /**
     * Synchronous form of the same lookup that returns null when no row matches.
     */
    @Query("SELECT * FROM audio_production WHERE media_id = :mediaId limit 1")
    AudioProductionBean mediaIsExist(long mediaId);

    /**
     * The value comes first and the media id second here, unlike updateDownloadState and
     * updateLocalUri.
     */
    @Query("UPDATE audio_production set load_size = :loadLength WHERE media_id = :mediaId")
    int updateDownloadLength(long loadLength, long mediaId);

    @Query("UPDATE audio_production set total_size = :totalLength WHERE media_id = :mediaId")
    int updateTotalLength(long totalLength, long mediaId);

    /**
     * Moves every row in oldState to newState at once, whatever its media id.
     */
    @Query("UPDATE audio_production set media_state = :newState WHERE media_state = :oldState")
    int resetDownloadState(int oldState, int newState);

    @Query("UPDATE audio_production set media_state = :mediaDownloadState WHERE media_id = :mediaId")
    int updateDownloadState(long mediaId, int mediaDownloadState);

    @Query("UPDATE audio_production set local_uri = :localUri WHERE media_id = :mediaId")
    int updateLocalUri(long mediaId, String localUri);

    @Query("UPDATE audio_production set  task_id = :taskId WHERE media_id = :mediaId")
    int updateDownloadTaskId(long taskId, long mediaId);

    /**
     * SQLite reads LIMIT a, b with a as a row offset, so page counts rows: page 20, size 10 gives
     * the 21st to 30th rows by descending ID.
     */
    @Query("SELECT * FROM audio_production ORDER BY ID DESC LIMIT :page, :size")
    Single<List<AudioProductionBean>> getAudioProductionList(int page, int size);

    @Insert(onConflict = OnConflictStrategy.ROLLBACK)
    List<Long> backupData(List<AudioProductionBean> List);

    @Insert(onConflict = OnConflictStrategy.ROLLBACK)
    Long insertAudioProduction(AudioProductionBean audioProductionBean);

    @Update
    int updateAudioProductionBean(AudioProductionBean audioProductionBean);

    @Query("delete from audio_production where media_id=:mediaId")
    int deleteAudioProduction(long mediaId);
}
