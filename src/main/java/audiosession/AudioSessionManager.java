package audiosession;

import android.content.Context;
import android.media.AudioManager;

import com.solnobex.android.asmr.app.AppContextHolder;

/**
 * Holds the app's audio focus while something of its own sounds: a recording session that is
 * active or a voice clip that plays. Focus is asked for when the first of them starts and given
 * back when the last one stops, so other apps' audio pauses only meanwhile.
 */
public final class AudioSessionManager {

    private static final AudioSessionManager INSTANCE = new AudioSessionManager();

    private final AudioManager.OnAudioFocusChangeListener focusListener = focusChange -> {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            hasFocus = false;
        }
    };
    private AudioManager audioManager;
    private boolean active;
    private boolean voicePlaying;
    private boolean hasFocus;

    private AudioSessionManager() {
    }

    public static AudioSessionManager getInstance() {
        return INSTANCE;
    }

    /** Takes the system audio service; the other calls do this on first use as well. */
    public void init() {
        if (audioManager == null) {
            audioManager = (AudioManager) AppContextHolder.getContext().getSystemService(Context.AUDIO_SERVICE);
        }
    }

    /** A recording session starts (true) or ends (false). */
    public void setActive(boolean active) {
        this.active = active;
        updateFocus();
    }

    /** A voice clip starts (true) or stops (false) playing. */
    public void setVoicePlaying(boolean voicePlaying) {
        this.voicePlaying = voicePlaying;
        updateFocus();
    }

    public void onVoiceStart() {
        setVoicePlaying(true);
    }

    public void onVoiceStop() {
        setVoicePlaying(false);
    }

    private void updateFocus() {
        init();
        if (audioManager == null) {
            return;
        }
        boolean needed = active || voicePlaying;
        if (needed && !hasFocus) {
            hasFocus = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        } else if (!needed && hasFocus) {
            audioManager.abandonAudioFocus(focusListener);
            hasFocus = false;
        }
    }
}
