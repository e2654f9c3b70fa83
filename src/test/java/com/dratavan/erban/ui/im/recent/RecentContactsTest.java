package com.dratavan.erban.ui.im.recent;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.waitUntil;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.ui.im.recent.adapter.RecentContactAdapter;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.dratavan.xchat_android_core.manager.IMNetEaseManager;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.solnobex.android.asmr.R;

import appserver.ScreensServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A private message sent to someone puts that conversation in the messages tab's list. */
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
        waitUntil(() -> contactIds(root).contains(String.valueOf(dan)));
    }

    /** The contact ids in the conversation list's adapter. */
    private static List<String> contactIds(View view) {
        List<String> ids = new ArrayList<>();
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof RecentContactAdapter) {
            for (RecentContact contact : ((RecentContactAdapter) ((RecyclerView) view).getAdapter()).getData()) {
                ids.add(contact.getContactId());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ids.addAll(contactIds(((ViewGroup) view).getChildAt(i)));
            }
        }
        return ids;
    }
}
