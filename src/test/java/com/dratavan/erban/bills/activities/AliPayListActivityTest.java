/*
 * Binds two Alipay accounts for a logged-in user through the core models, each after its own SMS
 * code. It then opens AliPayListActivity as the withdraw screen would and picks the second row.
 * Confirming finishes the screen, and the server's account list must then mark the first account
 * unused and the second used.
 */
package com.dratavan.erban.bills.activities;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.xchat_android_core.code.CodeModel;
import com.dratavan.xchat_android_core.withdraw.WithdrawModel;
import com.solnobex.android.asmr.R;

import java.util.List;
import java.util.Map;

import appserver.AppServer;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Of two bound Alipay accounts, the one picked in the account list becomes the one withdrawn to (user/ali/used). */
@RunWith(RobolectricTestRunner.class)
public class AliPayListActivityTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void pickedAccountIsUsed() {
        long uid = ScreensServer.login("13900000981", "Kai");
        AppServer server = ScreensServer.get();
        // Each bind is preceded by a fresh code send. The assertions read the server's list by the
        // same indexes as the screen's rows.
        for (String account : new String[] {"kai@example.invalid", "kai2@example.invalid"}) {
            await(CodeModel.get().sendCode("13900000981", 5));
            await(WithdrawModel.get().addAliPlay(account, "Kai Ma", "110101199001017890", ScreensServer.CODE));
        }

        // as WithdrawActivity opens it once an account is bound
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AliPayListActivity.class).putExtra("showStatus", true);
        AliPayListActivity screen = Robolectric.buildActivity(AliPayListActivity.class, intent).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Row 1 must also be laid out, or findViewHolderForAdapterPosition would return null and
        // the click below would throw.
        waitUntil(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        screen.findViewById(R.id.tv_confirm).performClick();

        // Finishing signals that the confirm went through, so the server is read only after it.
        waitUntil(screen::isFinishing);
        List<Map<String, Object>> bound = server.wallet.aliAccounts(uid);
        assertEquals(false, bound.get(0).get("used"));
        assertEquals(true, bound.get(1).get("used"));
    }
}
