package com.dratavan.erban.teen_mode.activity;

import static appserver.ScreensServer.await;
import static appserver.ScreensServer.awaitDialog;
import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dratavan.erban.MainActivity;
import com.dratavan.erban.avroom.activity.AVRoomActivity;
import com.dratavan.erban.home.fragment.HomeRoomTabFragment;
import com.dratavan.erban.teen_mode.dialog.PatriarchModeDialog;
import com.dratavan.erban.ui.setting.activity.SettingActivity;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.dratavan.xchat_android_core.room.bean.RoomInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.flyco.tablayout.SlidingTabLayout;
import com.solnobex.android.asmr.R;

import appserver.AppServer;
import appserver.ScreensServer;

import java.util.Collections;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Teen mode from the settings: its screen shows the plan and turns the mode on behind a password; in teen mode
 * a room does not open, and the notice that says so leads back to the mode; turned off again, the home's party
 * tab shows the open rooms.
 */
@RunWith(RobolectricTestRunner.class)
public class TeenModeTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    /**
     * The long link up before each test's IM starts, as in openMain's start: a chat-room login that an earlier test
     * began with no link stays half-way, and the next test's login waits on it.
     */
    @Before
    public void bindLongLink() {
        ScreensServer.bindLongLink();
    }

    @Test
    public void theTeenModeScreenTurnsItOnBehindAPassword() {
        long uid = ScreensServer.login("13900002221", "Lin");
        await(UserModel.get().updateCurrentUserInfo());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_teen_mode).performClick();
        ActivityController<PatriarchModeActivity> mode = Robolectric.buildActivity(PatriarchModeActivity.class,
                ScreensServer.nextStarted(PatriarchModeActivity.class)).setup();
        TextView open = mode.get().findViewById(R.id.tv_open);
        assertEquals(mode.get().getString(R.string.text_start_teen_mode), open.getText().toString());

        mode.get().findViewById(R.id.tv_plan).performClick();
        assertTrue(ScreensServer.nextStarted(CommonWebViewActivity.class).getStringExtra("url").endsWith("/modules/rule/adult.html"));
        open.performClick();
        PatriarchPwdActivity pwd = Robolectric.buildActivity(PatriarchPwdActivity.class,
                ScreensServer.nextStarted(PatriarchPwdActivity.class)).setup().get();
        for (int i = 0; i < 2; i++) { // the password, and again
            ((EditText) pwd.findViewById(R.id.et_pwd)).setText("2580");
            pwd.findViewById(R.id.tv_commit).performClick();
        }
        waitUntil(pwd::isFinishing);
        mode.pause().resume(); // back on the teen mode screen
        assertEquals(mode.get().getString(R.string.text_close_teen_mode), open.getText().toString());
        assertTrue(ScreensServer.get().extras.isParentMode(uid));
    }

    @Test
    public void inTeenModeARoomDoesNotOpen() {
        AppServer server = ScreensServer.get();
        ScreensServer.login("13900002222", "Lin");
        long mei = server.register("13900002223", "Mei", "https://example.invalid/mei.png").uid;
        server.rooms.open(mei, RoomInfo.ROOM_TYPE_HOME_PARTY, "Night talk");
        server.account("13900002222").parentMode = true; // turned on earlier
        await(UserModel.get().updateCurrentUserInfo());
        ScreensServer.bindMusicService();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(main, MainActivity.class); // the system's task list: the main screen on top
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

        AVRoomActivity.startRoom(main, mei); // a room tapped on the home page
        Dialog notice = awaitDialog(PatriarchModeDialog.class::isInstance); // the day's sign-in may show above it
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertTrue("a room opened", !AVRoomActivity.class.getName().equals(i.getComponent().getClassName()));
        }
        assertEquals(main.getString(R.string.patriarch_mode_close_tips),
                ((TextView) notice.findViewById(R.id.tv_tips)).getText().toString());
        notice.findViewById(R.id.tv_confirm).performClick(); // "close teen mode"
        ScreensServer.nextStarted(PatriarchModeActivity.class);
    }

    @Test
    public void turnedOffThePartyTabShowsTheOpenRooms() {
        AppServer server = ScreensServer.start(); // the app starts in openMain, with the long link
        long ada = server.register("13900002226", "Ada", "https://example.invalid/ada.png").uid;
        server.rooms.open(ada, RoomInfo.ROOM_TYPE_HOME_PARTY, "Lanterns after teen mode");
        MainActivity main = ScreensServer.openMain("13900002227", "Teo");
        SlidingTabLayout tabs = main.findViewById(R.id.tabLayout);
        Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.rl_teen_mode).performClick();
        ActivityController<PatriarchModeActivity> mode = Robolectric.buildActivity(PatriarchModeActivity.class,
                ScreensServer.nextStarted(PatriarchModeActivity.class)).setup();
        TextView open = mode.get().findViewById(R.id.tv_open);
        open.performClick(); // on: the password, and again
        PatriarchPwdActivity pwd = Robolectric.buildActivity(PatriarchPwdActivity.class,
                ScreensServer.nextStarted(PatriarchPwdActivity.class)).setup().get();
        for (int i = 0; i < 2; i++) {
            ((EditText) pwd.findViewById(R.id.et_pwd)).setText("2580");
            pwd.findViewById(R.id.tv_commit).performClick();
        }
        waitUntil(() -> pwd.isFinishing() && tabs.getTabCount() == 1); // the main screen's teen home
        mode.pause().resume();
        assertEquals(mode.get().getString(R.string.text_close_teen_mode), open.getText().toString());
        open.performClick(); // off: the password once, which goes as its fourth digit is typed
        PatriarchPwdActivity closing = Robolectric.buildActivity(PatriarchPwdActivity.class,
                ScreensServer.nextStarted(PatriarchPwdActivity.class)).setup().get();
        ((EditText) closing.findViewById(R.id.et_pwd)).setText("2580");
        waitUntil(() -> closing.isFinishing() && tabs.getTabCount() == 5); // the home's tabs again

        ((View) tabs.getTitleView(0).getParent()).performClick(); // the party tab of the rebuilt home
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("NewHomeFragment");
        waitUntil(() -> home.getChildFragmentManager().getFragments().stream().anyMatch(page -> {
            RecyclerView hot = page instanceof HomeRoomTabFragment && page.getView() != null
                    ? page.getView().findViewById(R.id.tab_list) : null; // its hot list
            if (hot == null || findText(hot, "Lanterns after teen mode") != null) {
                return hot != null;
            }
            hot.scrollBy(0, hot.getHeight()); // scrolled down, past the other tests' rooms
            return false;
        }));
    }
}
