package com.dratavan.erban.ui.im.avtivity;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.layOut;
import static appserver.ScreensServer.nextStarted;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bralavan.melrevik.core.moments.bean.PublishBody;
import com.bralavan.melrevik.core.moments.publish.PublishModel;
import com.bralavan.melrevik.moments.moment.activity.MomentDetailActivity;
import com.dratavan.erban.MainActivity;
import com.dratavan.erban.home.activity.UserCenterActivity;
import com.dratavan.erban.ui.im.recent.adapter.RecentContactAdapter;
import com.solnobex.android.asmr.R;

import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Two accounts on one device: the first types two texts on the chat screen opened from the other's page
 * and sends them (an empty text is not sent), under the other's card with his moment, which opens it; the other logs in, finds the conversation in its messages
 * tab, reads them in the chat and answers; the first logs in again and reads the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class P2PChatTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    /** Types the text into the chat's input and presses its send button. */
    static void type(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.input_text)).setText(text);
        chat.findViewById(R.id.input_send).performClick();
    }

    @Test
    public void textsReachTheOtherAccountAndTheAnswerComesBack() {
        long cal = ScreensServer.login("13900000752", "Cal");
        PublishBody moment = new PublishBody();
        moment.setUid(cal);
        moment.setContent("");
        await(PublishModel.INSTANCE.publish(moment));
        ScreensServer.logOut();
        long bea = ScreensServer.logInWithIm("13900000751", "Bea");

        // Bea, from the app's start, opens Cal's page and its chat button: the chat shows Cal's card with his moment
        ScreensServer.bindMusicService();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        UserCenterActivity.Companion.start(main.get(), cal);
        UserCenterActivity page = Robolectric.buildActivity(UserCenterActivity.class, nextStarted(UserCenterActivity.class)).setup().get();
        waitUntil(() -> findText(page.getWindow().getDecorView(), "Cal") != null);
        page.findViewById(R.id.v_chat).performClick();
        ActivityController<NimP2PMessageActivity> chat = openChat();
        RecyclerView list = chat.get().findViewById(R.id.messageListView);
        type(chat.get(), "Hello Cal");
        type(chat.get(), "   ");
        type(chat.get(), "Are you free tonight?");
        waitUntil(() -> findText(layOut(list), "Hello Cal") != null && findText(list, "Are you free tonight?") != null
                && list.findViewById(R.id.recycler_view) != null);
        assertEquals(4, list.getAdapter().getItemCount()); // the moments card, its tip and the two texts
        assertNotNull(findText(list, "Please keep to our community rules")); // the tip, with its link
        RecyclerView moments = list.findViewById(R.id.recycler_view);
        assertEquals(1, moments.getAdapter().getItemCount());
        moments.getChildAt(0).performClick();
        nextStarted(MomentDetailActivity.class);
        chat.pause().stop().destroy();
        main.pause().stop().destroy();
        ScreensServer.logOut();

        // Cal logs in on the same device: a stranger's first texts are folded in the messages tab's
        // greetings entry, which lists Bea's conversation; the chat shows the texts
        ScreensServer.logInWithIm("13900000752", "Cal");
        chat = openFromMessagesTab(bea, "Are you free tonight?");
        RecyclerView received = chat.get().findViewById(R.id.messageListView);
        waitUntil(() -> findText(layOut(received), "Hello Cal") != null && findText(received, "Are you free tonight?") != null);
        type(chat.get(), "Yes, at eight");
        waitUntil(() -> findText(layOut(received), "Yes, at eight") != null);
        chat.pause().stop().destroy();
        ScreensServer.logOut();

        // Bea logs in again (on this device Cal is a stranger to her again): the answer is in her messages
        ScreensServer.logInWithIm("13900000751", "Bea");
        RecyclerView answered = openFromMessagesTab(cal, "Yes, at eight").get().findViewById(R.id.messageListView);
        waitUntil(() -> findText(layOut(answered), "Yes, at eight") != null && findText(answered, "Hello Cal") != null);
    }

    private static ActivityController<NimP2PMessageActivity> openChat() {
        Intent intent = nextStarted(NimP2PMessageActivity.class);
        return Robolectric.buildActivity(NimP2PMessageActivity.class, intent).setup();
    }

    /**
     * Opens the chat with the peer, whose last message is the given text, from the messages tab, where a
     * stranger's conversation is folded in the greetings entry (GroupAssistantAct).
     */
    static ActivityController<NimP2PMessageActivity> openFromMessagesTab(long peer, String last) {
        ScreensServer.bindMusicService();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewGroup) main.get().findViewById(R.id.main_tab_layout)).getChildAt(3).performClick(); // the messages tab
        tapConversation(main.get(), last);
        ActivityController<GroupAssistantAct> folded = Robolectric.buildActivity(GroupAssistantAct.class,
                nextStarted(GroupAssistantAct.class)).setup();
        tapConversation(folded.get(), last);
        ActivityController<NimP2PMessageActivity> chat = openChat();
        assertEquals(String.valueOf(peer), chat.getIntent().getStringExtra("account"));
        folded.pause().stop().destroy();
        main.pause().stop().destroy();
        return chat;
    }

    /** Waits for a conversation that shows the given text (its last message or its name) in the screen's list, and taps it. */
    static void tapConversation(Activity screen, String last) {
        RecyclerView[] list = new RecyclerView[1];
        waitUntil(() -> (list[0] = conversations(screen.getWindow().getDecorView())) != null
                && findText(layOut(list[0]), last) != null);
        View row = findText(list[0], last);
        while (row.getId() != R.id.item_layout) row = (View) row.getParent();
        row.performClick();
    }

    /** The screen's conversation list. */
    static RecyclerView conversations(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof RecentContactAdapter) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = conversations(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
