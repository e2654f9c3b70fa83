/*
 * Robolectric test of UserReturnModel against the test server. Before the server marks the account
 * as returned, the popup reports no returning user. Afterwards it offers an unreceived prize, and
 * receivePrize leads the model's prize info to read as received.
 */
package com.valvaza.melrevik.user_return.core.model;

import static appserver.ScreensServer.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.valvaza.melrevik.user_return.core.bean.UserReturnPrizeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import appserver.ScreensServer;

/**
 * The returning-user reward: a user who came back is offered it, receives it once, and the model's
 * prize info then reads as received.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserReturnTest {

    @Test
    public void returningUserReceivesTheRewardOnce() {
        ScreensServer.get();
        long uid = ScreensServer.login("13900000709", "Back");
        UserReturnModel.initApi();
        // Checking before cameBack shows that the offer depends on the server's mark, not on the
        // login alone.
        assertFalse(await(UserReturnModel.INSTANCE.popup()).isUserReturn());
        ScreensServer.get().extras.cameBack(uid);

        UserReturnPrizeInfo offered = await(UserReturnModel.INSTANCE.popup());
        assertTrue(offered.isUserReturn());
        assertTrue(offered.notReceived());
        await(UserReturnModel.INSTANCE.receivePrize());
        // Polled rather than asserted once, since the model's stored prize info may change after
        // receivePrize's result arrives.
        ScreensServer.waitUntil(() -> UserReturnModel.INSTANCE.getPrizeInfo().receivedNotCharge());
    }
}
