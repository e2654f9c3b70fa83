package com.bralavan.melrevik.audio.player.activity;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.album.activity.AlbumInfoActivity;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.VoiceApplication;

import java.util.Arrays;
import java.util.List;

import appserver.AppServer;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * A work tapped in an album plays in the player screen, where the listener follows its author, collects it,
 * comments on it and likes the comment; each reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayingActivityTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void workPlaysAndIsFollowedCollectedAndCommented() {
        AppServer server = ScreensServer.get();
        ScreensServer.bindMusicService();
        long author = ScreensServer.login("13900000611", "Singer");
        int rain = server.media.publishAudio(author, "Rain song");
        server.media.publishAudio(author, "Wind song");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://example.invalid/audio/" + rain + ".mp3"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        long album = server.media.makeAlbum(author, "Night songs", rain);
        long me = ScreensServer.login("13900000612", "Listener");

        Intent open = new Intent().putExtra("uid", author).putExtra("albumId", album).putExtra("type", 2);
        AlbumInfoActivity albumScreen = Robolectric.buildActivity(AlbumInfoActivity.class, open).setup().get();
        View albumRoot = albumScreen.getWindow().getDecorView();
        waitUntil(() -> findText(albumRoot, "Rain song") != null);
        View row = findText(albumRoot, "Rain song");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();

        Intent started = ScreensServer.nextStarted(AudioPlayingActivity.class);
        AudioPlayingActivity player = Robolectric.buildActivity(AudioPlayingActivity.class, started).setup().get();
        View root = player.getWindow().getDecorView();
        waitUntil(() -> VoiceApplication.getInstance().isPlaying());
        // the work's author and a similar work, from the server
        waitUntil(() -> findText(root, "Singer") != null && findText(root, "Wind song") != null);

        TextView follow = root.findViewById(R.id.attention_img);
        follow.performClick();
        waitUntil(() -> server.screens.follows(me, author));
        assertEquals(player.getString(R.string.already_attention), follow.getText().toString());

        root.findViewById(R.id.view_collect).performClick();
        waitUntil(() -> server.media.audioCollectors(rain).contains(me));
        waitUntil(() -> findText(root, "1 collections") != null);

        root.findViewById(R.id.iv_write_comment).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.edt_content)).setText("Lovely rain");
        input.findViewById(R.id.tv_send).performClick();
        waitUntil(() -> findText(root, "Lovely rain") != null);
        assertEquals(Arrays.asList("Lovely rain"), server.comments.contents(false, rain));

        View comment = findText(root, "Lovely rain");
        while (!(comment.getParent() instanceof RecyclerView)) comment = (View) comment.getParent();
        comment.findViewById(R.id.cl_like).performClick();
        TextView likes = comment.findViewById(R.id.like_tv);
        waitUntil(() -> "1".contentEquals(likes.getText()));
        List<String> liked = server.comments.likedBy(me);
        assertTrue(liked.contains("Lovely rain"));
    }
}
