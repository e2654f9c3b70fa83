/*
 * Makes two users friends by having each follow the other under their own login, then logs gus in
 * from the login screen and opens the chat with fay through NimP2PMessageActivity.start. The game
 * button opens GameInviteSelectDialog. The test waits for its grid to hold laid-out rows, notes
 * the first game's id and taps that row. It then waits for a shown GameInviteDialog and checks
 * that the server recorded exactly one invite, written as sender>receiver:gameId.
 */
package com.dratavan.erban.ui.im.avtivity;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.layOut;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.bralavan.melrevik.game.dialog.GameInviteDialog;
import com.bralavan.melrevik.game.dialog.GameInviteSelectDialog;
import com.dratavan.erban.praise.FansLikeModel;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.solnobex.android.asmr.R;

import appserver.AppServer;
import appserver.ScreensServer;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** In a chat with a friend, the game button's dialog lists the games; the one picked is sent as an invite, whose dialog shows. */
@RunWith(RobolectricTestRunner.class)
public class ChatInviteToPlayTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void aFriendIsInvitedToAPickedGame() {
        AppServer server = ScreensServer.get();
        long fay = server.register("13900002291", "Fay", "").uid;
        long gus = ScreensServer.logInWithIm("13900002292", "Gus");
        // await blocks on the returned result, so the follow is on the server before the account
        // logs out.
        await(FansLikeModel.getInstance().likeUser(fay, true));
        ScreensServer.logOut();
        ScreensServer.logInWithIm("13900002291", "Fay");
        await(FansLikeModel.getInstance().likeUser(gus, true)); // they follow each other: friends
        ScreensServer.logOut();
        ScreensServer.logInOnScreen("13900002292");
        // The chat is opened only once both the IM login and the cached user are in place after
        // the screen login.
        waitUntil(() -> AuthModel.get().isImLogin() && UserModel.get().getCacheLoginUserInfo() != null);
        // start needs a context to start from, so a bare Activity is built for it. The intent it
        // starts is then built by hand.
        NimP2PMessageActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), String.valueOf(fay)); // as a friend's card opens it
        NimP2PMessageActivity chat = Robolectric.buildActivity(NimP2PMessageActivity.class,
                ScreensServer.nextStarted(NimP2PMessageActivity.class)).setup().get();

        chat.findViewById(R.id.iv_invite_game).performClick();
        // Idling the main looper runs what the click posted, so getLatestDialog sees the game
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog games = ShadowDialog.getLatestDialog();
        assertEquals(GameInviteSelectDialog.class, games.getClass());
        RecyclerView grid = games.findViewById(R.id.recycler_view);
        // The adapter having data is not enough: layOut must succeed and child rows must exist, or
        // getChildAt(0) below would be null.
        waitUntil(() -> grid.getAdapter().getItemCount() > 0 && layOut(grid) == grid && grid.getChildCount() > 0);
        // The id comes from adapter position 0, which is the row tapped through child 0 in a
        // freshly laid-out grid.
        String game = ((GameInviteSelectDialog.GameAdapter) grid.getAdapter()).getData().get(0).getGameId();
        grid.getChildAt(0).performClick();

        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof GameInviteDialog && ShadowDialog.getLatestDialog().isShowing());
        // For example, with gus as uid 5, fay as 6 and game "1", the only entry expected is
        // "5>6:1".
        assertEquals(Collections.singletonList(gus + ">" + fay + ":" + game), server.media.invites());
    }
}
