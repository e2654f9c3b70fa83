package com.dratavan.erban.ui.setting.activity;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.nextStarted;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.dratavan.erban.teen_mode.activity.PatriarchModeActivity;
import com.dratavan.erban.ui.login.activity.HobbySettingActivity;
import com.dratavan.erban.ui.login.activity.ShowBindPhoneActivity;
import com.dratavan.erban.ui.user.activity.AboutActivity;
import com.dratavan.erban.ui.webview.CommonWebViewActivity;
import com.solnobex.android.asmr.R;

import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings hub opened from the Mine page: each row shows its word and opens its page; clearing the cache asks first. */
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
