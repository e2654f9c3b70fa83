package com.bralavan.melrevik.audio.player.activity;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static com.dratavan.erban.ui.pay.ChargeActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dratavan.erban.album.activity.AlbumInfoActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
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
        ScreensServer.login("13900000692", "Zane Holt");

        Intent open = new Intent().putExtra("uid", author).putExtra("albumId", album).putExtra("type", 2);
        AlbumInfoActivity albumScreen = Robolectric.buildActivity(AlbumInfoActivity.class, open).setup().get();
        View albumRoot = albumScreen.getWindow().getDecorView();
        SmartRefreshLayout works = albumRoot.findViewById(R.id.smart_refresh_layout);
        // the album's list settled (its refresh over), as a user sees it, and its row touched by a finger
        waitUntil(() -> findText(albumRoot, "Rain") != null && works.getState() == RefreshState.None);
        tap(rowOf(findText(albumRoot, "Rain")));
        AudioPlayingActivity player = Robolectric.buildActivity(AudioPlayingActivity.class,
                ScreensServer.nextStarted(AudioPlayingActivity.class)).setup().get();
        VoiceApplication app = VoiceApplication.getInstance();
        waitUntil(app::isPlaying);

        View sheet = openSheet(player);
        waitUntil(() -> findText(sheet, "Wind") != null);
        assertEquals(player.getString(R.string.audio_number, 2), ((android.widget.TextView) sheet.findViewById(R.id.tv_play_num)).getText().toString());
        rowOf(findText(sheet, "Wind")).performClick();
        waitUntil(() -> app.currentMedia.getMediaId() == wind && app.isPlaying());

        rowOf(findText(sheet, "Wind")).findViewById(R.id.iv_close).performClick();
        waitUntil(() -> app.playList.size() == 1 && app.currentMedia.getMediaId() == rain);
        rowOf(findText(sheet, "Rain")).findViewById(R.id.iv_close).performClick();
        waitUntil(() -> app.isPlayListEmpty() && !app.isPlaying());

        View again = openSheet(player);
        ((ViewPager) again.findViewById(R.id.view_pager)).setCurrentItem(1); // the history
        waitUntil(() -> findText(again, "Rain") != null && findText(again, "Rain").isShown());
        assertTrue(findText(again, "Wind") == null || !findText(again, "Wind").isShown());
    }

    /** Taps the player's list button and returns the sheet that opens. */
    private static View openSheet(AudioPlayingActivity player) {
        player.findViewById(R.id.list_img).performClick();
        return Robolectric.buildActivity(BottomAudioPlayListActivity.class,
                ScreensServer.nextStarted(BottomAudioPlayListActivity.class)).setup().get().getWindow().getDecorView();
    }

    private static View rowOf(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }
}
