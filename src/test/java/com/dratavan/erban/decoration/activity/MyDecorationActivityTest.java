package com.dratavan.erban.decoration.activity;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static com.dratavan.erban.decoration.activity.DecorationStoreActivityTest.buy;
import static com.dratavan.erban.decoration.activity.DecorationStoreActivityTest.gold;
import static com.dratavan.erban.decoration.activity.DecorationStoreActivityTest.shortTitle;
import static com.dratavan.erban.decoration.activity.DecorationStoreActivityTest.shows;
import static com.dratavan.erban.decoration.activity.DecorationStoreActivityTest.use;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.solnobex.android.asmr.R;

import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * From the Mine page: headwear and a car bought in the store (the server's pushed balance shows on the Mine page),
 * then worn and driven in My decorations. One login in its class: the IM, whose push carries the balance, stays
 * logged in as the first account a process logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDecorationActivityTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void fromTheMinePageBuyAndWearHeadwearAndCar() {
        long uid = ScreensServer.login("13900000902", "Hana");
        ScreensServer.get().screens.setGold(uid, 200);
        android.view.View mine = ScreensServer.openMinePage();
        TextView wallet = mine.findViewById(R.id.tv_wallet);
        waitUntil(() -> "200".contentEquals(wallet.getText()));
        mine.findViewById(R.id.iv_service_store).performClick();
        DecorationStoreActivity store = Robolectric.buildActivity(DecorationStoreActivity.class,
                ScreensServer.nextStarted(DecorationStoreActivity.class)).setup().get();
        // the tabs open an item's preview once the store has the user it is for (a tap before is dropped), as in
        // DecorationStoreActivityTest.open
        waitUntil(() -> org.robolectric.util.ReflectionHelpers.getField(store, "userInfo") != null);

        ShadowToast.reset();
        buy(store, "Crown");
        waitUntil(() -> gold(uid) == 120 && ScreensServer.get().store.owns(uid, "headwear", 1)
                && !store.getDialogManager().isDialogShowing());
        // the purchase's own word, not a failure's
        waitUntil(() -> store.getString(com.luck.picture.lib.R.string.md5_68209b8d88008603ba7bde64ce65e3d9)
                .equals(ShadowToast.getTextOfLatestToast()));
        buy(store, "Tiara");
        waitUntil(() -> shows(ShadowDialog.getLatestDialog(), shortTitle(store)));
        assertFalse(ScreensServer.get().store.owns(uid, "headwear", 2));
        ShadowDialog.getLatestDialog().dismiss();
        // the cars' tab
        ((android.view.View) findText(store.findViewById(R.id.tab_layout),
                store.getString(com.luck.picture.lib.R.string.md5_152de486e4b95eba78fbf04028f4cb96)).getParent()).performClick();
        buy(store, "Comet");
        waitUntil(() -> gold(uid) == 20 && ScreensServer.get().store.owns(uid, "car", 1));
        // the server pushes the new balance, which the Mine page shows
        waitUntil(() -> "20".contentEquals(wallet.getText()));

        store.findViewById(R.id.tv_edit_container).performClick();
        MyDecorationActivity decorations = Robolectric.buildActivity(MyDecorationActivity.class,
                ScreensServer.nextStarted(MyDecorationActivity.class)).setup().get();
        use(decorations, "Crown");
        waitUntil(() -> Integer.valueOf(1).equals(ScreensServer.get().store.wornHeadwear(uid)));
        use(decorations, "Comet");
        waitUntil(() -> Integer.valueOf(1).equals(ScreensServer.get().store.drivenCar(uid)));
    }
}
