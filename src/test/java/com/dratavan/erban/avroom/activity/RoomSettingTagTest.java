package com.dratavan.erban.avroom.activity;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.dratavan.erban.MainActivity;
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
 * The owner, in the room, opens the room settings from the "more" menu and picks the room's tag: the label panel
 * lists the server's room tags (room/tag/all) and the picked one is saved with room/update.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomSettingTagTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void theOwnerPicksTheRoomsTag() {
        long me = server.register("13800000032", "Lin", "https://example.invalid/lin.png").uid;
        server.rooms.open(me, RoomInfo.ROOM_TYPE_HOME_PARTY, "Tagged talk");
        MainActivity main = ScreensServer.openMain("13800000032", "Lin");
        AVRoomActivity room = ScreensServer.enterFromHome(main, "Tagged talk");
        RoomSettingActivity settings = ScreensServer.openRoomSetting(room);

        settings.findViewById(R.id.layout_label).performClick();
        waitUntil(() -> findText(settings.getWindow().getDecorView(), "Music") != null);
        View music = findText(settings.getWindow().getDecorView(), "Music");
        music.performClick();
        View panel = (View) music.getParent().getParent(); // the label panel, around its LabelsView
        panel.findViewById(R.id.tv_select_label).performClick();
        waitUntil(() -> "Music".equals(server.rooms.room(me).get("roomTag")));
        assertEquals(2L, server.rooms.room(me).get("tagId"));
    }
}
