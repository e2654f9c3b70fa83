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
        // the settings row of the Mine page's list, laid out as a row that can be pressed; looked up on each turn
        // and tapped at once, as the list binds its rows again when the profile adds its first row
        View list = mine.findViewById(R.id.recycler_view_other_service);
        View[] row = new View[1];
        waitUntil(() -> {
            row[0] = findText(list, RuntimeEnvironment.getApplication().getString(R.string.setting));
            while (row[0] != null && row[0].getParent() != list) {
                row[0] = (View) row[0].getParent();
            }
            return row[0] != null && row[0].isShown() && row[0].getHeight() > 0;
        });
        row[0].performClick();

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                ScreensServer.nextStarted(SettingActivity.class)).setup().get();
        findText(settings.getWindow().getDecorView(), settings.getString(R.string.log_out)).performClick();
        waitUntil(() -> AuthModel.get().getCurrentUid() == 0);
        assertNull(account.accessToken);
    }
}
