package com.dratavan.erban.radish.signin.view;

import static appserver.ScreensServer.awaitDialog;
import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.ui.pay.ChargeActivityTest;
import com.solnobex.android.asmr.R;

import appserver.AppServer;
import appserver.ScreensServer;

import java.time.LocalDate;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The seventh sign-in in a row opens the prize wheel; its spin wins the prize the server draws, which the
 * sign-in's reward then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class PrizeWheelDialogTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void theSeventhDaySpinsTheWheel() {
        AppServer server = ScreensServer.get();
        AppServer.Account account = server.register("13900002241", "Lin", "https://example.invalid/lin.png");
        account.signDays = 6; // six days in a row, the last yesterday
        account.lastSignDay = LocalDate.now().toEpochDay() - 1;
        ScreensServer.bindMusicService();
        Robolectric.buildActivity(MainActivity.class, ScreensServer.logInOnScreen("13900002241")).setup();

        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SignInDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sign).performClick();
        Dialog wheel = awaitDialog(PrizeWheelDialog.class::isInstance); // an earlier case's main screen may show a sign-in above it
        PrizeWheelView prizes = wheel.findViewById(R.id.wheel_view);
        waitUntil(() -> prizes.getData().size() == 6); // the server's prizes drawn on the wheel
        assertTrue(wheel.findViewById(R.id.spin_button).isEnabled());
        wheel.findViewById(R.id.spin_button).performClick();

        waitUntil(() -> !wheel.isShowing()); // the wheel stops on the prize
        List<String> won = server.entry.wheelPrizes(account.uid);
        assertEquals(1, won.size());
        Dialog reward = awaitDialog(FirstChargeDialog.class::isInstance);
        assertNotNull(findText(reward.getWindow().getDecorView(), won.get(0).split(" ")[0]));
    }

    /** A second touch on the spin button while the wheel draws its prize asks for no second spin: no refusal shows. */
    @Test
    public void aSecondTouchOnSpinAsksForNoSecondSpin() {
        AppServer server = ScreensServer.get();
        AppServer.Account account = server.register("13900002243", "Ora", "https://example.invalid/ora.png");
        account.signDays = 6;
        account.lastSignDay = LocalDate.now().toEpochDay() - 1;
        ScreensServer.bindMusicService();
        Robolectric.buildActivity(MainActivity.class, ScreensServer.logInOnScreen("13900002243")).setup();

        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SignInDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sign).performClick();
        Dialog wheel = awaitDialog(PrizeWheelDialog.class::isInstance); // an earlier case's main screen may show a sign-in above it
        PrizeWheelView prizes = wheel.findViewById(R.id.wheel_view);
        waitUntil(() -> prizes.getData().size() == 6);
        ShadowToast.reset();
        ChargeActivityTest.tap(wheel.findViewById(R.id.spin_button));
        ChargeActivityTest.tap(wheel.findViewById(R.id.spin_button));

        waitUntil(() -> !wheel.isShowing());
        assertEquals(1, server.entry.wheelPrizes(account.uid).size());
        assertFalse(ShadowToast.showedToast("already spun"));
    }
}
