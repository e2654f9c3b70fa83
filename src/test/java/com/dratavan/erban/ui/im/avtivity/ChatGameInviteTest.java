package com.dratavan.erban.ui.im.avtivity;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.layOut;
import static appserver.ScreensServer.waitUntil;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.xchat_android_core.im.custom.CustomAttachParser;
import com.dratavan.xchat_android_core.user.UserModel;
import com.luck.picture.lib.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A 1v1 game invite received in a private chat, still in its time: "accept" starts the game on the server and the card says so. */
@RunWith(RobolectricTestRunner.class)
public class ChatGameInviteTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void aReceivedInviteIsAccepted() {
        long dee = ScreensServer.get().register("13900002281", "Dee", "https://example.invalid/dee.png").uid;
        long eli = ScreensServer.logInWithIm("13900002282", "Eli");
        // the card takes "accept" for a minute after startTime by the wall clock, and the switch of accounts on this one
        // device (log out, log in on screen, the messages tab) takes 30 to 40 s of it on a busy machine: the minute
        // starts a minute later, so that it runs while Dee's chat is open
        String invite = "{\"first\":35,\"second\":351,\"data\":{\"gameInfo\":{\"gameId\":\"1851537002\",\"gameName\":\"Draw and Guess\","
                + "\"gameChannel\":\"sud\"},\"startUid\":" + eli + ",\"nick\":\"Eli\",\"time\":60,\"startTime\":"
                + (System.currentTimeMillis() + 60000) + ",\"status\":1}}";
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createCustomMessage(String.valueOf(dee),
                SessionTypeEnum.P2P, new CustomAttachParser().parse(invite)), false);
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createTextMessage(String.valueOf(dee),
                SessionTypeEnum.P2P, "Shall we play?"), false);
        ScreensServer.logOut();

        ScreensServer.logInOnScreen("13900002281");
        waitUntil(() -> UserModel.get().getCacheLoginUserInfo() != null);
        NimP2PMessageActivity chat = P2PChatTest.openFromMessagesTab(eli, "Shall we play?").get();
        RecyclerView list = chat.findViewById(com.solnobex.android.asmr.R.id.messageListView);
        String accept = RuntimeEnvironment.getApplication().getString(R.string.md5_c8f94003e0ca28145eb589b181e3c06a);
        waitUntil(() -> findText(layOut(list), "Draw and Guess") != null && findText(list, accept) != null);
        findText(list, accept).performClick();

        String accepted = RuntimeEnvironment.getApplication().getString(R.string.md5_742479d619ee241d846f39b0470c1144);
        waitUntil(() -> findText(layOut(list), accepted) != null);
    }
}
