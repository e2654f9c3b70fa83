/*
 * Checks that the chat presenter's game invite reaches the in-process test server and comes back
 * to the attached view. Two accounts log in through ScreensServer, and the presenter is attached
 * to a stub RoomUserView that records its calls into a shared list. inviteGame is then called with
 * the partner's uid and a game. The test waits for one recorded callback, then compares it and the
 * server's invite log.
 */
package com.dratavan.erban.ui.im.presenter;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dratavan.xchat_android_core.room.relationship.bean.Relationship;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.user.bean.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.home.RoomUserView;
import appserver.AppServer;
import appserver.ScreensServer;

/**
 * Inviting the chat partner to a game: the invite reaches the server with the picked game, and
 * the chat screen gets the game back to show the sent invite.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameInviteInChatTest {

    /**
     * Shared by the stub view and the test: each recorded view call appends one line, so the
     * list's size counts the callbacks that have arrived.
     */
    private final List<String> seen = new ArrayList<>();

    private final RoomUserView view = new RoomUserView() {
        @Override
        public void showNickname(String nickname) {
        }

        @Override
        public void showUserInfo(UserInfo userInfo) {
        }

        @Override
        public void showRoomInfo(RoomInfo roomInfo) {
        }

        @Override
        public void showUserCard(long uid, String gameId, String gameName, String gameIcon) {
            // Recorded as "uid gameId gameName" without the icon, so uid 7 with game 1851537002
            // named Draw and Guess reads "7 1851537002 Draw and Guess".
            seen.add(uid + " " + gameId + " " + gameName);
        }

        @Override
        public void setFollowState(boolean success, boolean isFollowed) {
        }

        @Override
        public void showRelationship(Relationship relationship) {
        }

        @Override
        public void showToast(String msg) {
            // A toast is recorded as well, so a failed invite also fills the single awaited slot
            // and the first assertion prints its message instead of timing out.
            seen.add("toast " + msg);
        }
    };

    @Test
    public void inviteCarriesThePickedGame() {
        AppServer server = ScreensServer.get();
        long friend = ScreensServer.login("13900000085", "Friend");
        // The invite log below expects this account, logged in last, as the sender.
        long me = ScreensServer.login("13900000086", "Inviter");
        NimP2PMessagePresenter presenter = new NimP2PMessagePresenter();
        // Attached before inviteGame, since the test sees the result only through this view.
        presenter.onAttachMvpView(view);

        // as NimP2PMessageActivity.sendGameInvite passes the picked game
        presenter.inviteGame(friend, "1851537002", "Draw and Guess", "");
        // Waits for the first callback, card or toast, instead of a fixed delay.
        ScreensServer.waitUntil(() -> seen.size() == 1);

        assertEquals(friend + " 1851537002 Draw and Guess", seen.get(0));
        // One "sender>receiver:gameId" entry; with uids 2 and 1 it would read "2>1:1851537002".
        assertEquals(Collections.singletonList(me + ">" + friend + ":1851537002"), server.media.invites());
    }
}
