package com.pelridor.erban.sadmin;

import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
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
 * A super admin in a room its owner locked takes the password away from the room control (super/room/removeLimit):
 * the room is open again and its members are told.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomSAdminRemoveLimitTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void aSuperAdminTakesALockedRoomsPasswordAway() throws Exception {
        long owner = server.register("13800000313", "Mei", "https://example.invalid/mei.png").uid;
        long roomId = ((Number) server.rooms.open(owner, RoomInfo.ROOM_TYPE_HOME_PARTY, "Quiet hour").get("roomId")).longValue();
        server.register("13800000314", "Lin", "https://example.invalid/lin.png").superAdmin = true;
        server.register("13800000315", "Kai", "https://example.invalid/kai.png");
        MainActivity main = ScreensServer.openMain("13800000314", "Lin");
        long me = server.account("13800000314").uid;
        AVRoomActivity room = ScreensServer.enterFromHome(main, "Quiet hour");
        try (ScreensServer.Peer kai = new ScreensServer.Peer("13800000315", owner)) {
            // the owner locks the room meanwhile
            server.rooms.room(owner).put("roomPwd", "locked");
            server.longLink.roomInfoUpdated(roomId);
            waitUntil(() -> com.dratavan.xchat_android_core.manager.AvRoomDataManager.get().isRoomLock());

            ScreensServer.pickRoomMenuItem(room, room.getString(com.luck.picture.lib.R.string.md5_3b3ce7da7860b53f965f54835428563c));
            RoomSAdminManagerActivity admin = Robolectric.buildActivity(RoomSAdminManagerActivity.class,
                    ScreensServer.nextStarted(RoomSAdminManagerActivity.class)).setup().get();
            admin.findViewById(R.id.stv_op_remove_room_limit).performClick();
            waitUntil(admin::isFinishing);
            assertEquals("", server.rooms.room(owner).get("roomPwd"));
            // the operation's log goes on its own request, beside the one the screen closes on
            waitUntil(() -> server.roomTypes.operations(owner).stream().anyMatch(op -> op[0] == me && op[1] == 1));
            // the room is told its password is gone
            kai.waitForCustom(custom -> custom.contains("\"second\":502"));
        }
    }
}
