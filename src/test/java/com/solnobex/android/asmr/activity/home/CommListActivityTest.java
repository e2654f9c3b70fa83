/*
 * Drives the album comment screens end to end against the server started once for the class. Each
 * test logs in one account to own an album and a second account to post and like five comments
 * through AudioCommentModel. It then opens the album page, its comment page and the hot comment
 * list with Robolectric, each screen built from the intent the previous one started. The first
 * test answers a hot comment through its replies dialog and checks the stored comment order. The
 * second adds a liked comment under a third account while the hot list is open, then pulls the
 * list down.
 */
package com.solnobex.android.asmr.activity.home;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.album.activity.AlbumCommentActivity;
import com.dratavan.erban.album.activity.AlbumInfoActivity;
import com.dratavan.erban.audio.adapter.CommentListAdapter;
import com.dratavan.xchat_android_core.audio.AudioCommentModel;
import com.dratavan.xchat_android_core.audio.bean.CommentInfo;
import com.solnobex.android.asmr.R;

import java.util.Arrays;

import appserver.AppServer;
import appserver.PullDown;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * An album with five liked comments shows them as hot comments on its comment page; "more" opens the hot
 * comment list, where a comment's replies open and an answer is written to it; a comment liked meanwhile shows
 * there once the list is pulled down.
 */
@RunWith(RobolectricTestRunner.class)
public class CommListActivityTest {

    @BeforeClass
    public static void startServer() {
        // The returned server is not kept here; each test fetches the same one with
        // ScreensServer.get().
        ScreensServer.start();
    }

    @Test
    public void hotCommentIsAnsweredFromTheHotList() {
        AppServer server = ScreensServer.get();
        ScreensServer.bindMusicService();
        // The owner's uid is kept for the album and the page's intent; the next login makes
        // another account current before the comments are posted.
        long owner = ScreensServer.login("13900000661", "Rhea Lind");
        long album = server.media.makeAlbum(owner, "Forest songs", server.media.publishAudio(owner, "Rain"));
        ScreensServer.login("13900000662", "Sam Oak");
        // Each comment is awaited and then liked, so all five exist and are liked on the server
        // before any screen loads; the waits below look for the last one posted.
        for (int i = 1; i <= 5; i++) {
            CommentInfo comment = await(AudioCommentModel.getInstance().addAlbumComment(album, null, "Leaf " + i));
            await(AudioCommentModel.getInstance().albumCommentLike(comment.getId(), album));
        }

        // The album page reads the owner uid, the album id and a type of 2 from these extras;
        // EditAlbumTest's openAlbum builds the same intent.
        Intent open = new Intent().putExtra("uid", owner).putExtra("albumId", album).putExtra("type", 2);
        AlbumInfoActivity albumScreen = Robolectric.buildActivity(AlbumInfoActivity.class, open).setup().get();
        // Waiting for the work's title means the album has loaded before its comment button is
        // tapped.
        waitUntil(() -> findText(albumScreen.getWindow().getDecorView(), "Rain") != null);
        albumScreen.findViewById(R.id.tv_comment).performClick();
        // nextStarted gives the intent the comment button started, so the comment page is built
        // with the extras the app passed.
        AlbumCommentActivity comments = Robolectric.buildActivity(AlbumCommentActivity.class,
                ScreensServer.nextStarted(AlbumCommentActivity.class)).setup().get();
        View commentsRoot = comments.getWindow().getDecorView();
        // the hot comments come first; the user scrolls down to the row after them
        waitUntil(() -> findText(commentsRoot, "Leaf 5") != null);
        RecyclerView list = comments.findViewById(R.id.recycler_view);
        CommentListAdapter rows = (CommentListAdapter) list.getAdapter();
        // The "more hot comments" row is found by its type in the adapter data, and its list
        // position is the data index plus the header count: with one header and the row at index
        // 5, the list scrolls to position 6.
        for (int i = 0; i < rows.getData().size(); i++) {
            if (rows.getData().get(i).getType() == CommentInfo.TYPE_CHECK_MORE_HOT_COMMENT) list.scrollToPosition(rows.getHeaderLayoutCount() + i);
        }
        // The RecyclerView only creates views for rows it lays out, so the button exists in the
        // tree once the scroll has bound that row.
        waitUntil(() -> commentsRoot.findViewById(R.id.tv_check_more_hot_comment) != null);
        commentsRoot.findViewById(R.id.tv_check_more_hot_comment).performClick();

        CommListActivity hot = Robolectric.buildActivity(CommListActivity.class,
                ScreensServer.nextStarted(CommListActivity.class)).setup().get();
        View hotRoot = hot.getWindow().getDecorView();
        waitUntil(() -> findText(hotRoot, "Leaf 5") != null);
        // Climbs from the comment's text to the list's direct child, the whole row, where the
        // tappable container is looked up.
        View row = findText(hotRoot, "Leaf 5");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.cl_container).performClick();

        // The row tap opens the replies dialog, which is the latest dialog at this point.
        Dialog replies = ShadowDialog.getLatestDialog();
        waitUntil(replies::isShowing);
        // the replies' first page is in before the answer is written: one landing after the answer drops it
        waitUntil(() -> findText(replies.findViewById(R.id.recycler_view), "No comments yet") != null);
        // The write button opens a second dialog, the input panel, which then becomes the latest
        // dialog.
        replies.findViewById(R.id.tv_write_comment).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        waitUntil(panel::isShowing);
        ((EditText) panel.findViewById(R.id.edt_content)).setText("Green indeed");
        panel.findViewById(R.id.tv_send).performClick();
        RecyclerView replyList = replies.findViewById(R.id.recycler_view);
        // the answer is listed under the answered comment, which fills the test's small screen: the user scrolls down
        waitUntil(() -> {
            // Scrolling by the whole scroll range reaches the end however tall the content is; it
            // is repeated on every poll, because rows keep arriving after the send.
            replyList.scrollBy(0, replyList.computeVerticalScrollRange());
            return findText(replyList, "Green indeed") != null;
        });
        // The server lists the five comments in the order they were posted, with the answer after
        // them.
        assertEquals(Arrays.asList("Leaf 1", "Leaf 2", "Leaf 3", "Leaf 4", "Leaf 5", "Green indeed"),
                server.comments.contents(true, album));
    }
    @Test
    public void hotListPulledDownShowsACommentLikedMeanwhile() {
        AppServer server = ScreensServer.get();
        ScreensServer.bindMusicService();
        long owner = ScreensServer.login("13900000663", "Vic Pine");
        long album = server.media.makeAlbum(owner, "Hill songs", server.media.publishAudio(owner, "Mist"));
        ScreensServer.login("13900000664", "Wren Moss");
        for (int i = 1; i <= 5; i++) {
            CommentInfo comment = await(AudioCommentModel.getInstance().addAlbumComment(album, null, "Stone " + i));
            await(AudioCommentModel.getInstance().albumCommentLike(comment.getId(), album));
        }

        Intent open = new Intent().putExtra("uid", owner).putExtra("albumId", album).putExtra("type", 2);
        AlbumInfoActivity albumScreen = Robolectric.buildActivity(AlbumInfoActivity.class, open).setup().get();
        waitUntil(() -> findText(albumScreen.getWindow().getDecorView(), "Mist") != null);
        albumScreen.findViewById(R.id.tv_comment).performClick();
        AlbumCommentActivity comments = Robolectric.buildActivity(AlbumCommentActivity.class,
                ScreensServer.nextStarted(AlbumCommentActivity.class)).setup().get();
        View commentsRoot = comments.getWindow().getDecorView();
        waitUntil(() -> findText(commentsRoot, "Stone 5") != null);
        RecyclerView list = comments.findViewById(R.id.recycler_view);
        CommentListAdapter rows = (CommentListAdapter) list.getAdapter();
        for (int i = 0; i < rows.getData().size(); i++) {
            if (rows.getData().get(i).getType() == CommentInfo.TYPE_CHECK_MORE_HOT_COMMENT) list.scrollToPosition(rows.getHeaderLayoutCount() + i);
        }
        waitUntil(() -> commentsRoot.findViewById(R.id.tv_check_more_hot_comment) != null);
        commentsRoot.findViewById(R.id.tv_check_more_hot_comment).performClick();
        CommListActivity hot = Robolectric.buildActivity(CommListActivity.class,
                ScreensServer.nextStarted(CommListActivity.class)).setup().get();
        View hotRoot = hot.getWindow().getDecorView();
        waitUntil(() -> findText(hotRoot, "Stone 5") != null);

        // another listener comments and the comment is liked while the list is open
        ScreensServer.login("13900000665", "Xan Reed");
        CommentInfo late = await(AudioCommentModel.getInstance().addAlbumComment(album, null, "Stone 6"));
        await(AudioCommentModel.getInstance().albumCommentLike(late.getId(), album));
        // The commenting account is made current again before the pull, so the refresh runs under
        // the session the screens were opened with.
        ScreensServer.login("13900000664", "Wren Moss");
        RecyclerView hotList = hot.findViewById(R.id.recycler_view);
        // The new comment was posted after the list first loaded, so it can only appear once the
        // pull-to-refresh has reloaded the list.
        PullDown.pull(hotList);
        // the newest of the liked comments is listed first
        waitUntil(() -> findText(hotRoot, "Stone 6") != null);
    }
}
