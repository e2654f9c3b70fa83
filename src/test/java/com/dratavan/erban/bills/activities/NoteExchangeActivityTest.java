/*
 * Walks from the Mine page to the wallet's earnings tab and presses exchange twice. Without a
 * payment password, the first press starts ModifyPwdActivity, where the same six digits are
 * entered twice and committed; the test then waits for the cached login user to report the
 * password bound. The second press starts NoteExchangeActivity, which must show the 120 balance
 * and preview 50 earnings at the server's EXCHANGE_RATE. After the password is typed into
 * PassWordFragment, the screen must show 70 left, and the server must hold 70 earnings and the
 * converted coins.
 */
package com.dratavan.erban.bills.activities;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.nextStarted;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dratavan.erban.ui.setting.activity.ModifyPwdActivity;
import com.dratavan.erban.ui.widget.SuperEditText;
import com.dratavan.erban.wallet.activity.MyWalletViewPagerActivity;
import com.solnobex.android.asmr.R;

import appserver.AppServer;
import appserver.AppServerWallet;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * From the Mine page's wallet: the exchange asks for a payment password first; once it is set, earnings are
 * exchanged into coins behind it, with the preview the server's rate (client/init) gives; the server moves both
 * balances and the screen shows the rest.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteExchangeActivityTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void fromTheWalletSetThePaymentPasswordThenExchangeEarnings() {
        long uid = ScreensServer.login("13900000901", "Ella");
        AppServer server = ScreensServer.get();
        // 120 earnings, so that exchanging 50 leaves the 70 expected at the end.
        server.screens.setDiamonds(uid, 120);
        ScreensServer.openMinePage().findViewById(R.id.iv_bg_wallet).performClick();
        // nextStarted yields the intent that the click started, which Robolectric then builds into
        // a live activity.
        MyWalletViewPagerActivity wallet = Robolectric.buildActivity(MyWalletViewPagerActivity.class,
                nextStarted(MyWalletViewPagerActivity.class)).setup().get();
        // Switches the wallet to the earnings tab, whose exchange button is found next.
        findText(wallet.getWindow().getDecorView(), wallet.getString(R.string.wallet_tab_decibel)).performClick();
        View exchange = wallet.findViewById(R.id.btn_exchange_now);

        // no payment password yet: the exchange opens its setting
        exchange.performClick();
        ModifyPwdActivity setPassword = Robolectric.buildActivity(ModifyPwdActivity.class,
                nextStarted(ModifyPwdActivity.class)).setup().get();
        ((SuperEditText) setPassword.findViewById(R.id.ed_pwd)).getEditText().setText("246810");
        ((SuperEditText) setPassword.findViewById(R.id.ed_sure_pwd)).getEditText().setText("246810");
        setPassword.findViewById(R.id.btn_commit).performClick();
        waitUntil(setPassword::isFinishing);
        // the app's user, refreshed from user/get, now has it
        waitUntil(() -> com.dratavan.xchat_android_core.user.UserModel.get().getCacheLoginUserInfo().isBindPaymentPwd());

        // The same button as before; with the password now bound, it starts the exchange screen.
        exchange.performClick();
        NoteExchangeActivity screen = Robolectric.buildActivity(NoteExchangeActivity.class,
                nextStarted(NoteExchangeActivity.class)).setup().get();
        TextView balance = screen.findViewById(R.id.tv_decibel_balance);
        waitUntil(() -> "120".contentEquals(balance.getText()));
        ((EditText) screen.findViewById(R.id.etInputCount)).setText("50");
        // The preview is 50 times the rate, truncated to a whole number by the long cast.
        assertEquals(String.valueOf((long) (50 * AppServerWallet.EXCHANGE_RATE)),
                ((TextView) screen.findViewById(R.id.tvCount)).getText().toString());
        screen.findViewById(R.id.btn_charge_now).performClick();
        // A one-element array lets the lambda hand out the fragment it finds.
        DialogFragment[] password = new DialogFragment[1];
        // The fragment may be found before its view exists, so the EditText is reached only once
        // getView is non-null.
        waitUntil(() -> (password[0] = (DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("PassWordFragment")) != null && password[0].getView() != null);
        ((EditText) ((ViewGroup) password[0].getView()).getChildAt(0)).setText("246810");

        // No click follows the password; entering it alone is enough for the balance to reach 70.
        waitUntil(() -> "70".contentEquals(balance.getText()));
        assertEquals(70.0, server.screens.diamonds(uid), 0);
        // The coins must equal 50 × rate without truncation, compared as a double.
        assertEquals(50 * AppServerWallet.EXCHANGE_RATE, server.screens.gold(uid), 0);
    }
}
