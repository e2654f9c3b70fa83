package com.dratavan.erban;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;

import com.bralavan.melrevik.audio.player.activity.AudioPlayingActivity;
import com.bralavan.melrevik.moments.publish.view.MomentPublishActivity;
import com.dratavan.erban.home.fragment.HomeRecommendFragment;
import com.dratavan.erban.ui.pay.ChargeActivityTest;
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
import org.robolectric.shadows.util.DataSource;

/**
 * The main screen's floating bar, shown while a work plays, leaves the Moments tab's Publish to a finger, and its
 * Close hides the whole bar.
 */
@RunWith(RobolectricTestRunner.class)
public class MainFloatingBarTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void publishTakesAFingerWhileAWorkPlaysAndCloseHidesTheWholeBar() {
        AppServer server = ScreensServer.get();
        long author = server.register("13900006501", "Noor", "https://example.invalid/noor.png").uid;
        int song = server.media.publishAudio(author, "Quay bells");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppServerMedia.audioUrl(song)),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        ScreensServer.login("13900006502", "Ivo");

        // the work, touched on the home's recommend tab, plays; the bar shows on the main screen
        View recommend = ScreensServer.homeTab(1, HomeRecommendFragment.class);
        waitUntil(() -> findText(recommend, "Quay bells") != null);
        ChargeActivityTest.tap(ScreensServer.row(recommend, "Quay bells"));
        Robolectric.buildActivity(AudioPlayingActivity.class, ScreensServer.nextStarted(AudioPlayingActivity.class)).setup();
        waitUntil(VoiceApplication.getInstance()::isPlaying);
        View root = recommend.getRootView();
        waitUntil(() -> root.findViewById(R.id.drag_layout).isShown());

        // the Moments tab: a finger on Publish opens the publish screen
        ChargeActivityTest.tap(((ViewGroup) root.findViewById(R.id.main_tab_layout)).getChildAt(2));
        waitUntil(() -> root.findViewById(R.id.fab) != null && root.findViewById(R.id.fab).isShown());
        ChargeActivityTest.tap(root.findViewById(R.id.fab));
        ScreensServer.nextStarted(MomentPublishActivity.class);

        // a finger on the bar's Close hides the bar: none of its parts, nor its word, stays shown
        ChargeActivityTest.tap(root.findViewById(R.id.iv_close_music));
        waitUntil(() -> !root.findViewById(R.id.drag_layout).isShown());
        for (int part : new int[] {R.id.drag_layout, R.id.iv_cover, R.id.v_floating_music_precess, R.id.iv_close_music,
                R.id.v_room_control_bar, R.id.v_playing_icon, R.id.iv_sound, R.id.v_line, R.id.iv_close_room}) {
            assertFalse(root.getResources().getResourceEntryName(part), root.findViewById(part).isShown());
        }
        assertNull(findText(root, root.getContext().getString(R.string.room_task_close)));
    }
}
