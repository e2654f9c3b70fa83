/*
 * A Robolectric test of the path a comment takes. The author publishes a work and a second user
 * comments on it through AudioCommentModel. The author then logs back in, opens the interactive
 * notice screen and clicks the notice's row. In the thread screen built from the started intent,
 * the author likes the comment and replies through the write dialog. The server is then checked
 * for the like and for both comments in order.
 */
package com.bralavan.melrevik.comment.activity;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.ui.im.avtivity.InteractiveNoticeActivity;
import com.dratavan.xchat_android_core.audio.AudioCommentModel;
import com.solnobex.android.asmr.R;

import java.util.Arrays;

import appserver.AppServer;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A comment on a work reaches its author as a notice; the notice opens the comment's thread, where the author
 * likes the comment and answers it.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentDetailActivityTest {

    /**
     * Starts the shared server once before the class's test.
     */
    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void noticeOpensTheThreadWhereTheCommentIsLikedAndAnswered() {
        AppServer server = ScreensServer.get();
        ScreensServer.bindMusicService();
        long author = ScreensServer.login("13900000671", "Tess Mire");
        int work = server.media.publishAudio(author, "Harbour");
        ScreensServer.login("13900000672", "Ugo Vance");
        await(AudioCommentModel.getInstance().addAudioComment(work, "", "Sounds like home"));

        // Logging back in as the author makes the notice screen show the author's notices.
        ScreensServer.login("13900000671", "Tess Mire");
        View notices = Robolectric.buildActivity(InteractiveNoticeActivity.class).setup().get().getWindow().getDecorView();
        waitUntil(() -> findText(notices, "Sounds like home") != null);
        View notice = findText(notices, "Sounds like home");
        while (!(notice.getParent() instanceof RecyclerView)) notice = (View) notice.getParent();
        notice.performClick();

        // Built from the intent the notice click started, so the thread screen gets the comment it
        // was opened for.
        CommentDetailActivity thread = Robolectric.buildActivity(CommentDetailActivity.class,
                ScreensServer.nextStarted(CommentDetailActivity.class)).setup().get();
        View root = thread.getWindow().getDecorView();
        waitUntil(() -> findText(root, "Sounds like home") != null);
        View comment = findText(root, "Sounds like home");
        while (!(comment.getParent() instanceof RecyclerView)) comment = (View) comment.getParent();
        // The like button is looked up inside the comment's own row, so no other row's button is
        // clicked.
        comment.findViewById(R.id.img_like).performClick();
        // The server's record of what the author has liked must now include the comment.
        waitUntil(() -> server.comments.likedBy(author).contains("Sounds like home"));

        thread.findViewById(R.id.tv_write_comment).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        // The write panel is a dialog; text is entered only once it is showing.
        waitUntil(panel::isShowing);
        ((EditText) panel.findViewById(R.id.edt_content)).setText("Glad you like it");
        panel.findViewById(R.id.tv_send).performClick();
        // The reply appears in the thread before the server's list of comments is checked.
        waitUntil(() -> findText(root, "Glad you like it") != null);
        // Both comments in the order they were posted: the listener's, then the author's reply.
        assertEquals(Arrays.asList("Sounds like home", "Glad you like it"), server.comments.contents(false, work));
    }
}
