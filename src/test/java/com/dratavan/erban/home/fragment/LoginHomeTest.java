package com.dratavan.erban.home.fragment;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.nextStarted;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.teen_mode.activity.PatriarchModeActivity;
import com.dratavan.erban.teen_mode.activity.PatriarchPwdActivity;
import com.dratavan.erban.ui.setting.activity.SettingActivity;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.flyco.tablayout.SlidingTabLayout;
import com.solnobex.android.asmr.R;

import appserver.AppServer;
import appserver.ScreensServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * After a fresh login on the login screen the home shows the open rooms without a pull: the party tab's, and in
 * teen mode the teen home's recommended rooms; teen mode is turned on and off from the settings with the home
 * open, and no error goes uncaught.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginHomeTest {

    private static final String PHONE = "13900003102";

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void aFreshLoginShowsTheRoomsInEitherMode() {
        List<Throwable> uncaught = Collections.synchronizedList(new ArrayList<>());
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> uncaught.add(error));
        try {
            AppServer server = ScreensServer.get();
            long kit = server.register("13900003101", "Kit", "https://example.invalid/kit.png").uid;
            server.rooms.open(kit, RoomInfo.ROOM_TYPE_HOME_PARTY, "Dawn chorus");
            server.register(PHONE, "Lou", "https://example.invalid/lou.png");

            ActivityController<MainActivity> first = freshLogin();
            MainActivity main = first.get();
            SlidingTabLayout tabs = main.findViewById(R.id.tabLayout);
            ((View) tabs.getTitleView(0).getParent()).performClick(); // the party tab
            waitUntil(() -> findText(main.findViewById(R.id.viewPager), "Dawn chorus") != null);
            switchTeenMode(); // on: the home is rebuilt as the teen home
            waitUntil(() -> tabs.getTabCount() == 1);
            ScreensServer.logOut();
            // the app closed and opened again: a device holds one main screen, and the old one, left open here,
            // would take the next login's sticky event away (its removal posted) before the new one registers
            first.pause().stop().destroy();

            MainActivity teen = freshLogin().get();
            SlidingTabLayout teenTabs = teen.findViewById(R.id.tabLayout);
            waitUntil(() -> findText(teen.findViewById(R.id.rpv_recommend_room), "Dawn chorus") != null && teenTabs.getTabCount() == 1);
            switchTeenMode(); // off
            waitUntil(() -> teenTabs.getTabCount() == 5);
            assertEquals(Collections.emptyList(), uncaught);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    private static ActivityController<MainActivity> freshLogin() {
        ScreensServer.bindMusicService();
        return Robolectric.buildActivity(MainActivity.class, ScreensServer.logInOnScreen(PHONE)).setup();
    }

    /** Settings, teen mode, its switch and the password (typed twice to turn it on, once to turn it off). */
    private static void switchTeenMode() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        waitUntil(() -> PHONE.contentEquals(((TextView) settings.findViewById(R.id.tv_phone)).getText())); // the user loaded
        settings.findViewById(R.id.rl_teen_mode).performClick();
        PatriarchModeActivity mode = Robolectric.buildActivity(PatriarchModeActivity.class,
                nextStarted(PatriarchModeActivity.class)).setup().get();
        mode.findViewById(R.id.tv_open).performClick();
        PatriarchPwdActivity pwd = Robolectric.buildActivity(PatriarchPwdActivity.class,
                nextStarted(PatriarchPwdActivity.class)).setup().get();
        while (!pwd.isFinishing()) {
            ((EditText) pwd.findViewById(R.id.et_pwd)).setText("2580");
            if (pwd.findViewById(R.id.tv_commit).getVisibility() == View.VISIBLE) pwd.findViewById(R.id.tv_commit).performClick();
            waitUntil(() -> pwd.isFinishing() || ((EditText) pwd.findViewById(R.id.et_pwd)).length() == 0);
        }
    }
}
