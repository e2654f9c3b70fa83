package com.dratavan.erban.ui.setting.activity;

import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertNull;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.solnobex.android.asmr.R;

import appserver.AppServer;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Logout from the settings: the server ends the session and the app forgets the account. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void logoutEndsTheSession() {
        ScreensServer.login("13900000307", "Uma");
        AppServer.Account account = ScreensServer.get().account("13900000307");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.btn_login_out).performClick();
        waitUntil(() -> AuthModel.get().getCurrentUid() == 0);
        assertNull(account.accessToken);
    }
}
