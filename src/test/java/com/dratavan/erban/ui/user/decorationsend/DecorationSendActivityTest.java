/*
 * Sets up two users who follow each other on the test server by logging in as each in turn, then
 * gives the giver 100 coins. As the giver, the test opens the store on its headwear tab. The
 * item's preview dialog offers Give, and the friend-select screen's friends fragment lists the
 * friend, whose send button leads to a price dialog. Confirming that dialog must put the item with
 * the friend, leave the giver without it, and take 80 coins, leaving 20.
 */
package com.dratavan.erban.ui.user.decorationsend;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;


import com.dratavan.erban.decoration.activity.DecorationStoreActivity;
import com.dratavan.erban.praise.FansLikeModel;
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
 * Select friend (DecorationSendActivity), reached from Give in the store's preview of an item for oneself: a
 * friend's row gives the item, paid from the giver's coins.
 */
@RunWith(RobolectricTestRunner.class)
public class DecorationSendActivityTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void giveHeadwearToAFriend() {
        // Gus and Faye follow each other: friends
        long gus = ScreensServer.get().register("13900000911", "Gus", "https://example.invalid/gus.png").uid;
        long faye = ScreensServer.logInWithIm("13900000912", "Faye");
        await(FansLikeModel.getInstance().likeUser(gus, true));
        // A follow is made in the logged-in user's name, so the session switches users before the
        // follow in the other direction.
        ScreensServer.logOut();
        ScreensServer.logInWithIm("13900000911", "Gus");
        await(FansLikeModel.getInstance().likeUser(faye, true));
        // The giver starts with 100 coins; the final check expects 20, so the item's price is 80.
        ScreensServer.get().screens.setGold(gus, 100);

        // the store as Gus opens it for himself, on its headwear tab; Crown's preview, Give
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DecorationStoreActivity.class)
                .putExtra("userId", gus).putExtra("position", 0);
        DecorationStoreActivity store = Robolectric.buildActivity(DecorationStoreActivity.class, intent).setup().get();
        // The store loads its user info asynchronously, so the private userInfo field is read by
        // reflection until it is set, before any item is tapped.
        waitUntil(() -> org.robolectric.util.ReflectionHelpers.getField(store, "userInfo") != null);
        waitUntil(() -> findText(store.getWindow().getDecorView(), "Crown") != null);
        ScreensServer.tapRow(store.getWindow().getDecorView(), "Crown");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // tv_giving is the Give button in the preview dialog of the tapped item.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_giving).performClick();

        // Select friend: Faye's row in the friends tab, its Give, then OK in the price dialog
        DecorationSendActivity select = Robolectric.buildActivity(DecorationSendActivity.class,
                ScreensServer.nextStarted(DecorationSendActivity.class)).setup().get();
        // The activity holds several fragments; the friends list is the DSFriendListFragment among
        // them, and its root view limits the text search to that list.
        View friends = select.getSupportFragmentManager().getFragments().stream()
                .filter(DSFriendListFragment.class::isInstance).findFirst().get().getView();
        waitUntil(() -> findText(friends, "Faye") != null);
        ScreensServer.row(friends, "Faye").findViewById(R.id.tv_send).performClick();
        String ok = select.getString(com.luck.picture.lib.R.string.md5_38cf16f2204ffab8a6e0187070558721);
        // The price dialog is recognised by its OK text, so an earlier dialog that is still the
        // latest does not satisfy the wait.
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ok) != null);
        Dialog price = ShadowDialog.getLatestDialog();
        findText(price.getWindow().getDecorView(), ok).performClick();

        // The gift and the charge both land on the server, and the wait covers the two together.
        waitUntil(() -> ScreensServer.get().store.owns(faye, "headwear", 1) && ScreensServer.get().store.balance(gus) == 20);
        // The item goes only to the friend; giving does not add it to the giver's own items.
        assertFalse(ScreensServer.get().store.owns(gus, "headwear", 1));
    }
}
