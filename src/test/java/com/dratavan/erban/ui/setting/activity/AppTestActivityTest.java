/*
 * Opens the diagnostics page from the settings row of a logged-in user. It waits for the account's
 * uid to appear in the page's text, then taps the copy button. It checks that the clipboard holds
 * exactly the shown text. The permissions the page reads are granted beforehand.
 */
package com.dratavan.erban.ui.setting.activity;

import static appserver.ScreensServer.findText;
import static appserver.ScreensServer.nextStarted;
import static appserver.ScreensServer.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dratavan.xchat_android_core.user.UserModel;
import com.solnobex.android.asmr.R;

import appserver.ScreensServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The diagnostics page from the settings: the app's and account's details once allowed, copied by its button. */
@RunWith(RobolectricTestRunner.class)
public class AppTestActivityTest {

    @BeforeClass
    public static void startServer() {
        ScreensServer.start();
    }

    @Test
    public void showsTheAccountAndCopiesTheDetails() {
        long uid = ScreensServer.login("13900000991", "Dia");
        // Loads the current user's profile so the page has account details to show.
        ScreensServer.await(UserModel.get().updateCurrentUserInfo());
        // Grants the phone and network permissions up front, so the page fills its details without
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The row is found by its label text, and the click goes to the label's parent, the row
        // itself.
        View row = findText(settings.getWindow().getDecorView(), settings.getString(R.string.text_setting_app_test));
        ((View) row.getParent()).performClick();
        // Built from the intent the settings click launched.
        AppTestActivity page = Robolectric.buildActivity(AppTestActivity.class, nextStarted(AppTestActivity.class)).setup().get();
        TextView details = page.findViewById(R.id.text);
        // The page counts as ready once its text contains the uid, e.g. "1042" for uid 1042.
        waitUntil(() -> details.getText().toString().contains(String.valueOf(uid)));

        // The copy button is also found by its label string.
        findText(page.getWindow().getDecorView(), page.getString(R.string.copy_app_info)).performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must equal the whole displayed text, character for character.
        assertEquals(details.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
