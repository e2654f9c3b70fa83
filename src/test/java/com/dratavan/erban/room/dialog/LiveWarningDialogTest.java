/*
 * Drives the live-warning flow against the shared screens server. The user enters their own
 * home-party room, and the server pushes a warning to that anchor. The test waits for a
 * LiveWarningDialog to become the latest dialog and checks that it shows the warning text word for
 * word. It then taps OK until the dialog closes.
 */
package com.dratavan.erban.room.dialog;

import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import com.dratavan.erban.MainActivity;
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

/** The operators warn an anchor live in the room: the warning shows over the room until the anchor taps OK. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LiveWarningDialogTest {

    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    @Test
    public void theAnchorSeesTheWarning() {
        long me = server.register("13800000161", "Lin", "https://example.invalid/lin.png").uid;
        server.rooms.open(me, RoomInfo.ROOM_TYPE_HOME_PARTY, "Live talk");
        MainActivity main = ScreensServer.openMain("13800000161", "Lin");
        ScreensServer.enterFromHome(main, "Live talk");

        server.rooms.warnAnchor(me, "Please keep the room's talk polite");
        // The warning arrives asynchronously, so the test polls for it instead of reading the
        // latest dialog at once.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof LiveWarningDialog);
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals("Please keep the room's talk polite",
                ((TextView) warning.findViewById(R.id.tv_live_warning_content)).getText().toString());
        warning.findViewById(R.id.btn_ok).performClick();
        // The check uses the dialog object captured above, because a later dialog would take over
        // as the latest one.
        waitUntil(() -> !warning.isShowing());
    }
}
