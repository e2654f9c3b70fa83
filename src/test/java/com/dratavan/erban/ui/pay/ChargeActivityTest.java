package com.dratavan.erban.ui.pay;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.nextStarted;
import static appserver.ScreensServer.tapRow;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.dratavan.xchat_android_core.pay.PayModel;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * The charge screen: a product chosen, the pay channel is chosen by tapping its word (Alipay, then WeChat Pay);
 * each charge goes to the payment screen with the chosen channel, and its order stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeActivityTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void eachPayChannelIsChosenByItsWord() {
        long uid = ScreensServer.login("13900000521", "Cleo");
        ScreensServer.get().screens.setGold(uid, 150);
        PayModel.get().init(); // as MainActivity does
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        View page = charge.getWindow().getDecorView();
        waitUntil(() -> findText(page, "60") != null);
        tapRow(page, "60");

        String[][] channels = {{charge.getString(R.string.charge_channel_alipay_pay), "alipay"},
                {charge.getString(R.string.charge_channel_wechat_pay), "wx"}};
        for (String[] channel : channels) {
            tap(findText(page, channel[0]));
            findText(page, charge.getString(R.string.charge)).performClick();
            PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class,
                    nextStarted(PaymentActivity.class)).setup().get();
            waitUntil(payment::isFinishing);
            List<AppServerScreens.Order> orders = ScreensServer.get().screens.orders();
            AppServerScreens.Order order = orders.get(orders.size() - 1);
            assertEquals(channel[1], order.payChannel);
            assertEquals("1", order.chargeProdId);
            assertFalse(order.paid);
        }
        assertEquals(150.0, ScreensServer.get().screens.gold(uid), 0);
    }

    @Test
    public void theChargeMenuStaysUntilCancelIsTapped() {
        ScreensServer.login("13900000522", "Dora");
        PayModel.get().init(); // as MainActivity does
        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class).setup().get();
        tap(findText(charge.getWindow().getDecorView(), charge.getString(R.string.charge_more_ways)));
        Dialog menu = ShadowDialog.getLatestDialog();
        View sheet = menu.getWindow().getDecorView();
        waitUntil(() -> findText(sheet, charge.getString(R.string.charge_cd_code)) != null);
        sheet.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); // Back
        sheet.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        tap(sheet, 0.5f, 0.02f); // a tap above the sheet
        assertTrue(menu.isShowing());
        tap(findText(sheet, charge.getString(R.string.cancel)));
        assertFalse(menu.isShowing());
    }

    /** A finger's tap on the middle of the view, as the screen's root receives it, once the page is scrolled to it. */
    public static void tap(View view) {
        tap(view, 0.5f, 0.5f);
    }

    /** The same tap, across and down the given parts of the view's width and height (it goes to what takes it there). */
    public static void tap(View view, float across, float downward) {
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() * across;
        float y = at[1] + view.getHeight() * downward;
        View root = view.getRootView();
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
