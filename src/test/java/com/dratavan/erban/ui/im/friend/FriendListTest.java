/*
 * Builds a mutual follow between Ann and Bob and a one-way follow from Ann to Cid, then, logged in
 * as Ann, opens the contacts page of the messages tab. friendList searches the view tree for the
 * friends list, and the test polls it until Bob's row is laid out. It then asserts that Cid is
 * missing and taps Bob's row to check that the chat it starts is addressed to his uid.
 */
package com.dratavan.erban.ui.im.friend;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.nextStarted;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.praise.FansLikeModel;
import com.dratavan.erban.ui.im.avtivity.NimP2PMessageActivity;
import com.solnobex.android.asmr.R;

import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The messages tab's contacts page: its friends list holds the users who follow one back (not those
 * followed one way), and a friend's row opens the chat with them.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendListTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void mutualFollowerIsAFriendWhoseRowOpensTheChat() {
        long ann = ScreensServer.get().register("13900000711", "Ann", "https://example.invalid/ann.png").uid;
        long cid = ScreensServer.get().register("13900000713", "Cid", "https://example.invalid/cid.png").uid;
        long bob = ScreensServer.logInWithIm("13900000712", "Bob");
        // Bob follows Ann; with Ann's follow back below, the two follow each other.
        await(FansLikeModel.getInstance().likeUser(ann, true));
        ScreensServer.logOut();
        ScreensServer.logInWithIm("13900000711", "Ann");
        await(FansLikeModel.getInstance().likeUser(bob, true));
        // Cid gets only Ann's follow and never one back, so he must not be listed.
        await(FansLikeModel.getInstance().likeUser(cid, true));

        ScreensServer.bindMusicService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.main_tab_layout)).getChildAt(3).performClick(); // the messages tab
        View root = main.getWindow().getDecorView();
        waitUntil(() -> findText(root, main.getString(R.string.message_contact)) != null);
        findText(root, main.getString(R.string.message_contact)).performClick();
        RecyclerView[] friends = new RecyclerView[1];
        waitUntil(() -> (friends[0] = friendList(root)) != null && findText(ScreensServer.layOut(friends[0]), "Bob") != null);
        assertNull(findText(friends[0], "Cid"));
        // The loop below climbs from the matched text to the list's direct child, the item view
        // that takes the click.
        View row = findText(friends[0], "Bob");
        while (row.getParent() != friends[0]) row = (View) row.getParent();
        row.performClick();
        // The started chat's account extra is the peer's uid as a string.
        assertEquals(String.valueOf(bob), nextStarted(NimP2PMessageActivity.class).getStringExtra("account"));
    }

    /**
     * Depth-first search that returns the first RecyclerView whose adapter is a FriendListAdapter,
     * or null when none is attached yet, which keeps waitUntil polling.
     */
    private static RecyclerView friendList(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof FriendListAdapter) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = friendList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
