package com.dratavan.erban.room.activity;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.room.manager.ChatRoomManager;
import com.solnobex.android.asmr.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * The hourly room ranking (RoomHourRankActivity, room/hour/rank/list): this hour lists the rooms by the
 * coins of the gifts sent in them, the viewer's room with its gap to the room above; the last hour, with
 * no gifts, leaves the viewer's room unranked.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomHourRankTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void thisHourRanksTheRoomsByTheirGifts() {
        long wen = server.register("13800000082", "Wen", "https://example.invalid/wen.png").uid;
        long me = ScreensServer.login("13800000081", "Lin");
        server.rooms.open(wen, RoomInfo.ROOM_TYPE_HOME_PARTY, "Wen's songs");
        server.rooms.open(me, RoomInfo.ROOM_TYPE_HOME_PARTY, "Night talk");
        RoomInfo room = await(ChatRoomManager.getModel().requestEnterRoomInfo(String.valueOf(me), 0, 0, "", null));
        AvRoomDataManager.get().setCurrentRoom(room);
        server.screens.setGold(me, 100);
        server.screens.setGold(wen, 30); // the senders' coins, which the gifts take
        server.roomRank.send(wen, me, 20, 1, wen); // 100 coins in Wen's room
        server.roomRank.send(me, wen, 7, 3, me);   // 30 coins in mine

        RoomHourRankActivity activity = Robolectric.buildActivity(RoomHourRankActivity.class).setup().get();
        View thisHour = activity.getSupportFragmentManager().getFragments().get(0).getView();
        View lastHour = activity.getSupportFragmentManager().getFragments().get(1).getView();
        TextView diff = thisHour.findViewById(R.id.tv_diff);
        RecyclerView list = thisHour.findViewById(R.id.recycler_view);
        // the rows are laid out on a frame after the answer that sets the difference
        waitUntil(() -> "70".contentEquals(diff.getText()) && findText(list, "Wen") != null);
        assertEquals(2, list.getAdapter().getItemCount());
        assertNotNull(findText(list, "100"));

        TextView lastRanking = lastHour.findViewById(R.id.tv_ranking);
        waitUntil(() -> "-".contentEquals(lastRanking.getText()));
        assertNull(findText(lastHour.findViewById(R.id.recycler_view), "Wen"));
    }

    @Test
    public void theRoomScreenShowsItsHourRankBadge() {
        long mei = server.register("13800000084", "Mei", "https://example.invalid/mei.png").uid;
        server.rooms.open(mei, RoomInfo.ROOM_TYPE_HOME_PARTY, "Mei's hour"); // no gifts: not ranked this hour

        MainActivity main = ScreensServer.openMain("13800000083", "Lin");
        AVRoomActivity room = ScreensServer.enterFromHome(main, "Mei's hour");
        TextView badge = room.findViewById(R.id.tv_rank_one);
        waitUntil(() -> room.getString(R.string.hour_rank).contentEquals(badge.getText()));
    }
}
