/*
 * Two screen tests of AliWithdrawalRecordActivity, each logging in a fresh user and opening the
 * screen with an account in the tagId extra. The first sets up 100 earnings, a payment password
 * and a bound account, and requests the first withdraw product through WithdrawModel. It then
 * waits for the list and the total to show the money paid out. The second needs no server data: it
 * taps the date control's label and waits for the picker fragment to be showing.
 */
package com.dratavan.erban.bills.activities;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.erban.ui.pay.ChargeActivityTest;
import com.dratavan.xchat_android_core.bills.bean.AliWithdrawInfo;
import com.dratavan.xchat_android_core.code.CodeModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.withdraw.WithdrawModel;
import com.jzxiang.pickerview.TimePickerDialog;
import com.solnobex.android.asmr.R;

import crypto.DesCipher;

import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An Alipay account's withdraw records (user/ali/withdraw/list) show today's withdrawal and the total paid to it; the
 * date control says Select date and opens the date picker.
 */
@RunWith(RobolectricTestRunner.class)
public class AliWithdrawalRecordActivityTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void todaysWithdrawalIsListed() {
        long uid = ScreensServer.login("13900000971", "Jun");
        // Exactly the 100 that the first product takes.
        ScreensServer.get().screens.setDiamonds(uid, 100);
        // The password must exist before the exchange below, which sends it DES-encrypted.
        await(UserModel.get().setPayPwd("864200"));
        await(CodeModel.get().sendCode("13900000971", 5));
        await(WithdrawModel.get().addAliPlay("jun@example.invalid", "Jun Li", "110101199001013456", ScreensServer.CODE));
        // the first product (10 yuan for 100, 9 after the fee), as WithdrawActivity asks for it
        await(WithdrawModel.get().requestExchange(uid, 1, DesCipher.encrypt("864200"), "jun@example.invalid"));

        // as WithdrawActivity's record action opens it, for the account withdrawn to
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AliWithdrawalRecordActivity.class)
                .putExtra("tagId", "jun@example.invalid");
        AliWithdrawalRecordActivity screen = Robolectric.buildActivity(AliWithdrawalRecordActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        TextView total = screen.findViewById(R.id.tv_record);
        // The adapter is cast to BaseQuickAdapter to reach its data. There must be a single
        // record, and its money must be 9, the 10 less the fee.
        waitUntil(() -> {
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
            // The total's text must end with the same amount after its label.
            return adapter.getData().size() == 1 && ((AliWithdrawInfo) adapter.getData().get(0)).getMoney() == 9
                    && total.getText().toString().endsWith(": 9");
        });
    }

    @Test
    public void dateControlSaysSelectDateAndOpensThePicker() {
        ScreensServer.login("13900000972", "Wen");
        // The account in tagId is never bound; this test reads no records.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AliWithdrawalRecordActivity.class)
                .putExtra("tagId", "wen@example.invalid");
        AliWithdrawalRecordActivity screen = Robolectric.buildActivity(AliWithdrawalRecordActivity.class, intent).setup().get();

        // the word lies on the date control: a finger on it opens the picker
        ChargeActivityTest.tap(findText(screen.getWindow().getDecorView(), screen.getString(R.string.date_picker)));
        // The picker is a fragment tagged year_month_day, and it counts only once its dialog is
        // showing, not merely once it is added.
        waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("year_month_day") instanceof TimePickerDialog
                && ((TimePickerDialog) screen.getSupportFragmentManager().findFragmentByTag("year_month_day")).getDialog().isShowing());
    }
}
