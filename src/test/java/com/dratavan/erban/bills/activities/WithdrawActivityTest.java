/*
 * Sets up 150 earnings, a payment password, PayModel's init and a bound Alipay account, then opens
 * WithdrawActivity. The first product's button is pressed, the dialog it shows is confirmed with
 * OK, and the password typed into PassWordFragment completes the withdrawal. The screen must then
 * show 50 left, and the server must hold a withdrawal of 100 to the account. Finally, a tap on the
 * title bar's Records label must start AliWithdrawalRecordActivity for that account.
 */
package com.dratavan.erban.bills.activities;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.nextStarted;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.dratavan.erban.ui.pay.ChargeActivityTest;
import com.dratavan.xchat_android_core.code.CodeModel;
import com.dratavan.xchat_android_core.pay.PayModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.withdraw.WithdrawModel;
import com.solnobex.android.asmr.R;

import java.util.Map;

import appserver.AppServer;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Earnings withdrawn to the bound Alipay account behind the payment password: the server takes them and records it,
 * and the title bar's Records opens the records.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void withdrawalTakesTheEarnings() {
        long uid = ScreensServer.login("13900000951", "Hu");
        AppServer server = ScreensServer.get();
        // 150, so that the product's 100 leaves 50.
        server.screens.setDiamonds(uid, 150);
        await(UserModel.get().setPayPwd("135246"));
        PayModel.get().init(); // as MainActivity does before any wallet page opens
        // an Alipay account bound as BinderAlipayActivity binds it
        await(CodeModel.get().sendCode("13900000951", 5));
        await(WithdrawModel.get().addAliPlay("hu@example.invalid", "Hu Yi", "110101199001015678", ScreensServer.CODE));

        WithdrawActivity screen = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        TextView balance = screen.findViewById(R.id.tv_decibel_balance);
        // Waits for both the balance and an enabled first-product button before pressing it.
        waitUntil(() -> "150".contentEquals(balance.getText()) && screen.findViewById(R.id.btn_withdraw_un).isEnabled());
        screen.findViewById(R.id.btn_withdraw_un).performClick(); // the first product: 10 yuan for 100
        // getLatestDialog is null until a dialog has opened, hence the null check.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The dialog's OK button is found by the platform's ok string.
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(android.R.string.ok)).performClick();
        // A one-element array lets the lambda hand out the fragment it finds.
        DialogFragment[] password = new DialogFragment[1];
        waitUntil(() -> (password[0] = (DialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("PassWordFragment")) != null && password[0].getView() != null);
        ((EditText) ((ViewGroup) password[0].getView()).getChildAt(0)).setText("135246");

        waitUntil(() -> "50".contentEquals(balance.getText()));
        assertEquals(50.0, server.screens.diamonds(uid), 0);
        // The first withdrawal that the server recorded for the user.
        Map<String, Object> withdrawal = server.wallet.withdrawals(uid).get(0);
        assertEquals("hu@example.invalid", withdrawal.get("alipayAccount"));
        // The amount is compared as Double, so it is written 100.0.
        assertEquals(100.0, withdrawal.get("diamondNum"));

        // the title bar's records icon says Records under it; a tap on the word opens the account's records
        ChargeActivityTest.tap(findText(screen.findViewById(R.id.title_bar), screen.getString(R.string.title_action_records)));
        // The tagId extra carries the account whose records the record screen lists.
        assertEquals("hu@example.invalid", nextStarted(AliWithdrawalRecordActivity.class).getStringExtra("tagId"));
    }
}
