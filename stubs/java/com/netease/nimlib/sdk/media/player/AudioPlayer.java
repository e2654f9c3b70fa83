// Stand-in for com.netease.nimlib.sdk.media.player.AudioPlayer of the NetEase IM SDK: plays an audio
// file with android.media.MediaPlayer and tells its OnPlayListener (position every 500 ms).
package com.netease.nimlib.sdk.media.player;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

public class AudioPlayer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String path;
    private OnPlayListener listener;
    private MediaPlayer player;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying()) {
                if (listener != null) listener.onPlaying(player.getCurrentPosition());
                handler.postDelayed(this, 500);
            }
        }
    };

    public AudioPlayer(Context context, String path, OnPlayListener listener) {
        this.path = path;
        this.listener = listener;
    }

    public void setDataSource(String path) {
        this.path = path;
    }

    public void setOnPlayListener(OnPlayListener listener) {
        this.listener = listener;
    }

    public void start(int audioStreamType) {
        stopPlayer();
        final MediaPlayer mp = new MediaPlayer();
        player = mp;
        try {
            mp.setAudioAttributes(new AudioAttributes.Builder().setLegacyStreamType(audioStreamType).build());
            mp.setDataSource(path);
            mp.setOnPreparedListener(p -> {
                if (player != mp) return;
                if (listener != null) listener.onPrepared();
                mp.start();
                handler.post(progress);
            });
            mp.setOnCompletionListener(p -> {
                if (player != mp) return;
                stopPlayer();
                if (listener != null) listener.onCompletion();
            });
            mp.setOnErrorListener((p, what, extra) -> {
                if (player != mp) return true;
                stopPlayer();
                if (listener != null) listener.onError("MediaPlayer error " + what + "/" + extra);
                return true;
            });
            mp.prepareAsync();
        } catch (IOException | RuntimeException e) {
            stopPlayer();
            if (listener != null) listener.onError(e.getMessage());
        }
    }

    public void stop() {
        if (player != null) {
            stopPlayer();
            if (listener != null) listener.onInterrupt();
        }
    }

    public boolean isPlaying() {
        return player != null;
    }

    private void stopPlayer() {
        handler.removeCallbacks(progress);
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
