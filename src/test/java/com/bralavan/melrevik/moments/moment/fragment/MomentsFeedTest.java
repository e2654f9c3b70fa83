package com.bralavan.melrevik.moments.moment.fragment;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.awaitDialog;
import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.row;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bralavan.melrevik.core.moments.bean.PublishBody;
import com.bralavan.melrevik.core.moments.publish.PublishModel;
import com.bralavan.melrevik.moments.dialog.MomentMoreDialog;
import com.bralavan.melrevik.moments.moment.activity.MomentCommentsLoadMoreTest;
import com.bralavan.melrevik.moments.moment.activity.MomentDetailActivity;
import com.bralavan.melrevik.moments.user_moment.UserMomentFrg;
import com.dratavan.erban.MainActivity;
import com.dratavan.erban.ui.pay.ChargeActivityTest;
import com.solnobex.android.asmr.R;
import com.solnobex.android.asmr.utils.CommentInputPanel;

import appserver.PullDown;
import appserver.ScreensServer;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A published moment reaches the moments tab's feed under its author's nick; the moments of an author the user
 * follows offer Private chat there, the others Follow. On Recommend a row counts its comments, and another's
 * moment private for its author is left out.
 */
@RunWith(RobolectricTestRunner.class)
public class MomentsFeedTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void publishedMomentShowsInTheMomentsTab() {
        publish(ScreensServer.login("13900000401", "Moana Lee"));
        View root = openFeed();
        waitUntil(() -> findText(root, "Moana Lee") != null);
    }

    @Test
    public void followedAuthorsMomentsOfferPrivateChatInTheFeed() throws Exception {
        publish(ScreensServer.login("13900000411", "Kestrel Vane"));
        publish(ScreensServer.login("13900000412", "Wren Holloway"));
        long viewer = ScreensServer.login("13900000413", "Tamsin Reed");
        long kestrel = ScreensServer.get().account("13900000411").uid;

        View root = openFeed();
        waitUntil(() -> findText(root, "Kestrel Vane") != null && findText(root, "Wren Holloway") != null);
        ChargeActivityTest.tap(row(root, "Kestrel Vane").findViewById(R.id.tv_attention)); // Follow, on her moment
        waitUntil(() -> "Private chat".equals(attention(root, "Kestrel Vane")));
        assertTrue(ScreensServer.get().screens.follows(viewer, kestrel));

        // another author publishes from another phone; the feed pulled down loads its rows from the server again
        long heron = ScreensServer.get().register("13900000414", "Heron Lisle", "https://example.invalid/14.png").uid;
        ScreensServer.Peer.post("dynamic/square/publish/v2", "{\"uid\":" + heron + ",\"content\":\"\"}");
        PullDown.pull((View) row(root, "Kestrel Vane").getParent().getParent()); // the refresh layout's page
        waitUntil(() -> findText(root, "Heron Lisle") != null);
        assertEquals("Private chat", attention(root, "Kestrel Vane"));
        assertEquals("Follow", attention(root, "Wren Holloway"));
        assertEquals("Follow", attention(root, "Heron Lisle"));
    }

    @Test
    public void recommendRowsCountCommentsAndLeaveOutOthersSelfOnlyMoments() {
        long joran = ScreensServer.login("13900000415", "Joran Pike");
        publish(joran, "Kelp forest at noon");
        publish(joran, "Only my diary");
        // the author makes the latter private for himself from its menu on his own moments tab
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        UserMomentFrg mine = UserMomentFrg.Companion.newInstance(joran);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        waitUntil(() -> findText(mine.requireView(), "Only my diary") != null);
        ChargeActivityTest.tap(row(mine.requireView(), "Only my diary").findViewById(R.id.iv_more));
        ChargeActivityTest.tap(findText(awaitDialog(MomentMoreDialog.class::isInstance).getWindow().getDecorView(), "Private for me"));
        waitUntil(() -> ShadowToast.showedToast("Yourself"));

        // another user comments on the other moment from its page, opened from the Recommend tab
        ScreensServer.login("13900000416", "Maren Holt");
        View root = openFeed();
        waitUntil(() -> findText(root, "Kelp forest at noon") != null);
        assertNull(findText(root, "Only my diary"));
        ChargeActivityTest.tap(findText(root, "Kelp forest at noon"));
        Intent opened = ScreensServer.nextStarted(MomentDetailActivity.class);
        MomentDetailActivity detail = Robolectric.buildActivity(MomentDetailActivity.class, opened).setup().get();
        View page = detail.getWindow().getDecorView();
        waitUntil(() -> findText(page, "Kelp forest at noon") != null);
        ChargeActivityTest.tap(page.findViewById(R.id.tv_comment));
        Dialog panel = awaitDialog(CommentInputPanel.class::isInstance);
        ((EditText) panel.findViewById(R.id.edt_content)).setText("Such green light");
        ChargeActivityTest.tap(panel.findViewById(R.id.tv_send));
        View comments = page.findViewById(R.id.recycler_view_comment); // the moment on top, its comments under it
        MomentCommentsLoadMoreTest.dragUntil(comments, 0.8f, 0.2f, () -> findText(comments, "Such green light") != null);
        long id = opened.getLongExtra("uid", 0);
        assertEquals(List.of("Such green light"), ScreensServer.get().moments.comments(id));

        // back on Recommend, pulled: the row counts the comment
        detail.onBackPressed();
        PullDown.pull((View) row(root, "Kelp forest at noon").getParent().getParent()); // the refresh layout's page
        waitUntil(() -> "1".contentEquals(((TextView) row(root, "Kelp forest at noon").findViewById(R.id.tv_comment)).getText()));
        assertNull(findText(root, "Only my diary"));
    }

    @Test
    public void likedRowShowsItsCountInTheLikedColour() {
        publish(ScreensServer.login("13900000417", "Odile Marsh"), "Tide pools at dawn");
        ScreensServer.login("13900000418", "Pell Arden");
        View root = openFeed();
        waitUntil(() -> findText(root, "Tide pools at dawn") != null);
        ChargeActivityTest.tap(row(root, "Tide pools at dawn").findViewById(R.id.ll_like));
        TextView likes = row(root, "Tide pools at dawn").findViewById(R.id.tv_like);
        waitUntil(() -> "1".contentEquals(likes.getText()));
        int liked = likes.getCurrentTextColor();
        ChargeActivityTest.tap(row(root, "Tide pools at dawn").findViewById(R.id.ll_like)); // unliked: Recommend ranks by likes
        waitUntil(() -> "0".contentEquals(likes.getText()));
        assertEquals(ContextCompat.getColor(likes.getContext(), R.color.color_FF5353), liked);
    }

    /** A moment that mentions a user, with the user's id after the nick, shows in the feed with the nick alone. */
    @Test
    public void mentionShowsTheMentionedNick() {
        long noor = ScreensServer.get().register("13900000419", "Noor Hale", "https://example.invalid/19.png").uid;
        publish(ScreensServer.login("13900000420", "Ilse Varga"), "Dinner with @Noor Hale\u2009" + noor + "\u2009 tonight");
        View root = openFeed();
        waitUntil(() -> findText(root, "Dinner with @Noor Hale tonight") != null);
    }

    private static void publish(long uid) {
        publish(uid, "");
    }

    private static void publish(long uid, String content) {
        PublishBody body = new PublishBody();
        body.setUid(uid);
        body.setContent(content);
        await(PublishModel.INSTANCE.publish(body));
    }

    /** MainActivity with its moments tab chosen; its window's view. */
    private static View openFeed() {
        ScreensServer.bindMusicService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = main.findViewById(R.id.main_tab_layout);
        tabs.getChildAt(2).performClick(); // the moments tab
        return main.getWindow().getDecorView();
    }

    /** The word on the attention button of the author's moment row. */
    private static String attention(View root, String nick) {
        return ((TextView) row(root, nick).findViewById(R.id.tv_attention)).getText().toString();
    }
}
