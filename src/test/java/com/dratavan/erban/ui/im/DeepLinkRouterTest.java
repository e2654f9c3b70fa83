/*
 * Drives DeepLinkRouter.jumpToPage for each route type from a logged-in main screen and checks the
 * started activity and its extras. The test and route share two fields: main is the context of
 * every jump, and lastJump records when the previous accepted jump went, so each jump first waits
 * more than 600 ms. Before each jump the queue of started activities is drained, so nextStarted
 * sees only what this jump opened. The end checks that a jump too soon after another is refused
 * and that an unknown type returns false and starts nothing.
 */
package com.dratavan.erban.ui.im;

import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bralavan.melrevik.audio.player.activity.AudioPlayingActivity;
import com.bralavan.melrevik.moments.moment.activity.MomentDetailActivity;
import com.bralavan.melrevik.moments.topic.TopicDetailActivity;
import com.dratavan.erban.MainActivity;
import com.dratavan.erban.album.activity.AlbumInfoActivity;
import com.dratavan.erban.audio.LorsaFenActivity;
import com.dratavan.erban.audio.MediaRankListActivity;
import com.dratavan.erban.audio.MyVoiceActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.bills.activities.BinderAlipayActivity;
import com.dratavan.erban.box.activity.BlindBoxMatchShopActivity;
import com.dratavan.erban.decoration.activity.DecorationStoreActivity;
import com.dratavan.erban.decoration.activity.MyDecorationActivity;
import com.dratavan.erban.home.activity.UserCenterActivity;
import com.dratavan.erban.radish.activity.RadishRecordActivity;
import com.dratavan.erban.ui.im.avtivity.NimP2PMessageActivity;
import com.dratavan.erban.ui.login.activity.HobbySettingActivity;
import com.dratavan.erban.ui.login.activity.ShowBindPhoneActivity;
import com.dratavan.erban.ui.setting.activity.ModifyPwdActivity;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.dratavan.erban.ui.webview.VideoWebViewActivity;
import com.dratavan.erban.wallet.activity.MyWalletViewPagerActivity;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.melrevik.vip.activity.VipActivity;

import appserver.AppServer;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The routes of system and assistant messages: each route type opens the page it names, with the value it
 * carries; a second tap within 600 ms opens nothing, and an unknown type is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkRouterTest {

    /**
     * Built in the test and used as the context of every jump, including those made in route.
     */
    private MainActivity main;
    /**
     * It starts at zero, so the first wait passes at once.
     */
    private long lastJump;

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void eachRouteOpensItsPage() {
        AppServer server = ScreensServer.get();
        // The logged-in uid, which types 8 and 54 are expected to put on their pages.
        long me = ScreensServer.login("13900002131", "Lin");
        waitUntil(() -> AuthModel.get().isImLogin());
        long mei = server.register("13900002132", "Mei", "https://example.invalid/mei.png").uid;
        server.rooms.open(mei, RoomInfo.ROOM_TYPE_HOME_PARTY, "Night talk");
        // The published audio's id, carried as the media id by types 52, 60 and 64.
        int work = server.media.publishAudio(mei, "Rain");
        ScreensServer.bindMusicService();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Refreshes the cached user after the main screen is built, before any route runs.
        ScreensServer.await(UserModel.get().updateCurrentUserInfo());

        // Route values are strings: for type 1 the owner's uid is passed as text and checked as a
        // long ROOM_UID extra.
        route(1, String.valueOf(mei), AVRoomActivity.class, "ROOM_UID", mei);
        route(5, null, MyWalletViewPagerActivity.class);
        route(6, String.valueOf(mei), UserCenterActivity.class, "userId", mei);
        // For type 7 the value picks the page: "0" opens the store with position 1, and "1" opens
        // the user's own decorations.
        route(7, "0", DecorationStoreActivity.class, "position", 1);
        route(7, "1", MyDecorationActivity.class);
        route(8, "0", DecorationStoreActivity.class, "userId", me);
        route(16, null, BinderAlipayActivity.class);
        route(17, null, ShowBindPhoneActivity.class);
        route(18, null, ModifyPwdActivity.class);
        route(26, null, CommonWebViewActivity.class);
        // Extras are compared with equals after a plain get, so the boxed types must match, for
        // example 42L for albumId and int 3 for type.
        route(30, "42", AlbumInfoActivity.class, "albumId", 42L, "type", 3);
        route(41, null, MyVoiceActivity.class);
        route(42, null, LorsaFenActivity.class);
        // Type 52 takes a JSON value naming the media id and title, while type 60 takes the bare
        // id.
        route(52, "{\"mediaId\":" + work + ",\"mediaTitle\":\"Rain\"}", AudioPlayingActivity.class);
        route(53, String.valueOf(mei), VipActivity.class);
        route(54, "42", AlbumInfoActivity.class, "albumId", 42L, "uid", me);
        // Several types open MainActivity and differ only in the tab extras: 55 gives
        // select_position 0 with item 0, and 56 gives position 1 with item 0.
        route(55, null, MainActivity.class, "select_position", 0, "select_item_position", 0);
        route(56, null, MainActivity.class, "select_position", 1, "select_item_position", 0);
        route(57, null, RadishRecordActivity.class);
        route(59, null, MainActivity.class, "select_position", 1, "select_item_position", 1);
        route(60, String.valueOf(work), AudioPlayingActivity.class);
        route(61, null, MainActivity.class, "select_position", 0, "select_item_position", 2);
        route(62, null, MainActivity.class, "select_position", 0, "select_item_position", 3);
        route(63, null, MainActivity.class, "select_position", 4);
        route(64, "{\"id\":\"" + work + "\"}", VideoWebViewActivity.class);
        route(65, null, MainActivity.class, "select_position", 0, "select_item_position", 1);
        route(66, null, HobbySettingActivity.class, "top_title", true);
        route(68, String.valueOf(mei), NimP2PMessageActivity.class, "account", String.valueOf(mei));
        route(70, null, MainActivity.class, "select_position", 0, "select_item_position", 4, "select_item_sub_position", 0);
        route(71, null, MediaRankListActivity.class);
        route(72, "7", TopicDetailActivity.class, "topic_id", 7L);
        route(73, "9", MomentDetailActivity.class, "uid", 9L);
        route(77, null, MainActivity.class, "select_position", 0, "select_item_position", 4, "select_item_sub_position", 1);
        route(78, null, BlindBoxMatchShopActivity.class);
        // No value is given, and the page is expected to carry Mei's room, the one opened above.
        route(79, null, AVRoomActivity.class, "ROOM_UID", mei); // a random open room
        // a web page, then at once (too soon after it, by the router's clock) the wallet, and a type it does not know
        waitUntil(() -> System.currentTimeMillis() - lastJump > 600);
        // Drains anything the last route opened besides its own page, so the checks below see only
        // these jumps.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the last route opened besides its page
        }
        // The web page is accepted, and the wallet jump made right after it falls inside 600 ms
        // and returns false.
        assertTrue(DeepLinkRouter.jumpToPage(main, 2, "https://example.invalid/page"));
        assertFalse(DeepLinkRouter.jumpToPage(main, 5, null));
        // Set after both calls, so the next wait counts from after the refused jump.
        lastJump = System.currentTimeMillis();
        // Only the web page must have started, with the url it was given.
        assertEquals("https://example.invalid/page", ScreensServer.nextStarted(CommonWebViewActivity.class).getStringExtra("url"));

        waitUntil(() -> System.currentTimeMillis() - lastJump > 600);
        // An unknown type returns false.
        assertFalse(DeepLinkRouter.jumpToPage(main, 999, null));
        // Running the main looper's pending tasks makes sure a start posted by the router would
        // show up before the null check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Taps the route (600 ms after the last) and waits for the page, whose extras hold the given values. */
    private void route(int type, String value, Class<?> page, Object... extras) {
        // The router refuses a jump within 600 ms of the last one, so each route waits past that
        // window first.
        waitUntil(() -> System.currentTimeMillis() - lastJump > 600);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the last route opened besides its page
        }
        assertTrue("route " + type, DeepLinkRouter.jumpToPage(main, type, value));
        lastJump = System.currentTimeMillis(); // not before the router's own time of this jump
        Intent opened = ScreensServer.nextStarted(page);
        // Extras come as name and value pairs, with the key at even indexes and the expected value
        // right after it; route(30, ..., "albumId", 42L, "type", 3) checks two extras.
        for (int i = 0; i < extras.length; i += 2) {
            // The message names the type and key, so a failure shows which route and extra
            // differed.
            assertEquals("route " + type + " " + extras[i], extras[i + 1], opened.getExtras().get((String) extras[i]));
        }
    }
}
