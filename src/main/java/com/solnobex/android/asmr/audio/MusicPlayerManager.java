/*
 * Gives the app a single client for the playback service: it connects a MediaBrowserCompat to
 * MusicService and, once connected, holds the session's controller and transport controls. Calls
 * that go through the session check for that connection first, and they do nothing or return false
 * until it exists. The queue helpers work directly on the application-wide playList and playIndex
 * and insert new items right after the current one. They skip items whose media ID is already
 * present, save what was added through AudioInfoDbModel, and notify listeners with
 * PlayListChangedEvent over EventBus.
 */
package com.solnobex.android.asmr.audio;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.VoiceApplication;
import com.solnobex.android.asmr.bean.MediaInfo;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import event.PlayListChangedEvent;
import event.PlayModeChangedEvent;
import app.audio.model.AudioInfoDbModel;
import record.PlayRecordManager;

public class MusicPlayerManager {
    private static final String TAG = "c";
    /**
     * Created lazily on the first getInstance call with the application context, so it is not tied
     * to any one screen.
     */
    private static MusicPlayerManager instance;
    private MediaControllerCompat mediaController;
    private MediaControllerCompat.TransportControls transportControls;
    private MediaBrowserCompat mediaBrowser;

    /**
     * connect() is asynchronous, so mediaController and transportControls stay null until
     * onConnected runs; calls made right after construction fall into their null checks.
     * controllerCallback is a field initializer, so it is already set by the time onConnected
     * registers it.
     */
    MusicPlayerManager(Context context) {
        MediaBrowserCompat.ConnectionCallback callback = new MediaBrowserCompat.ConnectionCallback() {
            @Override
            public void onConnected() {
                mediaController = new MediaControllerCompat(context, mediaBrowser.getSessionToken());
                mediaController.registerCallback(controllerCallback);
                transportControls = mediaController.getTransportControls();
            }
        };
        mediaBrowser = new MediaBrowserCompat(context,
                new ComponentName(context, MusicService.class),
                callback, null);
        mediaBrowser.connect();
    }

    public static MusicPlayerManager getInstance() {
        if (instance == null) {
            instance = new MusicPlayerManager(VoiceApplication.getInstance().getApplicationContext());
        }
        return instance;
    }

    /**
     * Registered on the controller in onConnected; both overrides only call the base
     * implementation.
     */
    private MediaControllerCompat.Callback controllerCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            super.onMetadataChanged(metadata);
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            super.onPlaybackStateChanged(state);
        }
    };

    /**
     * Commands sent before the browser connects are dropped with a log line, not queued. new
     * Handler() binds to the calling thread's Looper, so callers need a thread that has one; the
     * result code is only logged.
     */
    private void sendCommand(String command, Bundle args) {
        if (mediaController == null) {
            Log.d(TAG, "sendCommand: MusicService not connected");
            return;
        }
        mediaController.sendCommand(command, args, new ResultReceiver(new Handler()) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData) {
                Log.d(TAG, "onReceiveResult: " + resultCode);
            }
        });
    }

    /**
     * 添加到下一首播放地方
     *
     * @param music
     */
    public void addToNextToPlay(MediaInfo music) {
        List<MediaInfo> musicList = VoiceApplication.getInstance().playList;
        int prevPosition = VoiceApplication.getInstance().playIndex;
        // With no playlist, or an index outside it, the item is appended through the application,
        // and the method returns before saving or posting an event.
        if (CollectionUtils.isEmpty(musicList) || prevPosition < 0 || prevPosition >= musicList.size()) {
            VoiceApplication.getInstance().addToPlayList(music);
            return;
        }

        Context context = VoiceApplication.getInstance().getApplicationContext();
        // Adding the track that is currently at playIndex is refused with a toast.
        if (musicList.size() != 0 && musicList.get(prevPosition).getMediaId() == music.getMediaId()) {
            VoiceApplication.getInstance().showToast(context.getString(R.string.audio_already_existed));
            return;
        } else if (musicList.size() == 0) {
            List<MediaInfo> musics = new ArrayList<>();
            musics.add(music);
            VoiceApplication.getInstance().setPlayList(musics, 0);
            VoiceApplication.getInstance().showToast(context.getString(R.string.had_added_to_next_to_play));
        } else if (prevPosition == musicList.size() - 1) {
            musicList.add(music);
            VoiceApplication.getInstance().showToast(context.getString(R.string.had_added_to_next_to_play));
        } else if (prevPosition < musicList.size() - 1) {
            int position = prevPosition + 1;
            if (musicList.get(position).getMediaId() == music.getMediaId()) {
                VoiceApplication.getInstance().showToast(context.getString(R.string.audio_already_existed));
                return;
            }
            musicList.add(position, music);
            VoiceApplication.getInstance().showToast(context.getString(R.string.had_added_to_next_to_play));
        }

        // The save result is not observed; subscribe() only starts it.
        AudioInfoDbModel.getInstance().save(music).subscribe();

        // The event is posted only when something subscribes to PlayListChangedEvent.
        if (EventBus.getDefault().hasSubscriberForEvent(PlayListChangedEvent.class)) {
            EventBus.getDefault().post(new PlayListChangedEvent());
            AbsNimLog.e(TAG, "post a event to notify data set changed");
        }
    }

    /**
     * 添加到下一首播放地方
     *
     * @param musics
     */
    public void addAllToNextToPlay(List<MediaInfo> musics) {
        if (CollectionUtils.isEmpty(musics)) {
            return;
        }
        List<MediaInfo> musicList = VoiceApplication.getInstance().playList;
        int prevPosition = VoiceApplication.getInstance().playIndex;
        // An index at or past the end replaces the whole playlist with musics, starting at 0,
        // without filtering, saving or posting an event.
        if (prevPosition >= musicList.size()) {
            VoiceApplication.getInstance().setPlayList(musics, 0);
            return;
        }

        Context context = VoiceApplication.getInstance().getApplicationContext();

        if (!CollectionUtils.isEmpty(musicList)) {
            // Removes from the caller's list every item whose media ID already appears in the
            // playlist, so the argument itself is changed. Example: musics [X, Y] against playlist
            // [A, Y] leaves musics as [X].
            for (int i = 0; i < musics.size(); i++) {
                for (int j = 0; j < musicList.size(); j++) {
                    if (musics.size() > i && musicList.get(j).getMediaId() == musics.get(i).getMediaId()) {
                        musics.remove(musics.get(i));
                        // re-check the item that moved into this index
                        i--;
                        break;
                    }
                }
            }
        }

        // If every item was already present, nothing is added and a toast says so.
        if (CollectionUtils.isEmpty(musics)) {
            VoiceApplication.getInstance().showToast(context.getString(R.string.audio_already_existed));
            return;
        } else if (musicList.size() == 0) {
            VoiceApplication.getInstance().setPlayList(musics, 0);
            VoiceApplication.getInstance().showToast(context.getString(R.string.had_added_to_next_to_play));
        } else if (prevPosition == musicList.size() - 1) {
            musicList.addAll(musics);
            VoiceApplication.getInstance().showToast(context.getString(R.string.had_added_to_next_to_play));
        } else if (prevPosition < musicList.size() - 1) {
            int position = prevPosition + 1;
            musicList.addAll(position, musics);
            VoiceApplication.getInstance().showToast(context.getString(R.string.had_added_to_next_to_play));
        }
        // Only the items that survived filtering are saved.
        AudioInfoDbModel.getInstance().saveList(musics).subscribe();

        if (EventBus.getDefault().hasSubscriberForEvent(PlayListChangedEvent.class)) {
            EventBus.getDefault().post(new PlayListChangedEvent());
            AbsNimLog.e(TAG, "post a event to notify data set changed");
        }
    }

    public void switchPlayMode() {
        int mode = VoiceApplication.getInstance().getPlayMode();
        // Cycles through three mode values, 0 then 1 then 2 and back to 0; for example, mode 2
        // becomes (2 + 1) % 3 = 0.
        mode = (mode + 1) % 3;
        VoiceApplication.getInstance().setPlayMode(mode);
        EventBus.getDefault().post(new PlayModeChangedEvent(mode));
    }

    /**
     * Returns true only when connected, the session is ready and its state is STATE_NONE; not
     * being connected counts as not idle.
     */
    public boolean isIdle() {
        if (mediaController == null) {
            return false;
        }
        if (!mediaController.isSessionReady()) {
            return false;
        }
        return mediaController.getPlaybackState().getState() == PlaybackStateCompat.STATE_NONE;
    }

    public boolean isPlaying() {
        if (mediaController == null) {
            return false;
        }
        return mediaController.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING;
    }

    /**
     * Reads only application state, not the session: the ID must equal the current media's ID and
     * the application must report playing.
     */
    public boolean isCurrentMedia(long musicId) {
        MediaInfo musicInfo = VoiceApplication.getInstance().currentMedia;
        return musicInfo != null && musicId == musicInfo.getMediaId() && VoiceApplication.getInstance().isPlaying();
    }

    public void pause() {
        if (transportControls == null) {
            return;
        }
        transportControls.pause();
    }

    public void play() {
        if (transportControls == null) {
            return;
        }
        transportControls.play();
    }

    /**
     * Packs the track fields under fixed string keys and sends them as a custom command. The
     * session side can only read them under these exact names, and the media ID travels as a
     * string.
     */
    public void updateMetadata(MediaInfo info) {
        Bundle args = new Bundle();
        args.putString("metadata_author", info.getName());
        args.putString("metadata_title", info.getTitle());
        args.putString("metadata_media_id", String.valueOf(info.getMediaId()));
        args.putString("metadata_display_icon_uri", info.getCover());
        args.putBoolean("metadata_is_collected", info.isCollected());
        sendCommand("command_update_metadata", args);
    }

    /**
     * The state value is passed through unchanged under the play_state key.
     */
    public void updatePlayState(int playState) {
        Bundle args = new Bundle();
        args.putInt("play_state", playState);
        sendCommand("command_update_play_state", args);
    }

    public void skipToNext() {
        if (transportControls == null) {
            return;
        }
        transportControls.skipToNext();
    }

    /**
     * The stop is recorded for the current media before the transport stop is sent; when not
     * connected, neither happens.
     */
    public void stop() {
        if (transportControls == null) {
            return;
        }
        MediaInfo musicInfo = VoiceApplication.getInstance().currentMedia;
        if (musicInfo != null) {
            PlayRecordManager.INSTANCE.onPlayStopped(musicInfo.getMediaId(), musicInfo.getUid());
        }
        transportControls.stop();
    }
}
