package com.dratavan.erban.bills.activities;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.solnobex.android.asmr.R;

import appserver.AppServer;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Earnings exchanged into coins behind the payment password: the server moves both balances and the screen shows the rest. */
@RunWith(RobolectricTestRunner.class)
public class NoteExchangeActivityTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void exchangeMovesEarningsIntoCoins() {
        long uid = ScreensServer.login("13900000901", "Ella");
        AppServer server = ScreensServer.get();
        server.screens.setDiamonds(uid, 120);
        await(UserModel.get().setPayPwd("246810")); // set on the settings' payment-password screen
        PayModel.get().init();
        await(PayModel.get().getMyRemoteWalletInfo()); // as the wallet page leaves it before opening the exchange

        NoteExchangeActivity screen = Robolectric.buildActivity(NoteExchangeActivity.class).setup().get();
        TextView balance = screen.findViewById(R.id.tv_decibel_balance);
        waitUntil(() -> "120".contentEquals(balance.getText()));
        ((EditText) screen.findViewById(R.id.etInputCount)).setText("50");
        screen.findViewById(R.id.btn_charge_now).performClick();
        DialogFragment[] password = new DialogFragment[1];
        waitUntil(() -> (password[0] = (DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("PassWordFragment")) != null && password[0].getView() != null);
        ((EditText) ((ViewGroup) password[0].getView()).getChildAt(0)).setText("246810");

        waitUntil(() -> "70".contentEquals(balance.getText()));
        assertEquals(70.0, server.screens.diamonds(uid), 0);
        assertEquals(50.0, server.screens.gold(uid), 0);
    }
}
