/*
 * Exercises the bind-phone screen. A logged-in account types a new number, asks for a code, enters
 * ScreensServer.CODE and submits. The server's account record must then carry the new number and
 * be found under it.
 */
package com.dratavan.erban.ui.login.activity;

import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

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

/** Phone binding by SMS: the one-key binding is not to be had, the code sent to the new number binds it. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void theCodeSentToTheNumberBindsIt() {
        ScreensServer.login("13900000305", "Tam");
        AppServer.Account account = ScreensServer.get().account("13900000305");
        BinderPhoneActivity screen = Robolectric.buildActivity(BinderPhoneActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_phone)).setText("13900000306");
        screen.findViewById(R.id.btn_get_code).performClick();
        // The latest toast shows the code request has answered, so the code is typed only after
        // that.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        ((EditText) screen.findViewById(R.id.et_smscode)).setText(ScreensServer.CODE);
        // Selected the way a user ticking the agreement would select it.
        screen.findViewById(R.id.tv_protocol).setSelected(true);
        screen.findViewById(R.id.tv_binder_request).performClick();
        // The screen finishing marks the bind request as done before the record is checked.
        waitUntil(screen::isFinishing);
        assertEquals("13900000306", account.phone);
        // assertSame: the lookup by the new number must return this very record, not a second
        // account.
        assertSame(account, ScreensServer.get().account("13900000306"));
    }
}
