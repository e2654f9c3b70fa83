/*
 * Publishes two works by one author and registers a 60-second media info with ShadowMediaPlayer
 * for each work's URL, then makes them an album. It opens AlbumInfoActivity as another user.
 * Tapping Select must show the bottom bar and hide the collect button. After one row is picked and
 * Play next is tapped, the bar must hide and playback start, the row's more icon and the collect
 * button must return, and the player's list must hold only the picked work.
 */
package com.dratavan.erban.album.activity;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.row;
import static appserver.ScreensServer.waitUntil;
import static com.dratavan.erban.ui.pay.ChargeActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.VoiceApplication;
import com.solnobex.android.asmr.bean.MediaInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
 * An album's Select: its bar (Play next, Add to album, Download) shows only while works are picked, and a viewer's
 * collect button hides meanwhile; Play next plays the picked work.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumSelectTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone's screen: the works lie below the album's header
    public void selectedWorksPlayNextAndTheBarShowsOnlyWhileSelecting() {
        AppServer server = ScreensServer.get();
        ScreensServer.bindMusicService();
        long author = ScreensServer.login("13900006861", "Rue Dale");
        int[] works = {server.media.publishAudio(author, "Fern 6861"), server.media.publishAudio(author, "Reed 6861")};
        for (int work : works) {
            // Each work's URL gets 60000 ms of duration and no preparation delay, so playback can
            // start right away.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppServerMedia.audioUrl(work)),
                    new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        long album = server.media.makeAlbum(author, "Bank 6861", works);
        ScreensServer.login("13900006862", "Sol Vance");

        Intent open = new Intent().putExtra("uid", author).putExtra("albumId", album).putExtra("type", 2);
        View root = Robolectric.buildActivity(AlbumInfoActivity.class, open).setup().get().getWindow().getDecorView();
        SmartRefreshLayout list = root.findViewById(R.id.smart_refresh_layout);
        // The test also waits for the refresh layout to be idle, so taps don't land while the list
        // is reloading.
        waitUntil(() -> findText(root, "Reed 6861") != null && list.getState() == RefreshState.None);
        View playNext = root.findViewById(R.id.tv_bottom_next);
        // The collect button is found while it is shown and kept, so it can be checked after it is
        // hidden.
        View collect = findText(root, "Collection"); // the album's collect button, which a viewer has
        assertFalse(playNext.isShown());

        tap(findText(root, "Select"));
        assertTrue(playNext.isShown());
        assertFalse(collect.isShown()); // the code hides it while selecting
        tap(row(root, "Reed 6861"));
        // The row is looked up again because its views may be rebound after the tap; a selected
        // img_choice marks the pick.
        assertTrue(row(root, "Reed 6861").findViewById(R.id.img_choice).isSelected());
        tap(playNext);

        VoiceApplication app = VoiceApplication.getInstance();
        // Playback starts asynchronously, so the bar hiding and the app playing are awaited
        // together.
        waitUntil(() -> !playNext.isShown() && app.isPlaying());
        assertTrue(row(root, "Reed 6861").findViewById(R.id.img_more).isShown() && collect.isShown());
        List<String> queue = new ArrayList<>();
        for (MediaInfo media : app.playList) queue.add(media.getTitle());
        // The play list, read by title, must hold only the picked work, not the album's other
        // work.
        assertEquals(Arrays.asList("Reed 6861"), queue);
    }
}
