package com.dratavan.erban.ui.im.avtivity;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.ui.im.fragment.MessageFragment;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.solnobex.android.asmr.R;

import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The private chat with a peer shows the peer's nick, the earlier messages and a newly sent one. */
@RunWith(RobolectricTestRunner.class)
public class P2PChatTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    /** The screen's placeholder layout gives the list no size: it gets the window's, so its rows bind. */
    static View layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 470);
        return list;
    }

    @Test
    public void chatShowsHistoryAndSentMessage() {
        ScreensServer.login("13900000751", "Eve");
        long fay = ScreensServer.get().register("13900000752", "Fay", "https://example.invalid/fay.png").uid;
        await(IMNetEaseManager.get().sendMessage(
                MessageBuilder.createTextMessage(String.valueOf(fay), SessionTypeEnum.P2P, "earlier words")));

        // as NimP2PMessageActivity.start puts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NimP2PMessageActivity.class)
                .putExtra("account", String.valueOf(fay))
                .putExtra("customization", NimUIKitImpl.commonP2PSessionCustomization);
        NimP2PMessageActivity chat = Robolectric.buildActivity(NimP2PMessageActivity.class, intent).setup().get();
        View root = chat.getWindow().getDecorView();
        RecyclerView list = root.findViewById(R.id.messageListView);
        waitUntil(() -> findText(root, "Fay") != null && findText(layOut(list), "earlier words") != null);
        MessageFragment fragment = (MessageFragment) chat.getSupportFragmentManager().findFragmentByTag("MessageActivity");
        fragment.sendMessage(MessageBuilder.createTextMessage(String.valueOf(fay), SessionTypeEnum.P2P, "new words"));
        waitUntil(() -> findText(layOut(list), "new words") != null);
    }
}
