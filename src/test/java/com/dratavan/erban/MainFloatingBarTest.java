package com.dratavan.erban;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bralavan.melrevik.audio.player.activity.AudioPlayingActivity;
import com.bralavan.melrevik.core.moments.bean.MomentMedia;
import com.bralavan.melrevik.core.moments.bean.PublishBody;
import com.bralavan.melrevik.core.moments.publish.PublishModel;
import com.bralavan.melrevik.moments.publish.view.MomentPublishActivity;
import com.dratavan.erban.home.fragment.HomeRecommendFragment;
import com.dratavan.erban.ui.pay.ChargeActivityTest;
import com.dratavan.xchat_android_core.file.FileModel;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.VoiceApplication;

import appserver.AppServer;
import appserver.AppServerMedia;
import appserver.ScreensServer;
import player.AudioPlayerManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The main screen's floating bar, shown while a work plays, leaves the Moments tab's Publish to a finger, and its
 * Close hides the whole bar; its ring grows as the work plays, and a work that starts stops a voice moment playing.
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

    /**
     * A voice moment plays from its voice bar in the Moments tab; a work touched on the home's recommend tab starts:
     * the voice stops, and the floating bar's ring grows as the work plays.
     */
    @Test
    public void aWorkThatPlaysStopsAVoiceMomentAndFillsTheRing() throws Exception {
        AppServer server = ScreensServer.get();
        long author = ScreensServer.login("13900006503", "Wren");
        int song = server.media.publishAudio(author, "Harbour lights");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppServerMedia.audioUrl(song)),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        // the author's voice moment, its take uploaded and published from the author's phone
        File take = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gulls.aac");
        Files.write(take.toPath(), new byte[] {1, 2, 3, 4});
        MomentMedia voice = new MomentMedia();
        voice.setResUrl(await(FileModel.get().uploadFile(take.getPath())));
        voice.setResDuration(120);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getResUrl()), new ShadowMediaPlayer.MediaInfo(120000, 0));
        PublishBody body = new PublishBody();
        body.setUid(author);
        body.setType(4);
        body.setContent("Gulls at dawn");
        body.addDynamicMedia(voice);
        await(PublishModel.INSTANCE.publish(body));
        ScreensServer.login("13900006504", "Oona");

        View recommend = ScreensServer.homeTab(1, HomeRecommendFragment.class);
        waitUntil(() -> findText(recommend, "Harbour lights") != null);
        View root = recommend.getRootView();
        ViewGroup tabs = root.findViewById(R.id.main_tab_layout);
        // the Moments tab: the voice moment's bar, touched, plays its voice
        ChargeActivityTest.tap(tabs.getChildAt(2));
        waitUntil(() -> findText(root, "Gulls at dawn") != null);
        View bar = ScreensServer.row(root, "Gulls at dawn").findViewById(R.id.voice_bar);
        ChargeActivityTest.tap(bar);
        waitUntil(AudioPlayerManager.getInstance()::isPlaying);

        // the work touched on the home's recommend tab plays: the voice stops, its bar shows Play again
        ChargeActivityTest.tap(tabs.getChildAt(0));
        waitUntil(recommend::isShown);
        ChargeActivityTest.tap(ScreensServer.row(recommend, "Harbour lights"));
        Robolectric.buildActivity(AudioPlayingActivity.class, ScreensServer.nextStarted(AudioPlayingActivity.class)).setup();
        waitUntil(VoiceApplication.getInstance()::isPlaying);
        waitUntil(() -> !AudioPlayerManager.getInstance().isPlaying());
        ImageView play = bar.findViewById(R.id.iv_voice_bar_play);
        assertEquals(R.drawable.ic_voice_bar_pause, shadowOf(play.getDrawable()).getCreatedFromResId());

        // the floating bar's ring is filled as the work plays, and goes on filling
        waitUntil(() -> ring(root) > 0);
        float early = ring(root);
        waitUntil(() -> ring(root) > early);
    }

    /** The sweep of the arc that the floating bar's ring draws. */
    private static float ring(View root) {
        Canvas canvas = new Canvas();
        root.findViewById(R.id.v_floating_music_precess).draw(canvas);
        return shadowOf(canvas).getDrawnArc(0).sweepAngle;
    }
}
