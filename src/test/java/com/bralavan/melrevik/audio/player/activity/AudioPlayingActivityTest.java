package com.bralavan.melrevik.audio.player.activity;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.layOut;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralavan.melrevik.audio.player.service.DownloadService;
import com.bralavan.xchat_android_core.audio.model.BarrageModel;
import com.dratavan.xchat_android_core.audio.AudioCommentModel;
import com.dratavan.erban.album.activity.AlbumInfoActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.friend.view.SelectFriendActivity;
import com.dratavan.erban.home.fragment.HomePopularityAudioRankFragment;
import com.dratavan.erban.praise.FansLikeModel;
import com.dratavan.erban.ui.im.friend.FriendListAdapter;
import com.dratavan.erban.ui.pay.ChargeActivityTest;
import com.dratavan.erban.ui.widget.ShareDialog;
import com.dratavan.xchat_android_core.audio.AudioProductionModel;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.im.custom.attachment.InAppSharingAudioAttachment;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.app.VoiceApplication;
import com.solnobex.android.asmr.bean.MediaInfo;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;

/**
 * A work tapped in an album plays in the player screen, where the listener follows its author, collects it,
 * comments on it, likes the comment and rewards the work with a gift from the gift panel; each reaches the server,
 * and the home rank tab lists the work among the rewarded ones.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp") // a phone's screen: the album's rows lie whole under its header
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
        // the comments are under the work's header, which fills the screen: the listener scrolls down to them
        RecyclerView list = root.findViewById(R.id.recycler_view);
        waitUntil(() -> {
            list.scrollBy(0, list.computeVerticalScrollRange());
            return findText(root, "Lovely rain") != null;
        });
        assertEquals(Arrays.asList("Lovely rain"), server.comments.contents(false, rain));

        View comment = findText(root, "Lovely rain");
        while (!(comment.getParent() instanceof RecyclerView)) comment = (View) comment.getParent();
        comment.findViewById(R.id.cl_like).performClick();
        TextView likes = comment.findViewById(R.id.like_tv);
        waitUntil(() -> "1".contentEquals(likes.getText()));
        List<String> liked = server.comments.likedBy(me);
        assertTrue(liked.contains("Lovely rain"));

        list.scrollToPosition(0); // back up to the work's header
        waitUntil(() -> root.findViewById(R.id.view_reward) != null);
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

        // the home rank tab lists it among the rewarded works
        View rank = ScreensServer.homeTab(4, HomePopularityAudioRankFragment.class);
        waitUntil(() -> findText(rank.findViewById(R.id.recycler_reward), "Rain song") != null);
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
        await(BarrageModel.getInstance().addBarrage(beat, "0", "Here we go")); // the author's own, from another play
        ScreensServer.login("13900000614", "Fan");

        View root = playFromAlbum(author, album, "Beat").getWindow().getDecorView();
        View barrages = root.findViewById(R.id.barrage_view);
        // the work's barrages shown: their page, asked with the play info, replaces those shown when it comes
        waitUntil(() -> drawnText(barrages).contains("Here we go"));
        EditText input = root.findViewById(R.id.et_barrage);
        input.setText("Great beat");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitUntil(() -> drawnText(barrages).contains("Great beat"));
        assertEquals("", input.getText().toString());

        ScreensServer.login("13900000615", "Other fan");
        View next = playFromAlbum(author, album, "Beat").getWindow().getDecorView();
        waitUntil(() -> drawnText(next.findViewById(R.id.barrage_view)).contains("Great beat"));
    }

    @Test
    public void workIsSharedToAFriendFromTheTitleBarsMore() {
        AppServer server = ScreensServer.get();
        ScreensServer.bindMusicService();
        long author = ScreensServer.login("13900003001", "Bard");
        int ballad = server.media.publishAudio(author, "Ballad");
        long album = server.media.makeAlbum(author, "Ballads", ballad);
        long me = server.register("13900003003", "Sharer", "https://example.invalid/sharer.png").uid;
        long friend = ScreensServer.logInWithIm("13900003002", "Pal");
        await(FansLikeModel.getInstance().likeUser(me, true));
        ScreensServer.logOut();
        ScreensServer.logInWithIm("13900003003", "Sharer");
        await(FansLikeModel.getInstance().likeUser(friend, true));

        AudioPlayingActivity player = playFromAlbum(author, album, "Ballad");
        View root = player.getWindow().getDecorView();
        // the share item opens the share sheet; so does the title bar's more, through the work's action sheet
        root.findViewById(R.id.view_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        ShadowDialog.getLatestDialog().dismiss();
        root.findViewById(R.id.more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_share).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ShareDialog);
        waitUntil(() -> sheet.getWindow().getDecorView().isAttachedToWindow()); // it hears its items once shown
        View inApp = findText(sheet.getWindow().getDecorView(), player.getString(R.string.text_share_erban_friends));
        while (!inApp.hasOnClickListeners()) inApp = (View) inApp.getParent();
        inApp.performClick();

        // the friend picker: Pal picked and confirmed gets the work in a chat message
        ShadowActivity.IntentForResult pick = shadowOf(player).getNextStartedActivityForResult();
        assertEquals(SelectFriendActivity.class.getName(), pick.intent.getComponent().getClassName());
        SelectFriendActivity picker = Robolectric.buildActivity(SelectFriendActivity.class, pick.intent).setup().get();
        RecyclerView[] friends = new RecyclerView[1];
        waitUntil(() -> (friends[0] = listOf(picker.getWindow().getDecorView(), FriendListAdapter.class)) != null
                && findText(layOut(friends[0]), "Pal") != null);
        ScreensServer.tapRow(friends[0], "Pal");
        String ok = picker.getString(android.R.string.ok);
        waitUntil(() -> findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ok) != null);
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ok).performClick();
        shadowOf(player).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        RecentContact[] chat = new RecentContact[1];
        waitUntil(() -> (chat[0] = NIMClient.getService(MsgService.class).queryRecentContact(String.valueOf(friend),
                SessionTypeEnum.P2P)) != null && chat[0].getAttachment() instanceof InAppSharingAudioAttachment);
        assertEquals("Ballad", ((InAppSharingAudioAttachment) chat[0].getAttachment()).getInfo().getInfo().getTitle());
    }

    @Test
    public void sleepTimerStopsThePlayAndTheRecommendedAnchorsRoomIsEntered() {
        AppServer server = ScreensServer.get();
        ScreensServer.bindMusicService();
        ScreensServer.bindLongLink();
        long author = ScreensServer.login("13900003004", "Host");
        int talk = server.media.publishAudio(author, "Late talk");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppServerMedia.audioUrl(talk)),
                new ShadowMediaPlayer.MediaInfo(600000, 0));
        long album = server.media.makeAlbum(author, "Talks", talk);
        long roomId = ((Number) server.rooms.open(author, RoomInfo.ROOM_TYPE_HOME_PARTY, "Host's night").get("roomId")).longValue();
        ScreensServer.login("13900003005", "Night owl");
        waitUntil(() -> AuthModel.get().isChatRoomSdkLogin());

        View root = playFromAlbum(author, album, "Late talk").getWindow().getDecorView();
        waitUntil(() -> VoiceApplication.getInstance().isPlaying());
        // a timer of one minute, the dialog's first choice: the play pauses once the minute is up
        root.findViewById(R.id.view_timer).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(50));
        assertTrue(VoiceApplication.getInstance().isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitUntil(() -> !VoiceApplication.getInstance().isPlaying());

        // the author's open room is recommended under the player, and a finger's tap on him enters it
        waitUntil(() -> findText(root, "Host's night") != null);
        ChargeActivityTest.tap(root.findViewById(R.id.iv_recommended_anchor));
        ScreensServer.openRoomScreen(ScreensServer.nextStarted(AVRoomActivity.class));
        assertEquals(roomId, AvRoomDataManager.get().getRoomId());
    }

    /**
     * Download under the work caches it, as the More sheet's cache does for a VIP: the work's file is in the offline
     * cache and its record is marked downloaded. Every signed-in user is a VIP (UserInfo.isMeVip is true in the
     * first commit's code), so no user on the server sees the VIP dialog instead.
     */
    @Test
    public void downloadCachesTheWork() throws Exception {
        AppServer server = ScreensServer.get();
        ScreensServer.bindMusicService();
        long author = ScreensServer.login("13900003006", "Poet");
        int poem = server.media.publishAudio(author, "Poem");
        long album = server.media.makeAlbum(author, "Poems", poem);
        ScreensServer.login("13900003007", "Reader");
        ShadowStatFs.registerStats(BasicConfig.INSTANCE.getMusicDir(), 1000, 800, 800); // the device's free space

        View root = playFromAlbum(author, album, "Poem").getWindow().getDecorView();
        root.findViewById(R.id.view_download).performClick();
        Intent download = ScreensServer.nextStartedService(DownloadService.class);
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        MediaInfo[] held = new MediaInfo[1];
        waitUntil(() -> (held[0] = await(AudioProductionModel.getInstance().getMediaInfoById(poem))).getMediaState() == 1
                && held[0].getLocalUrl() != null);
        assertArrayEquals(server.media.sound(poem), Files.readAllBytes(new File(held[0].getLocalUrl()).toPath()));
    }

    /** A similar work under the player, tapped, opens the player on it. */
    @Test
    public void similarWorkOpensInThePlayer() {
        AppServer server = ScreensServer.get();
        ScreensServer.bindMusicService();
        long author = ScreensServer.login("13900003008", "Piper");
        int morning = server.media.publishAudio(author, "Morning tune");
        server.media.publishAudio(author, "Evening tune");
        long album = server.media.makeAlbum(author, "Tunes", morning);
        ScreensServer.login("13900003009", "Hearer");

        View root = playFromAlbum(author, album, "Morning tune").getWindow().getDecorView();
        waitUntil(() -> findText(root, "Evening tune") != null);
        ScreensServer.tapRow(root, "Evening tune");
        AudioPlayingActivity next = Robolectric.buildActivity(AudioPlayingActivity.class,
                ScreensServer.nextStarted(AudioPlayingActivity.class)).setup().get();
        waitUntil(() -> {
            TextView title = next.findViewById(R.id.tv_audio_title); // the work's header, once the list shows it
            return title != null && "Evening tune".contentEquals(title.getText());
        });
    }

    /**
     * Next plays the album's next work, and the player shows it: its title, author and comments; Collect then
     * collects it. A mode picked in the Playlist sheet shows on the player's mode icon.
     */
    @Test
    public void playerFollowsTheNextWorkAndTheModePickedInThePlaylist() {
        AppServer server = ScreensServer.get();
        ScreensServer.bindMusicService();
        long author = ScreensServer.login("13900003010", "Lark Finch");
        int dawn = server.media.publishAudio(author, "First light");
        int noon = server.media.publishAudio(author, "High noon");
        for (int work : new int[] {dawn, noon}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppServerMedia.audioUrl(work)),
                    new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        long album = server.media.makeAlbum(author, "Lark's day", dawn, noon);
        long me = ScreensServer.login("13900003011", "Early riser");
        await(AudioCommentModel.getInstance().addAudioComment(dawn, "", "Dawn is near")); // from an earlier play
        await(AudioCommentModel.getInstance().addAudioComment(noon, "", "Sun up high"));

        AudioPlayingActivity player = playFromAlbum(author, album, "First light");
        View root = player.getWindow().getDecorView();
        RecyclerView list = root.findViewById(R.id.recycler_view);
        waitUntil(() -> commentShown(list, "Dawn is near"));
        ChargeActivityTest.tap(root.findViewById(R.id.next_img));
        waitUntil(() -> VoiceApplication.getInstance().currentMedia.getMediaId() == noon);
        waitUntil(() -> commentShown(list, "Sun up high") && findText(root, "Dawn is near") == null);
        list.scrollToPosition(0); // back up to the work's header
        waitUntil(() -> root.findViewById(R.id.tv_audio_title) != null
                && "High noon".contentEquals(((TextView) root.findViewById(R.id.tv_audio_title)).getText()));
        assertEquals("Lark Finch", ((TextView) root.findViewById(R.id.tv_user_name)).getText().toString());

        ChargeActivityTest.tap(root.findViewById(R.id.view_collect));
        waitUntil(() -> server.media.audioCollectors(noon).contains(me));
        assertTrue(server.media.audioCollectors(dawn).isEmpty());
        waitUntil(() -> findText(root, "1 collections") != null);

        View sheet = BottomAudioPlayListActivityTest.openSheet(player);
        ChargeActivityTest.tap(sheet.findViewById(R.id.iv_playing_mode));
        ImageView mode = root.findViewById(R.id.loop_type_img);
        assertEquals(R.drawable.ic_playing_type_single, shadowOf(mode.getDrawable()).getCreatedFromResId());
    }

    /** Whether the comment is shown, once the listener has scrolled down to the comments under the work's header. */
    private static boolean commentShown(RecyclerView list, String comment) {
        list.scrollBy(0, list.computeVerticalScrollRange());
        return findText(list, comment) != null;
    }

    /**
     * Opens an album page and touches one of its works as a finger does, once the album's list has settled (its
     * refresh over, as a user sees it), which opens the player on it.
     */
    static AudioPlayingActivity playFromAlbum(long author, long album, String work) {
        Intent open = new Intent().putExtra("uid", author).putExtra("albumId", album).putExtra("type", 2);
        AlbumInfoActivity albumScreen = Robolectric.buildActivity(AlbumInfoActivity.class, open).setup().get();
        View albumRoot = albumScreen.getWindow().getDecorView();
        SmartRefreshLayout works = albumRoot.findViewById(R.id.smart_refresh_layout);
        waitUntil(() -> findText(albumRoot, work) != null && works.getState() == RefreshState.None);
        ChargeActivityTest.tap(ScreensServer.row(albumRoot, work));
        Intent started = ScreensServer.nextStarted(AudioPlayingActivity.class);
        return Robolectric.buildActivity(AudioPlayingActivity.class, started).setup().get();
    }

    /** The list under the view whose adapter is of the given class, or null. */
    private static RecyclerView listOf(View view, Class<?> adapter) {
        if (view instanceof RecyclerView && adapter.isInstance(((RecyclerView) view).getAdapter())) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = listOf(((ViewGroup) view).getChildAt(i), adapter);
            if (found != null) return found;
        }
        return null;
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
