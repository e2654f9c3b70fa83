package event;

import com.solnobex.android.asmr.bean.MediaInfo;

/**
 * A media item's collected (favourite) state has changed.
 */
public class CollectionEvent {

    private final MediaInfo mediaInfo;

    public CollectionEvent(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }
}
