package com.dratavan.erban.avroom.activity;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.dratavan.erban.MainActivity;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.solnobex.android.asmr.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;
import appserver.ScreensServer;

/**
 * The owner, on his phone, blacklists a listener in his room: the listener is put out with the blacklist notice and
 * is no longer among the room's visitors; when he enters again, the room refuses him with the same notice.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RoomBlackListEnterTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void aBlacklistedListenerIsPutOutAndRefused() throws Exception {
        long mei = server.register("13800000292", "Mei", "https://example.invalid/mei.png").uid;
        long roomId = ((Number) server.rooms.open(mei, RoomInfo.ROOM_TYPE_HOME_PARTY, "Members only").get("roomId")).longValue();
        try (ScreensServer.Peer owner = new ScreensServer.Peer("13800000292", mei)) {
            MainActivity main = ScreensServer.openMain("13800000293", "Lin");
            long me = server.account("13800000293").uid;
            AVRoomActivity room = ScreensServer.enterFromHome(main, "Members only");
            waitUntil(() -> server.rooms.visitors(mei).contains(me));
            String notice = room.getString(R.string.add_black_list);

            owner.call("POST", "room/block", "roomId", String.valueOf(roomId), "uid", String.valueOf(me), "action", "1");
            // out of the visitors too: the app reports its visit twice on entering, and the server records no visit of a
            // blacklisted member, however late it comes
            waitUntil(() -> room.isFinishing() && ShadowToast.showedToast(notice) && !server.rooms.visitors(mei).contains(me));

            ShadowToast.reset();
            waitUntil(() -> findText(main.getWindow().getDecorView(), "Members only") != null);
            View row = findText(main.getWindow().getDecorView(), "Members only");
            while (!row.isClickable()) {
                row = (View) row.getParent();
            }
            row.performClick();
            AVRoomActivity again = Robolectric.buildActivity(AVRoomActivity.class,
                    ScreensServer.nextStarted(AVRoomActivity.class)).setup().get();
            ScreensServer.runRoomJob("enter", mei);
            waitUntil(() -> again.isFinishing() && ShadowToast.showedToast(notice));
            assertFalse(server.rooms.visitors(mei).contains(me));
        }
    }
}
