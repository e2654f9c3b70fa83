package com.dratavan.erban.room.helper;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.room.pk.activity.PkInviteUserListActivity;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.solnobex.android.asmr.R;

import java.util.Map;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * Opening my own room from the party page: the open-room icon works when client/init's room switch is on;
 * OpenRoomHelper finds no room of mine (room/get), opens one (room/openV2) and brings up the room screen,
 * which enters it. Opened without a title, the room goes by its owner's nick: a PK shows it so on both sides.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomEntryTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void thePartyPageOpensMyRoom() throws Exception {
        long dan = server.register("13800000003", "Dan", "https://example.invalid/dan.png").uid;
        server.rooms.open(dan, RoomInfo.ROOM_TYPE_HOME_PARTY, "Dan's den");
        MainActivity main = ScreensServer.openMain("13800000002", "Lin");
        long me = server.account("13800000002").uid;
        ScreensServer.tapOpenRoom(main);

        AVRoomActivity room = ScreensServer.roomScreen();
        Map<String, Object> mine = server.rooms.room(me);
        assertNotNull(mine);
        assertEquals(((Number) mine.get("roomId")).longValue(), AvRoomDataManager.get().getRoomId());
        assertEquals(me, AvRoomDataManager.get().getRoomUid());
        assertNotNull(room.getSupportFragmentManager().findFragmentById(R.id.main_container));

        // opened without a title, the room goes by its owner's nick (as its header shows it) in a PK, on both sides
        try (ScreensServer.Peer danPhone = new ScreensServer.Peer("13800000003", dan)) {
            ScreensServer.openPkPanel(room);
            room.findViewById(R.id.start_button).performClick();
            PkInviteUserListActivity invite = Robolectric.buildActivity(PkInviteUserListActivity.class,
                    ScreensServer.nextStarted(PkInviteUserListActivity.class)).setup().get();
            waitUntil(() -> findText(invite.getWindow().getDecorView(), "Dan's den") != null);
            findText(invite.getWindow().getDecorView(), "Invite").performClick();
            String invited = danPhone.waitForCustom(c -> c.contains("\"second\":801"));
            assertTrue(invited, invited.contains(" of Lin invites your room"));
            long record = new JSONObject(invited).getJSONObject("data").getLong("inviteRecordId");
            danPhone.call("POST", "pkInvite/begin", "inviteRecordId", String.valueOf(record), "acceptStatus", "1");
            TextView theirs = room.findViewById(R.id.right_room_name);
            waitUntil(() -> room.findViewById(R.id.pk_ongoing_view).isShown() && "Dan's den".contentEquals(theirs.getText()));
            assertEquals("Lin", ((TextView) room.findViewById(R.id.left_room_name)).getText().toString());
        }
    }
}
