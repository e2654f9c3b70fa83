/*
 * Room DAO for the local_music table. Inserts replace the row on a key conflict, list reads come
 * back newest id first, and deletes return how many rows they removed. Methods returning Single
 * are observed through Room's RxJava support; the others run synchronously on the calling thread.
 */
package com.dratavan.xchat_android_core.music.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dratavan.xchat_android_core.music.db.bean.LocalMusicBean;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

@Dao
public interface LocalMusicDao {

    /**
     * Only the primary key can conflict here, because the local_uri index is not unique. A bean
     * whose id is 0 gets a new generated id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insertLocalMusicBean(LocalMusicBean localMusicBean);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> batchInsertLocalMusicBean(List<LocalMusicBean> localMusicBeans);

    /**
     * Room's Single fails with EmptyResultSetException when no row matches, instead of emitting
     * null.
     */
    @Query("SELECT * FROM local_music WHERE local_id = :localId LIMIT 1")
    Single<LocalMusicBean> findByLocalId(long localId);

    @Query("SELECT * FROM local_music ORDER BY id DESC")
    Single<List<LocalMusicBean>> getLocalMusicList();

    /**
     * With offset 20 and limit 10, this returns the 21st to 30th newest rows.
     */
    @Query("SELECT * FROM local_music ORDER BY id DESC LIMIT :limit OFFSET :offset")
    Single<List<LocalMusicBean>> getLocalMusicList(int offset, int limit);

    /**
     * Matches on either the name or the id, so one call can return several rows.
     */
    @Query("SELECT * FROM local_music WHERE song_name = :songName OR song_id = :songId")
    List<LocalMusicBean> checkExist(String songName, String songId);

    @Query("SELECT COUNT(*) FROM local_music")
    Single<Integer> getCount();

    @Query("DELETE FROM local_music WHERE local_uri = :localUri")
    int deleteByLocalUri(String localUri);

    @Query("DELETE FROM local_music")
    int clearAll();
}
