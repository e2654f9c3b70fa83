package com.bralavan.melrevik.audio.player.activity;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static com.dratavan.erban.ui.pay.ChargeActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.VoiceApplication;

import appserver.AppServer;
import appserver.AppServerMedia;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The player's play list sheet: its queue plays the work tapped and drops the works closed (the last one
 * stops the player); the work that stopped is then in the sheet's history, as the server keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class BottomAudioPlayListActivityTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone's screen: the album's row lies whole under its header
    public void queuePlaysAndDropsWorksAndTheStoppedOneIsInTheHistory() {
        AppServer server = ScreensServer.get();
        ScreensServer.bindMusicService();
        long author = ScreensServer.login("13900000691", "Yara Bell");
        int rain = server.media.publishAudio(author, "Rain");
        int wind = server.media.publishAudio(author, "Wind");
        for (int work : new int[] {rain, wind}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppServerMedia.audioUrl(work)),
                    new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        long album = server.media.makeAlbum(author, "Weather", rain, wind);
        long listener = ScreensServer.login("13900000692", "Zane Holt");

        AudioPlayingActivity player = AudioPlayingActivityTest.playFromAlbum(author, album, "Rain");
        VoiceApplication app = VoiceApplication.getInstance();
        waitUntil(app::isPlaying);

        View sheet = openSheet(player);
        waitUntil(() -> findText(sheet, "Wind") != null);
        assertEquals(player.getString(R.string.audio_number, 2), ((android.widget.TextView) sheet.findViewById(R.id.tv_play_num)).getText().toString());
        ScreensServer.row(sheet, "Wind").performClick();
        waitUntil(() -> app.currentMedia.getMediaId() == wind && app.isPlaying());

        ScreensServer.row(sheet, "Wind").findViewById(R.id.iv_close).performClick();
        waitUntil(() -> app.playList.size() == 1 && app.currentMedia.getMediaId() == rain);
        ScreensServer.row(sheet, "Rain").findViewById(R.id.iv_close).performClick();
        waitUntil(() -> app.isPlayListEmpty() && !app.isPlaying());
        // the stop's play report and the history's load are separate requests: a user reopens later
        waitUntil(() -> server.media.playedBy(listener).contains(rain));

        View again = openSheet(player);
        ((ViewPager) again.findViewById(R.id.view_pager)).setCurrentItem(1); // the history
        waitUntil(() -> findText(again, "Rain") != null && findText(again, "Rain").isShown());
        assertTrue(findText(again, "Wind") == null || !findText(again, "Wind").isShown());
    }

    /** A work closed above the one that plays leaves the main screen's floating bar on the work that plays. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void closingAnEarlierWorkKeepsTheFloatingBarOnThePlayingOne() {
        AppServer server = ScreensServer.get();
        ScreensServer.bindMusicService();
        long author = ScreensServer.login("13900000693", "Ines Ward");
        int sun = server.media.publishAudio(author, "Sun");
        int snow = server.media.publishAudio(author, "Snow");
        for (int work : new int[] {sun, snow}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppServerMedia.audioUrl(work)),
                    new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        long album = server.media.makeAlbum(author, "Seasons", sun, snow);
        ScreensServer.login("13900000694", "Otto Lane");

        AudioPlayingActivity player = AudioPlayingActivityTest.playFromAlbum(author, album, "Sun");
        VoiceApplication app = VoiceApplication.getInstance();
        waitUntil(() -> app.isPlaying() && app.playList.size() == 2);
        String first = app.playList.get(0).getTitle();
        long second = app.playList.get(1).getMediaId();

        View sheet = openSheet(player);
        waitUntil(() -> findText(sheet, "Snow") != null && findText(sheet, "Sun") != null);
        ScreensServer.row(sheet, app.playList.get(1).getTitle()).performClick();
        waitUntil(() -> app.currentMedia.getMediaId() == second && app.isPlaying());
        ScreensServer.row(sheet, first).findViewById(R.id.iv_close).performClick();
        waitUntil(() -> app.playList.size() == 1);
        // the floating bar shows the work at the player's current index
        assertTrue(app.currentIndex < app.mediaList.size());
        assertEquals(second, app.mediaList.get(app.currentIndex).getMediaId());
    }

    /** Touches the player's Playlist as a finger does, which opens the play list sheet. */
    public static View openSheet(AudioPlayingActivity player) {
        tap(player.findViewById(R.id.list_img));
        return Robolectric.buildActivity(BottomAudioPlayListActivity.class,
                ScreensServer.nextStarted(BottomAudioPlayListActivity.class)).setup().get().getWindow().getDecorView();
    }
}
