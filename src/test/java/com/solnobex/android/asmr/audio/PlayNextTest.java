/*
 * Checks "play next" with Robolectric's MediaPlayer shadow. Two tracks become the play list,
 * starting at the first, and a third is queued through MusicPlayerManager. The test then reads
 * both the application's in-memory play list and the rows AudioInfoDbModel has stored.
 */
package com.solnobex.android.asmr.audio;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import com.solnobex.android.asmr.app.VoiceApplication;
import com.solnobex.android.asmr.bean.MediaInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.audio.model.AudioInfoDbModel;
import appserver.ScreensServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** "Play next" on the player engine: the audio goes right after the one playing and is kept in the stored queue. */
@RunWith(RobolectricTestRunner.class)
public class PlayNextTest {

    private static MediaInfo media(long id) {
        MediaInfo media = new MediaInfo();
        media.setMediaId(id);
        media.setTitle("track " + id);
        media.setUrl("https://example.invalid/audio/" + id + ".mp3");
        // Registers the URL with the shadow player as a 60000 ms track with no preparation delay;
        // the shadow would not play an unregistered data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(media.getUrl()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        return media;
    }

    @Test
    public void playNextGoesAfterTheCurrentAndIsStored() {
        ScreensServer.get();
        ScreensServer.bindMusicService();
        VoiceApplication app = VoiceApplication.getInstance();
        // Index 0 makes track 501 the one playing.
        app.setPlayList(Arrays.asList(media(501), media(502)), 0);
        waitUntil(app::isPlaying);

        MusicPlayerManager.getInstance().addToNextToPlay(media(503));

        List<Long> queue = new ArrayList<>();
        for (MediaInfo m : app.playList) queue.add(m.getMediaId());
        // Track 503 lands at index 1, right after the playing 501, and pushes 502 from index 1 to
        // index 2.
        assertEquals(Arrays.asList(501L, 503L, 502L), queue);
        // The store is written asynchronously, so it is polled; only the play-next track is
        // expected there, as a single row.
        waitUntil(() -> {
            List<MediaInfo> stored = await(AudioInfoDbModel.getInstance().queryAll());
            return stored.size() == 1 && stored.get(0).getMediaId() == 503L;
        });
    }
}
