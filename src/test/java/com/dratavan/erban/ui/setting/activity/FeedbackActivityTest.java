/*
 * Drives the feedback screen under Robolectric against the in-process server that ScreensServer
 * starts. After a login, text goes into the content and contact fields and commit is tapped. The
 * test waits for the screen to finish, then reads the server's last feedback entry, which must
 * hold the uid, the content and the contact in that order.
 */
package com.dratavan.erban.ui.setting.activity;

import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertArrayEquals;

import android.widget.EditText;

import com.solnobex.android.asmr.R;

import java.util.List;

import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Feedback typed and committed reaches the server under the user's uid, and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void committedFeedbackReachesTheServer() {
        // The uid that login returns is the one the server must file the feedback under, so it is
        // kept for the final comparison.
        long uid = ScreensServer.login("13900000801", "Fay");
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edt_content)).setText("the player skips");
        ((EditText) screen.findViewById(R.id.edt_contact)).setText("fay@example.invalid");
        screen.findViewById(R.id.btn_commit).performClick();

        // The commit is asynchronous and finishing marks its completion, so reading the server's
        // list earlier could miss the entry.
        waitUntil(screen::isFinishing);
        // Only the last entry is compared, so earlier entries in the list do not affect the check.
        List<String[]> received = ScreensServer.get().screens.feedback();
        assertArrayEquals(new String[] {String.valueOf(uid), "the player skips", "fay@example.invalid"},
                received.get(received.size() - 1));
    }
}
