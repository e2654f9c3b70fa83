/*
 * A subtitle with a single event at time zero: any non-negative time yields the whole cue list,
 * and negative times yield none.
 */
package subtitle.base;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.util.Assertions;

import java.util.Collections;
import java.util.List;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.Subtitle;

final class StaticSubtitle implements Subtitle {
    private final List<Cue> cues;

    public StaticSubtitle(List<Cue> cues) {
        this.cues = cues;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        // Before zero the next event is index 0; from zero onward no later event exists, so the
        // result is C.INDEX_UNSET.
        return timeUs < 0 ? 0 : C.INDEX_UNSET;
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        return timeUs >= 0 ? this.cues : Collections.emptyList();
    }

    @Override
    public long getEventTime(int index) {
        // Only index 0 is valid, because getEventTimeCount reports one event.
        Assertions.checkArgument(index == 0);
        return 0L;
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }
}
