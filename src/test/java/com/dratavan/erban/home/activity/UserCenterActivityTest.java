package com.dratavan.erban.home.activity;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.dratavan.erban.praise.FansLikeModel;
import com.solnobex.android.asmr.R;

import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Another user's page opens after its privacy lookup, shows the server's nick, and its follow button follows (Mine counts it). */
@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void anotherUsersPageShowsTheNickAndFollows() {
        long me = ScreensServer.logInWithIm("13900000301", "Ann"); // a follow needs the IM login that follows the app login
        long pat = ScreensServer.get().register("13900000302", "Pat", "https://example.invalid/pat.png").uid;

        UserCenterActivity.Companion.start(Robolectric.buildActivity(android.app.Activity.class).setup().get(), pat);
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(UserCenterActivity.class.getName(), next[0].getComponent().getClassName());
        UserCenterActivity page = Robolectric.buildActivity(UserCenterActivity.class, next[0]).setup().get();

        TextView nick = page.findViewById(R.id.tv_nick);
        assertNotNull(nick);
        waitUntil(() -> "Pat".contentEquals(nick.getText()));
        page.findViewById(R.id.fl_follow).performClick();
        waitUntil(() -> await(FansLikeModel.getInstance().isLiked(me, pat)));

        // the Mine page counts the user followed (user/get's followNum)
        TextView following = ScreensServer.openMinePage().findViewById(R.id.tv_follow);
        waitUntil(() -> "1".contentEquals(following.getText()));
    }
}
