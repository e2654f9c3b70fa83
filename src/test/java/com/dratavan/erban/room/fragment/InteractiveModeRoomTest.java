package com.dratavan.erban.room.fragment;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.solnobex.android.asmr.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * The owner of a party room switches it to the interactive mode from the "more" menu's mode row
 * (room/mic/edit): the room's update reaches the room and its screen becomes the interactive-mode room.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class InteractiveModeRoomTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void theOwnerSwitchesTheRoomToTheInteractiveMode() {
        long me = server.register("13800000331", "Mei", "https://example.invalid/mei.png").uid;
        server.rooms.open(me, RoomInfo.ROOM_TYPE_HOME_PARTY, "Open mic");
        MainActivity main = ScreensServer.openMain("13800000331", "Mei");
        AVRoomActivity room = ScreensServer.enterFromHome(main, "Open mic");

        room.findViewById(R.id.icon_room_more_operation).performClick();
        RecyclerView modes = ShadowDialog.getLatestDialog().findViewById(R.id.rv_top_opt_list);
        String interactive = room.getString(R.string.room_switch_to_interactive_mode);
        waitUntil(() -> {
            boolean shown = findText(modes, interactive) != null;
            if (!shown) {
                modes.scrollBy(40, 0);
            }
            return shown;
        });
        View item = findText(modes, interactive);
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        item.performClick();
        waitUntil(() -> room.getSupportFragmentManager().findFragmentById(R.id.main_container)
                instanceof InteractiveModeRoomFragment);
        assertEquals(RoomInfo.ROOM_TYPE_INTERACTIVE, server.rooms.room(me).get("type"));
    }
}
