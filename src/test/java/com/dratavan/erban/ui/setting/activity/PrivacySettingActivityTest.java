/*
 * Checks the privacy screen against the test server. It waits for the homepage switch to show the
 * server's default, then flips the message switch. It then reads the map the server stored for the
 * uid, which must carry all three flags together. Finally, a newly built screen must load the
 * message switch as on.
 */
package com.dratavan.erban.ui.setting.activity;

import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import com.dratavan.xchat_android_library.widget.IOSSwitchView;
import com.solnobex.android.asmr.R;

import java.util.Map;

import appserver.AppServer;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A privacy switch turned on is saved on the server with the others and shows on the next visit. */
@RunWith(RobolectricTestRunner.class)
public class PrivacySettingActivityTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void switchIsSavedAndReloaded() {
        long uid = ScreensServer.login("13900000911", "Pia");
        AppServer server = ScreensServer.get();
        PrivacySettingActivity screen = Robolectric.buildActivity(PrivacySettingActivity.class).setup().get();
        IOSSwitchView homepage = screen.findViewById(R.id.sv_homepage);
        IOSSwitchView msg = screen.findViewById(R.id.sv_msg);
        waitUntil(homepage::isOn); // the server's default: the homepage open to visitors
        // One click on the message switch is enough to send a save.
        msg.performClick();

        // The save is asynchronous, so the server's privacy entry for the uid is polled until it
        // appears.
        waitUntil(() -> server.wallet.privacy(uid) != null);
        Map<String, Object> saved = server.wallet.privacy(uid);
        // All three keys are checked because one save sends the value of every switch, not only
        // the one that changed.
        assertEquals(true, saved.get("chatProtection"));
        assertEquals(true, saved.get("visitProtection"));
        assertEquals(false, saved.get("oneKeyProtection"));

        // A second, separate activity instance shows that the on state comes back from the server
        // and not from the first screen's views.
        PrivacySettingActivity again = Robolectric.buildActivity(PrivacySettingActivity.class).setup().get();
        IOSSwitchView msgAgain = again.findViewById(R.id.sv_msg);
        waitUntil(msgAgain::isOn);
    }
}
