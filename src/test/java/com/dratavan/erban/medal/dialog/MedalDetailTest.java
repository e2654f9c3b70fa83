/*
 * Gives the test user a 150-coin gift record to a second account, opens MedalActivity for that
 * user, and waits for the achievement tab's first load. The first medal's row opens a detail
 * dialog, whose title, description and light-up button are checked. Tapping the button must close
 * the dialog and bring the list back with that medal at level 1, with a toast naming the new
 * level.
 */
package com.dratavan.erban.medal.dialog;

import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratavan.erban.medal.activity.MedalActivity;
import com.dratavan.xchat_android_core.medal.bean.HonorMedal;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.solnobex.android.asmr.R;

import appserver.AppServer;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The medal page's achievement tab: opening a medal shows its detail with the progress towards the next level,
 * and lighting it up reloads the tab with the medal at level 1.
 */
@RunWith(RobolectricTestRunner.class)
public class MedalDetailTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void openedMedalShowsItsDetailAndLightsUp() {
        AppServer server = ScreensServer.get();
        long me = ScreensServer.login("13900000708", "Giver");
        long friend = server.register("13900000709", "Friend", "https://example.invalid/friend.png").uid;
        // 150 is the value the medal's progress must show below; it is past the first step of 100
        // named in the description, so the medal can be lit up.
        server.extras.gift(me, friend, 150);
        // A bare AppCompatActivity serves only as the starter; shadowOf(home) hands back the
        // Intent that start fired, so MedalActivity is built with its extras.
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MedalActivity.Companion.start(home, me);
        MedalActivity medals = Robolectric.buildActivity(MedalActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();

        RecyclerView list = medals.findViewById(R.id.recycler_view);
        // The parent is cast directly, so the RecyclerView must stay the SmartRefreshLayout's
        // direct child.
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
        // the tab's first load done: the refresh is over, as when a user taps
        waitUntil(() -> medal(list) != null && medal(list).getCurrentValue() == 150 && refresh.getState() == RefreshState.None);
        // Child 0 is the row of data item 0, the medal checked in the wait.
        list.getChildAt(0).performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        TextView title = detail.findViewById(R.id.tv_title);
        // contentEquals compares against the CharSequence directly, whatever its span type.
        waitUntil(() -> "Gave coins to others".contentEquals(title.getText()));
        assertEquals("Give 100, 1000 and 10000 coins", ((TextView) detail.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals(medals.getString(R.string.light_up), ((TextView) detail.findViewById(R.id.tv_action)).getText().toString());

        detail.findViewById(R.id.tv_action).performClick();
        // The level is read from the adapter data again, so this passes only once the tab has
        // reloaded after the light-up.
        waitUntil(() -> !detail.isShowing() && medal(list).getCurrentLevel() == 1);
        assertEquals("Generous level 1", ShadowToast.getTextOfLatestToast());
    }

    /** The first medal of the tab, or null before the list came. */
    private static HonorMedal medal(RecyclerView list) {
        // Assumes a BaseQuickAdapter; item 0 is cast to HonorMedal, so the tab's first entry must
        // be a medal.
        java.util.List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        return data.isEmpty() ? null : (HonorMedal) data.get(0);
    }
}
