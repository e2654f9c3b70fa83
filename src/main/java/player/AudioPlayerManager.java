package player;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;

/**
 * Plays one voice clip (a local file or a URL) at a time through a MediaPlayer and reports its
 * progress to the current listener. Screens that play clips register as hosts: pausing a host
 * pauses playback, and the player is released when the last host goes away.
 */
public class AudioPlayerManager {

    private static final long PROGRESS_INTERVAL_MS = 100;

    private static volatile AudioPlayerManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && playing) {
                if (listener != null) {
                    listener.onPlaying(mediaPlayer.getCurrentPosition());
                }
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    private MediaPlayer mediaPlayer;
    private PlayerListener listener;
    private String playingUrl;
    private boolean preparing;
    private boolean playing;
    private boolean paused;
    private boolean played;
    private int hostCount;

    public static AudioPlayerManager getInstance() {
        if (instance == null) {
            synchronized (AudioPlayerManager.class) {
                if (instance == null) {
                    instance = new AudioPlayerManager();
                }
            }
        }
        return instance;
    }

    /** Starts from a clean state: whatever plays is stopped and the listener is dropped. */
    public void init() {
        stop();
        listener = null;
    }

    /** A screen that plays clips has been created. */
    public void onHostCreate() {
        hostCount++;
    }

    public void attach() {
        onHostCreate();
    }

    public void onHostPause() {
        pause();
    }

    /** A host is gone; with the last one the player is released. */
    public void onHostDestroy() {
        if (hostCount > 0) {
            hostCount--;
        }
        if (hostCount == 0) {
            release();
        }
    }

    public void setPlayerListener(PlayerListener listener) {
        this.listener = listener;
    }

    /** Plays the clip; the same clip, when paused, goes on from where it stopped. */
    public void play(String url, PlayerListener listener) {
        play(url, false, listener);
    }

    /**
     * Plays the clip. With restart, the clip starts from the beginning even when it is the one
     * paused.
     */
    public void play(String url, boolean restart, PlayerListener listener) {
        if (!restart && paused && TextUtils.equals(url, playingUrl)) {
            this.listener = listener;
            resume();
            return;
        }
        stop();
        this.listener = listener;
        playingUrl = url;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build());
        }
        MediaPlayer player = mediaPlayer;
        player.setOnPreparedListener(mp -> {
            if (mp != mediaPlayer || !preparing) {
                return;
            }
            preparing = false;
            if (this.listener != null) {
                this.listener.onPrepared();
            }
            mp.start();
            playing = true;
            played = true;
            if (this.listener != null) {
                this.listener.onStart();
            }
            handler.post(progressTask);
        });
        player.setOnCompletionListener(mp -> {
            playing = false;
            paused = false;
            handler.removeCallbacks(progressTask);
            if (this.listener != null) {
                this.listener.onCompletion();
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            preparing = false;
            playing = false;
            paused = false;
            handler.removeCallbacks(progressTask);
            mp.reset();
            playingUrl = null;
            if (this.listener != null) {
                this.listener.onError("MediaPlayer error " + what + ", " + extra);
            }
            return true;
        });
        try {
            player.setDataSource(url);
            preparing = true;
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            preparing = false;
            player.reset();
            playingUrl = null;
            if (this.listener != null) {
                this.listener.onError(e.getMessage());
            }
        }
    }

    public void pause() {
        if (mediaPlayer != null && playing) {
            mediaPlayer.pause();
            playing = false;
            paused = true;
            handler.removeCallbacks(progressTask);
            if (listener != null) {
                listener.onPause();
            }
        }
    }

    public void resume() {
        if (mediaPlayer != null && paused) {
            mediaPlayer.start();
            paused = false;
            playing = true;
            if (listener != null) {
                listener.onStart();
            }
            handler.post(progressTask);
        }
    }

    /** Stops the clip; the listener hears onStop if anything was loaded. */
    public void stop() {
        handler.removeCallbacks(progressTask);
        boolean active = preparing || playing || paused;
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        preparing = false;
        playing = false;
        paused = false;
        played = false;
        playingUrl = null;
        if (active && listener != null) {
            listener.onStop();
        }
    }

    /** Back to idle without telling the listener. */
    public void reset() {
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        preparing = false;
        playing = false;
        paused = false;
        played = false;
        playingUrl = null;
    }

    /** Stops and frees the MediaPlayer; the next play makes a new one. */
    public void release() {
        stop();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        listener = null;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** A clip is still loaded but neither plays, pauses nor prepares (it has played to its end). */
    public boolean isStopped() {
        return mediaPlayer != null && playingUrl != null && !preparing && !playing && !paused;
    }

    /** Plays the loaded clip again from its beginning; nothing happens when none can play. */
    public void start() {
        if (!isStopped()) {
            return;
        }
        try {
            mediaPlayer.seekTo(0);
            mediaPlayer.start();
        } catch (IllegalStateException e) {
            // The clip failed before and the player was reset: there is nothing to play again.
            return;
        }
        playing = true;
        played = true;
        if (listener != null) {
            listener.onStart();
        }
        handler.post(progressTask);
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isPreparing() {
        return preparing;
    }

    /** Whether a clip has started since the last stop. */
    public boolean hasPlayed() {
        return played;
    }

    /** Length of the loaded clip in milliseconds, 0 when none is ready. */
    public int getDuration() {
        return mediaPlayer != null && !preparing && playingUrl != null ? mediaPlayer.getDuration() : 0;
    }

    public String getPlayingUrl() {
        return playingUrl;
    }
}
