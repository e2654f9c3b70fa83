/*
 * Sets up two conversations for dee, one from fay, who becomes a friend through follows both ways,
 * and one from eli, who stays a stranger. The server then marks this channel and version as under
 * review. The splash screen is launched so that the app reads that answer. After dee logs in on
 * screen and opens the messages tab, the test waits for fay's conversation and asserts the list
 * holds only fay. contacts maps the adapter's data to contact ids, and send sends a P2P text as
 * whoever is logged in.
 */
package com.dratavan.erban.ui.im.avtivity;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.other.activity.SplashActivity;
import com.dratavan.erban.praise.FansLikeModel;
import com.dratavan.erban.ui.im.recent.adapter.RecentContactAdapter;
import com.dratavan.xchat_android_core.market_verify.MarketVerifyModel;
import com.dratavan.xchat_android_library.utils.ChannelUtils;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.solnobex.android.asmr.R;

import appserver.ScreensServer;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** While the app's version is under a market's review (the server says so at the start), the messages tab shows no stranger's greeting. */
@RunWith(RobolectricTestRunner.class)
public class MarketReviewTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void underReviewTheMessagesTabHidesStrangers() {
        // dee is only registered. Each of the two senders logs in, sends and logs out in turn
        // below.
        long dee = ScreensServer.get().register("13900002301", "Dee", "https://example.invalid/dee.png").uid;
        long fay = ScreensServer.logInWithIm("13900002302", "Fay");
        await(FansLikeModel.getInstance().likeUser(dee, true));
        send(dee, "Hi from a friend");
        ScreensServer.logOut();
        ScreensServer.logInWithIm("13900002303", "Eli");
        // eli neither follows nor is followed, so this message is the stranger's greeting that
        // must stay hidden.
        send(dee, "Hello from a stranger");
        ScreensServer.logOut();
        ScreensServer.logInWithIm("13900002301", "Dee");
        await(FansLikeModel.getInstance().likeUser(fay, true)); // Dee and Fay follow each other: friends
        ScreensServer.logOut();
        // The review is keyed by the same channel and version the app reports, so the start sees
        // it as applying to this build.
        ScreensServer.get().entry.review(ChannelUtils.getChannel(), BasicConfig.INSTANCE.getAppVersion());

        // Built with the launcher's action and category, as the system launches the app, so the
        // splash runs its start-up requests.
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        waitUntil(() -> MarketVerifyModel.get().isMarketChecking()); // the start took the server's answer
        ScreensServer.bindMusicService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, ScreensServer.logInOnScreen("13900002301")).setup().get();
        ((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(3).performClick(); // the messages tab

        RecyclerView[] list = new RecyclerView[1];
        // Waiting for fay first means the list has loaded before the exact equality check below.
        waitUntil(() -> (list[0] = P2PChatTest.conversations(main.getWindow().getDecorView())) != null
                && contacts(list[0]).contains(String.valueOf(fay)));
        assertEquals(Collections.singletonList(String.valueOf(fay)), contacts(list[0])); // no greetings entry, no stranger
    }

    /** The conversations the list shows, by contact. */
    private static List<String> contacts(RecyclerView list) {
        // Returns ids in the adapter's order, so comparing with a single-element list also proves
        // there is exactly one entry.
        return ((RecentContactAdapter) list.getAdapter()).getData().stream().map(RecentContact::getContactId).collect(Collectors.toList());
    }

    /**
     * Sends as the logged-in account. The false argument marks the message as new rather than a
     * resend.
     */
    private static void send(long to, String text) {
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(String.valueOf(to),
                SessionTypeEnum.P2P, text), false);
    }
}
