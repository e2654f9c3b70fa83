/*
 * Five login rounds alternate between two registered phones, each opening the home screen from the
 * intent that logInOnScreen returns and switching to the messages tab. In the first two rounds,
 * one per phone, the logged-in account opens the third user's profile, taps chat and sends a note
 * carrying its own phone. Every round waits for the conversations list to show its own note,
 * asserts the other phone's note is absent, then logs out so the next round can log the other
 * phone in.
 */
package com.dratavan.erban.ui.im.avtivity;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.layOut;
import static appserver.ScreensServer.nextStarted;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertNull;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.home.activity.UserCenterActivity;
import com.solnobex.android.asmr.R;

import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Two accounts take turns on one device, five logins from the login screen, each logged out from the
 * settings while the home stays open: each time the messages tab shows the own chats and not the other's.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSwitchTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void eachAccountReadsOnlyItsOwnChats() {
        // Both accounts write to this same user, so their conversations share a peer and only the
        // note text tells them apart.
        long zed = ScreensServer.get().register("13900000783", "Zed", "https://example.invalid/zed.png").uid;
        String[] phones = {"13900000781", "13900000782"};
        for (String phone : phones) ScreensServer.get().register(phone, "Nick" + phone, "https://example.invalid/" + phone + ".png");
        for (int i = 0; i < 5; i++) {
            // i % 2 picks the phone: i = 0 gives own "Note of 13900000781" and other "Note of
            // 13900000782", i = 1 swaps them, and i = 4 is back to the first.
            String own = "Note of " + phones[i % 2], other = "Note of " + phones[(i + 1) % 2];
            ScreensServer.bindMusicService();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, ScreensServer.logInOnScreen(phones[i % 2])).setup().get();
            ((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(3).performClick(); // the messages tab
            // Only rounds 0 and 1 send. Rounds 2 to 4 check that each account still sees its own
            // chat after logging in again, without new messages.
            if (i < 2) {
                UserCenterActivity.Companion.start(main, zed);
                UserCenterActivity page = Robolectric.buildActivity(UserCenterActivity.class, nextStarted(UserCenterActivity.class)).setup().get();
                waitUntil(() -> findText(page.getWindow().getDecorView(), "Zed") != null);
                page.findViewById(R.id.v_chat).performClick();
                ActivityController<NimP2PMessageActivity> chat = Robolectric.buildActivity(NimP2PMessageActivity.class,
                        nextStarted(NimP2PMessageActivity.class)).setup();
                P2PChatTest.type(chat.get(), own);
                waitUntil(() -> findText(layOut(chat.get().findViewById(R.id.messageListView)), own) != null);
                chat.pause().stop().destroy();
            }
            // A one-element array lets the lambda store the list it finds, since a lambda can only
            // capture effectively final locals; the assertion after the wait reads it.
            RecyclerView[] list = new RecyclerView[1];
            waitUntil(() -> (list[0] = P2PChatTest.conversations(main.getWindow().getDecorView())) != null
                    && findText(layOut(list[0]), own) != null);
            assertNull(findText(list[0], other));
            ScreensServer.logOut();
        }
    }
}
