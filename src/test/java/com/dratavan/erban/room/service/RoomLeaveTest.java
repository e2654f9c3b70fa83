package com.dratavan.erban.room.service;

import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.room.dialog.RoomRewardCountdownDialog;
import com.dratavan.xchat_android_core.manager.AvRoomDataManager;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.solnobex.android.asmr.R;

import android.view.ViewGroup;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * A seated listener closes the room screen: the exit the screen hands RoomIntentService tells the server
 * (userroom/outV2) and the long link, so the other members see the user leave and the seat freed.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomLeaveTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void theOthersSeeTheUserLeave() throws Exception {
        long mei = server.register("13800000072", "Mei", "https://example.invalid/mei.png").uid;
        long roomId = ((Number) server.rooms.open(mei, RoomInfo.ROOM_TYPE_HOME_PARTY, "Goodbyes").get("roomId")).longValue();
        try (ScreensServer.Peer owner = new ScreensServer.Peer("13800000072", mei)) {
            MainActivity main = ScreensServer.openMain("13800000071", "Lin");
            long me = server.account("13800000071").uid;
            AVRoomActivity room = ScreensServer.enterFromHome(main, "Goodbyes");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
            ViewGroup seats = room.findViewById(R.id.micro_view).findViewById(R.id.recycler_view);
            seats.getChildAt(2).findViewById(R.id.up_image).performClick();
            waitUntil(() -> owner.saw(me, false) && Long.valueOf(me).equals(owner.seats().get(2)));
            // the app tells the server of its visit on its own request, after the enter
            waitUntil(() -> server.rooms.visitors(mei).contains(me));

            room.findViewById(R.id.room_close).performClick();
            // the online-time reward not yet received is offered first; the user leaves anyway
            waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof RoomRewardCountdownDialog);
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit).performClick();
            waitUntil(room::isFinishing);
            ScreensServer.runRoomJob("exit", mei);
            waitUntil(() -> owner.saw(me, true) && Long.valueOf(0).equals(owner.seats().get(2)));
            waitUntil(() -> !server.rooms.visitors(mei).contains(me));
            assertFalse(AvRoomDataManager.get().isInRoom());
            assertFalse(server.longLink.seats(roomId).containsValue(me));
        }
    }
}
