/*
 * Gives the user 200 gold, buys background 31 and checks that the store balance drops to 80, so
 * that background cost 120. It then tries background 32 with the remaining 80 and expects a
 * BalanceNotEnoughExeption that neither grants the background nor charges anything. Finally it
 * applies background 31 and checks that the store records it as the room's background.
 */
package com.dratavan.xchat_android_core.decoration.backgroud;

import static appserver.ScreensServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dratavan.xchat_android_core.utils.net.BalanceNotEnoughExeption;

import appserver.ScreensServer;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Room backgrounds: buying pays from the wallet (a short balance is refused), then the room owner uses it. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundModelTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void buyAndUseRoomBackground() {
        long uid = ScreensServer.login("13900000911", "Bea");
        ScreensServer.get().screens.setGold(uid, 200);

        await(BackgroundModel.get().buyBg("31"));
        assertEquals(80, ScreensServer.get().store.balance(uid), 0);
        assertTrue(await(BackgroundModel.get().getBgListByUser(String.valueOf(uid))).isSuccess());

        AtomicReference<Throwable> refused = new AtomicReference<>();
        // This buy is subscribed directly rather than awaited, so its error is captured instead of
        // thrown, and the wait below holds until that error arrives.
        BackgroundModel.get().buyBg("32").subscribe(s -> { }, refused::set);
        ScreensServer.waitUntil(() -> refused.get() != null);
        assertTrue(refused.get() instanceof BalanceNotEnoughExeption);
        assertFalse(ScreensServer.get().store.owns(uid, "background", 32));
        assertEquals(80, ScreensServer.get().store.balance(uid), 0);

        assertTrue(await(BackgroundModel.get().userBg(String.valueOf(uid), "31")).isSuccess());
        assertEquals(Integer.valueOf(31), ScreensServer.get().store.roomBackground(uid));
    }
}
