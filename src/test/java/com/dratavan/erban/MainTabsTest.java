package com.dratavan.erban;

import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solnobex.android.asmr.R;

import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each main tab opens its screen; the Mine tab shows the server's user and coin balance. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void eachTabShowsItsScreenAndMineShowsTheUserAndBalance() {
        long uid = ScreensServer.login("13900000201", "Mina");
        ScreensServer.get().screens.setGold(uid, 1234);
        ScreensServer.bindMusicService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // the tab views, left to right
        int[] positions = {0, 1, 4, 3, 2};
        String[] tags = {"NewHomeFragment", "GameHomeFragment", "MineFragment", "MainMsgFragment", "MomentsContainerFragment"};
        ViewGroup tabs = main.findViewById(R.id.main_tab_layout);
        for (int i = 0; i < positions.length; i++) {
            tabs.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag(tags[positions[i]]);
            assertNotNull(tags[positions[i]], shown);
            assertTrue(tags[positions[i]], shown.isVisible() && shown.getView() != null);
        }

        // the Mine page's own views: other tabs' rows have a tv_nick too
        ViewGroup mine = (ViewGroup) main.getSupportFragmentManager().findFragmentByTag("MineFragment").getView();
        TextView nick = mine.findViewById(R.id.tv_nick);
        TextView wallet = mine.findViewById(R.id.tv_wallet);
        waitUntil(() -> "Mina".contentEquals(nick.getText()) && "1,234".contentEquals(wallet.getText()));
    }
}
