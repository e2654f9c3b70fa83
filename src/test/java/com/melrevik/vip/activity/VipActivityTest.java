/*
 * Logs a user in against the in-test server, opens the Mine page, taps the VIP banner and builds
 * the VipActivity that the tap started. Once three products are listed and laid out, the test
 * selects the first, taps open and builds the PaymentActivity that this starts. It then waits for
 * the server's wallet to record a VIP order. The first order must be for product vip30, belong to
 * the logged-in uid and remain unpaid.
 */
package com.melrevik.vip.activity;

import static appserver.ScreensServer.nextStarted;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.recyclerview.widget.RecyclerView;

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

/** VIP from the Mine page: the server's VIP products; opening one orders it, and the order stays unpaid (no VIP). */
@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void openingVipOrdersTheProductAndStaysUnpaid() {
        long uid = ScreensServer.login("13900000961", "Vic");
        ScreensServer.openMinePage().findViewById(R.id.iv_bg_vip).performClick();
        // Robolectric does not launch started activities itself, so the activity is built from the
        // intent the tap produced.
        VipActivity vip = Robolectric.buildActivity(VipActivity.class, nextStarted(VipActivity.class)).setup().get();
        RecyclerView products = vip.findViewById(R.id.rv_vip_item);
        // Both the adapter's count and the laid-out children must reach 3, because getChildAt(0)
        // below needs a view and not only data.
        waitUntil(() -> products.getAdapter().getItemCount() == 3 && products.getChildCount() == 3);

        products.getChildAt(0).performClick();
        vip.findViewById(R.id.open_vip_btn).performClick();
        Robolectric.buildActivity(PaymentActivity.class, nextStarted(PaymentActivity.class)).setup();
        // The order is awaited on the server's wallet, not on the payment screen.
        waitUntil(() -> !ScreensServer.get().wallet.vipOrders().isEmpty());
        List<AppServerScreens.Order> orders = ScreensServer.get().wallet.vipOrders();
        // The first product's id is expected to be vip30, and the order must be the logged-in
        // user's and remain unpaid.
        assertEquals("vip30", orders.get(0).chargeProdId);
        assertEquals(uid, orders.get(0).uid);
        assertFalse(orders.get(0).paid);
    }
}
