/*
 * Drives MainActivity through its bottom tab bar under Robolectric. The first test clicks each tab
 * child, left to right, and checks that the fragment registered for it is visible with a view,
 * then checks that the Mine page shows the logged-in user's nick and the gold set on the server.
 * The second test runs at 360x640dp, drags the Mine page up by 400 pixels and checks that the last
 * service rows end whole above the tab bar. Results arrive asynchronously, so checks poll with
 * waitUntil instead of asserting once.
 */
package com.dratavan.erban;

import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solnobex.android.asmr.R;

import appserver.PullDown;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Each main tab opens its screen; the Mine tab shows the server's user and coin balance, and on a shorter phone
 * its page scrolls to the rows below the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /**
     * Runs once for the class; each test then logs in its own phone number, so the tests do not
     * share a user.
     */
    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void eachTabShowsItsScreenAndMineShowsTheUserAndBalance() {
        long uid = ScreensServer.login("13900000201", "Mina");
        // The gold is set on the server before MainActivity is built, so the Mine page's first
        // load reads it; 1234 is expected back with grouping, as "1,234".
        ScreensServer.get().screens.setGold(uid, 1234);
        ScreensServer.bindMusicService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // the tab views, left to right
        int[] positions = {0, 1, 4, 3, 2};
        // Tab child i shows the fragment tagged tags[positions[i]]: for example child 2 gives
        // positions[2] = 4, which is "MomentsContainerFragment", and child 4 gives positions[4] =
        // 2, which is "MineFragment".
        String[] tags = {"NewHomeFragment", "GameHomeFragment", "MineFragment", "MainMsgFragment", "MomentsContainerFragment"};
        ViewGroup tabs = main.findViewById(R.id.main_tab_layout);
        for (int i = 0; i < positions.length; i++) {
            tabs.getChildAt(i).performClick();
            // Idling the main looper lets the fragment transaction started by the click commit
            // before the fragment is looked up by its tag.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag(tags[positions[i]]);
            assertNotNull(tags[positions[i]], shown);
            assertTrue(tags[positions[i]], shown.isVisible() && shown.getView() != null);
        }

        // the Mine page's own views: other tabs' rows have a tv_nick too
        ViewGroup mine = (ViewGroup) main.getSupportFragmentManager().findFragmentByTag("MineFragment").getView();
        TextView nick = mine.findViewById(R.id.tv_nick);
        TextView wallet = mine.findViewById(R.id.tv_wallet);
        // Nick and balance are loaded asynchronously, so this polls; contentEquals compares the
        // CharSequence from getText without requiring a plain String.
        waitUntil(() -> "Mina".contentEquals(nick.getText()) && "1,234".contentEquals(wallet.getText()));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theMinePageScrollsToItsLastRowsOnAShorterPhone() {
        ScreensServer.login("13900000202", "Tall");
        View mine = ScreensServer.openMinePage();
        ViewGroup list = mine.findViewById(R.id.recycler_view_other_service);
        View tabs = mine.getRootView().findViewById(R.id.main_tab_layout);
        // The rows are matched by their resource strings, so the check follows whatever text the
        // app's resources give them; the last one, the settings row, is the lowest.
        String[] rows = {RuntimeEnvironment.getApplication().getString(R.string.text_personal_feedback),
                RuntimeEnvironment.getApplication().getString(R.string.about_app),
                RuntimeEnvironment.getApplication().getString(R.string.setting)};
        waitUntil(() -> ScreensServer.findText(list, rows[2]) != null);
        // Before the drag, the settings row must not be whole above the tabs; otherwise the drag
        // below would prove nothing.
        assertTrue("the last row starts below the tabs", !wholeAbove(ScreensServer.findText(list, rows[2]), tabs));

        // the user drags the page up
        int[] at = new int[2];
        mine.getLocationInWindow(at);
        float x = at[0] + mine.getWidth() / 2f;
        // The drag starts horizontally centred and at 80% of the page's height, in window
        // coordinates, and moves 400 pixels up.
        float y = at[1] + mine.getHeight() * 0.8f;
        PullDown.drag(mine.getRootView(), x, y, y - 400);
        // All three rows must end whole above the tab bar; waitUntil re-checks while the scroll
        // settles.
        waitUntil(() -> java.util.Arrays.stream(rows).allMatch(row -> wholeAbove(ScreensServer.findText(list, row), tabs)));
    }

    /** Whether the view shows whole on the screen, above the given view (the tab bar). */
    private static boolean wholeAbove(View view, View below) {
        // A null view gives false. The visible rect must be as tall as the view, so the view is
        // not clipped, and its bottom must not pass the tab bar's top in the window.
        Rect shown = new Rect();
        int[] tabs = new int[2];
        below.getLocationInWindow(tabs);
        return view != null && view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight()
                && shown.bottom <= tabs[1];
    }
}
