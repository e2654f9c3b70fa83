/*
 * Drives the profile-completion screen for a freshly registered account and checks what lands in
 * the server's account record. The account is created through the SMS login calls. The screen is
 * built with Robolectric, and the test waits for the server's nick to fill the field before
 * picking female and committing.
 */
package com.dratavan.erban.ui.login.activity;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

/** Registration: a new account completes its profile with the server's random female nick and avatar. */
@RunWith(RobolectricTestRunner.class)
public class AddUserInfoTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void aNewAccountCompletesItsProfile() {
        AppServer server = ScreensServer.get();
        // The code is requested before logging in with ScreensServer.CODE, and each call is
        // awaited before the next step.
        await(AuthModel.get().sendLoginCode("13900000303", "imei"));
        await(AuthModel.get().smsCodeLogin("13900000303", ScreensServer.CODE, ""));
        AppServer.Account account = server.account("13900000303");

        AddUserInfoActivity screen = Robolectric.buildActivity(AddUserInfoActivity.class).setup().get();
        EditText nick = screen.findViewById(R.id.tv_nick);
        // The nick field starts empty and is filled from the server, so it is read only once it
        // has text.
        waitUntil(() -> nick.getText().length() > 0);
        screen.findViewById(R.id.img_female).performClick();
        // Read after the female tap, so the comparison uses whatever nick the field holds at
        // commit.
        String chosen = nick.getText().toString();
        screen.findViewById(R.id.tv_commit).performClick();
        // The screen finishing marks the commit's round trip as done, and only then are the
        // account fields read.
        waitUntil(screen::isFinishing);

        assertEquals(chosen, account.nick);
        // The female choice is stored as gender 2, and the avatar is the server's female image.
        assertEquals(2, account.gender);
        assertTrue(account.avatar, account.avatar.endsWith("/avatar/female.png"));
    }
}
