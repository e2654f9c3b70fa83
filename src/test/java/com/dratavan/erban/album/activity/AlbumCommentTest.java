/*
 * Two Robolectric tests on album comments against the shared server. The first opens
 * AlbumInfoActivity and follows its comment button to AlbumCommentActivity, then posts through the
 * newest dialog. It then switches login to the author, who answers from InteractiveNoticeActivity,
 * and checks the server's stored comments and the listener's notices. The second seeds a question
 * and 21 answers through AudioCommentModel, opens the question's answer dialog and scrolls until
 * the last answer loads. Each screen is built after a login, so it shows what that user sees.
 */
package com.dratavan.erban.album.activity;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.row;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.ui.im.avtivity.InteractiveNoticeActivity;
import com.dratavan.xchat_android_core.audio.AudioCommentModel;
import com.dratavan.xchat_android_core.audio.bean.CommentInfo;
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
 * A listener comments on an album from its page; its author finds the comment in the interaction notices and
 * answers it there; the listener's notices then show the answer. A comment's answers come a page of 20 at a time:
 * the twenty-first shows once the user scrolls to the end of them.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumCommentTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void albumCommentIsAnsweredFromTheNotices() {
        AppServer server = ScreensServer.get();
        ScreensServer.bindMusicService();
        long author = ScreensServer.login("13900000621", "Ayla Stone");
        // makeAlbum returns the album's id, and the album holds the single work "Tide".
        long album = server.media.makeAlbum(author, "Sea songs", server.media.publishAudio(author, "Tide"));
        ScreensServer.login("13900000622", "Ben Reed");

        // The same three extras open the album screen in every album test; uid is the album's
        // owner, not the viewer.
        Intent open = new Intent().putExtra("uid", author).putExtra("albumId", album).putExtra("type", 2);
        AlbumInfoActivity albumScreen = Robolectric.buildActivity(AlbumInfoActivity.class, open).setup().get();
        // The work's title showing means the album has loaded, so the comment button is ready to
        // use.
        waitUntil(() -> findText(albumScreen.getWindow().getDecorView(), "Tide") != null);
        albumScreen.findViewById(R.id.tv_comment).performClick();
        // AlbumCommentActivity is built from the intent the album screen started, so it gets
        // exactly the extras that screen passed.
        Intent started = ScreensServer.nextStarted(AlbumCommentActivity.class);
        AlbumCommentActivity comments = Robolectric.buildActivity(AlbumCommentActivity.class, started).setup().get();
        View root = comments.getWindow().getDecorView();
        // the album's comments are loaded: none yet, under the title of all comments
        waitUntil(() -> findText(root, comments.getString(R.string.audio_player_title_all_comment_list)) != null);
        // This opens the comment panel dialog, which send then finds as the latest dialog.
        comments.findViewById(R.id.tv_write_comment).performClick();
        send("Calm and deep");
        waitUntil(() -> findText(root, "Calm and deep") != null);
        // The server must hold exactly this one comment for the album.
        assertEquals(Arrays.asList("Calm and deep"), server.comments.contents(true, album));

        // Logging back in as the author makes the notices screen load the author's notices.
        ScreensServer.login("13900000621", "Ayla Stone");
        View notices = Robolectric.buildActivity(InteractiveNoticeActivity.class).setup().get().getWindow().getDecorView();
        waitUntil(() -> findText(notices, "Calm and deep") != null);
        View notice = findText(notices, "Calm and deep");
        while (!(notice.getParent() instanceof RecyclerView)) notice = (View) notice.getParent();
        notice.findViewById(R.id.tv_reply).performClick();
        send("Thank you, Ben");
        // The test waits for two comments before comparing; the order must be the comment, then
        // the answer.
        waitUntil(() -> server.comments.contents(true, album).size() == 2);
        assertEquals(Arrays.asList("Calm and deep", "Thank you, Ben"), server.comments.contents(true, album));

        ScreensServer.login("13900000622", "Ben Reed");
        View mine = Robolectric.buildActivity(InteractiveNoticeActivity.class).setup().get().getWindow().getDecorView();
        // The listener's notices must show both the answer and the name of the user who answered.
        waitUntil(() -> findText(mine, "Thank you, Ben") != null && findText(mine, "Ayla Stone") != null);
    }

    @Test
    public void aCommentsTwentyFirstAnswerShowsOnceScrolledTo() {
        AppServer server = ScreensServer.get();
        ScreensServer.bindMusicService();
        long author = ScreensServer.login("13900000623", "Cora Vale");
        long album = server.media.makeAlbum(author, "Lake songs", server.media.publishAudio(author, "Reeds"));
        ScreensServer.login("13900000624", "Dan Frost");
        // The question is posted as the listener with a null parent id; the answers below pass
        // question.getId() as their parent.
        CommentInfo question = await(AudioCommentModel.getInstance().addAlbumComment(album, null, "Which lake?"));
        ScreensServer.login("13900000623", "Cora Vale");
        // Twenty-one answers are posted, one past the first page of 20.
        for (int i = 1; i <= 21; i++) {
            await(AudioCommentModel.getInstance().addAlbumComment(album, question.getId(), "Answer " + i));
        }
        ScreensServer.login("13900000624", "Dan Frost");

        Intent open = new Intent().putExtra("uid", author).putExtra("albumId", album).putExtra("type", 2);
        AlbumInfoActivity albumScreen = Robolectric.buildActivity(AlbumInfoActivity.class, open).setup().get();
        waitUntil(() -> findText(albumScreen.getWindow().getDecorView(), "Reeds") != null);
        albumScreen.findViewById(R.id.tv_comment).performClick();
        AlbumCommentActivity comments = Robolectric.buildActivity(AlbumCommentActivity.class,
                ScreensServer.nextStarted(AlbumCommentActivity.class)).setup().get();
        View root = comments.getWindow().getDecorView();
        waitUntil(() -> findText(root, "Which lake?") != null);
        // A tap on the question row's cl_container opens its answers dialog.
        row(root, "Which lake?").findViewById(R.id.cl_container).performClick();

        Dialog answers = ShadowDialog.getLatestDialog();
        waitUntil(answers::isShowing);
        RecyclerView answerList = answers.findViewById(R.id.recycler_view);
        waitUntil(() -> findText(answerList, "Answer 1") != null);
        // the first page holds 20 answers; the user scrolls down to the end, where the next page comes in
        waitUntil(() -> {
            // Each poll scrolls by the whole scroll range, which reaches the end of the list;
            // polling repeats because the next page appends rows and makes the range grow.
            answerList.scrollBy(0, answerList.computeVerticalScrollRange());
            return findText(answerList, "Answer 21") != null;
        });
    }

    /** Types the text in the comment panel that is showing and sends it. */
    private static void send(String text) {
        // The panel is taken as the latest dialog, so send must follow right after the tap that
        // opens it.
        Dialog panel = ShadowDialog.getLatestDialog();
        waitUntil(panel::isShowing);
        ((EditText) panel.findViewById(R.id.edt_content)).setText(text);
        panel.findViewById(R.id.tv_send).performClick();
    }
}
