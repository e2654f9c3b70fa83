/*
 * Robolectric tests that drive the album screen, the audio player and its play-list sheet against
 * the in-process server from ScreensServer, checking the sheet's play-mode control and its
 * drag-to-reorder. Each test publishes works, registers a duration for each work's audio URL with
 * ShadowMediaPlayer, logs in as a second user and taps Play all. It then builds the player from
 * the intent the album screen started and opens the sheet. Playback is read from the
 * VoiceApplication singleton's isPlaying and currentMedia, which both tests poll with waitUntil.
 * The server is started once for the class in startServer.
 */
package com.bralavan.melrevik.audio.player.fragment;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.row;
import static appserver.ScreensServer.waitUntil;
import static com.dratavan.erban.ui.pay.ChargeActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralavan.melrevik.audio.player.activity.AudioPlayingActivity;
import com.bralavan.melrevik.audio.player.activity.BottomAudioPlayListActivityTest;
import com.dratavan.erban.album.activity.AlbumInfoActivity;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.VoiceApplication;

import java.time.Duration;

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

    /**
     * Used twice: as the duration given to ShadowMediaPlayer and as the span added to the clock to
     * find when a work ends, so a change here moves both.
     */
    private static final int LENGTH = 3000; // each work lasts 3 s

    /**
     * Runs once before any test of the class, so both tests share one running server.
     */
    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void touchesOnTheModeShowEachModeAndThePlayerPlaysInIt() {
        AppServer server = ScreensServer.get();
        ScreensServer.bindMusicService();
        // login returns the new user's id, which then owns the published works and the album.
        long author = ScreensServer.login("13900000681", "Ada Marsh");
        int dawn = server.media.publishAudio(author, "Dawn chorus");
        int tide = server.media.publishAudio(author, "Low tide");
        for (int work : new int[] {dawn, tide}) {
            // ShadowMediaPlayer needs media info registered for a data source before it can play
            // it; MediaInfo takes the duration and a preparation delay of 0 ms.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppServerMedia.audioUrl(work)),
                    new ShadowMediaPlayer.MediaInfo(LENGTH, 0));
        }
        // The album holds Dawn chorus then Low tide, the order the In order check at the end
        // relies on.
        long album = server.media.makeAlbum(author, "Shore", dawn, tide);
        // A second user listens, so the author's works are played by someone else.
        ScreensServer.login("13900000682", "Ben Orr");

        Intent open = new Intent().putExtra("uid", author).putExtra("albumId", album).putExtra("type", 2);
        AlbumInfoActivity albumScreen = Robolectric.buildActivity(AlbumInfoActivity.class, open).setup().get();
        View albumRoot = albumScreen.getWindow().getDecorView();
        // The album's rows come from the server; Play all is tapped only once they have loaded.
        waitUntil(() -> findText(albumRoot, "Dawn chorus") != null);
        tap(albumRoot.findViewById(R.id.tv_play_all));
        // nextStarted hands back the intent the album screen started, so the player is built with
        // the extras that screen put in it.
        AudioPlayingActivity player = Robolectric.buildActivity(AudioPlayingActivity.class,
                ScreensServer.nextStarted(AudioPlayingActivity.class)).setup().get();
        VoiceApplication app = VoiceApplication.getInstance();
        // Playback must have begun before the sheet opens, so the sheet lists the playing queue.
        waitUntil(app::isPlaying);
        View sheet = BottomAudioPlayListActivityTest.openSheet(player);
        waitUntil(() -> findText(sheet, "Low tide") != null);
        ImageView icon = sheet.findViewById(R.id.iv_playing_mode);
        TextView word = sheet.findViewById(R.id.tv_play_mode);
        // A fresh sheet starts in In order.
        assertMode(icon, word, R.drawable.ic_playing_type_order, "In order");

        // The first touch on the icon moves the mode on, and the toast repeats the new mode's
        // word.
        tap(icon);
        waitUntil(() -> "Repeat one".contentEquals(word.getText()));
        assertMode(icon, word, R.drawable.ic_playing_type_single, "Repeat one");
        assertEquals("Repeat one", ShadowToast.getTextOfLatestToast());
        // the user plays Dawn chorus from its start; once it has ended it plays again
        tap(row(sheet, "Dawn chorus"));
        // For example, at uptime 10000 the work ends at 13000, and the wait runs until uptime
        // passes 13500, leaving 500 ms for the end and the restart to happen.
        long ends = SystemClock.uptimeMillis() + LENGTH;
        waitUntil(() -> SystemClock.uptimeMillis() > ends + 500);
        // Still Dawn chorus and still playing, so the work began again rather than handing over to
        // Low tide.
        assertEquals(dawn, app.currentMedia.getMediaId());
        assertTrue(app.isPlaying());

        // Touching the word moves the mode on just as the icon does.
        tap(word);
        waitUntil(() -> "Shuffle".contentEquals(word.getText()));
        assertMode(icon, word, R.drawable.ic_playing_type_random, "Shuffle");
        assertEquals("Shuffle", ShadowToast.getTextOfLatestToast());
        // The third touch comes back to the start: the modes cycle In order, Repeat one, Shuffle.
        tap(icon);
        waitUntil(() -> "In order".contentEquals(word.getText()));
        assertMode(icon, word, R.drawable.ic_playing_type_order, "In order");
        assertEquals("In order", ShadowToast.getTextOfLatestToast());
        // in order, Low tide follows once Dawn chorus ends
        waitUntil(() -> app.currentMedia.getMediaId() == tide && app.isPlaying());
    }

    /** In reorder mode the user drags Bells above Anthem, which plays: Next then plays Cove, the work after Anthem. */
    @Test
    public void aRowDraggedAboveThePlayingWorkChangesWhatPlaysNext() {
        // Each work lasts 60 s, far longer than the drag and the checks, so none ends and moves
        // the queue on by itself.
        AppServer server = ScreensServer.get();
        ScreensServer.bindMusicService();
        long author = ScreensServer.login("13900000683", "Cy Lamb");
        int[] works = {server.media.publishAudio(author, "Anthem"), server.media.publishAudio(author, "Bells"),
                server.media.publishAudio(author, "Cove")};
        for (int work : works) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppServerMedia.audioUrl(work)),
                    new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        long album = server.media.makeAlbum(author, "Bay", works);
        ScreensServer.login("13900000684", "Di Pike");
        Intent open = new Intent().putExtra("uid", author).putExtra("albumId", album).putExtra("type", 2);
        View albumRoot = Robolectric.buildActivity(AlbumInfoActivity.class, open).setup().get()
                .getWindow().getDecorView();
        waitUntil(() -> findText(albumRoot, "Anthem") != null);
        tap(albumRoot.findViewById(R.id.tv_play_all));
        AudioPlayingActivity player = Robolectric.buildActivity(AudioPlayingActivity.class,
                ScreensServer.nextStarted(AudioPlayingActivity.class)).setup().get();
        VoiceApplication app = VoiceApplication.getInstance();
        // Waits for the first work specifically, since the later Next check counts on Anthem
        // playing.
        waitUntil(() -> app.isPlaying() && app.currentMedia.getMediaId() == works[0]);
        View sheet = BottomAudioPlayListActivityTest.openSheet(player);
        waitUntil(() -> findText(sheet, "Cove") != null);

        // This button puts the sheet in reorder mode; the row handles are shown only after it,
        // hence the wait.
        tap(sheet.findViewById(R.id.iv_playing_adjustment));
        View handle = row(sheet, "Bells").findViewById(R.id.iv_move_holder);
        waitUntil(handle::isShown);
        // The handle's centre in window coordinates, where the gesture starts.
        int[] at = new int[2];
        handle.getLocationInWindow(at);
        float x = at[0] + handle.getWidth() / 2f, y = at[1] + handle.getHeight() / 2f;
        // The target lies one and a half row heights above the handle: with rows 100 px high and y
        // at 250, to is 100, so Bells is carried past the whole of Anthem's row.
        float to = y - row(sheet, "Bells").getHeight() * 1.5f;
        long down = SystemClock.uptimeMillis();
        // Every event of the gesture shares this down time.
        sheet.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700)); // a long press on the handle lifts Bells
        // no frame between the moves: at the list's top edge each frame of its drag scroll moves the clock on and
        // asks for the next, so frames would run on until the playing work ended
        for (int i = 1; i <= 10; i++) {
            // Ten moves, each a tenth of the way and 16 ms after the last, at times 716 to 860
            // after the press; at i = 5 the finger is halfway, at y + (to - y) / 2.
            sheet.dispatchTouchEvent(MotionEvent.obtain(down, down + 700 + 16 * i, MotionEvent.ACTION_MOVE,
                    x, y + (to - y) * i / 10, 0));
        }
        // The finger lifts at the target 16 ms after the last move.
        sheet.dispatchTouchEvent(MotionEvent.obtain(down, down + 876, MotionEvent.ACTION_UP, x, to, 0));
        waitUntil(() -> row(sheet, "Bells").getTranslationY() == 0 // dropped, the list reads Bells, Anthem, Cove
                && row(sheet, "Bells").getTop() < row(sheet, "Anthem").getTop()
                && row(sheet, "Anthem").getTop() < row(sheet, "Cove").getTop());

        // The sheet is dismissed with its cancel button before the player's Next is used.
        tap(sheet.findViewById(R.id.btn_cancel));
        tap(player.findViewById(R.id.next_img));
        waitUntil(() -> app.currentMedia.getMediaId() != works[0]);
        // With the new order Bells, Anthem, Cove, the work after Anthem is Cove; the old order
        // would have given Bells.
        assertEquals("Cove", app.currentMedia.getTitle());
    }

    /**
     * Compares the resource the icon's drawable was created from, read through Robolectric's
     * shadow, and the word shown beside it.
     */
    private static void assertMode(ImageView icon, TextView word, int iconRes, String text) {
        assertEquals(iconRes, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals(text, word.getText().toString());
    }
}
