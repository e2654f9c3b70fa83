package audiodb;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.bralavan.xchat_android_core.audio.db.bean.AudioInfo;

import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * Room DAO for the audio_info table. Both inserts use ROLLBACK on conflict, so a conflicting row
 * rolls back the whole transaction and insertAll stores none of its list. Writes return
 * synchronously; getAllAudioInfo runs its query when the Single is subscribed.
 */
@Dao
public interface AudioInfoDao {
    /**
     * 清空所有音频信息
     *
     * @return 返回影响的行数
     */
    @Query("DELETE FROM audio_info")
    int clearAll();

    /**
     * 根据媒体ID删除音频信息
     *
     * @param mediaId 媒体ID
     * @return 返回影响的行数
     */
    @Query("DELETE FROM audio_info WHERE media_id = :mediaId")
    int deleteByMediaId(long mediaId);

    /**
     * 获取所有音频信息
     *
     * @return 返回所有音频信息
     */
    @Query("SELECT * FROM audio_info")
    Single<List<AudioInfo>> getAllAudioInfo();

    /**
     * 插入音频信息列表
     *
     * @param list 音频信息列表
     * @return 插入行的ID列表
     */
    @Insert(onConflict = OnConflictStrategy.ROLLBACK)
    List<Long> insertAll(List<AudioInfo> list);

    /**
     * 插入一个音频信息对象
     *
     * @param audioInfo 音频信息
     * @return 插入行的ID
     */
    @Insert(onConflict = OnConflictStrategy.ROLLBACK)
    long insertAudioInfo(AudioInfo audioInfo);

    /**
     * 更新某个媒体文件的播放状态
     *
     * @param mediaId   媒体ID
     * @param isPlaying 是否正在播放
     * @return 返回影响的行数
     */
    @Query("UPDATE audio_info SET is_playing = :isPlaying WHERE media_id = :mediaId")
    int updatePlayingStatus(long mediaId, boolean isPlaying);
}
