/*
 * Checks the returning-user flow in MainActivity against the shared ScreensServer. The account is
 * marked on the server entry before login. The sign-in dialog is closed to let the next dialog
 * appear. The bag dialog's action then claims today's bag, and the reward dialog lists it. The
 * dialogs' lists are measured and laid out by hand, because their rows exist only after layout.
 */
package com.dratavan.erban.radish.regression.dialog;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.radish.signin.view.SignInDialog;
import com.dratavan.xchat_android_core.radish.regression.RegressionModel;
import com.solnobex.android.asmr.R;

import appserver.AppServer;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * A returning user's login: after the sign-in, the returning-user dialog offers the campaign's bags and takes
 * today's, which the reward dialog then shows; the campaign offers nothing more today.
 */
@RunWith(RobolectricTestRunner.class)
public class UserRegressionDialogTest {

    @BeforeClass
    public static void startServer() {
        // One ScreensServer serves the whole class.
        ScreensServer.start();
    }

    @Test
    public void aReturningUserTakesTodaysBag() {
        AppServer server = ScreensServer.get();
        // register returns the account; its uid is marked on the server entry before the app logs
        // in.
        server.entry.regressed(server.register("13900002231", "Lin", "https://example.invalid/lin.png").uid);
        // Bound before MainActivity is built, because MainActivity connects to the player service.
        ScreensServer.bindMusicService();
        Robolectric.buildActivity(MainActivity.class, ScreensServer.logInOnScreen("13900002231")).setup();

        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SignInDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.img_close).performClick(); // signs in later
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UserRegressionDialog);
        Dialog bags = ShadowDialog.getLatestDialog();
        waitUntil(() -> findText(laidOut(bags.findViewById(R.id.recycler_view)), "Sports car, 3 days") != null);
        bags.findViewById(R.id.action).performClick();

        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof UserRegressionRewardDialog);
        Dialog reward = ShadowDialog.getLatestDialog();
        waitUntil(() -> findText(laidOut(reward.findViewById(R.id.recycler_view)), "Welcome-back bag") != null);
        // Reads the state again from the server after claiming: no prize is left for today.
        assertFalse(await(RegressionModel.INSTANCE.isRegressionOfOldUser()).isRegressionPrize());
    }

    private static View laidOut(View list) {
        // A 480 by 200 exact size gives the RecyclerView room to bind rows. Without layout it has
        // no children, and findText would find nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 200);
        return list;
    }
}
