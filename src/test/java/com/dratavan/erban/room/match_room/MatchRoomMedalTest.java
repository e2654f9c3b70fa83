/*
 * Qing opens a CP-match room on the server, and the app, signed in as Bo, enters it from home. Bo
 * taps the header's medal icon and waits until both the input layout and the medal info icon show.
 * Tapping the info icon must start the web view activity with the rules URL from UriProvider.
 */
package com.dratavan.erban.room.match_room;

import static appserver.ScreensServer.nextStarted;
import static appserver.ScreensServer.waitUntil;
import static com.dratavan.erban.ui.pay.ChargeActivityTest.tap;
import static org.junit.Assert.assertEquals;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.dratavan.xchat_android_core.UriProvider;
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
 * A guest in a CP-match room touches the header's Medal: the medal panel shows with the input row above it, and a
 * touch on the panel's rules icon opens the medal rules.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MatchRoomMedalTest {

    /**
     * Set once before the class's test runs and shared by it.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        // Static because JUnit 4 requires @BeforeClass methods to be static.
        server = ScreensServer.start();
    }

    @Test
    public void theMedalPanelsRulesOpen() {
        long qing = server.register("13800000184", "Qing", "https://example.invalid/qing.png").uid;
        server.rooms.open(qing, RoomInfo.ROOM_TYPE_MATCH, "Medal match");
        MainActivity main = ScreensServer.openMain("13800000185", "Bo");
        AVRoomActivity room = ScreensServer.enterFromHome(main, "Medal match");

        tap(room.findViewById(R.id.iv_medal));
        // The null check comes first because findViewById returns null while the info icon is not
        // in the screen's hierarchy; without it, isShown would throw.
        waitUntil(() -> room.findViewById(R.id.input_layout).isShown()
                && room.findViewById(R.id.iv_medal_info) != null && room.findViewById(R.id.iv_medal_info).isShown());
        tap(room.findViewById(R.id.iv_medal_info));
        // The expected URL comes from UriProvider, so the check follows whatever rules address the
        // app builds rather than a fixed one.
        assertEquals(UriProvider.getRoomMedalRulesUrl(), nextStarted(CommonWebViewActivity.class).getStringExtra("url"));
    }
}
