/*
 * Checks that the party page's anchor list offers the owner of an open room, and that tapping that
 * owner puts a second user into the owner's room. A peer built with the owner's phone and uid
 * makes a POST for that room. The second user then opens the main screen, switches to the party
 * page and taps the owner's row. The room manager's room id must equal the id returned when the
 * room was opened.
 */
package com.dratavan.erban.home.fragment;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.dratavan.erban.MainActivity;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.solnobex.android.asmr.R;

import appserver.AppServer;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The party page recommends the owners of open rooms; tapping one enters the room the owner is in. */
@RunWith(RobolectricTestRunner.class)
public class RoomListFragmentTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void aRecommendedAnchorIsTappedIntoTheRoomTheyAreIn() throws Exception {
        AppServer server = ScreensServer.get();
        long owner = server.register("13900001871", "Quinn", "https://example.invalid/quinn.png").uid;
        long roomId = ((Number) server.rooms.open(owner, 3, "Quinn's den").get("roomId")).longValue();
        ScreensServer.Peer quinn = new ScreensServer.Peer("13900001871", owner);
        // The POST sends the owner's uid both as roomUid and as uid.
        quinn.call("POST", "userroom/inV2", "roomUid", String.valueOf(owner), "uid", String.valueOf(owner));
        MainActivity main = ScreensServer.openMain("13900001872", "Rosa");
        ViewGroup tabs = main.findViewById(R.id.main_tab_layout);
        tabs.getChildAt(1).performClick(); // the party page
        // The party page's fragment is only added after the tab click, so its lookup by tag is
        // polled before its view is read.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("GameHomeFragment") != null);
        View party = main.getSupportFragmentManager().findFragmentByTag("GameHomeFragment").getView();
        // The anchor list fills after the page loads, so the owner's name is awaited before the
        // row is tapped.
        waitUntil(() -> findText(party.findViewById(R.id.recycler_view_anchor), "Quinn") != null);
        ScreensServer.tapRow(party.findViewById(R.id.recycler_view_anchor), "Quinn");
        ScreensServer.roomScreen();
        assertEquals(roomId, AvRoomDataManager.get().getRoomId());
        quinn.close();
    }
}
