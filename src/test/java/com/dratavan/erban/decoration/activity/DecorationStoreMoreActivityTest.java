/*
 * Buys a car from the store's more list, then drives it from My decorations' more list, checking
 * each step against the test server's store state. The helpers item, shows and gold come from
 * DecorationStoreActivityTest. The private helper more finds a section's more button on one
 * fragment's page. Each screen a click starts is built by hand from the Intent that nextStarted
 * returns, so the steps must run in the order shown.
 */
package com.dratavan.erban.decoration.activity;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.nextStarted;
import static appserver.ScreensServer.waitUntil;
import static com.dratavan.erban.decoration.activity.DecorationStoreActivityTest.gold;
import static com.dratavan.erban.decoration.activity.DecorationStoreActivityTest.item;
import static com.dratavan.erban.decoration.activity.DecorationStoreActivityTest.shows;

import android.content.Intent;
import android.view.View;

import com.solnobex.android.asmr.R;

import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The store's "more" list of cars (car/goods/v2/list) buys from its price dialog; My decorations' "more" list of
 * cars drives the car bought.
 */
@RunWith(RobolectricTestRunner.class)
public class DecorationStoreMoreActivityTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void buyFromTheStoresMoreListThenDriveFromMyMoreList() {
        long uid = ScreensServer.login("13900000971", "Mo");
        // 600 gold here and 100 expected after the purchase means the car bought costs 500.
        ScreensServer.get().screens.setGold(uid, 600);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DecorationStoreActivity.class)
                .putExtra("userId", uid).putExtra("position", 1);
        DecorationStoreActivity store = Robolectric.buildActivity(DecorationStoreActivity.class, intent).setup().get();
        more(store, com.dratavan.erban.decoration.fragment.CarShopFragment.class, store.getString(R.string.store_dress));
        DecorationStoreMoreActivity moreCars = Robolectric.buildActivity(DecorationStoreMoreActivity.class,
                nextStarted(DecorationStoreMoreActivity.class)).setup().get();
        item(moreCars, "Nebula").performClick();
        // The price dialog's confirm button is found by its text, read from the same string
        // resource the app shows.
        String ok = moreCars.getString(com.luck.picture.lib.R.string.md5_38cf16f2204ffab8a6e0187070558721);
        waitUntil(() -> shows(ShadowDialog.getLatestDialog(), ok));
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ok).performClick();
        // Owning car 2 with the balance down from 600 to 100 shows that the server applied the
        // purchase.
        waitUntil(() -> ScreensServer.get().store.owns(uid, "car", 2) && gold(uid) == 100);

        MyDecorationActivity mine = Robolectric.buildActivity(MyDecorationActivity.class).setup().get();
        waitUntil(() -> findText(mine.getWindow().getDecorView(), "Nebula") != null);
        // item stops at the row directly under a RecyclerView, which may be an inner list. The
        // loop climbs on until the parent is recycler_my_decoration, giving the whole section row
        // that holds its more button.
        View carsRow = item(mine, "Nebula");
        while (((View) carsRow.getParent()).getId() != R.id.recycler_my_decoration) {
            carsRow = (View) carsRow.getParent();
        }
        View moreMine = carsRow.findViewById(R.id.tv_more);
        // A width above zero means the button has been laid out before it is tapped.
        waitUntil(() -> moreMine.getWidth() > 0);
        moreMine.performClick();
        MyDecorationMoreActivity myCars = Robolectric.buildActivity(MyDecorationMoreActivity.class,
                nextStarted(MyDecorationMoreActivity.class)).setup().get();
        item(myCars, "Nebula").performClick();
        // Selecting the car makes its use button show; item is called anew on each poll so the
        // check sees the row as currently bound.
        waitUntil(() -> item(myCars, "Nebula").findViewById(R.id.tv_use).isShown());
        item(myCars, "Nebula").findViewById(R.id.tv_use).performClick();
        // Integer.valueOf(2).equals keeps the check false while drivenCar still reports null.
        waitUntil(() -> Integer.valueOf(2).equals(ScreensServer.get().store.drivenCar(uid)));
    }

    /**
     * Taps the "more" of the section with this title on the store's page of the given class: the head wear page,
     * made beside the cars' page, has a section of the same title, and its list may come first.
     */
    private static void more(DecorationStoreActivity store, Class<?> page, String title) {
        // A one-element array lets the lambda hand the found button out to the click below.
        View[] more = new View[1];
        waitUntil(() -> {
            // Takes the first fragment of the given class whose view exists; until then the wait
            // keeps polling.
            View tab = store.getSupportFragmentManager().getFragments().stream().filter(page::isInstance)
                    .map(androidx.fragment.app.Fragment::getView).filter(java.util.Objects::nonNull).findFirst().orElse(null);
            View found = tab == null ? null : findText(tab, title);
            // The more button is looked up under the title's parent, the section header holding
            // both.
            more[0] = found == null ? null : ((View) found.getParent()).findViewById(R.id.tv_more);
            // Only a shown button with a laid-out width is accepted, so the click lands on a drawn
            // view.
            return more[0] != null && more[0].isShown() && more[0].getWidth() > 0;
        });
        more[0].performClick();
    }
}
