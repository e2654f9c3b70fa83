package com.dratavan.erban.room.fragment;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.avroom.widget.MicroView;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.solnobex.android.asmr.R;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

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
 * (room/mic/edit): the room's update reaches the room and its screen becomes the interactive-mode room, which shows
 * four seats. A magic sent to a member who sat on seat 5 before the switch finds no seat of its own on the screen;
 * the room goes on, and a member who then takes seat 1 shows on it.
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
    public void theOwnerSwitchesTheRoomToTheInteractiveMode() throws Exception {
        long me = server.register("13800000331", "Mei", "https://example.invalid/mei.png").uid;
        long wen = server.register("13800000332", "Wen", "https://example.invalid/wen.png").uid;
        server.register("13800000333", "Kai", "https://example.invalid/kai.png");
        server.rooms.open(me, RoomInfo.ROOM_TYPE_HOME_PARTY, "Open mic");
        MainActivity main = ScreensServer.openMain("13800000331", "Mei");
        AVRoomActivity room = ScreensServer.enterFromHome(main, "Open mic");
        ScreensServer.Peer onSeat5 = new ScreensServer.Peer("13800000332", me);
        onSeat5.upMic(5);
        waitUntil(() -> AvRoomDataManager.get().getMicPosition(wen) == 5);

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

        View page = room.getSupportFragmentManager().findFragmentById(R.id.main_container).getView();
        RecyclerView seats = ((MicroView) page.findViewById(R.id.micro_view)).getRecyclerView();
        waitUntil(() -> seats.getChildCount() == 4);
        // the owner's magic to Wen, as the server tells the room of it (first 16, second 161)
        Map<String, Object> magic = new LinkedHashMap<>();
        magic.put("uid", me);
        magic.put("nick", "Mei");
        magic.put("targetUsers", Collections.singletonList(Map.of("uid", wen, "nick", "Wen")));
        server.longLink.pushCustom(((Number) server.rooms.room(me).get("roomId")).longValue(), 16, 161, magic);
        try (ScreensServer.Peer kai = new ScreensServer.Peer("13800000333", me)) {
            kai.upMic(1);
            waitUntil(() -> findText(seats, "Kai") != null);
        } finally {
            onSeat5.close();
        }
    }
}
