/*
 * Defines the contract for a music player model: it reports the current track, the playlist, a
 * refresh flag and the play state, and it drives play, pause, play-next and stop, with separate
 * song and recording volumes.
 */
package com.dratavan.xchat_android_core.music.model;

import com.dratavan.xchat_android_core.base.IModel;
import com.dratavan.xchat_android_core.music.db.bean.LocalMusicBean;

import java.util.List;

public interface IPlayerModel extends IModel {
    /**
     * Values returned by getState.
     */
    int STATE_STOP  = 0;
    int STATE_PLAY  = 1;
    int STATE_PAUSE = 2;

    LocalMusicBean getCurrent();

    /**
     * 获取当前的歌曲音量
     * @return
     */
    int getCurrentVolume();

    /**
     * 设置当前的歌曲音量
     * @param volume
     */
    void seekVolume(int volume);

    /**
     * 获取当前的录音音量
     * @return
     */
    int getCurrentRecordingVolume();

    /**
     * 设置当前的录音音量
     * @param recordingVolume
     */
    void seekRecordingVolume(int recordingVolume);

    List<LocalMusicBean> getPlayerListMusicInfos();

    boolean isRefresh();

    int getState();

    /**
     * 播放某一首歌
     * @param localMusicBean
     * @return
     */
    int play(LocalMusicBean localMusicBean);

    void pause();

    /**
     * 播放下一首
     * @return
     */
    int playNext();

    void stop();
}
