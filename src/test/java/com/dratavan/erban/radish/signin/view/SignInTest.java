package com.dratavan.erban.radish.signin.view;

import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import com.dratavan.erban.MainActivity;
import com.solnobex.android.asmr.R;

import java.time.LocalDate;

import appserver.AppServer;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Daily sign-in: after the login MainActivity offers the sign-in, and signing records the day on the server. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void theFirstLoginOfTheDaySignsIn() {
        AppServer.Account account = ScreensServer.get().register("13900000313", "Zoe", "https://example.invalid/zoe.png");
        ScreensServer.bindMusicService();
        Robolectric.buildActivity(MainActivity.class).setup();
        ScreensServer.login("13900000313", "Zoe");
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SignInDialog);
        Dialog signIn = ShadowDialog.getLatestDialog();
        signIn.findViewById(R.id.tv_sign).performClick();
        waitUntil(() -> !signIn.isShowing());
        assertEquals(1, account.signDays);
        assertEquals(LocalDate.now().toEpochDay(), account.lastSignDay);
    }
}
