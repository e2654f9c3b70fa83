package com.dratavan.tutu.room_chat.activity;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.nextStarted;
import static appserver.ScreensServer.row;
import static appserver.ScreensServer.waitUntil;
import static com.dratavan.erban.ui.pay.ChargeActivityTest.tap;
import static org.junit.Assert.assertEquals;

import androidx.viewpager.widget.ViewPager;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.flyco.tablayout.SlidingTabLayout;
import com.solnobex.android.asmr.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * In a room, the owner opens the bottom bar's messages and taps the Fans tab on its word (the strip lies above the
 * pages): the tab shows the owner's fan, and a tap on the fan's row opens the in-room chat with her.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomMsgFansTabTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void aFanIsReachedFromTheFansTab() throws Exception {
        long gus = server.register("13800057481", "Gus", "https://example.invalid/gus.png").uid;
        long fay = server.register("13800057482", "Fay", "https://example.invalid/fay.png").uid;
        server.rooms.open(gus, RoomInfo.ROOM_TYPE_HOME_PARTY, "Gus's hut");
        ScreensServer.Peer.post("fans/like", "uid=" + fay + "&likedUid=" + gus + "&type=1"); // Fay follows Gus

        MainActivity main = ScreensServer.openMain("13800057481", "Gus");
        AVRoomActivity room = ScreensServer.enterFromHome(main, "Gus's hut");
        room.findViewById(R.id.iv_room_message).performClick();
        RoomMsgActivity panel = Robolectric.buildActivity(RoomMsgActivity.class, nextStarted(RoomMsgActivity.class))
                .setup().get();
        ViewPager pages = panel.findViewById(R.id.viewpager);
        tap(((SlidingTabLayout) panel.findViewById(R.id.view_indicator)).getTitleView(2)); // Fans
        waitUntil(() -> pages.getCurrentItem() == 2 && findText(pages, "Fay") != null);
        row(pages, "Fay").performClick();
        assertEquals(String.valueOf(fay), nextStarted(NimRoomP2PMessageActivity.class).getStringExtra("account"));
    }
}
