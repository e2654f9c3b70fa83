/*
 * Walks from the settings screen to the bound-phone screen and on to phone verification. Each
 * launch is taken from ScreensServer.nextStarted and built from that intent. The test checks that
 * the login number shows as the bound one, and that "change" opens verification for a number
 * change and closes the screen.
 */
package com.dratavan.erban.ui.login.activity;

import static appserver.ScreensServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dratavan.erban.ui.setting.activity.SettingActivity;
import com.dratavan.erban.ui.setting.activity.VerifyPhoneActivity;
import com.dratavan.xchat_android_core.user.UserModel;
import com.solnobex.android.asmr.R;

import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings' phone row: the bound number shows, and "change" goes on to verify the old number. */
@RunWith(RobolectricTestRunner.class)
public class ShowBindPhoneActivityTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void theBoundNumberShowsAndChangeVerifiesIt() {
        ScreensServer.login("13900002201", "Lin");
        // Fetches the current user's profile before the settings screen is built, so the bound
        // number is loaded ahead of it.
        await(UserModel.get().updateCurrentUserInfo());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.layout_bind_phone).performClick();

        // nextStarted returns the intent the click launched; building the activity from it gives
        // it the same extras.
        Intent shown = ScreensServer.nextStarted(ShowBindPhoneActivity.class);
        ShowBindPhoneActivity screen = Robolectric.buildActivity(ShowBindPhoneActivity.class, shown).setup().get();
        // The login phone is the number the account is bound to.
        assertEquals("13900002201", ((TextView) screen.findViewById(R.id.tv_phone)).getText().toString());
        screen.findViewById(R.id.tv_change_phone).performClick();
        Intent verify = ScreensServer.nextStarted(VerifyPhoneActivity.class);
        // The default is true, so an intent missing the extra fails this check.
        assertFalse(verify.getBooleanExtra("resetPwd", true)); // to change the number, not the password
        // The screen closes itself once it has opened verification.
        assertTrue(screen.isFinishing());
    }
}
