package com.pelridor.erban.sadmin;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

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
import org.robolectric.shadows.ShadowDialog;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * A super admin in someone's room opens the room control from the "more" menu: hides the room (after the
 * confirmation), then closes it; the server takes the room down and puts its members out, and the room screen
 * shows the finished room with its owner.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomSAdminManagerTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void aSuperAdminHidesAndClosesTheRoom() {
        long owner = server.register("13800000311", "Mei", "https://example.invalid/mei.png").uid;
        server.rooms.open(owner, RoomInfo.ROOM_TYPE_HOME_PARTY, "Late show");
        server.register("13800000312", "Lin", "https://example.invalid/lin.png").superAdmin = true;
        MainActivity main = ScreensServer.openMain("13800000312", "Lin");
        long me = server.account("13800000312").uid;
        AVRoomActivity room = ScreensServer.enterFromHome(main, "Late show");

        ScreensServer.pickRoomMenuItem(room, room.getString(com.luck.picture.lib.R.string.md5_3b3ce7da7860b53f965f54835428563c));
        RoomSAdminManagerActivity admin = Robolectric.buildActivity(RoomSAdminManagerActivity.class,
                ScreensServer.nextStarted(RoomSAdminManagerActivity.class)).setup().get();

        admin.findViewById(R.id.view_click_hide_room).performClick();
        Dialog hide = ShadowDialog.getLatestDialog();
        findText(hide.getWindow().getDecorView(), admin.getString(android.R.string.ok)).performClick();
        waitUntil(() -> Integer.valueOf(1).equals(server.rooms.room(owner).get("hideFlag")));

        admin.findViewById(R.id.stv_op_close_room).performClick();
        Dialog close = ShadowDialog.getLatestDialog();
        findText(close.getWindow().getDecorView(), admin.getString(android.R.string.ok)).performClick();
        waitUntil(admin::isFinishing);
        assertEquals(Boolean.FALSE, server.rooms.room(owner).get("valid"));
        // the operation's log goes on its own request, beside the close the screen finishes on
        waitUntil(() -> server.roomTypes.operations(owner).stream().anyMatch(op -> op[0] == me && op[1] == 7));
        // the room screen shows the finished room and its owner
        waitUntil(() -> room.findViewById(R.id.home_page_btn) != null
                && findText(room.getWindow().getDecorView(), "Mei") != null);
        room.findViewById(R.id.back_btn).performClick();
        assertTrue(room.isFinishing());
    }
}
