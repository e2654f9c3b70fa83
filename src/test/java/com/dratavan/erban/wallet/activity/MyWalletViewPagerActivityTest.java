package com.dratavan.erban.wallet.activity;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.nextStarted;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.ui.pay.ChargeActivityTest;
import com.dratavan.xchat_android_core.pay.PaymentActivity;
import com.solnobex.android.asmr.R;

import java.util.List;

import appserver.AppServerScreens;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The wallet from the Mine page: its coin page shows the server's balance and charge products; charging one goes
 * to the payment screen with the pay channel chosen by its word, whose order stays unpaid and leaves the balance.
 */
@RunWith(RobolectricTestRunner.class)
public class MyWalletViewPagerActivityTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void coinPageShowsBalanceAndProductsAndAChargeStaysUnpaid() {
        long uid = ScreensServer.login("13900000501", "Wes");
        ScreensServer.get().screens.setGold(uid, 150);
        ScreensServer.openMinePage().findViewById(R.id.iv_bg_wallet).performClick();
        ActivityController<MyWalletViewPagerActivity> controller = Robolectric.buildActivity(MyWalletViewPagerActivity.class,
                nextStarted(MyWalletViewPagerActivity.class)).setup();
        MyWalletViewPagerActivity wallet = controller.get();

        TextView balance = wallet.findViewById(R.id.tv_note_balance);
        RecyclerView products = wallet.findViewById(R.id.recyclerView);
        waitUntil(() -> "150".contentEquals(balance.getText())
                && products.getAdapter() != null && products.getChildCount() == 3);

        products.getChildAt(1).findViewById(R.id.cl_charge_product_layout).performClick();
        // the pay channel: WeChat Pay, chosen by its word (Alipay is chosen at the start)
        ChargeActivityTest.tap(findText(wallet.getWindow().getDecorView(), wallet.getString(R.string.vip_pay_wechat)));
        wallet.findViewById(R.id.btn_charge_now).performClick();
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class,
                nextStarted(PaymentActivity.class)).setup().get();
        waitUntil(payment::isFinishing);
        List<AppServerScreens.Order> orders = ScreensServer.get().screens.orders();
        assertEquals("2", orders.get(orders.size() - 1).chargeProdId);
        assertEquals("wx", orders.get(orders.size() - 1).payChannel);
        assertFalse(orders.get(orders.size() - 1).paid);
        assertEquals(150.0, ScreensServer.get().screens.gold(uid), 0);

        // the phone is turned: the wallet comes back with its two pages, each held once
        MyWalletViewPagerActivity turned = controller.recreate().get();
        assertNotNull(turned.findViewById(R.id.tv_note_balance));
        assertEquals(2, turned.getSupportFragmentManager().getFragments().size());
    }
}
