package com.dratavan.erban.room.fragment;

import static appserver.ScreensServer.waitUntil;

import android.view.View;
import android.widget.TextView;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.solnobex.android.asmr.R;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * A noble barrage that the room pushes crosses the party room's screen and leaves it; so does the next one, as wide
 * as the first (the bar keeps the room's width whatever its text).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PartyRoomNobleBarrageTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void aBarrageAsWideAsTheLastOneCrossesToo() {
        long mei = server.register("13800009536", "Mei", "https://example.invalid/mei.png").uid;
        server.rooms.open(mei, RoomInfo.ROOM_TYPE_HOME_PARTY, "Barrage party");
        MainActivity main = ScreensServer.openMain("13800009537", "Lin");
        AVRoomActivity room = ScreensServer.enterFromHome(main, "Barrage party");
        long roomId = ((Number) server.rooms.room(mei).get("roomId")).longValue();
        View barrage = room.findViewById(R.id.noble_animation);
        TextView text = barrage.findViewById(R.id.tv_nick);

        // a barrage as the room tells of it (first 76, second 762), under the viewer's own nick
        server.longLink.pushCustom(roomId, 76, 762, Map.of("text", "Hello all"));
        waitUntil(() -> text.getText().toString().equals("Lin: Hello all") && !barrage.isShown()); // crossed and gone
        server.longLink.pushCustom(roomId, 76, 762, Map.of("text", "Hi all!"));
        waitUntil(() -> text.getText().toString().equals("Lin: Hi all!  ") && !barrage.isShown());
    }
}
