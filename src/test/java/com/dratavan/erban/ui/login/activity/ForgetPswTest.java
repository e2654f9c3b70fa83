/*
 * Runs the forgot-password screen against the test server. An account registered directly on the
 * server asks for a code. It then sends ScreensServer.CODE with a new password, and the record's
 * password is checked once the screen closes.
 */
package com.dratavan.erban.ui.login.activity;

import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.solnobex.android.asmr.R;

import appserver.AppServer;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Forgot password: the code the server sends to the phone resets the account's password. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPswTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void theSentCodeResetsThePassword() {
        // Registered on the server only, with no client login; the screen works from the typed
        // phone number alone.
        AppServer.Account account = ScreensServer.get().register("13900000302", "Rue", "https://example.invalid/rue.png");
        ForgetPswActivity screen = Robolectric.buildActivity(ForgetPswActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13900000302");
        screen.findViewById(R.id.tv_get_code).performClick();
        // Waits for the send-code toast before typing the code and new password.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        ((EditText) screen.findViewById(R.id.et_code)).setText(ScreensServer.CODE);
        ((EditText) screen.findViewById(R.id.et_password)).setText("fresh2024");
        screen.findViewById(R.id.tv_modify).performClick();
        waitUntil(screen::isFinishing);
        // The record was taken before the reset, so this same object shows the server's change.
        assertEquals("fresh2024", account.password);
    }
}
