// Stand-in for Zego's ZegoMediaPlayer (com.zego.zegoavkit2, not served by any registry; the engine is a native
// vendor download): the player that mixes music into the room. It outputs no sound; it keeps the play
// state and position of the file it was given (length read from the file's metadata) and reports start,
// pause, resume, stop, errors and the end of the file to its callback on the main thread.
package com.zego.zegoavkit2;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class ZegoMediaPlayer {

    /** Error code reported when the file cannot be read. */
    private static final int ERROR_FILE = -1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable end = this::onEnd;
    private int playerType;
    private int index;
    private IZegoMediaPlayerWithIndexCallback callback;
    private int volume = 100;
    private boolean playing;
    private long duration;
    private long position;
    private long resumedAt;

    public void init(int playerType, int index) {
        this.playerType = playerType;
        this.index = index;
    }

    public void uninit() {
        stop();
        callback = null;
    }

    public void setEventWithIndexCallback(IZegoMediaPlayerWithIndexCallback callback) {
        this.callback = callback;
    }

    /**
     * The value is only stored and nothing reads it, while the real player changes the playback
     * loudness.
     */
    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void start(String path, long startPosition) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            begin(retriever, startPosition);
        } catch (RuntimeException e) {
            fail();
        } finally {
            release(retriever);
        }
    }

    public void start(Uri uri, long startPosition) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(appContext(), uri);
            begin(retriever, startPosition);
        } catch (RuntimeException e) {
            fail();
        } finally {
            release(retriever);
        }
    }

    private static Context appContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void begin(MediaMetadataRetriever retriever, long startPosition) {
        String length = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        stop();
        duration = length == null ? 0 : Long.parseLong(length);
        position = Math.max(0, startPosition);
        playing = true;
        resumedAt = SystemClock.elapsedRealtime();
        scheduleEnd();
        post(() -> callback.onPlayStart(index));
    }

    private void fail() {
        post(() -> callback.onPlayError(index, ERROR_FILE));
    }

    public void pause() {
        if (!playing) {
            return;
        }
        position = getCurrentDuration();
        playing = false;
        mainHandler.removeCallbacks(end);
        post(() -> callback.onPlayPause(index));
    }

    public void resume() {
        if (playing || duration == 0 && position == 0) {
            return;
        }
        playing = true;
        resumedAt = SystemClock.elapsedRealtime();
        scheduleEnd();
        post(() -> callback.onPlayResume(index));
    }

    public void stop() {
        boolean wasActive = playing || position > 0;
        playing = false;
        position = 0;
        duration = 0;
        mainHandler.removeCallbacks(end);
        if (wasActive) {
            post(() -> callback.onPlayStop(index));
        }
    }

    /** Milliseconds played. */
    public long getCurrentDuration() {
        // Progress comes from the clock, not from decoded audio: with position 2000 and 500 ms
        // since resumedAt this gives 2500, capped at duration when the length is known.
        if (!playing) {
            return position;
        }
        long now = position + SystemClock.elapsedRealtime() - resumedAt;
        return duration > 0 ? Math.min(now, duration) : now;
    }

    /** Length of the file in milliseconds, 0 when unknown. */
    public long getDuration() {
        return duration;
    }

    /**
     * The end is a timer set to the remaining length, so onPlayEnd follows the clock; with an
     * unknown length of 0 no end is ever reported.
     */
    private void scheduleEnd() {
        mainHandler.removeCallbacks(end);
        if (duration > 0) {
            mainHandler.postDelayed(end, Math.max(0, duration - position));
        }
    }

    private void onEnd() {
        playing = false;
        position = 0;
        duration = 0;
        post(() -> callback.onPlayEnd(index));
    }

    private void post(Runnable event) {
        mainHandler.post(() -> {
            if (callback != null) {
                event.run();
            }
        });
    }

    private static void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception ignored) {
            // nothing held
        }
    }
}
