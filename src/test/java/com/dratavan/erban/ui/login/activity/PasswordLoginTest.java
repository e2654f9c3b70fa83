/*
 * Logs in on the account/password screen against a server account whose password is set directly
 * on its record. A wrong password must leave the user on the screen with the server's message and
 * no current uid. The right one, clicked on the same screen, must finish it and make the account's
 * uid current.
 */
package com.dratavan.erban.ui.login.activity;

import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.solnobex.android.asmr.R;

import appserver.AppServer;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The account/password login screen: a wrong password stays with the server's message, the right one logs in. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void passwordLoginLogsTheServersAccountIn() {
        AppServer server = ScreensServer.get();
        AppServer.Account account = server.register("13900000301", "Pia", "https://example.invalid/pia.png");
        // The password is set on the server record right after registering.
        account.password = "secret123";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText("13900000301");
        login.findViewById(R.id.tv_protocol).setSelected(true);

        ((EditText) login.findViewById(R.id.et_password)).setText("secret124");
        // The first attempt uses secret124, one character off from the stored secret123.
        login.findViewById(R.id.tv_login).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The exact text of the server's rejection is expected in the toast.
        assertEquals("wrong phone number or password", ShadowToast.getTextOfLatestToast());
        // After the failed attempt the current uid must still be 0.
        assertEquals(0L, AuthModel.get().getCurrentUid());

        ((EditText) login.findViewById(R.id.et_password)).setText("secret123");
        login.findViewById(R.id.tv_login).performClick();
        // A second click on the same screen; a successful login finishes it.
        waitUntil(login::isFinishing);
        assertEquals(account.uid, AuthModel.get().getCurrentUid());
    }
}
