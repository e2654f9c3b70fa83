/*
 * Gives a user 600 earnings, a payment password and a bound Alipay account. It then requests the
 * second withdraw product through WithdrawModel, with the password DES-encrypted.
 * WithdrawBillsActivity is then opened and polled until some row of its list carries withdraw info
 * of 45 paid out for 500 earnings.
 */
package com.dratavan.erban.bills.activities;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.waitUntil;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.xchat_android_core.bills.bean.BillItemEntity;
import com.dratavan.xchat_android_core.code.CodeModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.withdraw.WithdrawModel;
import com.solnobex.android.asmr.R;

import crypto.DesCipher;

import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The bills hub's withdraw bills (billrecord/get type 5) list today's withdrawal with the money paid out. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawBillsActivityTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void withdrawalIsListed() {
        long uid = ScreensServer.login("13900000961", "Iris");
        // 600 covers the 500 that the second product takes.
        ScreensServer.get().screens.setDiamonds(uid, 600);
        await(UserModel.get().setPayPwd("975310"));
        await(CodeModel.get().sendCode("13900000961", 5));
        await(WithdrawModel.get().addAliPlay("iris@example.invalid", "Iris Wu", "110101199001019012", ScreensServer.CODE));
        // the second product (50 yuan for 500), as WithdrawActivity asks for it
        await(WithdrawModel.get().requestExchange(uid, 2, DesCipher.encrypt("975310"), "iris@example.invalid"));

        WithdrawBillsActivity screen = Robolectric.buildActivity(WithdrawBillsActivity.class).setup().get();
        // The list and its adapter may not exist yet while the screen loads, so either being null
        // counts as not yet.
        waitUntil(() -> {
            RecyclerView list = screen.findViewById(R.id.recycler_view);
            if (list == null || list.getAdapter() == null) return false;
            // Any row may match; rows without withdraw info are skipped.
            for (Object row : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
                BillItemEntity bill = (BillItemEntity) row;
                // 45 is the 50 less its fee, as the record test's 9 is the 10 less its fee.
                if (bill.mWithdrawInfo != null && bill.mWithdrawInfo.getMoney() == 45
                        && bill.mWithdrawInfo.getDiamondNum() == 500) {
                    return true;
                }
            }
            return false;
        });
    }
}
