package com.dratavan.erban.room.match_room;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;

import android.view.View;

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
 * The host of a CP-match room, a manager seated on the host's seat: its stage control starts the free talk for the
 * room (room/lover/matching/next), the room's question button puts a question on the public screen, and its call
 * button calls an anchor to the empty lady seats (room/lover/matching/v2/match), after which it can't call again.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MatchRoomHostTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void theHostStartsTheRoundAndCallsAnAnchor() throws Exception {
        long qing = server.register("13800000298", "Qing", "https://example.invalid/qing.png").uid;
        server.rooms.open(qing, RoomInfo.ROOM_TYPE_MATCH, "Qing's match");
        long bo = server.register("13800000299", "Bo", "https://example.invalid/bo.png").uid;
        server.register("13800000280", "Jin", "https://example.invalid/jin.png").gender = 1;
        server.register("13800000279", "Yue", "https://example.invalid/yue.png").anchor = true;
        ScreensServer.Peer.post("room/setManager", "roomUid=" + qing + "&targetUid=" + bo);
        try (ScreensServer.Peer owner = new ScreensServer.Peer("13800000298", qing);
                ScreensServer.Peer guest = new ScreensServer.Peer("13800000280", qing)) {
            guest.upMic(0);
            MainActivity main = ScreensServer.openMain("13800000299", "Bo");
            AVRoomActivity room = ScreensServer.enterFromHome(main, "Qing's match");
            // off the seats the bottom bar has no mic switch; on the host's seat it shows (the stage control shows
            // before too)
            View mic = room.findViewById(R.id.icon_room_open_mic);
            waitUntil(() -> !mic.isShown());
            owner.invite(bo, 1);
            waitUntil(mic::isShown);

            // on the host's seat, the host's stage control shows
            View start = room.findViewById(R.id.stage_1_start);
            waitUntil(start::isShown);
            start.performClick();
            guest.waitForCustom(custom -> custom.contains("\"second\":572") && custom.contains("\"round\":1"));
            waitUntil(() -> room.findViewById(R.id.stage_2_start).isShown());

            // a question for the room
            waitUntil(() -> findText(room.findViewById(R.id.rv_quick_msg), "Ask a question") != null);
            ScreensServer.tapRow(room.findViewById(R.id.rv_quick_msg), "Ask a question");
            waitUntil(() -> findText(room.findViewById(R.id.message_view), "?") != null);

            View call = room.findViewById(R.id.call_anchor);
            waitUntil(() -> call.isShown() && call.isEnabled());
            call.performClick();
            waitUntil(() -> !call.isEnabled());
        }
    }
}
