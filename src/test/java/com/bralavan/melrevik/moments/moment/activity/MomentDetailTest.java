/*
 * Three Robolectric scenarios on moments against the test server. Each creates a moment, either
 * through PublishModel or through the publish screen, switches the logged-in user with
 * ScreensServer.login, and drives the detail screen with clicks, checking both the views and the
 * server's records. Comments by other users are written with ScreensServer.Peer.post, which sends
 * the comment form for a given uid without going through the app. Screens the app starts are built
 * from the intents captured by ScreensServer.nextStarted. The voice test fakes recording length
 * and playback through Robolectric's ShadowMediaPlayer and checks the shared AudioPlayerManager.
 */
package com.bralavan.melrevik.moments.moment.activity;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.media.PermissionUtils;
import com.bralavan.melrevik.core.moments.bean.PublishBody;
import com.bralavan.melrevik.core.moments.moment.MomentModel;
import com.bralavan.melrevik.core.moments.publish.PublishModel;
import com.bralavan.melrevik.moments.publish.view.MomentPublishActivity;
import com.dratavan.erban.MainActivity;
import com.dratavan.erban.ui.pay.ChargeActivityTest;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.solnobex.android.asmr.R;

import appserver.ScreensServer;
import player.AudioPlayerManager;

import java.time.Duration;
import java.util.List;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Another user's moment opened in its detail screen: liked, then commented on; the comment is listed, the
 * author's answer shows once the comment list is pulled, and the answer is liked.
 */
@RunWith(RobolectricTestRunner.class)
public class MomentDetailTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void likeAndCommentAMoment() throws Exception {
        long author = ScreensServer.login("13900000411", "Nalu Kai");
        PublishBody body = new PublishBody();
        body.setUid(author);
        body.setContent("");
        // An empty content is enough here; the moment only needs to exist.
        await(PublishModel.INSTANCE.publish(body));
        long iris = ScreensServer.login("13900000412", "Iris Vale");
        // Logging in as Iris makes the detail viewed by someone other than the author; her uid is
        // later expected as the only liker.
        long id = await(MomentModel.INSTANCE.getHotMoments(1)).getDynamicList().get(0).getDynamicId();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MomentDetailActivity.class).putExtra("uid", id);
        MomentDetailActivity detail = Robolectric.buildActivity(MomentDetailActivity.class, intent).setup().get();
        View root = detail.getWindow().getDecorView();
        // The author's nick appearing shows the moment itself has loaded.
        waitUntil(() -> findText(root, "Nalu Kai") != null);

        View like = root.findViewById(R.id.tv_like);
        like.performClick();
        // A like counts when the button is both selected and reads "1".
        waitUntil(() -> like.isSelected() && "1".contentEquals(((android.widget.TextView) like).getText()));

        root.findViewById(R.id.tv_comment).performClick();
        // The comment panel opens as a dialog, reached as the latest one.
        Dialog panel = ShadowDialog.getLatestDialog();
        ((EditText) panel.findViewById(R.id.edt_content)).setText("Lovely view");
        panel.findViewById(R.id.tv_send).performClick();
        waitUntil(() -> findText(root, "Lovely view") != null);
        List<String> comments = ScreensServer.get().moments.comments(id);
        // The server must hold exactly one comment, so the send went out once.
        assertEquals(List.of("Lovely view"), comments);

        // the author answers from another phone; the comment list, pulled, shows the answer
        ScreensServer.Peer.post("dynamic/comment/publish", "uid=" + author + "&dynamicId=" + id + "&content=Thank+you");
        SmartRefreshLayout refresh = root.findViewById(R.id.refresh_layout);
        // autoRefresh starts the pull without a gesture.
        refresh.autoRefresh();
        waitUntil(() -> findText(root.findViewById(R.id.recycler_view_comment), "Thank you") != null
                && refresh.getState() == RefreshState.None); // shown, and the pull's header gone

        // the answer's Like, in its row: the row shows one like, and the server holds it
        ScreensServer.row(root, "Thank you").findViewById(R.id.view_like).performClick();
        // The row is looked up again on each poll, since the list may rebind its rows after the
        // like.
        waitUntil(() -> "1".contentEquals(((TextView) ScreensServer.row(root, "Thank you").findViewById(R.id.tv_like)).getText()));
        // The liker set must be exactly Iris, the user logged in at the time.
        assertEquals(Set.of(iris), ScreensServer.get().moments.commentLikers(id, "Thank you"));
    }

    /** Another user's comment, reported from its long-press menu, is reported as its writer's, not the moment author's. */
    @Test
    public void reportACommentNamesItsWriter() throws Exception {
        long author = ScreensServer.login("13900000414", "Mira Holt");
        PublishBody body = new PublishBody();
        body.setUid(author);
        body.setContent("");
        await(PublishModel.INSTANCE.publish(body));
        long id = await(MomentModel.INSTANCE.getHotMoments(1)).getDynamicList().get(0).getDynamicId();
        long writer = ScreensServer.login("13900000415", "Odo Fenn");
        // The writer posts through Peer, so the comment exists before the detail opens.
        ScreensServer.Peer.post("dynamic/comment/publish", "uid=" + writer + "&dynamicId=" + id + "&content=Rude+words");
        // A third user logs in, so the reporter is neither the moment's author nor the comment's
        // writer.
        ScreensServer.login("13900000416", "Pia Lund");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MomentDetailActivity.class).putExtra("uid", id);
        View root = Robolectric.buildActivity(MomentDetailActivity.class, intent).setup().get().getWindow().getDecorView();
        waitUntil(() -> findText(root, "Rude words") != null);
        // A long press opens the menu, whose OK confirms the report.
        ScreensServer.row(root, "Rude words").performLongClick();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK").performClick();
        // The report opens CommonWebViewActivity, and the reported uid is read from its url extra.
        String url = ScreensServer.nextStarted(CommonWebViewActivity.class).getStringExtra("url");
        // The trailing "&" stops a longer uid that starts with the writer's digits from matching,
        // e.g. reportUid=123& does not contain reportUid=12&.
        assertTrue(url, url.contains("reportUid=" + writer + "&"));
    }

    /**
     * A voice moment published from the moments tab with a six-second take and no cover plays from its voice bar,
     * shown whole in the feed, and from its detail's, where a second tap stops it and a third plays it again.
     */
    @Test
    public void voiceMomentPlaysInTheFeedAndItsDetail() throws Exception {
        ScreensServer.login("13900000413", "Tala Reed");
        ScreensServer.bindMusicService();
        // Granting the audio permissions up front keeps recording from stopping at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.getAudioPermissions());
        // Every media source reports 6000 ms, which is why the detail is expected to show "6s".
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(6000, 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(2).performClick(); // the moments tab
        waitUntil(() -> main.findViewById(R.id.fab) != null);
        // The moments tab view is taken as the fab's parent; the feed is searched within it later.
        View tab = (View) main.findViewById(R.id.fab).getParent();
        main.findViewById(R.id.fab).performClick();
        MomentPublishActivity screen = Robolectric.buildActivity(MomentPublishActivity.class,
                ScreensServer.nextStarted(MomentPublishActivity.class)).setup().get();
        ((EditText) screen.findViewById(R.id.et_content)).setText("Low tide hum from the jetty");
        screen.findViewById(R.id.iv_voice).performClick();
        View voice = screen.findViewById(R.id.view_record_voice), record = voice.findViewById(R.id.img_record);
        waitUntil(record::isShown);
        record.performClick();
        // Idling the main looper six seconds advances the recorder's timing by that much.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // six seconds spoken
        Thread.sleep(1000); // the button drops a tap within a second of the last on the wall clock
        record.performClick();
        waitUntil(() -> voice.findViewById(R.id.img_complete).isShown());
        ScreensServer.wroteSound(voice);
        voice.findViewById(R.id.img_complete).performClick();
        screen.findViewById(R.id.tv_publish).performClick(); // the first publish only tells about topics
        // Dismissing the topics dialog clears the way for the second publish tap.
        ShadowDialog.getLatestDialog().dismiss();
        screen.findViewById(R.id.tv_publish).performClick();
        // The publish screen finishing marks the upload as done.
        waitUntil(screen::isFinishing);

        ((ViewPager) tab.findViewById(R.id.view_pager)).setCurrentItem(0, false); // the followed feed
        waitUntil(() -> findText(tab, "Low tide hum from the jetty") != null);
        View bar = ScreensServer.row(tab, "Low tide hum from the jetty").findViewById(R.id.voice_bar);
        // The bar must lie between its parent's top and bottom, that is, wholly inside its row.
        assertTrue(bar.getTop() >= 0 && bar.getBottom() <= ((View) bar.getParent()).getHeight()); // whole in its row
        ChargeActivityTest.tap(bar);
        waitUntil(AudioPlayerManager.getInstance()::isPlaying);
        // Tapping the row opens the detail screen, built next from the intent it started.
        ScreensServer.tapRow(tab, "Low tide hum from the jetty");
        MomentDetailActivity detail = Robolectric.buildActivity(MomentDetailActivity.class,
                ScreensServer.nextStarted(MomentDetailActivity.class)).setup().get();
        View root = detail.getWindow().getDecorView();
        // Both the duration and the Play label must be shown before the bar is tapped.
        waitUntil(() -> findText(root, "6s") != null && findText(root, "Play") != null);
        ChargeActivityTest.tap(findText(root, "Play"));
        waitUntil(AudioPlayerManager.getInstance()::isPlaying);
        String played = AudioPlayerManager.getInstance().getPlayingUrl(); // the take the server holds
        // A url starting with the server's base shows the detail plays the take the server holds,
        // not a local file.
        assertTrue(played, played.startsWith(System.getProperty("voice.server")));

        ChargeActivityTest.tap(findText(root, "Play")); // stops: the bar shows Play again
        assertFalse(AudioPlayerManager.getInstance().isPlaying());
        ImageView icon = root.findViewById(R.id.iv_voice_bar_play);
        assertEquals(R.drawable.ic_voice_bar_pause, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // A third tap must start playback again after the stop.
        ChargeActivityTest.tap(findText(root, "Play"));
        waitUntil(AudioPlayerManager.getInstance()::isPlaying);
    }
}
