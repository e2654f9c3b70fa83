/*
 * Runs the blind-box match end to end against the in-process test server. An anchor account saves
 * her match data, and a second account logs in and opens MainActivity. The test then taps the home
 * page's box, waits for the shop's list to fill, joins and confirms the tip. It reads the success
 * screen's Intent back and checks that its MatchInfo names both sides.
 */
package com.dratavan.erban.box.presenter;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.box.activity.BlindBoxMatchShopActivity;
import com.dratavan.erban.box.activity.DayLoveMatchSuccessActivity;
import com.dratavan.erban.box.bean.MatchInfo;
import com.dratavan.erban.box.model.MatchModel;
import com.solnobex.android.asmr.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import appserver.ScreensServer;

/**
 * 1v1 blind-box matching: the home page's love blind box opens the shop with the anchor who saved her match
 * profile; joining (the first match's tip confirmed) matches the user with her and opens the success screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BlindBoxMatchTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void theHomeBlindBoxMatchesTheUserWithAWaitingAnchor() {
        long anchor = ScreensServer.login("13900000710", "Melody");
        // await blocks until the save call answers, so the anchor's data is stored before the user
        // logs in and the shop loads.
        await(MatchModel.INSTANCE.saveDayLoveData(anchor, "https://example.invalid/v.aac", 12, "Sweet", 3, "Zhejiang", "Hangzhou", 1));
        // The second login makes the user the current account; the anchor's uid is kept only to
        // compare with the match result.
        long user = ScreensServer.login("13900000711", "Seeker");
        ScreensServer.bindMusicService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // A one-element array lets the lambda keep the view it finds, since a lambda may only read
        // effectively final locals.
        View[] box = new View[1];
        // The box can be missing or hidden until the home page has loaded, so both are polled
        // before the click.
        waitUntil(() -> (box[0] = main.findViewById(R.id.round_img_left)) != null && box[0].isShown());
        box[0].performClick();
        // The click only records the shop's Intent; the activity is built from the Intent that
        // nextStarted returns for that class.
        BlindBoxMatchShopActivity shop = Robolectric.buildActivity(BlindBoxMatchShopActivity.class,
                ScreensServer.nextStarted(BlindBoxMatchShopActivity.class)).setup().get();
        RecyclerView anchors = shop.findViewById(R.id.recycler_view);
        // Joining waits until the list holds at least one anchor.
        waitUntil(() -> anchors.getAdapter().getItemCount() > 0);

        shop.findViewById(R.id.img_join).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        tip.findViewById(R.id.img_confirm).performClick();

        Intent success = ScreensServer.nextStarted(DayLoveMatchSuccessActivity.class);
        // The success screen carries the match as a Serializable extra under the key "type".
        MatchInfo matched = (MatchInfo) success.getSerializableExtra("type");
        assertEquals(anchor, matched.getAnchorUid());
        assertEquals(user, matched.getUid());
        assertEquals("Melody", matched.getAnchorNick());
    }
}
