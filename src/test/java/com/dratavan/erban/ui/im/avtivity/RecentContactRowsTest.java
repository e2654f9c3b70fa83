/*
 * Sets up one account with a mutual follow and one stranger, sends each a text through the IM
 * message service, then opens the messages tab of the main screen at a fixed phone size. It waits
 * until both rows are listed and the refresh header has settled. It then checks that the
 * stranger's row is the folded entry and that both rows end inside the list's height. Last, it
 * taps that entry and waits for the assistant screen's conversation list to show the stranger's
 * text.
 */
package com.dratavan.erban.ui.im.avtivity;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.nextStarted;
import static appserver.ScreensServer.row;
import static appserver.ScreensServer.waitUntil;
import static com.dratavan.erban.ui.pay.ChargeActivityTest.tap;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.MainActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.solnobex.android.asmr.R;

import appserver.AppServer;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The messages tab on a phone, with two chats, one with a friend and one with a stranger (folded in the Say-hi entry):
 * both rows show on the first screen, and the Say-hi entry opens the group assistant with the stranger's chat.
 */
@RunWith(RobolectricTestRunner.class)
public class RecentContactRowsTest {

    /**
     * Kept from the class setup so the test can register peers without logging them in.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = ScreensServer.start();
    }

    /**
     * The fixed 360 by 640 dp screen gives the first-screen check below its meaning.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void bothChatsShowAndSayHiOpensTheAssistant() throws Exception {
        long bo = server.register("13900057482", "Bo", "https://example.invalid/bo.png").uid;
        long cy = server.register("13900057483", "Cy", "https://example.invalid/cy.png").uid;
        long ada = ScreensServer.logInWithIm("13900057481", "Ada");
        // Likes in both directions make Ada and Bo friends; Cy gets none, so he stays a stranger
        // whose chat is folded.
        ScreensServer.Peer.post("fans/like", "uid=" + ada + "&likedUid=" + bo + "&type=1"); // Ada and Bo follow
        ScreensServer.Peer.post("fans/like", "uid=" + bo + "&likedUid=" + ada + "&type=1"); // each other: friends
        MsgService messages = NIMClient.getService(MsgService.class);
        messages.sendMessage(MessageBuilder.createTextMessage(String.valueOf(bo), SessionTypeEnum.P2P, "Tea at five?"), false);
        messages.sendMessage(MessageBuilder.createTextMessage(String.valueOf(cy), SessionTypeEnum.P2P, "Hello Cy"), false);

        ScreensServer.bindMusicService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(3).performClick(); // Messages
        RecyclerView[] list = new RecyclerView[1];
        // The list goes into a one-slot array because the lambda can only assign into an
        // effectively final holder; waiting for the parent's zero translation keeps row positions
        // from moving during the bound checks.
        waitUntil(() -> (list[0] = P2PChatTest.conversations(main.getWindow().getDecorView())) != null
                && findText(list[0], "Tea at five?") != null && findText(list[0], "Hello Cy") != null
                && ((View) list[0].getParent()).getTranslationY() == 0); // the refresh's header has gone up
        View sayHi = row(list[0], "Hello Cy");
        assertTrue(findText(sayHi, main.getString(R.string.md5_a596b2b818e5e857c4f595c29479a49b)) != null);
        // Both rows ending at or above the list's height means they are laid out on the first
        // screen without scrolling.
        assertTrue(row(list[0], "Tea at five?").getBottom() <= list[0].getHeight() && sayHi.getBottom() <= list[0].getHeight());

        tap(sayHi);
        GroupAssistantAct assistant = Robolectric.buildActivity(GroupAssistantAct.class, nextStarted(GroupAssistantAct.class))
                .setup().get();
        waitUntil(() -> (list[0] = P2PChatTest.conversations(assistant.getWindow().getDecorView())) != null
                && findText(list[0], "Hello Cy") != null); // the stranger's chat
    }
}
