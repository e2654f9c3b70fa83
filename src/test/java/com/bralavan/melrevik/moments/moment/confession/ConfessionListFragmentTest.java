/*
 * Drives the app against a shared test server: a room owner and a listener are registered, and the
 * owner's peer holds a mic in her room. The listener, with 100 coins, sends a gift from the room's
 * gift panel, then opens the confession wall from the moments tab and checks one row for both
 * nicks. After the wall activity is recreated, the pager's second fragment is checked for its
 * title. The order matters: the owner must be on the mic before the panel lists her as a receiver.
 */
package com.bralavan.melrevik.moments.moment.confession;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.solnobex.android.asmr.R;

import appserver.AppServer;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * A listener sends a confession gift to the owner singing in a room; the confession becomes one of the
 * listener's moments, and from it in the moments tab the confession wall opens, listing who confessed to whom.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ConfessionListFragmentTest {

    /**
     * Set once for the whole class in startServer and used for accounts, rooms and coin balances.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void confessionGiftShowsOnTheWall() throws Exception {
        long mei = server.register("13900000812", "Mei Song", "https://example.invalid/mei.png").uid;
        server.rooms.open(mei, RoomInfo.ROOM_TYPE_HOME_PARTY, "Mei's ballads");
        long me = server.register("13900000811", "Lin Rowe", "https://example.invalid/lin.png").uid;
        server.screens.setGold(me, 100);
        MainActivity main;
        // The owner's peer lives only for this try block, because the gift must be sent while she
        // is on the mic.
        try (ScreensServer.Peer owner = new ScreensServer.Peer("13900000812", mei)) {
            owner.upMic(-1);
            main = ScreensServer.openMain("13900000811", "Lin Rowe");
            AVRoomActivity room = ScreensServer.enterFromHome(main, "Mei's ballads");
            waitUntil(() -> AvRoomDataManager.get().isRoomOwnerOnMic());
            ScreensServer.waitForGifts("Love letter");

            room.findViewById(R.id.icon_room_send_gift).performClick();
            Dialog panel = ShadowDialog.getLatestDialog();
            ViewGroup receivers = panel.findViewById(R.id.avatar_list);
            waitUntil(() -> receivers.getChildCount() == 2); // all mics, and the owner
            receivers.getChildAt(1).findViewById(R.id.avatar_container).performClick();
            waitUntil(() -> findText(panel.getWindow().getDecorView(), "Love letter") != null);
            // The found text may sit in a view that takes no clicks, so the loop below climbs its
            // parents to the clickable gift cell.
            View gift = findText(panel.getWindow().getDecorView(), "Love letter");
            while (!gift.isClickable()) gift = (View) gift.getParent();
            gift.performClick();
            panel.findViewById(R.id.btn_send).performClick();
            // The balance was set to 100 above, so a drop to 1 shows that the send took 99 coins.
            waitUntil(() -> server.screens.gold(me) == 1);
        }

        ((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(2).performClick(); // the moments tab
        waitUntil(() -> main.findViewById(R.id.fab) != null);
        View tab = (View) main.findViewById(R.id.fab).getParent();
        ((ViewPager) tab.findViewById(R.id.view_pager)).setCurrentItem(0); // the followed feed: my own moments
        String wall = main.getString(R.string.confession_wall);
        waitUntil(() -> findText(tab, wall) != null);
        findText(tab, wall).performClick();
        // Robolectric does not bring up a started activity on its own, so the wall is built from
        // the intent the tap sent.
        ActivityController<ConfessionWallActivity> controller = Robolectric.buildActivity(ConfessionWallActivity.class,
                ScreensServer.nextStarted(ConfessionWallActivity.class)).setup();
        View page = controller.get().findViewById(R.id.view_pager);
        waitUntil(() -> findText(page, "Mei Song") != null);
        // The sender's nick is read from tv_nick_from under the same parent as the receiver's
        // nick, which ties both nicks to one row.
        assertEquals("Lin Rowe", ((android.widget.TextView) ((View) findText(page, "Mei Song").getParent())
                .findViewById(R.id.tv_nick_from)).getText().toString());

        // the phone is turned: the second tab still holds the second list
        ConfessionWallActivity turned = controller.recreate().get();
        // FragmentPagerAdapter tags each page "android:switcher:", then the pager id, then the
        // position, so this finds the position-1 fragment the recreated activity restored.
        ConfessionListFragment second = (ConfessionListFragment) turned.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":1");
        assertEquals(turned.getString(com.luck.picture.lib.R.string.md5_8818d4830dac5e2ade9f9587fc9ba1a4),
                second.getTitle().toString());
    }
}
