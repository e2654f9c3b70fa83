package com.dratavan.erban.ui.setting.activity;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.nextStarted;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.bralavan.melrevik.game.activity.GameMatchSettingActivity;
import com.dratavan.erban.teen_mode.activity.PatriarchModeActivity;
import com.dratavan.erban.ui.pay.ChargeActivityTest;
import com.dratavan.erban.ui.login.activity.HobbySettingActivity;
import com.dratavan.erban.ui.login.activity.ShowBindPhoneActivity;
import com.dratavan.erban.ui.user.activity.AboutActivity;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.dratavan.xchat_android_core.game.GameModel;
import com.dratavan.xchat_android_core.game.bean.GameConfig;
import com.dratavan.xchat_android_core.utils.SharedPreferenceUtils;
import com.dratavan.xchat_android_library.widget.IOSSwitchView;
import com.jzxiang.pickerview.wheel.WheelView;
import com.solnobex.android.asmr.R;

import java.util.ArrayList;
import java.util.List;

import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings hub opened from the Mine page: each row shows its word and opens its page; clearing the cache asks first;
 * each switch turns where it shows beside its word.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void eachRowOpensItsPage() {
        ScreensServer.login("13900000951", "Rin");
        View mine = ScreensServer.openMinePage();
        row(mine.findViewById(R.id.recycler_view_other_service), R.string.setting).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, nextStarted(SettingActivity.class)).setup().get();
        View hub = settings.getWindow().getDecorView();

        Object[][] rows = {
                {R.string.setting_phone, ShowBindPhoneActivity.class},
                {R.string.setting_login_password, ModifyPwdActivity.class},
                {R.string.setting_pay_password, ModifyPwdActivity.class},
                {R.string.setting_teen_mode, PatriarchModeActivity.class},
                {R.string.privacy_settings, PrivacySettingActivity.class},
                {R.string.setting_hobby, HobbySettingActivity.class},
                {R.string.setting_help, CommonWebViewActivity.class},
                {R.string.setting_contact_us, CommonWebViewActivity.class},
                {R.string.setting_community_norms, CommonWebViewActivity.class},
                {R.string.about_app, AboutActivity.class},
                {R.string.text_setting_app_test, AppTestActivity.class},
                {R.string.setting_cancel_account, CommonWebViewActivity.class},
        };
        for (Object[] r : rows) {
            View row = row(hub, (Integer) r[0]);
            assertTrue(row.getHeight() > 0);
            row.performClick();
            nextStarted((Class<?>) r[1]);
        }

        ShadowToast.reset();
        row(hub, R.string.setting_clear_cache).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                settings.getString(com.luck.picture.lib.R.string.md5_38cf16f2204ffab8a6e0187070558721)).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
    }

    @Test
    public void eachSwitchTurnsBesideItsWord() {
        ScreensServer.logInWithIm("13900000952", "Sol");
        View mine = ScreensServer.openMinePage();
        row(mine.findViewById(R.id.recycler_view_other_service), R.string.setting).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, nextStarted(SettingActivity.class)).setup().get();
        View hub = settings.getWindow().getDecorView();

        // night mode last: turning it closes the screen
        int[] words = {R.string.setting_switch_message_push, R.string.setting_switch_notifications,
                R.string.setting_switch_enter_room_invisible, R.string.setting_switch_online_state,
                R.string.setting_switch_room_screen_on, R.string.setting_switch_system_notification,
                R.string.setting_switch_night_mode};
        for (int word : words) {
            IOSSwitchView turned = switchBeside(hub, word);
            boolean was = turned.isOn();
            boolean screenOn = (Boolean) SharedPreferenceUtils.get("KEY_ROOM_SCREEN_ON", true);
            ChargeActivityTest.tap(turned);
            // a reply that lands meanwhile may show the old state a moment; the switch settles where it was turned
            waitUntil(() -> turned.isOn() == !was);
            if (word == R.string.setting_switch_room_screen_on) {
                assertEquals(!screenOn, SharedPreferenceUtils.get("KEY_ROOM_SCREEN_ON", true));
            } else if (word == R.string.setting_switch_message_push) {
                assertEquals(!was, SharedPreferenceUtils.get("allow_notification", false));
            }
        }
        assertTrue(settings.isFinishing());
    }

    /**
     * An anchor's settings show the game-match row, and a touch on it opens the game-match settings; the switch turned
     * on shows the time row, where the end time and then the begin time are picked and saved; a begin time later than
     * the end time is refused with its toast and the server keeps the old one.
     */
    @Test
    public void anAnchorSetsGameMatchTimes() {
        ScreensServer.get().register("13900000954", "Orla", "https://example.invalid/orla.png").anchor = true;
        long orla = ScreensServer.login("13900000954", "Orla");
        View mine = ScreensServer.openMinePage();
        row(mine.findViewById(R.id.recycler_view_other_service), R.string.setting).performClick();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, nextStarted(SettingActivity.class)).setup().get();
        ChargeActivityTest.tap(row(settings.getWindow().getDecorView(), R.string.title_game_match_setting));
        GameMatchSettingActivity page = Robolectric.buildActivity(GameMatchSettingActivity.class,
                nextStarted(GameMatchSettingActivity.class)).setup().get();
        View times = page.findViewById(R.id.game_match_time_layout);
        TextView begin = page.findViewById(R.id.tv_game_match_start_time);
        TextView end = page.findViewById(R.id.tv_game_match_end_time);
        // the page shows what the server holds (matches off, so no time row) before the switch is touched
        waitUntil(() -> !times.isShown());

        ChargeActivityTest.tap(page.findViewById(R.id.sv_game_match_on));
        waitUntil(() -> times.isShown() && begin.isShown() && end.isShown());
        assertEquals(new GameConfig(1, "", ""), gameConfig(orla));

        pickTime(end, R.string.title_game_match_end_time, 22, 40);
        waitUntil(() -> "22:40".contentEquals(end.getText()) && new GameConfig(1, "", "22:40").equals(gameConfig(orla)));
        pickTime(begin, R.string.title_game_match_begin_time, 20, 15);
        waitUntil(() -> "20:15".contentEquals(begin.getText()) && new GameConfig(1, "20:15", "22:40").equals(gameConfig(orla)));

        ShadowToast.reset();
        pickTime(begin, R.string.title_game_match_begin_time, 23, 5);
        assertEquals(page.getString(com.luck.picture.lib.R.string.md5_bf45c9fb06c7cd68b42fb311bd21712e), ShadowToast.getTextOfLatestToast());
        assertEquals("20:15", begin.getText().toString());
        assertEquals(new GameConfig(1, "20:15", "22:40"), gameConfig(orla));
    }

    /** The game-match setting the server holds for the user, as the app loads it. */
    private static GameConfig gameConfig(long uid) {
        return ScreensServer.await(GameModel.INSTANCE.loadGameConfig(uid));
    }

    /**
     * Touches a time label, waits for the picker with its title, checks that the bar's words read on the bar, turns its
     * hour and minute wheels to the given values by touching the items beside the middle one, as a finger does, and
     * touches the picker's sure.
     */
    private static void pickTime(View label, int title, int hour, int minute) {
        ChargeActivityTest.tap(label);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), label.getContext().getString(title)) != null);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // the bar's title, Cancel and OK read on the bar's light colour (contrast at least 4.5)
        for (String word : new String[] {label.getContext().getString(title), "取消", "确定"}) {
            TextView text = findText(picker, word);
            int bar = ((ColorDrawable) ((View) text.getParent()).getBackground()).getColor();
            assertTrue(word + " on the bar", ColorUtils.calculateContrast(text.getCurrentTextColor(), bar) >= 4.5);
        }
        List<WheelView> wheels = new ArrayList<>();
        wheels(picker, wheels);
        turn(wheels.get(0), hour);
        turn(wheels.get(1), minute);
        ChargeActivityTest.tap(findText(picker, "确定"));
        waitUntil(() -> !picker.isShown());
    }

    /** Turns a wheel to the value: a touch on the item two (or one) beside the middle one moves it there. */
    private static void turn(WheelView wheel, int value) {
        int shown;
        while ((shown = Integer.parseInt(((TextView) wheel.getChildAt(2)).getText().toString().replaceAll("\\D", ""))) != value) {
            int step = Math.max(-2, Math.min(2, value - shown));
            ChargeActivityTest.tap(wheel.getChildAt(2 + step));
        }
    }

    private static void wheels(View view, List<WheelView> out) {
        if (view instanceof WheelView) {
            out.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The switch that the settings show beside the word (the view after the word's), scrolled to. */
    private static IOSSwitchView switchBeside(View root, int word) {
        View text = findText(root, RuntimeEnvironment.getApplication().getString(word));
        ViewGroup page = (ViewGroup) text.getParent();
        View beside = page.getChildAt(page.indexOfChild(text) + 1);
        assertTrue(beside instanceof IOSSwitchView && beside.isShown() && beside.getHeight() > 0);
        // the settings scroll to the word's row, as a finger does
        ((View) page.getParent()).scrollTo(0, text.getTop());
        return (IOSSwitchView) beside;
    }

    /** The row (the clickable view) that shows the word. */
    private static View row(View root, int word) {
        String text = RuntimeEnvironment.getApplication().getString(word);
        waitUntil(() -> findText(root, text) != null);
        View view = findText(root, text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }
}
