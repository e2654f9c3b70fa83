/*
 * Logs in, builds the main screen, opens its last tab (the Mine page) and taps the settings row
 * there. The settings screen is built from the started intent, and its night-mode switch is tapped
 * until settings finishes. The main screen is then restarted and resumed, and the mask screen it
 * starts must finish on its own. The `ActivityController` is kept so the test can move the main
 * screen through pause, stop, restart and resume as settings covers and uncovers it.
 */
package com.dratavan.erban.home.activity;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.ui.setting.activity.SettingActivity;
import com.solnobex.android.asmr.R;

import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Night mode switched on in the settings: back on the main screen, the change mask shows and closes itself. */
@RunWith(RobolectricTestRunner.class)
public class NightModeChangeMaskActivityTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void switchingNightModeShowsTheMaskOnTheMainScreen() {
        ScreensServer.login("13900001871", "Noa");
        ScreensServer.bindMusicService();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ViewGroup tabs = main.findViewById(R.id.main_tab_layout);
        // The last child of the tab layout is the Mine tab.
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        // A one-element array lets the polling lambda hand the found page view out to the code
        // after the wait.
        View[] mine = new View[1];
        waitUntil(() -> {
            Fragment page = main.getSupportFragmentManager().findFragmentByTag("MineFragment");
            mine[0] = page == null ? null : page.getView();
            // the page shows the user's own profile (the settings read it) before the tap
            return mine[0] != null && findText(mine[0], "Noa") != null
                    && findText(mine[0], main.getString(R.string.setting)) != null;
        });
        View row = findText(mine[0], main.getString(R.string.setting));
        // Climbs to the row that is a direct child of the list, so the click goes to the row and
        // not to the text inside it.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Main is paused and stopped, as when settings covers it, so it can later be restarted.
        controller.pause().stop();

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                ScreensServer.nextStarted(SettingActivity.class)).setup().get();
        settings.findViewById(R.id.sv_night_mode).performClick();
        waitUntil(settings::isFinishing);

        // The mask's start is looked for only after main comes back to the front.
        controller.restart().resume();
        NightModeChangeMaskActivity mask = Robolectric.buildActivity(NightModeChangeMaskActivity.class,
                ScreensServer.nextStarted(NightModeChangeMaskActivity.class)).setup().get();
        waitUntil(mask::isFinishing);
    }
}
