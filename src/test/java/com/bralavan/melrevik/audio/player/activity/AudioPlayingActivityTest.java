package com.bralavan.melrevik.audio.player.activity;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.album.activity.AlbumInfoActivity;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.VoiceApplication;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * A work tapped in an album plays in the player screen, where the listener follows its author, collects it,
 * comments on it, likes the comment and rewards the work with a gift from the gift panel; each reaches the server.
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
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppServerMedia.audioUrl(rain)),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        long album = server.media.makeAlbum(author, "Night songs", rain);
        long me = ScreensServer.logInWithIm("13900000612", "Listener");
        server.screens.setGold(me, 100);

        AudioPlayingActivity player = playFromAlbum(author, album, "Rain song");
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

        root.findViewById(R.id.view_reward).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        waitUntil(() -> findText(panel.getWindow().getDecorView(), "Heart") != null
                && panel.findViewById(R.id.btn_send).isEnabled());
        View gift = findText(panel.getWindow().getDecorView(), "Heart");
        while (!gift.isClickable()) gift = (View) gift.getParent();
        gift.performClick();
        panel.findViewById(R.id.btn_send).performClick();
        // the work's reward count is read again after the gift
        TextView rewards = root.findViewById(R.id.tv_reward_count);
        waitUntil(() -> "1".contentEquals(rewards.getText()));
        assertEquals(90.0, server.screens.gold(me), 0);
    }

    @Test
    public void barrageSentIsShownToTheNextListener() {
        AppServer server = ScreensServer.get();
        ScreensServer.bindMusicService();
        long author = ScreensServer.login("13900000613", "Drummer");
        int beat = server.media.publishAudio(author, "Beat");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppServerMedia.audioUrl(beat)),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        long album = server.media.makeAlbum(author, "Beats", beat);
        ScreensServer.login("13900000614", "Fan");

        View root = playFromAlbum(author, album, "Beat").getWindow().getDecorView();
        View barrages = root.findViewById(R.id.barrage_view);
        waitUntil(() -> findText(root, "Drummer") != null); // the work's play info, from the server: its barrages are asked
        EditText input = root.findViewById(R.id.et_barrage);
        input.setText("Great beat");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitUntil(() -> drawnText(barrages).contains("Great beat"));
        assertEquals("", input.getText().toString());

        ScreensServer.login("13900000615", "Other fan");
        View next = playFromAlbum(author, album, "Beat").getWindow().getDecorView();
        waitUntil(() -> drawnText(next.findViewById(R.id.barrage_view)).contains("Great beat"));
    }

    /** Opens an album page and taps one of its works, which opens the player on it. */
    private static AudioPlayingActivity playFromAlbum(long author, long album, String work) {
        Intent open = new Intent().putExtra("uid", author).putExtra("albumId", album).putExtra("type", 2);
        AlbumInfoActivity albumScreen = Robolectric.buildActivity(AlbumInfoActivity.class, open).setup().get();
        View albumRoot = albumScreen.getWindow().getDecorView();
        waitUntil(() -> findText(albumRoot, work) != null);
        View row = findText(albumRoot, work);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Intent started = ScreensServer.nextStarted(AudioPlayingActivity.class);
        return Robolectric.buildActivity(AudioPlayingActivity.class, started).setup().get();
    }

    /** The texts a view draws. */
    private static List<String> drawnText(View view) {
        List<String> texts = new ArrayList<>();
        view.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }
}
