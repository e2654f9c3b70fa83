/*
 * Runs a full phone-code login on PhoneNumberLoginActivity, then builds MainActivity from the
 * intent the login started and follows the daily sign-in dialog to the Mine tab. After signing,
 * the server's Account fields are read directly, so the sign-day count and the last sign day are
 * checked on the server side. The wallet and the task mark are checked in MineFragment's view.
 * Each server answer arrives asynchronously, so every check waits through waitUntil.
 */
package com.dratavan.erban.radish.signin.view;

import static appserver.ScreensServer.nextStarted;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.ui.login.activity.PhoneNumberLoginActivity;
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
import org.robolectric.shadows.ShadowToast;

/**
 * Daily sign-in: after a code login on the login screen, MainActivity (started by the login) offers the sign-in;
 * signing records the day on the server and the day's coins reach the wallet that the Mine page shows, whose task
 * entry's mark goes off.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void theFirstLoginOfTheDayOffersTheSignInAndItsCoins() {
        // A new number, so the account starts with no sign days; the fields are read below.
        AppServer.Account account = ScreensServer.get().register("13900000313", "Zoe", "https://example.invalid/zoe.png");
        // Needed before MainActivity is set up, since it connects to the player service.
        ScreensServer.bindMusicService();
        PhoneNumberLoginActivity login = Robolectric.buildActivity(PhoneNumberLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13900000313");
        login.findViewById(R.id.tv_agreement).setSelected(true);
        login.findViewById(R.id.btn_get_code).performClick();
        // The code-sent toast shows the code request was answered before the code is typed.
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        ((EditText) login.findViewById(R.id.et_code)).setText(ScreensServer.CODE);
        login.findViewById(R.id.btn_login).performClick();
        // nextStarted returns the intent the login started for MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(MainActivity.class)).setup().get();

        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SignInDialog);
        Dialog signIn = ShadowDialog.getLatestDialog();
        signIn.findViewById(R.id.tv_sign).performClick();
        waitUntil(() -> !signIn.isShowing());
        // 1: the first sign-in of a new account.
        assertEquals(1, account.signDays);
        // Today as an epoch day, the same unit the server stores.
        assertEquals(LocalDate.now().toEpochDay(), account.lastSignDay);

        ViewGroup tabs = main.findViewById(R.id.main_tab_layout);
        // The last child of the tab layout opens the fragment tagged MineFragment, which the wait
        // below looks up.
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        // The fragment is added asynchronously, and its wallet text reaches "10" only after the
        // wallet answer.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("MineFragment") != null
                && "10".contentEquals(((TextView) main.getSupportFragmentManager().findFragmentByTag("MineFragment")
                        .getView().findViewById(R.id.tv_wallet)).getText()));
        // the task entry's mark is off: the day's reward is received
        View mark = main.getSupportFragmentManager().findFragmentByTag("MineFragment").getView().findViewById(R.id.v_task_red_point);
        // The mark hides on a later answer, so its visibility is polled instead of asserted.
        waitUntil(() -> mark.getVisibility() == View.GONE);
    }
}
