/*
 * Sends three gifts in the owner's room and checks the rank screen's top-three block, first on the
 * contribution tab and then on the charm tab. The owner opens the room on the server and enters it
 * through requestEnterRoomInfo, so the current room comes from the server. The totals are traced
 * as follows: wen sends 200 + 52 = 252 coins and kai sends 30, so wen leads the senders. The owner
 * receives 30 + 200 = 230 and kai receives 52, so the owner leads the receivers.
 */
package com.dratavan.erban.avroom.activity;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.manager.RoomRankDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomContributeUserInfo;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager;
import com.solnobex.android.asmr.R;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * Gifts sent in the owner's room rank its senders and receivers: RoomRankListActivity's contribution tab
 * (room/rankings/summary) shows today's top senders with the coins they gave, its charm tab
 * (room/recive/rankings/summary) the receivers.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomRankListTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void theTopThreeShowTheSendersThenTheReceivers() {
        long wen = server.register("13800000072", "Wen", "https://example.invalid/wen.png").uid;
        long kai = server.register("13800000073", "Kai", "https://example.invalid/kai.png").uid;
        long me = ScreensServer.login("13800000071", "Lin");
        server.rooms.open(me, RoomInfo.ROOM_TYPE_HOME_PARTY, "Night talk");
        // Blocks for the enter request, and the returned room becomes the current one.
        RoomInfo room = await(ChatRoomManager.getModel().requestEnterRoomInfo(String.valueOf(me), 0, 0, "", null));
        AvRoomDataManager.get().setCurrentRoom(room);
        // Each sender gets exactly what their gifts cost: 30 for kai, and 200 + 52 = 252 for wen.
        server.screens.setGold(kai, 30);
        server.screens.setGold(wen, 252); // the senders' coins, which the gifts take
        server.roomRank.send(me, kai, 7, 3, me);   // 3 x 10 coins to me
        server.roomRank.send(me, wen, 20, 2, me);  // 2 x 100 coins to me
        server.roomRank.send(me, wen, 12, 1, kai); // 52 coins to Kai

        RoomRankListActivity activity = Robolectric.buildActivity(RoomRankListActivity.class).setup().get();
        View top = activity.findViewById(R.id.view_top_rank);
        // 252 is wen's sent total, so its appearance means the contribution ranking has loaded.
        waitUntil(() -> findText(top, "252") != null);
        List<RoomContributeUserInfo> senders = RoomRankDataManager.get().getTopThreeRankList("day_contribute");
        assertEquals(2, senders.size());
        // 252 against 30 puts wen first and kai second.
        assertEquals(wen, senders.get(0).getUid());
        assertEquals(kai, senders.get(1).getUid());
        assertEquals("Wen", findText(top, "Wen").getText().toString());
        // kai's 30 is shown as given.
        assertEquals("30", findText(top, "30").getText().toString());

        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        // 230 is the owner's received total: 30 from kai plus 200 from wen.
        waitUntil(() -> findText(top, "230") != null);
        List<RoomContributeUserInfo> receivers = RoomRankDataManager.get().getTopThreeRankList("day_charm");
        assertEquals(me, receivers.get(0).getUid());
        // kai's 52 from wen ranks second, below the owner's 230.
        assertEquals(kai, receivers.get(1).getUid());
        assertEquals("52", findText(top, "52").getText().toString());
    }
}
