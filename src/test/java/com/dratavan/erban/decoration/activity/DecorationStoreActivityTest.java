package com.dratavan.erban.decoration.activity;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnobex.android.asmr.R;

import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The store's car tab: buying a car pays from the server's wallet; a car above the balance is refused. */
@RunWith(RobolectricTestRunner.class)
public class DecorationStoreActivityTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void buyCarPaysFromWalletAndShortBalanceFails() {
        long uid = ScreensServer.login("13900000901", "Stan");
        ScreensServer.get().screens.setGold(uid, 150);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DecorationStoreActivity.class)
                .putExtra("userId", uid).putExtra("position", 1);
        DecorationStoreActivity store = Robolectric.buildActivity(DecorationStoreActivity.class, intent).setup().get();

        buy(store, "Comet");
        waitUntil(() -> gold(uid) == 50);

        buy(store, "Nebula");
        String shortTitle = store.getString(com.luck.picture.lib.R.string.md5_02d9819ddaaaeb1b7b22b12608c7e5ca);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), shortTitle) != null);
        assertEquals(50, gold(uid), 0);
    }

    /** Taps the car in the car tab, then buy in its preview, then OK in the price dialog. */
    private static void buy(DecorationStoreActivity store, String car) {
        waitUntil(() -> findText(store.getWindow().getDecorView(), car) != null);
        android.view.View item = findText(store.getWindow().getDecorView(), car);
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (android.view.View) item.getParent();
        }
        item.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_buy).performClick();
        String ok = store.getString(com.luck.picture.lib.R.string.md5_38cf16f2204ffab8a6e0187070558721);
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ok) != null);
        Dialog price = ShadowDialog.getLatestDialog();
        TextView okButton = findText(price.getWindow().getDecorView(), ok);
        okButton.performClick();
    }

    private static double gold(long uid) {
        return ScreensServer.get().store.balance(uid);
    }
}
