package event;

import com.solnobex.android.asmr.bean.MediaInfo;

/**
 * A media item has been played; the play history takes it in.
 */
public class AudioPlayEvent {

    private final MediaInfo mediaInfo;

    public AudioPlayEvent(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }
}
