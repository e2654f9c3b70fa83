package com.dratavan.erban;

import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import com.dratavan.erban.ui.login.activity.PhoneNumberLoginActivity;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.netease.nimlib.sdk.NimCore;

import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The account logs in to the private-chat IM on another device: the IM kicks this one out (KickOutEvent), and
 * the app drops the account and leaves the main screen for the phone login.
 */
@RunWith(RobolectricTestRunner.class)
public class NimKickOutTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void theImsKickSendsThisDeviceToTheLogin() {
        long uid = ScreensServer.login("13900002211", "Lin");
        waitUntil(() -> AuthModel.get().isImLogin());
        ScreensServer.bindMusicService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        NimCore.loginElsewhere(String.valueOf(uid));

        waitUntil(main::isFinishing);
        assertEquals(0, AuthModel.get().getCurrentUid());
        ScreensServer.nextStarted(PhoneNumberLoginActivity.class);
    }
}
