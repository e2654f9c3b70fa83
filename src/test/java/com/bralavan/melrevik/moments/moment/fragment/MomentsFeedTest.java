package com.bralavan.melrevik.moments.moment.fragment;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.row;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralavan.melrevik.core.moments.bean.PublishBody;
import com.bralavan.melrevik.core.moments.publish.PublishModel;
import com.dratavan.erban.MainActivity;
import com.dratavan.erban.ui.pay.ChargeActivityTest;
import com.solnobex.android.asmr.R;

import appserver.PullDown;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A published moment reaches the moments tab's feed under its author's nick; the moments of an author the user
 * follows offer Private chat there, the others Follow.
 */
@RunWith(RobolectricTestRunner.class)
public class MomentsFeedTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void publishedMomentShowsInTheMomentsTab() {
        publish(ScreensServer.login("13900000401", "Moana Lee"));
        View root = openFeed();
        waitUntil(() -> findText(root, "Moana Lee") != null);
    }

    @Test
    public void followedAuthorsMomentsOfferPrivateChatInTheFeed() throws Exception {
        publish(ScreensServer.login("13900000411", "Kestrel Vane"));
        publish(ScreensServer.login("13900000412", "Wren Holloway"));
        long viewer = ScreensServer.login("13900000413", "Tamsin Reed");
        long kestrel = ScreensServer.get().account("13900000411").uid;

        View root = openFeed();
        waitUntil(() -> findText(root, "Kestrel Vane") != null && findText(root, "Wren Holloway") != null);
        ChargeActivityTest.tap(row(root, "Kestrel Vane").findViewById(R.id.tv_attention)); // Follow, on her moment
        waitUntil(() -> "Private chat".equals(attention(root, "Kestrel Vane")));
        assertTrue(ScreensServer.get().screens.follows(viewer, kestrel));

        // another author publishes from another phone; the feed pulled down loads its rows from the server again
        long heron = ScreensServer.get().register("13900000414", "Heron Lisle", "https://example.invalid/14.png").uid;
        ScreensServer.Peer.post("dynamic/square/publish/v2", "{\"uid\":" + heron + ",\"content\":\"\"}");
        PullDown.pull((View) row(root, "Kestrel Vane").getParent().getParent()); // the refresh layout's page
        waitUntil(() -> findText(root, "Heron Lisle") != null);
        assertEquals("Private chat", attention(root, "Kestrel Vane"));
        assertEquals("Follow", attention(root, "Wren Holloway"));
        assertEquals("Follow", attention(root, "Heron Lisle"));
    }

    private static void publish(long uid) {
        PublishBody body = new PublishBody();
        body.setUid(uid);
        body.setContent("");
        await(PublishModel.INSTANCE.publish(body));
    }

    /** MainActivity with its moments tab chosen; its window's view. */
    private static View openFeed() {
        ScreensServer.bindMusicService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = main.findViewById(R.id.main_tab_layout);
        tabs.getChildAt(2).performClick(); // the moments tab
        return main.getWindow().getDecorView();
    }

    /** The word on the attention button of the author's moment row. */
    private static String attention(View root, String nick) {
        return ((TextView) row(root, nick).findViewById(R.id.tv_attention)).getText().toString();
    }
}
