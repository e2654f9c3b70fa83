/*
 * Gives a logged-in user one horn through HornModel, opens the horn wall, and follows its My horns
 * button to MyHornActivity. It then deletes the horn through the row's Delete and the confirm
 * dialog. It checks the screen, where the horn's text gives way to the empty message, and the
 * server, whose list of the user's horns must be empty.
 */
package com.dratavan.erban.horn.activity;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;

import com.dratavan.erban.ui.pay.ChargeActivityTest;
import com.dratavan.xchat_android_core.medal.horn.model.HornModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.solnobex.android.asmr.R;

import java.util.List;

import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * "My horns", opened from the horn wall, lists the user's horn; a touch on its Delete (confirmed) removes it, and the
 * list tells that there are none.
 */
@RunWith(RobolectricTestRunner.class)
public class MyHornActivityTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void ownHornIsDeleted() {
        long me = ScreensServer.login("13900006511", "Mae Ridge");
        // Awaited, so the user info update completes before the horn is sent and the wall is
        // built.
        await(UserModel.get().updateCurrentUserInfo());
        await(HornModel.INSTANCE.sendHorn(me, "1", "Who plays chess?", 1));

        // The wall is built only as the starter of My horns; its button's Intent is taken from
        // nextStarted.
        RelationShipHornActivity wall = Robolectric.buildActivity(RelationShipHornActivity.class).setup().get();
        wall.findViewById(R.id.btnMyBroadcast).performClick();
        MyHornActivity mine = Robolectric.buildActivity(MyHornActivity.class,
                ScreensServer.nextStarted(MyHornActivity.class)).setup().get();
        View root = mine.getWindow().getDecorView();
        waitUntil(() -> findText(root, "Who plays chess?") != null);
        // Delete is looked up inside the horn's own row, so the tap lands on that horn's button
        // even if other rows show one.
        ChargeActivityTest.tap(findText(ScreensServer.row(root, "Who plays chess?"), "Delete"));

        Dialog confirm = ShadowDialog.getLatestDialog();
        waitUntil(confirm::isShowing);
        // The OK label is read from the app's string resource, so the lookup follows whatever text
        // the confirm button carries.
        ChargeActivityTest.tap(findText(confirm.getWindow().getDecorView(), mine.getString(R.string.ok)));
        // The wait checks both that the horn's text is gone and that the empty message is shown.
        waitUntil(() -> findText(root, "Who plays chess?") == null && findText(root, "No horns yet") != null);
        List<String> left = ScreensServer.get().moments.horns(me);
        assertEquals(List.of(), left);
    }
}
