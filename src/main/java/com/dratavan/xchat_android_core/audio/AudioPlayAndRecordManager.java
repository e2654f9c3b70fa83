package com.dratavan.xchat_android_core.audio;

import android.content.Context;
import android.media.AudioManager;

import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.media.player.OnPlayListener;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;

/**
 * One voice recorder and one player shared by the recording screens, so that a recording and a
 * playback never run at the same time.
 */
public class AudioPlayAndRecordManager {

    /**
     * Longest recording, in seconds.
     */
    private static final int MAX_RECORD_DURATION = 60;

    private static final AudioPlayAndRecordManager INSTANCE = new AudioPlayAndRecordManager();

    private AudioRecorder audioRecorder;
    private AudioPlayer audioPlayer;

    public static AudioPlayAndRecordManager getInstance() {
        return INSTANCE;
    }

    /**
     * A new AAC recorder reporting to the callback; it replaces the previous one.
     */
    public AudioRecorder getAudioRecorder(Context context, IAudioRecordCallback callback) {
        if (audioRecorder != null) {
            audioRecorder.destroyAudioRecorder();
        }
        audioRecorder = new AudioRecorder(context, RecordType.AAC, MAX_RECORD_DURATION, callback);
        return audioRecorder;
    }

    public void startRecord() {
        stopPlay();
        if (audioRecorder != null) {
            audioRecorder.startRecord();
        }
    }

    /**
     * Ends the recording; cancel drops the file instead of completing it.
     */
    public void stopRecord(boolean cancel) {
        if (audioRecorder != null) {
            audioRecorder.completeRecord(cancel);
        }
    }

    /**
     * The player reporting to the listener; its source is set by the caller before play().
     */
    public AudioPlayer getAudioPlayer(Context context, OnPlayListener listener) {
        if (audioPlayer == null) {
            audioPlayer = new AudioPlayer(context, null, listener);
        } else {
            audioPlayer.setOnPlayListener(listener);
        }
        return audioPlayer;
    }

    public void play() {
        if (audioPlayer != null) {
            audioPlayer.start(AudioManager.STREAM_MUSIC);
        }
    }

    public boolean isPlaying() {
        return audioPlayer != null && audioPlayer.isPlaying();
    }

    public void stopPlay() {
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
    }

    /**
     * Stops both and lets them go.
     */
    public void release() {
        stopPlay();
        if (audioRecorder != null) {
            audioRecorder.destroyAudioRecorder();
            audioRecorder = null;
        }
        audioPlayer = null;
    }
}
