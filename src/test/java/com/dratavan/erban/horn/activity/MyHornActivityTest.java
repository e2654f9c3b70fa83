package com.dratavan.erban.horn.activity;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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

/** "My horns", opened from the horn wall, lists the user's horn; deleting it (confirmed) removes it. */
@RunWith(RobolectricTestRunner.class)
public class MyHornActivityTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void ownHornIsDeleted() {
        long me = ScreensServer.login("13900000711", "Mae Ridge");
        await(UserModel.get().updateCurrentUserInfo());
        await(HornModel.INSTANCE.sendHorn(me, "1", "Who plays chess?", 1));

        RelationShipHornActivity wall = Robolectric.buildActivity(RelationShipHornActivity.class).setup().get();
        wall.findViewById(R.id.btnMyBroadcast).performClick();
        MyHornActivity mine = Robolectric.buildActivity(MyHornActivity.class,
                ScreensServer.nextStarted(MyHornActivity.class)).setup().get();
        View root = mine.getWindow().getDecorView();
        waitUntil(() -> findText(root, "Who plays chess?") != null);
        View row = findText(root, "Who plays chess?");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.findViewById(R.id.btnHornDelete).performClick();

        Dialog confirm = ShadowDialog.getLatestDialog();
        waitUntil(confirm::isShowing);
        findText(confirm.getWindow().getDecorView(), mine.getString(R.string.ok)).performClick();
        waitUntil(() -> findText(root, "Who plays chess?") == null);
        List<String> left = ScreensServer.get().moments.horns(me);
        assertEquals(List.of(), left);
    }
}
