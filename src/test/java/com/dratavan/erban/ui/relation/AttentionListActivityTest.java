/*
 * Opens Bo's following list, then follows Ana through the same model call the user card uses. It
 * polls the list's adapter until Ana appears as its single entry. This shows the open list picks
 * up the follow without being reopened.
 */
package com.dratavan.erban.ui.relation;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.waitUntil;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.erban.praise.FansLikeModel;
import com.dratavan.xchat_android_core.auth.AuthModel;
import com.dratavan.xchat_android_core.user.bean.AttentionInfo;
import com.solnobex.android.asmr.R;

import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A user followed while the following list is open joins the list (fans/like, then fans/following). */
@RunWith(RobolectricTestRunner.class)
public class AttentionListActivityTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void followedUserJoinsTheList() {
        // Ana exists only on the server; the followed user needs no login.
        long ana = ScreensServer.get().register("13900000922", "Ana", "https://example.invalid/ana.png").uid;
        // Bo is the logged-in user, so the list shows Bo's follows.
        ScreensServer.login("13900000921", "Bo");
        waitUntil(() -> AuthModel.get().isImLogin()); // a follow needs the IM login that follows the app login
        // Opened before the follow, so Ana must join a list that is already showing, not one
        // loading for the first time.
        AttentionListActivity screen = Robolectric.buildActivity(AttentionListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);

        await(FansLikeModel.getInstance().likeUser(ana, true)); // as the user card's follow button does
        // Polls until the adapter holds exactly one entry with Ana's uid and nick; an empty list
        // or a duplicate keeps it waiting until the helper gives up.
        waitUntil(() -> {
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
            // The nick check shows the row carries the server's user data, not only the uid.
            return adapter.getData().size() == 1 && ((AttentionInfo) adapter.getData().get(0)).getUid() == ana
                    && "Ana".equals(((AttentionInfo) adapter.getData().get(0)).getNick());
        });
    }
}
