/*
 * Tests the user page. In the first test another user's page is opened from a plain activity, must
 * show the nick the server holds, and its follow button makes the follow, which the Mine page's
 * follow count then shows as 1. In the second, a user reported in his own room shows the room's
 * status text and animation, and the chat opened from his page shows the same text. In the third,
 * the own page is opened from the Mine avatar, the introduction is edited and saved through two
 * screens, and Back closes the page. Toolbar buttons are pressed with `ChargeActivityTest.tap`
 * rather than `performClick`.
 */
package com.dratavan.erban.home.activity;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.nextStarted;
import static appserver.ScreensServer.waitUntil;
import static com.dratavan.erban.ui.pay.ChargeActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.praise.FansLikeModel;
import com.dratavan.erban.ui.im.avtivity.NimP2PMessageActivity;
import com.dratavan.erban.ui.login.activity.ModifyInfoActivity;
import com.dratavan.erban.ui.user.activity.UserInfoModifyActivity;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.opensource.svgaplayer.SVGAImageView;
import com.solnobex.android.asmr.R;

import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Another user's page opens after its privacy lookup, shows the server's nick, and its follow button follows (Mine counts it);
 * on the own page, Edit and Back over the toolbar take a finger's touch.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void anotherUsersPageShowsTheNickAndFollows() {
        long me = ScreensServer.logInWithIm("13900000301", "Ann"); // a follow needs the IM login that follows the app login
        long pat = ScreensServer.get().register("13900000302", "Pat", "https://example.invalid/pat.png").uid;

        // Started from a plain host activity; the user page's intent is only issued once its start
        // path completes, hence the polling below.
        UserCenterActivity.Companion.start(Robolectric.buildActivity(android.app.Activity.class).setup().get(), pat);
        Intent[] next = new Intent[1];
        // The started intent is caught in a one-element array, so the lambda can both test it and
        // hand it on.
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Checks that the intent issued is the user page and not some other screen.
        assertEquals(UserCenterActivity.class.getName(), next[0].getComponent().getClassName());
        UserCenterActivity page = Robolectric.buildActivity(UserCenterActivity.class, next[0]).setup().get();

        TextView nick = page.findViewById(R.id.tv_nick);
        assertNotNull(nick);
        // `contentEquals` compares the view's `CharSequence` text without converting it to a
        // `String`.
        waitUntil(() -> "Pat".contentEquals(nick.getText()));
        page.findViewById(R.id.fl_follow).performClick();
        // The follow holds once the fans model reports that Ann likes Pat.
        waitUntil(() -> await(FansLikeModel.getInstance().isLiked(me, pat)));

        // the Mine page counts the user followed (user/get's followNum)
        TextView following = ScreensServer.openMinePage().findViewById(R.id.tv_follow);
        // Pat is this account's only follow, so the count reads "1".
        waitUntil(() -> "1".contentEquals(following.getText()));
    }

    @Test
    public void aUserInHisRoomReadsInRoomAndItsTitleOnHisPageAndInTheChat() throws Exception {
        long gus = ScreensServer.get().register("13900000303", "Gus", "https://example.invalid/gus.png").uid;
        // Gus opens his room on his phone, whose app reports him in it
        ScreensServer.get().rooms.open(gus, RoomInfo.ROOM_TYPE_HOME_PARTY, "Harbour lights");
        // Passing `uid` and `roomUid` both as Gus reports him inside his own room.
        ScreensServer.Peer.post("userroom/inV2", "uid=" + gus + "&roomUid=" + gus);
        ScreensServer.logInWithIm("13900000304", "Ivy");

        // The music service is bound before the main activity that hosts the start is built.
        ScreensServer.bindMusicService();
        UserCenterActivity.Companion.start(Robolectric.buildActivity(MainActivity.class).setup().get(), gus);
        UserCenterActivity page = Robolectric.buildActivity(UserCenterActivity.class, nextStarted(UserCenterActivity.class)).setup().get();
        // The expected status text is the `room_status_tips` template filled with the room's
        // title.
        String inRoom = page.getString(R.string.room_status_tips, "Harbour lights");
        SVGAImageView picture = page.findViewById(R.id.room_status_animation_view);
        // Both the status text and the SVGA animation's drawable must be present before the chat
        // is opened.
        waitUntil(() -> findText(page.getWindow().getDecorView(), inRoom) != null && picture.getDrawable() != null);
        page.findViewById(R.id.v_chat).performClick();
        NimP2PMessageActivity chat = Robolectric.buildActivity(NimP2PMessageActivity.class,
                nextStarted(NimP2PMessageActivity.class)).setup().get();
        // The chat with Gus shows the same in-room text as his page.
        waitUntil(() -> findText(chat.getWindow().getDecorView(), inRoom) != null);
    }

    @Test
    public void onTheOwnPageEditChangesTheIntroductionAndBackCloses() {
        ScreensServer.login("13900000318", "Noa");
        // The avatar on the Mine page opens the user's own page.
        tap(ScreensServer.openMinePage().findViewById(R.id.iv_avatar));
        UserCenterActivity page = Robolectric.buildActivity(UserCenterActivity.class,
                nextStarted(UserCenterActivity.class)).setup().get();
        View own = page.getWindow().getDecorView();
        waitUntil(() -> findText(own, "Noa") != null && findText(own, "Introduce yourself") != null);

        // Edit, over the page's toolbar, opens Edit profile; its introduction row, typed and saved
        tap(page.findViewById(R.id.iv_right_1));
        UserInfoModifyActivity edit = Robolectric.buildActivity(UserInfoModifyActivity.class,
                nextStarted(UserInfoModifyActivity.class)).setup().get();
        waitUntil(() -> findText(edit.getWindow().getDecorView(), "Noa") != null);
        // The introduction row's arrow opens the single-field editor.
        tap(edit.findViewById(R.id.img_sign_more));
        ModifyInfoActivity intro = Robolectric.buildActivity(ModifyInfoActivity.class,
                nextStarted(ModifyInfoActivity.class)).setup().get();
        ((EditText) intro.findViewById(R.id.et_content)).setText("Tide pools at dawn");
        tap(findText(intro.getWindow().getDecorView(), intro.getString(R.string.label_modify_info_confirm)));
        waitUntil(intro::isFinishing);
        // The saved text must reach the server's account record.
        assertEquals("Tide pools at dawn", ScreensServer.get().account("13900000318").userDesc);
        // Both the edit screen and the still-open user page must show the new introduction.
        waitUntil(() -> findText(edit.getWindow().getDecorView(), "Tide pools at dawn") != null
                && findText(own, "Tide pools at dawn") != null);

        // Back, over the same toolbar, closes the page
        tap(page.findViewById(R.id.iv_left_1));
        // Back must finish the page.
        waitUntil(page::isFinishing);
    }
}
