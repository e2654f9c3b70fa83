/*
 * Sets up a party room whose server record carries a medalName, gives a second user gold and
 * records gifts from that user to the owner in the room's rank, then enters the room as that user.
 * The panel is opened from the view returned by getBackgroundImage, and the test waits for the
 * medal list to show the name. It climbs from the matched text to the list's row, selects it,
 * waits for the action button to read the wear string and clicks it. It finishes when the server
 * records the owner's uid as the medal this user wears and the room page's medal view is shown.
 */
package com.dratavan.erban.room.fragment;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;

import android.view.View;
import android.widget.TextView;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.solnobex.android.asmr.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * The room's fan medals: a member whose gifts in the room reached the owner's named medal opens the medal panel
 * from the input bar's medal, picks the medal and wears it (medal/user/use); the input bar then shows it.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MedalFragmentTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void aFanWearsTheRoomsMedal() {
        long mei = server.register("13800000182", "Mei", "https://example.invalid/mei.png").uid;
        server.rooms.open(mei, RoomInfo.ROOM_TYPE_HOME_PARTY, "Fan club").put("medalName", "甜心");
        long me = server.register("13800000181", "Lin", "https://example.invalid/lin.png").uid;
        // The gold is set before the gifts are recorded, and the medal only appears once the
        // recorded gifts reach its first level.
        server.screens.setGold(me, 100);
        server.roomRank.send(mei, me, 7, 2, mei); // 20 coins: the medal's first level
        MainActivity main = ScreensServer.openMain("13800000181", "Lin");
        AVRoomActivity room = ScreensServer.enterFromHome(main, "Fan club");

        // The fragment in main_container is the room's page, and the cast assumes it extends
        // BaseRoomFragment, which exposes both the medal entry and the medal view.
        BaseRoomFragment roomPage = (BaseRoomFragment) room.getSupportFragmentManager().findFragmentById(R.id.main_container);
        roomPage.getBackgroundImage().performClick(); // the input bar's medal
        View panel = room.findViewById(R.id.fl_medal_container);
        waitUntil(() -> panel.findViewById(R.id.recycler_view_medal) != null
                && panel.findViewById(R.id.recycler_view_medal).isShown()
                && findText(panel.findViewById(R.id.recycler_view_medal), "甜心") != null);
        View medals = panel.findViewById(R.id.recycler_view_medal);
        View item = findText(medals, "甜心");
        // findText can return a view nested inside the row, so this climbs parents until it
        // reaches a direct child of the list and clicks the whole item.
        while (item.getParent() != medals) {
            item = (View) item.getParent();
        }
        item.performClick();
        TextView action = panel.findViewById(R.id.btn_action);
        // Selecting the item updates the button after the click, so the test polls until it reads
        // the wear string before pressing it.
        waitUntil(() -> room.getString(R.string.wear).contentEquals(action.getText()));
        action.performClick();
        // wornMedal is compared through Long.valueOf(mei).equals, which stays false while the
        // server has no worn medal yet and passes once it holds the owner's uid.
        waitUntil(() -> Long.valueOf(mei).equals(server.rooms.wornMedal(me))
                && roomPage.getMedalView().isShown());
    }
}
