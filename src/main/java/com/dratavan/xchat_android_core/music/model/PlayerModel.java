/*
 * Plays one track at a time through the audio engine's mixing calls, tracking a stop/play/pause
 * state, the current track and a playlist. play, pause, stop and playNext are synchronized, update
 * state and current, and post a matching EventBus event after each transition they perform.
 * Volumes are loaded from VolumeSetting at construction, written back on each seek, and pushed to
 * the engine again before every fresh start. A room event subscription made in the constructor
 * resets or stops playback, or asks the handler to advance. playNext finds nothing until a list is
 * supplied through setLocalMusicBeanList or addLocalMusicBeanList.
 */
package com.dratavan.xchat_android_core.music.model;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dratavan.xchat_android_core.audio_engine.AudioEngineManager;
import com.dratavan.xchat_android_core.audio_engine.VolumeSetting;
import com.dratavan.xchat_android_core.base.BaseModel;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.RoomEvent;
import com.dratavan.xchat_android_core.music.db.bean.LocalMusicBean;
import com.dratavan.xchat_android_core.music.event.MusicPauseEvent;
import com.dratavan.xchat_android_core.music.event.MusicPlayingEvent;
import com.dratavan.xchat_android_core.music.event.MusicStopEvent;
import com.dratavan.xchat_android_core.room.manager.ChatRoomEventNotice;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PlayerModel extends BaseModel implements IPlayerModel {

    /**
     * Holds STATE_STOP, STATE_PLAY or STATE_PAUSE, and starts at STATE_STOP.
     */
    private int state;

    /**
     * Both volumes are mirrored in VolumeSetting, and play pushes both to the engine before
     * starting a new track.
     */
    private int volume;
    private int recordingVolume;
    //音轨列表
    private List<LocalMusicBean> playerListMusicInfos;

    //刷新
    private boolean isRefresh;

    //当前播放歌曲的本地id
    private long currentLocalId;

    //当前播放的歌曲信息
    private LocalMusicBean current;
    //本地音乐列表
    private List<LocalMusicBean> localMusicBeanList;
    private final String AUDIO_SUFFIX_MP3 = ".mp3";

    /**
     * The handler keeps only a weak reference back to this model, and event 28 reaches playNext
     * through it rather than by a direct call.
     */
    private PlayHandler handler = new PlayHandler(this);
    private Disposable mDisposable;

    /**
     * The JVM initializes this holder once, on the first get() call, which builds the single
     * PlayerModel.
     */
    private static final class Helper {
        public static final PlayerModel INSTANCE = new PlayerModel();
    }

    public static PlayerModel get() {
        return Helper.INSTANCE;
    }

    private PlayerModel() {
        playerListMusicInfos = new ArrayList<>();
        state = STATE_STOP;
        volume = VolumeSetting.getMusicVolume();
        recordingVolume = VolumeSetting.getVoiceVolume();

        // 根据房间事件重置播放状态、停止播放或播放下一首
        mDisposable = ChatRoomEventNotice.getInstance().getChatRoomEventObservable()
                .subscribe(new Consumer<RoomEvent>() {
                    @Override
                    public void accept(RoomEvent roomEvent) throws Exception {
                        if (roomEvent == null)
                            return;
                        // Events 20, 2 and 8 clear state, current and the local id without calling
                        // the engine and without posting MusicStopEvent, unlike stop().
                        switch (roomEvent.getEvent()) {
                            case 20:
                            case 2:
                            case 8:
                                state = STATE_STOP;
                                current = null;
                                currentLocalId = 0;
                                break;
                            // Events 6 and 4 stop playback only when isOwner accepts the event's
                            // account; stop() does nothing if playback is already stopped.
                            case 6:
                            case 4:
                                if (AvRoomDataManager.get().isOwner(roomEvent.getAccount())) {
                                    stop();
                                }
                                break;
                            // Event 28 posts message 0, so playNext runs on the handler's looper
                            // thread instead of the subscriber's thread.
                            case 28:
                                handler.sendEmptyMessage(0);
                                break;
                        }

                    }

                });

    }

    /**
     * Appends to whatever list is held now; after setLocalMusicBeanList, that is the caller's own
     * list object, which this then changes.
     */
    public void addLocalMusicBeanList(List<LocalMusicBean> playerListMusicInfos) {
        this.playerListMusicInfos.addAll(playerListMusicInfos);
    }

    public int getAudioMixingCurrentPosition() {
        return AudioEngineManager.get().getAudioMixingCurrentPosition();
    }

    @Override
    public LocalMusicBean getCurrent() {
        return current;
    }

    public String getCurrentLocalUri() {
        return getLocalUri(current);
    }

    @Override
    public int getCurrentRecordingVolume() {
        return recordingVolume;
    }

    @Override
    public int getCurrentVolume() {
        return volume;
    }

    public String getLocalUri(LocalMusicBean localMusicBean) {
        if (localMusicBean == null)
            return null;

        String localUri = localMusicBean.getLocalUri();
        if (!TextUtils.isEmpty(localUri) && localUri.startsWith("content")) {
            return localUri;
        }

        if (!TextUtils.isEmpty(localUri) && !localUri.startsWith("https://")) {
            if (localUri.startsWith("file://")) {
                localUri = localUri.substring(7);
            }
            File file = new File(localUri);
            if (!file.exists()) {
                return null;
            }
        }
        return localUri;
    }

    @Override
    public List<LocalMusicBean> getPlayerListMusicInfos() {
        return playerListMusicInfos;
    }

    @Override
    public int getState() {
        return state;
    }

    /**
     * Matches by identity first, then by equal local URIs; a null URI on the argument makes equals
     * throw, which is caught and reported as false.
     */
    public boolean isCurrent(LocalMusicBean localMusicBean) {
        if (localMusicBean != null && current != null) {
            if (localMusicBean == current) {
                return true;
            } else {
                try {
                    return localMusicBean.getLocalUri().equals(
                            current.getLocalUri());
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isRefresh() {
        return isRefresh;
    }

    @Override
    public synchronized void pause() {
        // Only a playing track can be paused; in any other state this does nothing and posts no
        // event.
        if (state == STATE_PLAY) {
            AudioEngineManager.get().pauseAudioMixing();
            state = STATE_PAUSE;
            EventBus.getDefault().post(new MusicPauseEvent());
        }
    }

    @Override
    public synchronized int play(LocalMusicBean localMusicBean) {
        // A null argument means the current track, so play(null) after a pause resumes it.
        if (localMusicBean == null)
            localMusicBean = current;
        // A paused track with the same URI is resumed instead of restarted, and the volumes are
        // not reapplied on this path.
        if (current != null && state == STATE_PAUSE
                && current.getLocalUri().equals(localMusicBean.getLocalUri())) {
            state = STATE_PLAY;
            AudioEngineManager.get().resumeAudioMixing();
            EventBus.getDefault().post(new MusicPlayingEvent());
            return 0;
        }

        // Returns -2 when there is neither an argument nor a current track.
        if (localMusicBean == null)
            return -2;

        String localUri = getLocalUri(localMusicBean);
        // The stored volumes are applied first so the new track starts at the user's levels.
        AudioEngineManager.get().adjustAudioMixingVolume(volume);
        AudioEngineManager.get().adjustRecordingSignalVolume(recordingVolume);
        int result = AudioEngineManager.get().startAudioMixing(localUri, false, 1);
        // When the engine returns -1, state, current and the local id keep their previous values;
        // any other result counts as success.
        if (result == -1)
            return -1;
        current = localMusicBean;
        currentLocalId = localMusicBean.getLocalId();
        state = STATE_PLAY;
        EventBus.getDefault().post(new MusicPlayingEvent());
        return 0;
    }

    @Override
    public synchronized int playNext() {
        // Returns -3 for a null or empty list; with no current track it plays the first entry.
        if (playerListMusicInfos == null || playerListMusicInfos.isEmpty())
            return -3;

        int index = 0;
        if (current == null) {
            if (playerListMusicInfos.size() > 0) {
                return play(playerListMusicInfos.get(index));
            } else {
                return -3;
            }
        }

        // Wraps from the last entry to 0; for example, with size 3 and current at index 2, the
        // next index is 0. If current is not in the list, indexOf gives -1 and the increment gives
        // 0.
        index = playerListMusicInfos.indexOf(current);
        if (index == playerListMusicInfos.size() - 1) {
            index = 0;
        } else {
            index++;
        }

        if (index >= playerListMusicInfos.size())
            index = 0;

        return play(playerListMusicInfos.get(index));
    }

    @Override
    public void seekRecordingVolume(int recordingVolume) {
        this.recordingVolume = recordingVolume;
        VolumeSetting.putVoiceVolume(recordingVolume);
        AudioEngineManager.get().adjustRecordingSignalVolume(recordingVolume);
    }

    @Override
    public void seekVolume(int volume) {
        this.volume = volume;
        VolumeSetting.putMusicVolume(volume);
        AudioEngineManager.get().adjustAudioMixingVolume(volume);
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes are seen by
     * playNext; a null list makes playNext return -3.
     */
    public void setLocalMusicBeanList(List<LocalMusicBean> data) {
        this.playerListMusicInfos = data;
    }

    @Override
    public synchronized void stop() {
        // Acts only when playing or paused: it stops the engine, clears current and its local id,
        // then posts MusicStopEvent.
        if (state != STATE_STOP) {
            AudioEngineManager.get().stopAudioMixing();
            state = STATE_STOP;
            current = null;
            currentLocalId = 0;
            EventBus.getDefault().post(new MusicStopEvent());
        }
    }

    /**
     * Message 0 runs playNext on the model if the model can still be reached, and other message
     * codes are ignored.
     */
    static class PlayHandler extends Handler {
        private WeakReference<PlayerModel> mWeakReference;

        PlayHandler(PlayerModel playerModel) {
            mWeakReference = new WeakReference<PlayerModel>(playerModel);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    PlayerModel playerModel = mWeakReference.get();
                    if (null == playerModel)
                        return;
                    playerModel.playNext();
                    break;
            }
        }
    }

}
