package com.dratavan.erban.ui.im.recent;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;

import android.view.View;
import android.view.ViewGroup;

import com.dratavan.erban.MainActivity;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.solnobex.android.asmr.R;

import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A private message sent to someone puts that conversation in the messages tab. */
@RunWith(RobolectricTestRunner.class)
public class RecentContactsTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void sentMessageShowsInTheConversationList() {
        ScreensServer.login("13900000701", "Cat");
        long dan = ScreensServer.get().register("13900000702", "Dan", "https://example.invalid/dan.png").uid;
        await(IMNetEaseManager.get().sendMessage(
                MessageBuilder.createTextMessage(String.valueOf(dan), SessionTypeEnum.P2P, "see you at eight")));

        ScreensServer.bindMusicService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup tabs = main.findViewById(R.id.main_tab_layout);
        tabs.getChildAt(3).performClick(); // the messages tab
        View root = main.getWindow().getDecorView();
        try {
            waitUntil(() -> findText(root, "see you at eight") != null);
        } catch (AssertionError e) {
            ScreensServer.dump(root, "");
            throw e;
        }
    }
}
