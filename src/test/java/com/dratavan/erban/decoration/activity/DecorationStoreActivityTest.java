package com.dratavan.erban.decoration.activity;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The store's tabs: buying a car, a pretty number (then used in My decorations' More and, once expired, deleted there)
 * or a profile falling effect (then worn in My decorations), and
 * giving a car to another user, each pays from the server's wallet; an item above the balance is refused.
 * MyDecorationActivityTest buys headwear and a car from the Mine page.
 */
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
        DecorationStoreActivity store = open(uid, 1);

        buy(store, "Comet");
        // the app is done with the purchase: its answer closes the dialogs that the next purchase shows
        waitUntil(() -> gold(uid) == 50 && !store.getDialogManager().isDialogShowing());

        buy(store, "Nebula");
        waitUntil(() -> shows(ShadowDialog.getLatestDialog(), shortTitle(store)));
        assertEquals(50, gold(uid), 0);
    }

    @Test
    public void buyProfileFallingEffect() {
        long uid = ScreensServer.login("13900000903", "Dora");
        ScreensServer.get().screens.setGold(uid, 100);
        DecorationStoreActivity store = open(uid, 4);

        buy(store, "Petals");
        waitUntil(() -> gold(uid) == 40 && ScreensServer.get().store.owns(uid, "dress", 11));

        ActivityController<MyDecorationActivity> mine =
                Robolectric.buildActivity(MyDecorationActivity.class).setup();
        use(mine.get(), "Petals");
        waitUntil(() -> ScreensServer.get().store.usedDresses(uid).contains(11));
        // closed, it hears no later test's events (a deleted pretty number)
        mine.pause().stop().destroy();
    }

    @Test
    public void buyUseAndDeletePrettyNumber() {
        long uid = ScreensServer.login("13900000904", "Pia");
        ScreensServer.get().screens.setGold(uid, 250);
        PayModel.get().init(); // as MainActivity does
        ScreensServer.await(PayModel.get().getMyRemoteWalletInfo());
        DecorationStoreActivity store = open(uid, 2);

        item(store, "8888").performClick();
        okIn(store.getString(android.R.string.ok));
        waitUntil(() -> gold(uid) == 50 && Long.valueOf(uid).equals(ScreensServer.get().store.prettyOwner(21)));
        // the sold number leaves the list
        waitUntil(() -> findText(store.getWindow().getDecorView(), "8888") == null);

        // My decorations lists it in its pretty numbers' row, whose More puts it to use after a confirmation
        store.findViewById(R.id.tv_edit_container).performClick();
        ActivityController<MyDecorationActivity> mineScreen =
                Robolectric.buildActivity(MyDecorationActivity.class, ScreensServer.nextStarted(MyDecorationActivity.class)).setup();
        MyDecorationActivity mine = mineScreen.get();
        // no car preview is open: no Close preview
        assertFalse(mine.findViewById(R.id.iv_close).isShown());
        item(mine, "Pretty numbers").findViewById(R.id.tv_more).performClick();
        MyDecorationMoreActivity more = Robolectric.buildActivity(MyDecorationMoreActivity.class,
                ScreensServer.nextStarted(MyDecorationMoreActivity.class)).setup().get();
        assertFalse(more.findViewById(R.id.iv_close).isShown());
        item(more, "8888").performClick();
        okIn(store.getString(R.string.confirm));
        waitUntil(() -> Integer.valueOf(21).equals(ScreensServer.get().store.usedPrettyNo(uid)));
        // back to the store: My decorations' Back, after which the system destroys the screen
        mine.findViewById(R.id.iv_back).performClick();
        waitUntil(mine::isFinishing);
        mineScreen.pause().stop().destroy();

        // once its days ran out, My decorations deletes it (the number is for sale again)
        ScreensServer.get().store.passDays(31);
        store.findViewById(R.id.tv_edit_container).performClick();
        MyDecorationActivity later = Robolectric.buildActivity(MyDecorationActivity.class,
                ScreensServer.nextStarted(MyDecorationActivity.class)).setup().get();
        waitUntil(() -> item(later, "8888").findViewById(R.id.tv_delete).isShown());
        item(later, "8888").findViewById(R.id.tv_delete).performClick();
        waitUntil(() -> ScreensServer.get().store.prettyOwner(21) == null
                && findText(later.getWindow().getDecorView(), "8888") == null);
    }

    @Test
    public void theNoblesTabsListTheirItems() {
        long uid = ScreensServer.login("13900000907", "Nia");
        DecorationStoreActivity store = open(uid, 5);
        // enter effects, mic halos and chat bubbles: each tab lists the server's noble item under its title (an enter
        // effect's row is drawn in its colours, or the default ones when the server sends none)
        for (Class<?> tab : new Class<?>[] {com.dratavan.erban.decoration.fragment.EnterEffectsFragment.class,
                com.dratavan.erban.decoration.fragment.MicHaloFragment.class,
                com.dratavan.erban.decoration.fragment.ChatBubblesFragment.class}) {
            androidx.fragment.app.Fragment page = store.getSupportFragmentManager().getFragments().stream()
                    .filter(tab::isInstance).findFirst().get();
            RecyclerView list = page.getView().findViewById(R.id.recycler_store_item_tab);
            waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        }
    }

    @Test
    public void giveCarToAnotherUser() {
        long friend = ScreensServer.login("13900000905", "Finn");
        long uid = ScreensServer.login("13900000906", "Gus");
        ScreensServer.get().screens.setGold(uid, 150);
        // the store as opened from the friend's profile
        DecorationStoreActivity store = open(friend, 1);

        item(store, "Comet").performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_giving).performClick();
        okIn(store.getString(com.luck.picture.lib.R.string.md5_38cf16f2204ffab8a6e0187070558721));
        waitUntil(() -> gold(uid) == 50 && ScreensServer.get().store.owns(friend, "car", 1));
        assertFalse(ScreensServer.get().store.owns(uid, "car", 1));
    }

    private static DecorationStoreActivity open(long userId, int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DecorationStoreActivity.class)
                .putExtra("userId", userId).putExtra("position", position);
        DecorationStoreActivity store = Robolectric.buildActivity(DecorationStoreActivity.class, intent).setup().get();
        // the tabs open an item's preview once the store has the user it is for
        waitUntil(() -> org.robolectric.util.ReflectionHelpers.getField(store, "userInfo") != null);
        return store;
    }

    /** The list row (the RecyclerView's child) that shows the text. */
    static android.view.View item(android.app.Activity activity, String text) {
        waitUntil(() -> findText(activity.getWindow().getDecorView(), text) != null);
        android.view.View item = findText(activity.getWindow().getDecorView(), text);
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (android.view.View) item.getParent();
        }
        return item;
    }

    /** In My decorations: selects the item, then taps its use button. */
    static void use(MyDecorationActivity mine, String name) {
        item(mine, name).performClick();
        // the selected item shows its use button (the row is bound anew)
        waitUntil(() -> item(mine, name).findViewById(R.id.tv_use).isShown());
        item(mine, name).findViewById(R.id.tv_use).performClick();
    }

    static String shortTitle(DecorationStoreActivity store) {
        return store.getString(com.luck.picture.lib.R.string.md5_02d9819ddaaaeb1b7b22b12608c7e5ca);
    }

    static boolean shows(Dialog dialog, String text) {
        return dialog != null && dialog.isShowing() && findText(dialog.getWindow().getDecorView(), text) != null;
    }

    /** Taps the item in its tab, then buy in its preview, then OK in the price dialog. */
    static void buy(DecorationStoreActivity store, String name) {
        item(store, name).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_buy).performClick();
        okIn(store.getString(com.luck.picture.lib.R.string.md5_38cf16f2204ffab8a6e0187070558721));
    }

    /** Taps the button with this text in the dialog that shows it. */
    private static void okIn(String ok) {
        waitUntil(() -> shows(ShadowDialog.getLatestDialog(), ok));
        Dialog price = ShadowDialog.getLatestDialog();
        TextView okButton = findText(price.getWindow().getDecorView(), ok);
        okButton.performClick();
    }

    static double gold(long uid) {
        return ScreensServer.get().store.balance(uid);
    }
}
