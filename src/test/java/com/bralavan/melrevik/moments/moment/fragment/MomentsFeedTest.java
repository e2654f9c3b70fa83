package com.bralavan.melrevik.moments.moment.fragment;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;

import android.view.View;
import android.view.ViewGroup;

import com.bralavan.melrevik.core.moments.bean.PublishBody;
import com.bralavan.melrevik.core.moments.publish.PublishModel;
import com.dratavan.erban.MainActivity;
import com.solnobex.android.asmr.R;

import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A published moment reaches the moments tab's feed under its author's nick. */
@RunWith(RobolectricTestRunner.class)
public class MomentsFeedTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void publishedMomentShowsInTheMomentsTab() {
        long uid = ScreensServer.login("13900000401", "Moana Lee");
        PublishBody body = new PublishBody();
        body.setUid(uid);
        body.setContent("");
        await(PublishModel.INSTANCE.publish(body));

        ScreensServer.bindMusicService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = main.findViewById(R.id.main_tab_layout);
        tabs.getChildAt(2).performClick(); // the moments tab
        View root = main.getWindow().getDecorView();
        waitUntil(() -> findText(root, "Moana Lee") != null);
    }
}
