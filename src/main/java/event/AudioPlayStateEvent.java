package event;

import com.solnobex.android.asmr.bean.AudioPlayState;

/**
 * The audio player's state changed: the media, the seconds played and the state code
 * (1 = playing).
 */
public class AudioPlayStateEvent {

    private static final int STATE_PLAYING = 1;

    private final AudioPlayState playState;

    public AudioPlayStateEvent(AudioPlayState playState) {
        this.playState = playState;
    }

    public AudioPlayState getPlayState() {
        return playState;
    }

    /** Whether other voice playback should stop: the audio player has started playing. */
    public boolean shouldStop() {
        return playState != null && playState.getState() == STATE_PLAYING;
    }
}
