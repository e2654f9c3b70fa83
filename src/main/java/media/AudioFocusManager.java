package media;

import android.content.Context;
import android.media.AudioManager;

import com.solnobex.android.asmr.app.AppContextHolder;

import player.AudioPlayerManager;

/**
 * The audio focus of the voice bottle page, which plays its clips through the shared
 * {@link AudioPlayerManager}. {@link #init()} asks for focus and {@link #release()} gives it back;
 * every focus change in between is passed on, as AudioManager's AUDIOFOCUS_* code, to the state
 * listener and then to the focus listener (the page sets one or the other as it goes).
 */
public class AudioFocusManager {

    /** Told of a focus change with AudioManager's AUDIOFOCUS_* code. */
    public interface OnFocusStateListener {
        void onStateChanged(int state);
    }

    private static final AudioFocusManager INSTANCE = new AudioFocusManager();

    private final AudioManager.OnAudioFocusChangeListener focusChangeListener = this::onFocusChange;
    private AudioManager audioManager;
    private OnFocusStateListener stateListener;
    private OnFocusStateListener focusListener;

    private AudioFocusManager() {
    }

    public static AudioFocusManager getInstance() {
        return INSTANCE;
    }

    /** Asks for the music stream's focus until release. */
    public void init() {
        if (audioManager == null) {
            audioManager = (AudioManager) AppContextHolder.getContext().getSystemService(Context.AUDIO_SERVICE);
        }
        if (audioManager != null) {
            audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    /** Gives the focus back and forgets both listeners. */
    public void release() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(focusChangeListener);
        }
        stateListener = null;
        focusListener = null;
    }

    /** The player whose clips this focus covers. */
    public AudioPlayerManager getPlayer() {
        return AudioPlayerManager.getInstance();
    }

    public void setStateListener(OnFocusStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setFocusListener(OnFocusStateListener focusListener) {
        this.focusListener = focusListener;
    }

    private void onFocusChange(int focusChange) {
        if (stateListener != null) {
            stateListener.onStateChanged(focusChange);
        }
        if (focusListener != null) {
            focusListener.onStateChanged(focusChange);
        }
    }
}
