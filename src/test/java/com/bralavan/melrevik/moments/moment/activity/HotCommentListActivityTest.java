/*
 * Two Robolectric scenarios against the test server that build the same state. One user publishes
 * an empty moment, a second user adds five comments and likes each, and then the author opens the
 * moment's detail and follows its more-hot-comments link into HotCommentListActivity, built from
 * the intent the detail started. The first test taps a hot comment, answers it in the replies
 * dialog and checks both the dialog and the server's reply record. The second has a third user add
 * and like a sixth comment while the list is open, then pulls the list to refresh. Each login
 * switches the current user, so every call runs as whoever logged in last.
 */
package com.bralavan.melrevik.moments.moment.activity;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bralavan.melrevik.core.moments.bean.PublishBody;
import com.bralavan.melrevik.core.moments.moment.MomentDetailModel;
import com.bralavan.melrevik.core.moments.moment.MomentModel;
import com.bralavan.melrevik.core.moments.publish.PublishModel;
import com.dratavan.xchat_android_core.audio.bean.CommentInfo;
import com.solnobex.android.asmr.R;

import java.util.List;

import appserver.PullDown;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A moment with five liked comments links its hot comments from its detail; in the hot list a comment's
 * replies open and the author answers the comment there; a comment liked meanwhile shows in the hot list once it
 * is pulled down.
 */
@RunWith(RobolectricTestRunner.class)
public class HotCommentListActivityTest {

    @BeforeClass
    public static void startServer() {
        // The server is started once for both tests.
        ScreensServer.start();
    }

    @Test
    public void hotCommentIsAnsweredInItsReplies() {
        ScreensServer.login("13900000701", "Kai Dune");
        PublishBody body = new PublishBody();
        // The author's uid is read from the server's account record for the phone number just
        // logged in.
        body.setUid(ScreensServer.get().account("13900000701").uid);
        body.setContent("");
        await(PublishModel.INSTANCE.publish(body));
        ScreensServer.login("13900000702", "Lia Crest");
        // The id is taken from the first entry of the first hot page, so the moment just published
        // is expected to be there.
        long id = await(MomentModel.INSTANCE.getHotMoments(1)).getDynamicList().get(0).getDynamicId();
        // Five comments, each liked once by the commenting user; five liked comments are what make
        // the detail link its hot comments.
        for (int i = 1; i <= 5; i++) {
            CommentInfo comment = await(MomentDetailModel.INSTANCE.publishComment(id, "Wave " + i));
            await(MomentDetailModel.INSTANCE.likeComment(id, comment.getCommentId(), 1));
        }

        ScreensServer.login("13900000701", "Kai Dune");
        // The detail screen takes the moment id under the "uid" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MomentDetailActivity.class).putExtra("uid", id);
        MomentDetailActivity detail = Robolectric.buildActivity(MomentDetailActivity.class, intent).setup().get();
        View more = detail.getWindow().getDecorView().findViewById(R.id.tv_check_more_hot_comment);
        // the detail takes no tap before the moment itself, with its author, is in
        waitUntil(() -> more.isShown() && findText(detail.getWindow().getDecorView(), "Kai Dune") != null);
        more.performClick();

        HotCommentListActivity hot = Robolectric.buildActivity(HotCommentListActivity.class,
                ScreensServer.nextStarted(HotCommentListActivity.class)).setup().get();
        View root = hot.getWindow().getDecorView();
        // Waiting for a middle comment shows the hot list has loaded its page.
        waitUntil(() -> findText(root, "Wave 3") != null);
        // From the comment's text view, the test climbs to the direct child of the RecyclerView,
        // the whole row, because it is the row's click that opens the replies.
        View row = findText(root, "Wave 3");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();

        // The replies open as a dialog, so they are reached through the latest dialog rather than
        // the activity's views.
        Dialog replies = ShadowDialog.getLatestDialog();
        waitUntil(replies::isShowing);
        // the replies' first page is in before the answer is written: one landing after the answer drops it
        waitUntil(() -> findText(replies.findViewById(R.id.recycler_view), "No comments yet") != null);
        // The write panel is another dialog, opened from the replies, and becomes the latest one.
        replies.findViewById(R.id.tv_write_comment).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        waitUntil(panel::isShowing);
        ((EditText) panel.findViewById(R.id.edt_content)).setText("Thanks, Lia");
        panel.findViewById(R.id.tv_send).performClick();
        View list = replies.findViewById(R.id.recycler_view);
        // The answer must appear in the replies dialog's own list.
        waitUntil(() -> findText(list, "Thanks, Lia") != null);
        List<String> answered = ScreensServer.get().moments.replies(id);
        // The server's reply record for the moment must hold exactly this one entry, so the answer
        // was sent once.
        assertEquals(List.of("Lia Crest: Thanks, Lia"), answered);
    }
    @Test
    public void hotListPulledDownShowsACommentLikedMeanwhile() {
        ScreensServer.login("13900000703", "Mae Ford");
        PublishBody body = new PublishBody();
        body.setUid(ScreensServer.get().account("13900000703").uid);
        body.setContent("");
        await(PublishModel.INSTANCE.publish(body));
        ScreensServer.login("13900000704", "Ned Lark");
        // As in the first test, the moment is expected first on hot page one.
        long id = await(MomentModel.INSTANCE.getHotMoments(1)).getDynamicList().get(0).getDynamicId();
        for (int i = 1; i <= 5; i++) {
            CommentInfo comment = await(MomentDetailModel.INSTANCE.publishComment(id, "Tide " + i));
            await(MomentDetailModel.INSTANCE.likeComment(id, comment.getCommentId(), 1));
        }

        ScreensServer.login("13900000703", "Mae Ford");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MomentDetailActivity.class).putExtra("uid", id);
        MomentDetailActivity detail = Robolectric.buildActivity(MomentDetailActivity.class, intent).setup().get();
        View more = detail.getWindow().getDecorView().findViewById(R.id.tv_check_more_hot_comment);
        waitUntil(() -> more.isShown() && findText(detail.getWindow().getDecorView(), "Mae Ford") != null);
        more.performClick();
        HotCommentListActivity hot = Robolectric.buildActivity(HotCommentListActivity.class,
                ScreensServer.nextStarted(HotCommentListActivity.class)).setup().get();
        View root = hot.getWindow().getDecorView();
        // The hot list is waited on before the late comment exists, so the refresh below is what
        // has to bring it in.
        waitUntil(() -> findText(root, "Tide 5") != null);

        // another user comments and likes the comment while the list is open
        ScreensServer.login("13900000705", "Ola Brook");
        // This comment and its like are made as the third user, straight through the model, while
        // the list stays open.
        CommentInfo late = await(MomentDetailModel.INSTANCE.publishComment(id, "Tide 6"));
        await(MomentDetailModel.INSTANCE.likeComment(id, late.getCommentId(), 1));
        // Logging back in as the author makes the refresh run as the viewer of the open list.
        ScreensServer.login("13900000703", "Mae Ford");
        RecyclerView list = hot.findViewById(R.id.recycler_view);
        // The pull makes the list refresh from the server; nothing else reloads it.
        PullDown.pull(list);
        // the newest of the liked comments is listed first
        waitUntil(() -> findText(root, "Tide 6") != null);
    }
}
