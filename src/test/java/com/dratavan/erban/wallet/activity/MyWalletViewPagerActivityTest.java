package com.dratavan.erban.wallet.activity;

import static appserver.ScreensServer.waitUntil;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.xchat_android_core.pay.PayModel;
import com.solnobex.android.asmr.R;

import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The wallet's coin page shows the server's balance and its charge products. */
@RunWith(RobolectricTestRunner.class)
public class MyWalletViewPagerActivityTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void coinPageShowsBalanceAndProducts() {
        long uid = ScreensServer.login("13900000501", "Wes");
        ScreensServer.get().screens.setGold(uid, 150);
        PayModel.get().init(); // as MainActivity does before any wallet page opens
        MyWalletViewPagerActivity wallet = Robolectric.buildActivity(MyWalletViewPagerActivity.class).setup().get();

        TextView balance = wallet.findViewById(R.id.tv_note_balance);
        RecyclerView products = wallet.findViewById(R.id.recyclerView);
        waitUntil(() -> "150".contentEquals(balance.getText())
                && products.getAdapter() != null && products.getAdapter().getItemCount() == 3);
    }
}
