package com.dratavan.erban.ui.im.avtivity;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.solnobex.android.asmr.R;

import appserver.ScreensServer;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A received greeting voice shows as a 5" voice card; playing it tells the server the greeting was heard. */
@RunWith(RobolectricTestRunner.class)
public class VoiceMessageTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void receivedVoicePlaysAndIsReported() throws IOException {
        long kim = ScreensServer.login("13900000781", "Kim");
        waitUntil(() -> AuthModel.get().isImLogin()); // the IM login that follows it
        long lou = ScreensServer.get().register("13900000782", "Lou", "https://example.invalid/lou.png").uid;
        // a greeting voice from Lou, as SendSayHelloDialog sends it, received by this device
        IMMessage voice = MessageBuilder.createAudioMessage(String.valueOf(lou), SessionTypeEnum.P2P,
                File.createTempFile("hello", ".aac"), 5000);
        voice.setFromAccount(String.valueOf(lou));
        voice.setRemoteExtension(Collections.singletonMap("hello", lou));
        NIMClient.getService(MsgService.class).saveMessageToLocal(voice, true);

        // as NimP2PMessageActivity.start puts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NimP2PMessageActivity.class)
                .putExtra("account", String.valueOf(lou))
                .putExtra("customization", NimUIKitImpl.commonP2PSessionCustomization);
        NimP2PMessageActivity chat = Robolectric.buildActivity(NimP2PMessageActivity.class, intent).setup().get();
        RecyclerView list = chat.findViewById(R.id.messageListView);
        waitUntil(() -> findText(P2PChatTest.layOut(list), "5\"") != null);
        TextView card = findText(list, "5\"");
        ((View) card.getParent().getParent()).performClick(); // the card's item
        waitUntil(() -> ScreensServer.get().chat.hasGreeting(kim, lou, true));
    }
}
