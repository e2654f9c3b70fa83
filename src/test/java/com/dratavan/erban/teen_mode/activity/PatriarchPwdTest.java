/*
 * Robolectric test of the teen-mode password screen, with the same activity class built twice.
 * With the mode off, the screen takes the password and a confirmation through two commits, and the
 * mode turns on. With the mode on, a wrong code is cleared and the mode stays on, while the right
 * code turns the mode off. After each step the test checks both the server's record and the cached
 * login user. The user info is refreshed first, so the cache matches the server before the first
 * screen is built.
 */
package com.dratavan.erban.teen_mode.activity;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.dratavan.xchat_android_core.user.UserModel;
import com.solnobex.android.asmr.R;

import appserver.AppServer;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Teen mode: opening sets the four-digit password (typed twice), and closing asks for it: a wrong one
 * leaves the mode on.
 */
@RunWith(RobolectricTestRunner.class)
public class PatriarchPwdTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void openedWithAPasswordAndClosedOnlyWithIt() {
        long uid = ScreensServer.login("13900000708", "Teen");
        AppServer server = ScreensServer.get();
        await(UserModel.get().updateCurrentUserInfo());

        PatriarchPwdActivity open = Robolectric.buildActivity(PatriarchPwdActivity.class).setup().get();
        type(open, "1234");
        open.findViewById(R.id.tv_commit).performClick();
        type(open, "1234");
        open.findViewById(R.id.tv_commit).performClick();
        // The screen finishes asynchronously after the second commit, so that is polled.
        waitUntil(open::isFinishing);
        assertTrue(server.extras.isParentMode(uid));
        // The cached login user must follow the server, not just the server record.
        assertTrue(UserModel.get().getCacheLoginUserInfo().isParentMode());

        PatriarchPwdActivity close = Robolectric.buildActivity(PatriarchPwdActivity.class).setup().get();
        // There is no commit click here, because in closing mode the code is checked as it is
        // typed.
        type(close, "9999");
        // A wrong code shows only as an emptied field; after that the screen stays open and the
        // server keeps the mode on.
        waitUntil(() -> ((EditText) close.findViewById(R.id.et_pwd)).getText().length() == 0);
        assertFalse(close.isFinishing());
        assertTrue(server.extras.isParentMode(uid));
        type(close, "1234");
        waitUntil(close::isFinishing);
        assertFalse(server.extras.isParentMode(uid));
        assertEquals(false, UserModel.get().getCacheLoginUserInfo().isParentMode());
    }

    /**
     * Sets the whole code in one call, which stands for typing all of its digits.
     */
    private static void type(PatriarchPwdActivity screen, String text) {
        ((EditText) screen.findViewById(R.id.et_pwd)).setText(text);
    }
}
