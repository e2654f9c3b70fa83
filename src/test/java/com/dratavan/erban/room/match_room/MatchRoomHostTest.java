package com.dratavan.erban.room.match_room;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
 * The host of a CP-match room, a manager seated on the host's seat: the host's app opens the queue's matching
 * (room/queue/enable), the server calls the queued guest to the male seat and the host's app seats him there; its
 * stage control starts the free talk for the room (room/lover/matching/next), the room's question button puts a
 * question on the public screen, and its call button calls an anchor to the empty lady seats
 * (room/lover/matching/v2/match), after which it can't call again; the match played to its end closes the guest's
 * match time, told to the room once (no loop of closes).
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
        AppServer.Account jin = server.register("13800000280", "Jin", "https://example.invalid/jin.png");
        jin.gender = 1;
        server.screens.setGold(jin.uid, 1000);
        server.register("13800000279", "Yue", "https://example.invalid/yue.png").anchor = true;
        ScreensServer.Peer.post("room/setManager", "roomUid=" + qing + "&targetUid=" + bo);
        try (ScreensServer.Peer owner = new ScreensServer.Peer("13800000298", qing);
                ScreensServer.Peer guest = new ScreensServer.Peer("13800000280", qing)) {
            MainActivity main = ScreensServer.openMain("13800000299", "Bo");
            AVRoomActivity room = ScreensServer.enterFromHome(main, "Qing's match");
            // off the seats the bottom bar has no mic switch; on the host's seat it shows (the stage control shows
            // before too)
            View mic = room.findViewById(R.id.icon_room_open_mic);
            waitUntil(() -> !mic.isShown());
            owner.invite(bo, 1);
            waitUntil(mic::isShown);
            // the guest queues for the male seat from his app, with the match gift: the host's app opens the queue's
            // matching, and seats the guest whom the server calls to the male seat
            guest.call("POST", "room/queue/add", "roomUid", String.valueOf(qing), "operUid", String.valueOf(jin.uid),
                    "relationType", "1", "timbreId", "1");
            waitUntil(() -> findText(room.findViewById(R.id.micro_view_user), "Jin") != null);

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
            // his match time is open
            assertTrue(guest.customs().stream().anyMatch(custom -> custom.contains("\"second\":557")));

            // the host plays the match to its end: the pick, the opening, then ready again, which closes the guest's
            // match time; the room is told so once, and the host's app, told, closes it again without a new push
            tapWhenShown(room, R.id.stage_2_start);
            waitUntil(() -> rounds(guest, 2) == 1);
            tapWhenShown(room, R.id.stage_3_start);
            tapWhenShown(room, R.id.stage_3_end);
            guest.waitForCustom(custom -> custom.contains("\"second\":559"));
            tapWhenShown(room, R.id.stage_1_start);
            waitUntil(() -> rounds(guest, 1) == 2);
            tapWhenShown(room, R.id.stage_2_start);
            waitUntil(() -> rounds(guest, 2) == 2);
            assertEquals(1, guest.customs().stream().filter(custom -> custom.contains("\"second\":559")).count());
        }
    }

    /** How many times the room told the member that a round began. */
    private static long rounds(ScreensServer.Peer member, int round) {
        return member.customs().stream()
                .filter(custom -> custom.contains("\"second\":572") && custom.contains("\"round\":" + round + ",")).count();
    }

    /** Taps the host's stage control once it shows. */
    private static void tapWhenShown(AVRoomActivity room, int id) {
        View control = room.findViewById(id);
        waitUntil(control::isShown);
        control.performClick();
    }
}
