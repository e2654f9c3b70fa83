package com.dratavan.erban.ui.im.avtivity;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.awaitDialog;
import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.media.PermissionUtils;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.say_hello.dialog.SayHelloDialog;
import com.dratavan.erban.say_hello.dialog.SendSayHelloDialog;
import com.dratavan.xchat_android_core.auth.LoginType;
import com.dratavan.xchat_android_core.say_hello.model.SayHelloModel;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.solnobex.android.asmr.R;

import appserver.ScreensServer;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * An anchor picks one of their greetings in a private chat: its voice and text are sent and the server records
 * it; the receiver finds it in his messages, and playing its voice tells the server the greeting was heard.
 */
@RunWith(RobolectricTestRunner.class)
public class SayHelloTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void pickedGreetingIsSent() throws IOException {
        ScreensServer.get().register("13900000791", "Max", "https://example.invalid/max.png").anchor = true;
        long max = ScreensServer.logInWithIm("13900000791", "Max");
        long ned = ScreensServer.get().register("13900000792", "Ned", "https://example.invalid/ned.png").uid;
        // Max's greeting recorded on this device: RecordSayHelloDialog keeps the voice file under its address
        File voice = File.createTempFile("greeting", ".aac");
        Files.write(voice.toPath(), new byte[] {1, 2, 3});
        String url = "https://example.invalid/greeting.aac";
        SharedPreferenceUtils.put(url, voice.getPath());
        await(SayHelloModel.getInstance().saveSayHello(5, url, "Hi, I am Max").firstOrError());

        ScreensServer.bindMusicService();
        Robolectric.buildActivity(MainActivity.class).setup();
        // what LoginEventHandler does beside the main screen: the user is loaded, and the main screen
        // sets up the chat's actions for them (an anchor's end with the greeting)
        await(UserModel.get().onLogin(LoginType.PhonePlusCode));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.getStoragePermissions());
        // as NimP2PMessageActivity.start puts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NimP2PMessageActivity.class)
                .putExtra("account", String.valueOf(ned))
                .putExtra("customization", NimUIKitImpl.commonP2PSessionCustomization);
        NimP2PMessageActivity chat = Robolectric.buildActivity(NimP2PMessageActivity.class, intent).setup().get();
        chat.findViewById(R.id.input_more).performClick();
        findText(chat.findViewById(R.id.input_actions), "Custom say hello").performClick();

        Dialog greetings = ShadowDialog.getLatestDialog();
        RecyclerView choices = greetings.findViewById(R.id.recycler_view);
        waitUntil(() -> greetings instanceof SayHelloDialog && findText(ScreensServer.layOut(choices), "Hi, I am Max") != null);
        ((View) findText(choices, "Hi, I am Max").getParent()).performClick();
        Dialog send = awaitDialog(SendSayHelloDialog.class::isInstance);
        assertNotNull(findText(send.getWindow().getDecorView(), "Cancel"));
        findText(send.getWindow().getDecorView(), "Send").performClick();

        RecyclerView list = chat.findViewById(R.id.messageListView);
        waitUntil(() -> findText(ScreensServer.layOut(list), "5\"") != null && findText(list, "Hi, I am Max") != null
                && ScreensServer.get().chat.hasGreeting(ned, max, false));
        chat.finish();
        ScreensServer.logOut();

        // Ned logs in on this device: the greeting is in his messages, a 5" voice card that he plays
        ScreensServer.logInWithIm("13900000792", "Ned");
        RecyclerView received = P2PChatTest.openFromMessagesTab(max, "Hi, I am Max").get().findViewById(R.id.messageListView);
        waitUntil(() -> findText(ScreensServer.layOut(received), "5\"") != null);
        ((View) findText(received, "5\"").getParent().getParent()).performClick(); // the card's item
        waitUntil(() -> ScreensServer.get().chat.hasGreeting(ned, max, true));
    }
}
