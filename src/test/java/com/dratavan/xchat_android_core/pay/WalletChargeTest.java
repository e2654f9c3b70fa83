/*
 * Logs in, sets the server balance to 120 and initialises the pay models, then checks that the
 * remote and cached wallets agree, that three charge products load, and that an Alipay request for
 * the first product records an unpaid order on the server without changing the balance. Finally it
 * starts the system message manager and changes the server balance, checking that the resulting
 * push updates the cached wallet.
 */
package com.dratavan.xchat_android_core.pay;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;

import com.dratavan.xchat_android_core.manager.IMSystemMsgManager;
import com.dratavan.xchat_android_core.pay.bean.ChargeBean;
import com.dratavan.xchat_android_core.pay.model.alipay.AliPayModel;

import java.util.List;
import java.util.Map;

import appserver.AppServer;
import appserver.AppServerScreens;
import appserver.ScreensServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The wallet shows the server's balance and charge products; an Alipay charge orders, stays unpaid and credits nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletChargeTest {

    @Test
    public void balanceAndProductsLoadAndAnUnpaidChargeLeavesTheBalance() {
        long uid = ScreensServer.login("13900000101", "Wallet");
        AppServer server = ScreensServer.get();
        server.screens.setGold(uid, 120);
        PayModel.get().init();
        AliPayModel.get().init();

        assertEquals(120.0, await(PayModel.get().getMyRemoteWalletInfo()).getGoldNum(), 0);
        // The cached wallet already reads 120 right after the remote read, so the remote read is
        // also what refreshes the cache.
        assertEquals(120.0, PayModel.get().getCurrentWalletInfo().getGoldNum(), 0);
        List<ChargeBean> products = await(PayModel.get().getChargeList(1));
        assertEquals(3, products.size());

        // A bare Activity is set up only to host the Alipay request.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, String> pay = await(AliPayModel.get().requestAliPay(activity, products.get(0).chargeProdId));
        // The test checks the result map's resultStatus and then relies on the server's newest
        // order for what was charged.
        assertEquals("4000", pay.get("resultStatus"));
        List<AppServerScreens.Order> orders = server.screens.orders();
        assertEquals(products.get(0).chargeProdId, orders.get(orders.size() - 1).chargeProdId);
        assertFalse(orders.get(orders.size() - 1).paid);
        assertEquals(120.0, await(PayModel.get().getMyRemoteWalletInfo()).getGoldNum(), 0);

        // a recharge push with a fractional balance keeps its fraction in the cached wallet
        IMSystemMsgManager.get().init();
        // The manager is initialised before the balance changes, so the push this change causes
        // reaches it.
        server.screens.setGold(uid, 88.5);
        // Waiting for any change and then asserting the exact value makes a cut-off balance fail
        // the assertion instead of timing out; 88.5 kept as a whole number would read 88.
        waitUntil(() -> PayModel.get().getCurrentWalletInfo().getGoldNum() != 120.0);
        assertEquals(88.5, PayModel.get().getCurrentWalletInfo().getGoldNum(), 0);
    }
}
