package com.dratavan.erban.ui.setting.activity;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.dratavan.xchat_android_core.auth.AuthModel;
import com.solnobex.android.asmr.R;

import appserver.AppServer;
import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings opened from the Mine page's list; its logout button: the server ends the session and the app forgets the account. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void logoutFromTheSettingsOfTheMinePage() {
        ScreensServer.login("13900000307", "Uma");
        AppServer.Account account = ScreensServer.get().account("13900000307");
        View mine = ScreensServer.openMinePage();
        // the settings row of the Mine page's list, laid out as a row that can be pressed
        View row = findText(mine.findViewById(R.id.recycler_view_other_service),
                RuntimeEnvironment.getApplication().getString(R.string.setting));
        while (row.getParent() != mine.findViewById(R.id.recycler_view_other_service)) {
            row = (View) row.getParent();
        }
        View settingRow = row;
        waitUntil(() -> settingRow.isShown() && settingRow.getHeight() > 0);
        settingRow.performClick();

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                ScreensServer.nextStarted(SettingActivity.class)).setup().get();
        findText(settings.getWindow().getDecorView(), settings.getString(R.string.log_out)).performClick();
        waitUntil(() -> AuthModel.get().getCurrentUid() == 0);
        assertNull(account.accessToken);
    }
}
