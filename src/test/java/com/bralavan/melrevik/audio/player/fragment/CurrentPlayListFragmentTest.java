package com.bralavan.melrevik.audio.player.fragment;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.row;
import static appserver.ScreensServer.waitUntil;
import static com.dratavan.erban.ui.pay.ChargeActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralavan.melrevik.audio.player.activity.AudioPlayingActivity;
import com.bralavan.melrevik.audio.player.activity.BottomAudioPlayListActivityTest;
import com.dratavan.erban.album.activity.AlbumInfoActivity;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The current play list's mode: each touch on it shows the next mode (icon, word and toast), and the player plays
 * in the mode shown: a work ends and starts again in Repeat one, and the next work follows it In order.
 */
@RunWith(RobolectricTestRunner.class)
public class CurrentPlayListFragmentTest {

    private static final int LENGTH = 3000; // each work lasts 3 s

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void touchesOnTheModeShowEachModeAndThePlayerPlaysInIt() {
        AppServer server = ScreensServer.get();
        ScreensServer.bindMusicService();
        long author = ScreensServer.login("13900000681", "Ada Marsh");
        int dawn = server.media.publishAudio(author, "Dawn chorus");
        int tide = server.media.publishAudio(author, "Low tide");
        for (int work : new int[] {dawn, tide}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppServerMedia.audioUrl(work)),
                    new ShadowMediaPlayer.MediaInfo(LENGTH, 0));
        }
        long album = server.media.makeAlbum(author, "Shore", dawn, tide);
        ScreensServer.login("13900000682", "Ben Orr");

        Intent open = new Intent().putExtra("uid", author).putExtra("albumId", album).putExtra("type", 2);
        AlbumInfoActivity albumScreen = Robolectric.buildActivity(AlbumInfoActivity.class, open).setup().get();
        View albumRoot = albumScreen.getWindow().getDecorView();
        waitUntil(() -> findText(albumRoot, "Dawn chorus") != null);
        tap(albumRoot.findViewById(R.id.tv_play_all));
        AudioPlayingActivity player = Robolectric.buildActivity(AudioPlayingActivity.class,
                ScreensServer.nextStarted(AudioPlayingActivity.class)).setup().get();
        VoiceApplication app = VoiceApplication.getInstance();
        waitUntil(app::isPlaying);
        View sheet = BottomAudioPlayListActivityTest.openSheet(player);
        waitUntil(() -> findText(sheet, "Low tide") != null);
        ImageView icon = sheet.findViewById(R.id.iv_playing_mode);
        TextView word = sheet.findViewById(R.id.tv_play_mode);
        assertMode(icon, word, R.drawable.ic_playing_type_order, "In order");

        tap(icon);
        waitUntil(() -> "Repeat one".contentEquals(word.getText()));
        assertMode(icon, word, R.drawable.ic_playing_type_single, "Repeat one");
        assertEquals("Repeat one", ShadowToast.getTextOfLatestToast());
        // the user plays Dawn chorus from its start; once it has ended it plays again
        tap(row(sheet, "Dawn chorus"));
        long ends = SystemClock.uptimeMillis() + LENGTH;
        waitUntil(() -> SystemClock.uptimeMillis() > ends + 500);
        assertEquals(dawn, app.currentMedia.getMediaId());
        assertTrue(app.isPlaying());

        tap(word);
        waitUntil(() -> "Shuffle".contentEquals(word.getText()));
        assertMode(icon, word, R.drawable.ic_playing_type_random, "Shuffle");
        assertEquals("Shuffle", ShadowToast.getTextOfLatestToast());
        tap(icon);
        waitUntil(() -> "In order".contentEquals(word.getText()));
        assertMode(icon, word, R.drawable.ic_playing_type_order, "In order");
        assertEquals("In order", ShadowToast.getTextOfLatestToast());
        // in order, Low tide follows once Dawn chorus ends
        waitUntil(() -> app.currentMedia.getMediaId() == tide && app.isPlaying());
    }

    private static void assertMode(ImageView icon, TextView word, int iconRes, String text) {
        assertEquals(iconRes, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(text, word.getText().toString());
    }
}
