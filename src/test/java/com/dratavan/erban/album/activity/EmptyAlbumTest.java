package com.dratavan.erban.album.activity;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static com.dratavan.erban.ui.pay.ChargeActivityTest.tap;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bralavan.melrevik.audio.player.activity.AudioPlayingActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.solnobex.android.asmr.R;

import appserver.AppServer;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A new album with no works offers "You may also like" in place of its list, whose parts a finger reaches. */
@RunWith(RobolectricTestRunner.class)
public class EmptyAlbumTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp") // a phone's screen: the suggestions lie below the header
    public void suggestedWorkPlaysAndBackClosesTheAlbum() {
        AppServer server = ScreensServer.get();
        ScreensServer.bindMusicService();
        long author = ScreensServer.login("13900006141", "Cleo Marsh");
        server.media.publishAudio(author, "Dawn hymn 6141");
        long album = server.media.makeAlbum(author, "Empty shelf 6141");
        ScreensServer.login("13900006142", "Dev Park");

        Intent open = new Intent().putExtra("uid", author).putExtra("albumId", album).putExtra("type", 2);
        AlbumInfoActivity albumScreen = Robolectric.buildActivity(AlbumInfoActivity.class, open).setup().get();
        View root = albumScreen.getWindow().getDecorView();
        SmartRefreshLayout works = root.findViewById(R.id.smart_refresh_layout);
        // the newest work suggested, and the album's empty list settled under it, as a user sees the page
        waitUntil(() -> findText(root, "Dawn hymn 6141") != null && works.getState() == RefreshState.None);
        tap(ScreensServer.row(root, "Dawn hymn 6141"));
        AudioPlayingActivity player = Robolectric.buildActivity(AudioPlayingActivity.class,
                ScreensServer.nextStarted(AudioPlayingActivity.class)).setup().get();
        waitUntil(() -> {
            TextView title = player.findViewById(R.id.tv_audio_title); // the work's header, once the list shows it
            return title != null && "Dawn hymn 6141".contentEquals(title.getText());
        });

        tap(root.findViewById(R.id.layout_root).findViewById(R.id.iv_back)); // the suggestions' back arrow
        waitUntil(albumScreen::isFinishing);
    }
}
